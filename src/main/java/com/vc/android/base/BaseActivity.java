/*
 * Base activity that keeps itself as a Context and owns one lazily built loading dialog, which
 * every showLoadingDialog overload shares. onCreate must run before any show call, because the
 * dialog is built from mContext, and onDestroy dismisses the dialog and drops it.
 */
package com.vc.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vc.android.R2;
import com.vc.android.view.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    public LoadingDialog mLoadingDialog;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
    }

    /**
     * Message and cancelable are applied only when the dialog is first built, so later calls reuse
     * whatever settings the existing dialog already has.
     */
    public void showLoadingDialog(boolean isCancelable) {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.setMessage(mContext.getString(R2.string.loading));
            mLoadingDialog.setCancelable(isCancelable);
        }
        mLoadingDialog.show();
    }

    /**
     * Unlike the one-argument form, this reapplies message and cancelable on every call, so it
     * overrides any earlier settings.
     */
    public void showLoadingDialog(boolean isCancelable, String message) {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.setCancelable(isCancelable);
        mLoadingDialog.show();
    }

    public void showLoadingDialog(String message) {
        showLoadingDialog(true, message);
    }

    public void showLoadingDialog() {
        showLoadingDialog(true);
    }


    public void dismissLoadingDialog() {
        if (null != mLoadingDialog)
            mLoadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Cleared so that a later show call builds a fresh dialog instead of reusing this one.
        mLoadingDialog = null;
    }
}
