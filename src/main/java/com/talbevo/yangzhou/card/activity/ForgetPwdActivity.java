/*
 * Handles the first step of a password reset. The user enters a mobile number, requests a
 * verification code, then enters that code and moves on to ForgetPasswordConfirmActivity.
 * requestVerifyCode stores the number in mobile. On a successful reply it starts a 60-second
 * countdown that keeps the code button disabled until VCodeTimer.onFinish re-enables it. The OK
 * button forwards the stored number, not the field's current text, together with the typed code.
 * When the confirm screen returns RESULT_OK for request code 1, this activity finishes too.
 */
package com.talbevo.yangzhou.card.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.BaseResp;
import com.talbevo.yangzhou.card.model.GetCodeReq;
import com.talbevo.yangzhou.card.model.GetCodeRes;
import com.talbevo.yangzhou.card.model.Resp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.etMobile)
    EditText etMobile;
    @Bind(R.id.etVCode)
    EditText etVCode;
    @Bind(R.id.tv_getVCode)
    TextView tvGetVCode;

    /**
     * Set only when a code is requested, so it is still empty if OK is pressed before any request.
     * If the field is edited after a request, the next screen still receives the number the code
     * was requested for.
     */
    private String mobile = "";
    /**
     * Replaced by a new timer on each successful code request.
     */
    private VCodeTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.btn_ok:
                // Each check shows its own toast on failure. Because && skips the code check when
                // the mobile check fails, at most one message appears.
                if (checkMobile() && checkVerifyCode()) {
                    Intent intent = new Intent(this, ForgetPasswordConfirmActivity.class);
                    intent.putExtra("loginName", mobile);
                    intent.putExtra("vertifyCode", etVCode.getText().toString());
                    // Request code 1 is matched in onActivityResult to close this screen once the
                    // password has been changed.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_getVCode:
                if (checkMobile()) {
                    requestVerifyCode();
                }
                break;
            default:
                break;
        }
    }

    private void initViews() {
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.title_forget_pwd));
        btnOk.setOnClickListener(this);
        tvGetVCode.setOnClickListener(this);
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        // Captured at request time, so the number the code went to is the one later sent as
        // loginName.
        mobile = etMobile.getText().toString();
        GetCodeReq request = new GetCodeReq();
        request.mobile = mobile;
        request.verifySource = "1";
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(request), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                ForgetPwdActivity.this.dismissLoadingDialog();
                try {
                    if (response == null ||
                            TextUtils.isEmpty(response.getBody())) {
                        AppUtil.showToast(mContext, "请求失败！");
                        return;
                    }
                    // The TypeToken lets Gson keep the generic argument of BaseResp<GetCodeRes>. A
                    // body of another shape throws JsonSyntaxException, which is handled below.
                    BaseResp<GetCodeRes> resp = new Gson().fromJson(response.getBody(), new TypeToken<BaseResp<GetCodeRes>>() {
                    }.getType());
                    if (resp != null && resp.isSuccess()) {
                        // Runs 60000 ms in steps of 1000 ms, so onTick fires about once a second
                        // until onFinish.
                        countDownTimer = new VCodeTimer(60000,1000);
                        countDownTimer.start();
                        // The grey background and setClickable(false) stop another request during
                        // the countdown. onFinish restores both.
                        tvGetVCode.setBackgroundColor(getResources().getColor(R.color.grey));
                        tvGetVCode.setClickable(false);
                        return;
                    }
                    AppUtil.showToast(mContext, "请求失败！");
                } catch (JsonSyntaxException e) {
                    // The body is not a verify-code response; show the server's message instead
                    try {
                        // A second parse, with the plainer Resp type, is used only to read
                        // RTN_MSG. If that parse also fails, a generic failure toast is shown.
                        Resp resp = new Gson().fromJson(response.getBody(), Resp.class);
                        if (resp != null && !TextUtils.isEmpty(resp.getRTN_MSG())) {
                            AppUtil.showToast(mContext, resp.getRTN_MSG());
                        }
                    } catch (JsonSyntaxException ex) {
                        AppUtil.showToast(mContext, "请求失败！");
                    }
                } catch (Exception e) {
                    // Any other error is only logged, without a toast.
                    LogUtil.debug(TAG, e.toString());
                }
            }

            @Override
            public void onFailure(Request request, ApiException ex) {
                // On failure only the dialog is hidden, so the code button stays clickable for
                // another try.
                ForgetPwdActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * 效验手机号
     */
    private boolean checkMobile() {
        // An empty field fails. Any non-empty text is accepted, because no format of the number is
        // checked in either branch.
        boolean isValid = false;
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etMobile.getText().toString())) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 效验验证码
     */
    private boolean checkVerifyCode() {
        boolean isValid = false;
        // Only emptiness is checked here. The typed code is passed as it is to the next screen.
        if (TextUtils.isEmpty(etVCode.getText().toString())) {
            Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Countdown for the code button. onTick rewrites the button's label, and onFinish makes it
     * clickable again with its normal background.
     */
    class VCodeTimer extends CountDownTimer{

        public VCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetVCode.setText("重新发送");
            tvGetVCode.setClickable(true);
            tvGetVCode.setBackgroundResource(R.drawable.btn_bg_shape);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 45500 ms left shows 45.
            tvGetVCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen finishes only for request code 1 with RESULT_OK. Leaving the confirm screen
        // without setting a result gives RESULT_CANCELED and keeps this screen open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

}
