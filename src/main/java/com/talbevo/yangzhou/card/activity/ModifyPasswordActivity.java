/*
 * Lets the signed-in user change their login password. onCreate inflates the layout, binds the
 * views through the generated binder and routes clicks on the action bar's left area and the
 * modify button to onClick. A button click runs validateInput and calls changePassword only when
 * every rule passes. changePassword passes both passwords through AppUtil.md5, posts them with the
 * cached account and token, and handles the reply in onComplete. The plain new password is kept in
 * newPwd so that the reply handler can write it to preferences after success.
 */
package com.talbevo.yangzhou.card.activity;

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
import com.talbevo.yangzhou.card.model.ChangePwdReq;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.util.PrefsUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.etOldPwd)
    EditText etOldPwd;
    @Bind(R.id.etNewPwd)
    EditText etNewPwd;
    @Bind(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @Bind(R.id.btn_modify)
    Button btnModify;

    /**
     * Plain new password captured when the request is sent and read again in onComplete, so the
     * stored value is what was sent, not any later edit of the field.
     */
    private String newPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Binding has to follow setContentView, because the binder looks views up in the inflated
        // layout, and initView then uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        // Only the modify button and rl_left ids trigger an action; clicks from any other view id
        // are ignored.
        switch (v.getId()) {
            case R.id.btn_modify:
                if(validateInput()){
                    changePassword();
                }
                break;
            case R.id.rl_left:
                onBackPressed();
                break;
        }
    }


    private void initView() {
        // Registers this activity for the action bar's left area, so its clicks reach onClick.
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(this.getString(R.string.title_modify_pwd_login));
        btnModify.setOnClickListener(this);
    }

    /**
     * Checks run in order, and the first failure shows its message and returns false, so a click
     * shows at most one message. The new and confirm values must each be non-empty, at least 8
     * characters long, and neither all digits nor all letters, and then they must be equal. For
     * example, "abc12345" passes, "12345678" fails as all digits, "abcdefgh" fails as all letters
     * and "ab12" fails on length.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
            Toast.makeText(mContext, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etConfirmPwd.getText().toString())) {
            Toast.makeText(mContext, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }else if(etNewPwd.getText().toString().length()<8){
            AppUtil.showToast(mContext, "密码长度最少为8位");
            return false;
        }else if(AppUtil.isDigitsOnly(etNewPwd.getText().toString())){
            AppUtil.showToast(mContext, "密码不能全是数字");
            return false;
        }else if(AppUtil.isLettersOnly(etNewPwd.getText().toString())){
            AppUtil.showToast(mContext, "密码不能全是字母");
            return false;
        }else if(etConfirmPwd.getText().toString().length()<8){
            AppUtil.showToast(mContext, "密码长度最少为8位");
            return false;
        }else if(AppUtil.isDigitsOnly(etConfirmPwd.getText().toString())){
            AppUtil.showToast(mContext, "密码不能全是数字");
            return false;
        }else if(AppUtil.isLettersOnly(etConfirmPwd.getText().toString())){
            AppUtil.showToast(mContext, "密码不能全是字母");
            return false;
        } else if (!TextUtils.equals(etNewPwd.getText().toString(), etConfirmPwd.getText().toString())) {
            Toast.makeText(mContext, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 修改密码
     */
    public void changePassword() {

        // The raw text is kept without trimming, so any spaces typed become part of the password
        // that is hashed and later stored.
        newPwd = etNewPwd.getText().toString();
        ChangePwdReq req = new ChangePwdReq();
        req.setTRANSCODE("AS09");
        req.loginName=GlobalConfig.cachedAccount;
        // The request carries only the AppUtil.md5 results of both passwords, not the typed text.
        // The login name and token come from GlobalConfig's cached session values.
        req.oldPwd = AppUtil.md5(etOldPwd.getText().toString());
        req.newPwd= AppUtil.md5(newPwd);
        req.token=GlobalConfig.cachedToken;
        // The loading dialog shown here is dismissed in both onComplete and onFailure.
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                try {
                    if (response != null) {
                        if (!TextUtils.isEmpty(response.getBody())) {
                            LogUtil.debug(TAG,"----->"+response.getBody());
                            final BaseResp baseResp = JsonUtils.fromJson(response.getBody(), BaseResp.class);
                            if (baseResp != null) {
                                if (baseResp.isSuccess()) {
                                    AppUtil.showToast(mContext, "修改成功！");
                                    // only refresh the remembered password if one is stored
                                    if (AppUtil.isNotEmpty(PrefsUtil.getStringOrDefault(ModifyPasswordActivity.this, "password", ""))) {
                                        // Overwrites the stored "password" preference with the
                                        // plain new password, so a later read of that key returns
                                        // the new value.
                                        PrefsUtil.putString(ModifyPasswordActivity.this, "password", newPwd);
                                    }
                                    finish();
                                } else {
                                    // A token-invalid reply shows the server message, opens
                                    // LoginActivity and closes this screen. Any other failure
                                    // leaves the screen open and only shows RTN_MSG.
                                    if (baseResp.isTokenInvalid()) {
                                        AppUtil.showToast(mContext, baseResp.getRTN_MSG());
                                        AppUtil.startActivity(mContext, LoginActivity.class);
                                        finish();
                                    }else {
                                        AppUtil.showToast(mContext, baseResp.getRTN_MSG());
                                    }
                                }
                            } else {
                                AppUtil.showToast(mContext, "请求失败！");
                            }
                        } else {
                            AppUtil.showToast(mContext, "请求失败！");
                        }
                    } else {
                        AppUtil.showToast(mContext, "请求失败！");
                    }
                } catch (Exception e) {
                    // Parsing or display errors are only logged, and the user sees no message.
                    LogUtil.debug(TAG,e.toString());
                }
            }

            @Override
            public void onFailure(Request request, ApiException error) {
                // Only the loading dialog is closed here, and no toast is shown on a transport
                // failure.
                dismissLoadingDialog();
            }
        });
    }
}
