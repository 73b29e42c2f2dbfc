/*
 * Base fragment that captures its host activity in onCreate and owns one lazily built loading
 * dialog. The showLoading, showProgress, hideLoading, hideProgress and dismissLoading methods are
 * aliases routed to the same show and dismiss pair.
 */
package com.vc.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vc.android.R2;
import com.vc.android.view.dialog.LoadingDialog;

public class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    public Context activity;
    /**
     * The same activity as {@link #activity}.
     */
    public Context context;
    public LoadingDialog loadingDialog;
    /**
     * Static, so it holds the simple name of whichever fragment instance, of any subclass, ran
     * onCreate most recently.
     */
    public static String className;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        context = activity;
        className = this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs onCreate to have run, since the dialog is built from activity; cancelable is set only
     * when the dialog is first created.
     */
    public void showLoadingDialog(boolean isCancelable) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage(activity.getString(R2.string.loading));
            loadingDialog.setCancelable(isCancelable);
        }
        loadingDialog.show();
    }

    /**
     * Defaults to non-cancelable, the opposite of the no-argument form in BaseActivity.
     */
    public void showLoadingDialog() {
        showLoadingDialog(false);
    }


    public void dismissLoadingDialog() {
        if (null != loadingDialog)
            loadingDialog.dismiss();
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void hideProgress() {
        dismissLoadingDialog();
    }
}
