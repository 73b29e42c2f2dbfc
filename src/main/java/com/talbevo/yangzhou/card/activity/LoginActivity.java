/*
 * Shows the login form, checks that both fields are filled, posts the credentials to the server
 * and records the session when the server accepts them. onCreate binds the views, routes clicks to
 * onClick and empties GlobalConfig.cachedToken. A login tap runs checkInput and then login, which
 * handles the reply in onComplete. A successful reply fills the GlobalConfig cache, saves or
 * clears the stored credentials, sets BaseApplication.loggedIn and closes the screen, while error
 * replies leave the user here with a toast.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.base.BaseApplication;
import com.talbevo.yangzhou.card.model.BaseResp;
import com.talbevo.yangzhou.card.model.LoginReq;
import com.talbevo.yangzhou.card.model.LoginResp;
import com.talbevo.yangzhou.card.model.Resp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.util.PrefsUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.et_userName)
    EditText etUserName;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.cbRememberPassword)
    CheckBox cbRememberPassword;
    @Bind(R.id.tvRememberPassword)
    TextView tvRememberPassword;

    /**
     * Holds the plain password as read in login before sending, so the callback stores exactly
     * what was submitted even if the field changes while the request is pending.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
        // The token is emptied every time this screen is created, so a non-empty token exists
        // again only after a successful reply in login.
        GlobalConfig.cachedToken = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hides the keyboard before the back key is passed on; tvForgetPwd is simply the view
            // handed to the helper.
            AppUtil.hideSoftInput(this, tvForgetPwd);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_pwd:
                AppUtil.startActivity(this, ForgetPwdActivity.class);
                break;
            case R.id.btn_login:
                if (checkInput()) {
                    login();
                }
                break;
            case R.id.tv_register:
                AppUtil.startActivity(this, RegisterActivity.class);
                break;
            case R.id.rl_left:
                onBackPressed();
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.title_login));
        btnLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    /**
     * 检查用户名密码是否输入
     */
    private boolean checkInput() {
        // The username is checked first, so when both fields are empty only the username toast
        // appears. The text is not trimmed, so input made only of spaces passes.
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            Toast.makeText(LoginActivity.this, "用户名不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
            Toast.makeText(LoginActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    /*用户登录*/
    public void login() {
        password = etPwd.getText().toString();
        LoginReq baseRequest = new LoginReq();
        baseRequest.setLoginName(etUserName.getText().toString());
        // Only the result of AppUtil.md5 goes into the request; the plain text stays in the
        // password field for the remember option.
        baseRequest.setPassword(AppUtil.md5(password));
        baseRequest.setTRANSCODE("AS06");
        // The dialog is dismissed in onComplete and in onFailure, whichever the callback reaches.
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(baseRequest), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                // A null response or an empty body ends here with the dialog closed and no
                // message.
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    try {
                        Gson gson = new Gson();
                        // The TypeToken keeps the LoginResp type argument so Gson builds the data
                        // object with that type; because the variable is a raw BaseResp, the cast
                        // below is needed.
                        BaseResp data = gson.fromJson(response.getBody(), new TypeToken<BaseResp<LoginResp>>() {}.getType());

                        if (data != null) {
                            if (data.isSuccess()) {
                                LoginResp loginResp = (LoginResp) data.getData();
                                GlobalConfig.cachedToken = loginResp.getToken();
                                GlobalConfig.cachedAccount = loginResp.getLoginName();
                                GlobalConfig.cachedCardNo = loginResp.getCitizenCardNo();
                                // These lines log only whether the token is non-empty, before and
                                // after it is copied into GlobalConfig, never the token itself.
                                LogUtil.debug(TAG, "TOKEN before: " + !TextUtils.isEmpty(loginResp.getToken()));
                                LogUtil.debug(TAG, "TOKEN after: " + !TextUtils.isEmpty(GlobalConfig.cachedToken));

                                /*是否记住密码*/
                                if (cbRememberPassword.isChecked()) {
                                    PrefsUtil.putString(LoginActivity.this, "userName", GlobalConfig.cachedAccount);
                                    PrefsUtil.putString(LoginActivity.this, "password", password);
                                } else {
                                    PrefsUtil.putString(LoginActivity.this, "userName", "");
                                    PrefsUtil.putString(LoginActivity.this, "password", "");
                                }
                                // The flag is set before finish, so it is already true when this
                                // screen closes.
                                BaseApplication.loggedIn = true;
                                finish();
                            } else {
                                AppUtil.showToast(LoginActivity.this, data.getRTN_MSG());
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // When the body does not match BaseResp<LoginResp>, it is parsed again as
                        // a plain Resp only to show its RTN_MSG; if that also fails, a generic
                        // failure toast is shown.
                        try {
                            Resp data = new Gson().fromJson(response.getBody(), Resp.class);
                            if (data != null && !TextUtils.isEmpty(data.getRTN_MSG())) {
                                AppUtil.showToast(mContext, data.getRTN_MSG());
                            }
                        } catch (JsonSyntaxException ex) {
                            AppUtil.showToast(mContext, "请求失败！");
                        }
                    } catch (Exception e) {
                        // Any other exception is only logged: no toast appears and the screen
                        // stays open.
                        LogUtil.debug(TAG, e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // A network failure closes the dialog and shows the network_err string.
                dismissLoadingDialog();
                AppUtil.showToast(mContext, mContext.getString(R.string.network_err));
            }
        });
    }
}
