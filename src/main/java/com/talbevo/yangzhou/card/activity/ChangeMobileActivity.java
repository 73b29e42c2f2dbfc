/*
 * Lets a logged-in user change the phone number on their account and then reloads the cached user
 * profile. Pressing OK checks both inputs and starts a chain of four requests, each started from
 * the previous one's onComplete: fetch a timestamp (A000), send the change as a form built with
 * it, fetch a fresh timestamp, then load the user (A201) and close the screen. The get-code view
 * only asks the server to send a verification code to the entered number. Every request shows the
 * loading dialog before sending and hides it in both onComplete and onFailure. The account name is
 * read from GlobalConfig, and the reloaded user is written back there.
 */
package com.talbevo.yangzhou.card.activity;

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

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.BaseReq;
import com.talbevo.yangzhou.card.model.BaseResp;
import com.talbevo.yangzhou.card.model.ChangePhoneReq;
import com.talbevo.yangzhou.card.model.GetCodeReq;
import com.talbevo.yangzhou.card.model.GetCodeRes;
import com.talbevo.yangzhou.card.model.SyncTimeResp;
import com.talbevo.yangzhou.card.model.UserInfo;
import com.talbevo.yangzhou.card.model.UserInfoReq;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

public class ChangeMobileActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    @Bind(R.id.btn_ok)
    Button btnOk;

    @Bind(R.id.etMobile)
    EditText etMobile;

    @Bind(R.id.etVCode)
    EditText etVCode;

    @Bind(R.id.tv_getcode)
    TextView tv_getcode;

    private ResendTimer resendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile);
        // Binding must come after setContentView, because the bound views are looked up in that
        // layout, and before initViews, which uses them.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise write to
        // tv_getcode after the activity is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The chain starts only when both fields are filled; the timestamp is fetched
                // first because changeMobile needs it to build its form.
                if (validateInput()) {
                    requestTimestampForChange();
                }
                break;
            case R.id.tv_getcode:
                // The number is only checked for emptiness here, and the code request is sent with
                // the text exactly as typed.
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    requestVerifyCode(etMobile.getText().toString());
                }
                break;
        }
    }

    /**
     * Posts a GetCodeReq for the given number. The reply is only checked for failure: a missing or
     * empty body, a null parse result or a non-success status shows the failure toast, and a
     * success shows nothing.
     */
    private void requestVerifyCode(String mobile) {
        GetCodeReq req = new GetCodeReq();
        req.mobile = mobile;
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {
            // All handling happens in onComplete, and every onSuccess in this class is left empty.
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    // The TypeToken subclass keeps the generic argument GetCodeRes for Gson, which
                    // a plain class literal would lose to erasure.
                    BaseResp<GetCodeRes> result = new Gson().fromJson(response.getBody(), new TypeToken<BaseResp<GetCodeRes>>() {
                    }.getType());
                    if (result == null || !result.isSuccess()) {
                        AppUtil.showToast(mContext, "请求失败！");
                    }
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            // A transport failure only hides the dialog; unlike a bad reply, it shows no toast.
            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Both clickable views share this activity as their listener, and onClick tells them apart by
     * view id.
     */
    private void initViews() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle("更换手机号码");

        btnOk.setOnClickListener(this);
        tv_getcode.setOnClickListener(this);
    }

    /**
     * Checks the number first, then the code, and reports only the first empty one. For example,
     * with both fields empty only the number toast appears and false is returned; the content is
     * not checked beyond emptiness.
     */
    private boolean validateInput() {
        boolean rightInput = false;
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etVCode.getText().toString())) {
            Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            rightInput = true;
        }

        return rightInput;
    }

    /**
     * First step of the change chain: posts a BaseReq with transaction code A000 and, if the reply
     * parses to a successful SyncTimeResp, passes its TIMESTAMPSTR to changeMobile.
     */
    public void requestTimestampForChange() {
        BaseReq req = new BaseReq();
        req.setTRANSCODE("A000");
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {

            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    SyncTimeResp result = JsonUtils.fromJson(response.getBody(), SyncTimeResp.class);
                    // A parsed reply that is not successful shows the server's RTN_MSG; a missing
                    // body or a null result shows the generic failure text.
                    if (result != null) {
                        if (result.isSuccess()) {
                            LogUtil.debug(TAG, "----->timestamp: " + result.getTIMESTAMPSTR());
                            changeMobile(result.getTIMESTAMPSTR());
                        } else {
                            AppUtil.showToast(mContext, result.getRTN_MSG());
                        }
                    } else {
                        AppUtil.showToast(mContext, "请求失败！");
                    }
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds the change request from the cached account name and the current contents of both
     * fields. The fields are read now rather than at click time, so an edit made while the
     * timestamp was being fetched is the one sent. buildForm gets the timestamp from the previous
     * step.
     */
    public void changeMobile(String timestamp) {
        ChangePhoneReq req = new ChangePhoneReq();
        req.LOGIN_NAME = GlobalConfig.cachedAccount;
        req.PHONE = etMobile.getText().toString();
        req.PHONECODE = etVCode.getText().toString();
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildForm(req, timestamp), new HttpCallback() {

            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    BaseResp result = JsonUtils.fromJson(response.getBody(), BaseResp.class);
                    // On success the user profile is reloaded through another timestamp round. On
                    // failure the server message is shown if a result was parsed; otherwise the
                    // generic text is shown.
                    if (result != null && result.isSuccess()) {
                        AppUtil.showToast(mContext, "修改成功");
                        requestTimestampForUserInfo();
                    } else {
                        AppUtil.showToast(mContext, result != null ? result.getRTN_MSG() : "请求失败！");
                    }
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Same A000 request as requestTimestampForChange, but it continues to loadUserInfo with a
     * newly fetched timestamp instead of the earlier one.
     */
    public void requestTimestampForUserInfo() {
        BaseReq req = new BaseReq();
        req.setTRANSCODE("A000");
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {

            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    SyncTimeResp result = JsonUtils.fromJson(response.getBody(), SyncTimeResp.class);
                    if (result != null) {
                        if (result.isSuccess()) {
                            LogUtil.debug(TAG, "timestamp: " + result.getTIMESTAMPSTR());
                            loadUserInfo(result.getTIMESTAMPSTR());
                        } else {
                            AppUtil.showToast(mContext, result.getRTN_MSG());
                        }
                    } else {
                        AppUtil.showToast(mContext, "请求失败！");
                    }
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Last step: requests A201 for the cached account, building the form with the timestamp just
     * fetched.
     */
    public void loadUserInfo(String timestamp) {
        UserInfoReq req = new UserInfoReq();
        req.setTRANSCODE("A201");
        req.setLOGIN_NAME(GlobalConfig.cachedAccount);
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildForm(req, timestamp), new HttpCallback() {

            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    UserInfo result = JsonUtils.fromJson(response.getBody(), UserInfo.class);
                    if (result != null) {
                        // The parsed UserInfo replaces GlobalConfig.currentUser, and its citizen
                        // card number is also cached on its own.
                        if (result.isSuccess()) {
                            GlobalConfig.currentUser = result;
                            GlobalConfig.cachedCardNo = result.getCITIZEN_CARD_NO();
                        } else {
                            AppUtil.showToast(mContext, result.getRTN_MSG());
                        }
                        // By this point the number change has already succeeded, so the screen
                        // closes whenever a result was parsed, even if the lookup failed. Only a
                        // missing body or a null result keeps the screen open.
                        finish();
                    } else {
                        AppUtil.showToast(mContext, "请求失败！");
                    }
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
            }
        });
    }

    // Countdown shown on the "get code" button before a new code may be requested
    class ResendTimer extends CountDownTimer {
        /**
         * onTick and onFinish reach tv_getcode through this field, so it must be set before the
         * timer runs.
         */
        ChangeMobileActivity activity;

        protected ResendTimer() {
            super(0, 0);
        }

        /**
         * Restores the resend text, the clickable state and the original background so a new code
         * can be requested.
         */
        @Override
        public void onFinish() {
            activity.tv_getcode.setText("重新发送");
            activity.tv_getcode.setClickable(true);
            activity.tv_getcode.setBackgroundResource(R.drawable.btn_bg_shape);
        }

        /**
         * Integer division drops the remainder: with 59,900 ms left the view shows 59, and
         * anything under 1,000 ms shows 0.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            activity.tv_getcode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }
}
