/*
 * Second registration page: the user sets a password twice, then either registers now or goes on
 * to card binding. btn_ok validates and calls syncTime to fetch a server timestamp. The timestamp
 * goes to registerWithTimestamp, which sends a form request built from the password digest and
 * from the phone and phone code held in RegisterActivity's static fields. A successful
 * registration finishes the activity. btn_bind_card validates, stores the password in
 * RegisterActivity.pendingPassword, and replaces this page with RegisterBindCardFragment on the
 * back stack.
 */
package com.talbevo.yangzhou.card.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.activity.RegisterActivity;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.model.BaseReq;
import com.talbevo.yangzhou.card.model.BaseResp;
import com.talbevo.yangzhou.card.model.RegisterNoCardReq;
import com.talbevo.yangzhou.card.model.SyncTimeResp;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.base.BaseFragment;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

public class RegisterNextFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.etNewPwd)
    EditText      etNewPwd;
    @Bind(R.id.etConfirmPwd)
    EditText      etConfirmPwd;
    @Bind(R.id.btn_bind_card)
    Button        btnBindCard;
    @Bind(R.id.btn_ok)
    Button        btnOk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_next, container, false);
        ButterKnife.bind(this, rootView);
        // The toasts in validatePasswords and the callbacks use this context.
        super.context = getActivity();
        setupViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, so the callbacks below must not run after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (validatePasswords()) {
                    syncTime();//同步时间
                }
                break;
            case R.id.btn_bind_card:
                if (validatePasswords()) {
                    // Stored as plain text before the transaction, so it is already set when
                    // RegisterBindCardFragment starts.
                    RegisterActivity.pendingPassword = etNewPwd.getText().toString();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // With this page on the back stack, popping the stack brings it back.
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.ll_fragment_container, new RegisterBindCardFragment());
                    // Commits even after the activity has saved its state, at the cost that the
                    // transaction may be lost on restore.
                    transaction.commitAllowingStateLoss();
                }
                break;
        }
    }

    private void setupViews() {
        btnBindCard.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.title_register));
        actionBarView.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops back to the previous page instead of finishing the activity; with an empty
                // back stack nothing happens.
                getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Same rules and order as the password checks in RegisterFirstFragment.validateRegisterForm.
     * The first failing check shows its toast and returns false.
     */
    private boolean validatePasswords() {
        boolean flag = false;
        if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
            Toast.makeText(context, "密码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etConfirmPwd.getText().toString())) {
            Toast.makeText(context, "密码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (etNewPwd.getText().toString().length() < 8) {
            AppUtil.showToast(context, "密码长度最少为8位");
        } else if (AppUtil.isDigitsOnly(etNewPwd.getText().toString())) {
            AppUtil.showToast(context, "密码不能全是数字");
        } else if (AppUtil.isLettersOnly(etNewPwd.getText().toString())) {
            AppUtil.showToast(context, "密码不能全是字母");
        } else if (etConfirmPwd.getText().toString().length() < 8) {
            AppUtil.showToast(context, "密码长度最少为8位");
        } else if (AppUtil.isDigitsOnly(etConfirmPwd.getText().toString())) {
            AppUtil.showToast(context, "密码不能全是数字");
        } else if (AppUtil.isLettersOnly(etConfirmPwd.getText().toString())) {
            AppUtil.showToast(context, "密码不能全是字母");
        } else if (!TextUtils.equals(etNewPwd.getText().toString(), etConfirmPwd.getText().toString())) {
            Toast.makeText(context, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Registration depends on the TIMESTAMPSTR in this reply, so registerWithTimestamp is called
     * only from inside the success branch of the callback.
     */
    public void syncTime() {
        BaseReq req = new BaseReq();
        req.setTRANSCODE("A000");
        showLoading();
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoading();
                try {
                    if (response != null && !TextUtils.isEmpty(response.getBody())) {
                        SyncTimeResp resp = JsonUtils.fromJson(response.getBody(), SyncTimeResp.class);
                        if (resp != null) {
                            if (resp.isSuccess()) {
                                LogUtil.debug(TAG, "----->timestamp: " + resp.getTIMESTAMPSTR());
                                registerWithTimestamp(resp.getTIMESTAMPSTR());
                            } else {
                                AppUtil.showToast(context, resp.getRTN_MSG());
                            }
                        } else {
                            AppUtil.showToast(context, "请求失败！");
                        }
                    } else {
                        AppUtil.showToast(context, "请求失败！");
                    }
                } catch (Exception e) {
                    LogUtil.debug(TAG, e.toString());
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // Only the loader is dismissed here, and no message is shown.
                dismissLoading();
            }
        });
    }

    public void registerWithTimestamp(String timestamp) {
        RegisterNoCardReq req = new RegisterNoCardReq();
        // Taken from the confirm field, which validatePasswords has required to equal etNewPwd.
        String md5Pwd = AppUtil.md5(etConfirmPwd.getText().toString());//md5 加密
        req.PASSWORD = md5Pwd;
        // Phone and phone code are read from RegisterActivity's static fields, so they must be set
        // before this page registers.
        req.PHONE = RegisterActivity.pendingPhone;
        req.PHONECODE = RegisterActivity.pendingPhoneCode;
        showLoading();
        // buildForm receives the server timestamp along with the request, unlike the buildPost
        // calls.
        RequestSender.send(RequestBuilder.buildForm(req, timestamp), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoading();

                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    BaseResp resp = JsonUtils.fromJson(response.getBody(), BaseResp.class);
                    if (resp != null && resp.isSuccess()) {
                        AppUtil.showToast(context, "注册成功！");
                        // Skipped when the fragment has detached, because getActivity then returns
                        // null.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        // Shows the server's RTN_MSG when the body parsed, otherwise the generic
                        // failure text.
                        AppUtil.showToast(context, resp != null ? resp.getRTN_MSG() : "请求失败！");
                    }
                } else {
                    AppUtil.showToast(context, "请求失败！");
                }

            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoading();
            }
        });
    }

}
