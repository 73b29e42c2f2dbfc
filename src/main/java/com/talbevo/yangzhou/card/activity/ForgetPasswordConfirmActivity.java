/*
 * Handles the second step of a password reset. It takes the login name and verification code
 * passed in the starting intent, checks the two new-password entries, and posts them to the server
 * with the hashed password. onCreate reads the extras before any click can reach submitPassword,
 * which copies them into the request. The loading dialog shown before sending is dismissed in both
 * onComplete and onFailure. On a successful reply the screen sets RESULT_OK and finishes, and
 * ForgetPwdActivity uses that result to close itself as well.
 */
package com.talbevo.yangzhou.card.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.BaseResp;
import com.talbevo.yangzhou.card.model.ForgetPwdReq;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

public class ForgetPasswordConfirmActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.etNewPwd)
    EditText etNewPwd;
    @Bind(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @Bind(R.id.btn_modify)
    Button btnModify;

    /**
     * Both values come from intent extras and are null if the extra was not supplied. They are
     * passed to the request as they are.
     */
    private String loginName;
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_comfirm);
        ButterKnife.bind(this);
        // These keys must match the ones put by ForgetPwdActivity. The code key is spelled
        // "vertifyCode" on both sides.
        loginName = getIntent().getStringExtra("loginName");
        verifyCode = getIntent().getStringExtra("vertifyCode");
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.btn_modify:
                // Submission only happens when every check in validateInput passes. Each failing
                // check has already shown its own toast.
                if (validateInput()) {
                    submitPassword();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.title_modify_pwd_login));
        btnModify.setOnClickListener(this);
    }

    /**
     * 验证输入密码格式
     */
    private boolean validateInput(){
        // The checks run in order and stop at the first failure, so one tap shows at most one
        // message. The order is: both fields non-empty, then the length, all-digits and
        // all-letters rules on each field, then equality. For example, "abc12345" in both fields
        // passes, while "12345678" fails the all-digits check.
        boolean isValid = false;
        if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
            Toast.makeText(mContext, "密码不能为空！", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(etConfirmPwd.getText().toString())){
            Toast.makeText(mContext, "密码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (etNewPwd.getText().toString().length() < 8) {
            AppUtil.showToast(mContext, "密码长度最少为8位");
        } else if (AppUtil.isDigitsOnly(etNewPwd.getText().toString())) {
            AppUtil.showToast(mContext, "密码不能全是数字");
        } else if (AppUtil.isLettersOnly(etNewPwd.getText().toString())) {
            AppUtil.showToast(mContext, "密码不能全是字母");
        } else if(etConfirmPwd.getText().toString().length() < 8){
            AppUtil.showToast(mContext, "密码长度最少为8位");
        } else if (AppUtil.isDigitsOnly(etConfirmPwd.getText().toString())) {
            AppUtil.showToast(mContext, "密码不能全是数字");
        } else if (AppUtil.isLettersOnly(etConfirmPwd.getText().toString())) {
            AppUtil.showToast(mContext, "密码不能全是字母");
        } else if (!TextUtils.equals(etNewPwd.getText().toString(), etConfirmPwd.getText().toString())) {
            Toast.makeText(mContext, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }


    /**
     * 提交修改密码
     */
    public void submitPassword() {
        // The password is read again from the field here. It is the same text that validateInput
        // just checked in the same click handler.
        String newPwd = etNewPwd.getText().toString();

        ForgetPwdReq request = new ForgetPwdReq();
        request.setTRANSCODE("AS10");
        // Only the value returned by AppUtil.md5 goes into the request, never the typed text.
        request.setPassword(AppUtil.md5(newPwd));
        request.setLoginName(loginName);
        request.setVerifyCode(verifyCode);
        request.setVerifySource("1");

        // Every path through the callback below dismisses this dialog.
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(request), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                ForgetPasswordConfirmActivity.this.dismissLoadingDialog();
                // Any exception while parsing or showing the result is only logged. The dialog is
                // already gone at that point, so the screen stays usable.
                try {
                    if (response == null ||
                            TextUtils.isEmpty(response.getBody())) {
                        AppUtil.showToast(mContext, "请求失败！");
                        return;
                    }
                    LogUtil.debug(TAG, "----->" + response.getBody());
                    BaseResp resp = JsonUtils.fromJson(response.getBody(), BaseResp.class);
                    if (resp != null) {
                        // On success this screen closes with RESULT_OK. Any other status shows the
                        // server's RTN_MSG text and keeps the screen open.
                        if (resp.isSuccess()) {
                            AppUtil.showToast(mContext, "修改成功！");
                            setResult(Activity.RESULT_OK);
                            finish();
                            return;
                        }
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    } else {
                        AppUtil.showToast(mContext, "请求失败！");
                    }
                } catch (Exception e) {
                    LogUtil.debug(TAG, e.toString());
                }
            }

            @Override
            public void onFailure(Request request, ApiException ex) {
                // A transport failure only hides the dialog; no toast is shown.
                ForgetPasswordConfirmActivity.this.dismissLoadingDialog();
            }
        });
    }
}
