/*
 * Lets a user submit real-name certification details or, when details already exist, shows them
 * read-only. onCreate chooses between the two panels from a JSON extra. In form mode the user
 * first requests an SMS verification code; a successful reply starts a 60-second countdown on the
 * request label. Tapping next then runs validateInput and, only if every check passes,
 * submitCertification. Both requests go through RequestSender behind a loading dialog that each
 * callback dismisses, and the bound views and countDownTimer are shared by the click handlers, the
 * callbacks and the timer.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.BaseResp;
import com.talbevo.yangzhou.card.model.CertificationReq;
import com.talbevo.yangzhou.card.model.CertificationResp;
import com.talbevo.yangzhou.card.model.GetCodeReq;
import com.talbevo.yangzhou.card.model.GetCodeRes;
import com.talbevo.yangzhou.card.model.Resp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CertificationActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etIdNo)
    EditText etIdNo;
    @Bind(R.id.etMobile)
    EditText etMobile;
    @Bind(R.id.etVCode)
    EditText etVCode;
    @Bind(R.id.tv_getVCode)
    TextView tvGetVCode;
    @Bind(R.id.etAddress)
    EditText etAddress;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.llCertification)
    LinearLayout llCertification;
    @Bind(R.id.tvRealName)
    TextView tvRealName;
    @Bind(R.id.tvIdNo)
    TextView tvIdNo;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.llInfo)
    LinearLayout llInfo;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    /**
     * Created only after a code request succeeds and replaced on each later success; it is null
     * until then, which is why onDestroy checks it.
     */
    private VerifyCodeTimer countDownTimer;
    public String message = "";
    public String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        setupViews();
        // Gson returns null when the extra is absent, which selects the entry form. A parsed
        // object selects the read-only info panel, filled from its fields.
        String value = getIntent().getStringExtra("KEY_VALUE");
        CertificationResp result = new Gson().fromJson(value, CertificationResp.class);
        if (result == null) {
            llCertification.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.GONE);
            // Prefills the phone field with the cached account; the user can still edit it.
            etMobile.setText(GlobalConfig.cachedAccount);
        } else {
            llCertification.setVisibility(View.GONE);
            llInfo.setVisibility(View.VISIBLE);
            tvRealName.setText(result.getNAME());
            tvIdNo.setText(result.getPAPER_NO());
            tvPhone.setText(result.getPHONE());
            tvAddress.setText(result.getADDRESS());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which the code-request callback checks so it can skip
        // work after the screen is gone. Cancelling the timer stops ticks that would otherwise
        // write to the now-null label.
        ButterKnife.unbind(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, set in setupViews; the action bar's left area has its
        // own listener that only finishes the screen.
        switch (v.getId()) {
            case R.id.tv_getVCode:
                requestVerifyCode(etMobile.getText().toString());
                break;
            case R.id.btn_next:
                if (validateInput()) {
                    submitCertification();
                }
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one toast for it
     * and returning false; it returns true only when every field passes. Example: with an empty
     * name and a bad ID, only the name is reported.
     */
    private boolean validateInput() {
        boolean isVerify = false;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(mContext, "请输入您的姓名", Toast.LENGTH_SHORT).show();
        } else if (!Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z]+$").matcher(etName.getText().toString()).matches()) {
            Toast.makeText(this, "姓名只能输入中文和英文！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etIdNo.getText().toString())) {
            Toast.makeText(mContext, "请输入您的身份证号码", Toast.LENGTH_SHORT).show();
        } else if (!AppUtil.isValidIdCard(etIdNo.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etMobile.getText().toString())) {
            Toast.makeText(mContext, "请输入您的手机号", Toast.LENGTH_SHORT).show();
        } else if (etMobile.getText().toString().length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etVCode.getText().toString())) {
            AppUtil.showToast(mContext, "请输入验证码");
        } else if (!isDigits(etVCode.getText().toString())) {
            AppUtil.showToast(mContext, "验证码只能是数字");
        } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
            AppUtil.showToast(mContext, "请输入您的地址");
        } else {
            isVerify = true;
        }
        return isVerify;
    }

    private void setupViews() {
        actionBarView.leftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBarView.setActionbarTitle(getString(R.string.title_certification));
        btnNext.setOnClickListener(this);
        tvGetVCode.setOnClickListener(this);
    }

    /**
     * Sends the mobile number as typed, without running validateInput, so only the server judges
     * whether it is acceptable.
     */
    private void requestVerifyCode(String mobile){
        GetCodeReq req = new GetCodeReq();
        req.mobile = mobile;
        req.verifySource = "2";
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                BaseResp<GetCodeRes> baseRes = null;
                dismissLoadingDialog();
                // The reply can arrive after onDestroy has unbound the views; returning here
                // avoids touching a null label.
                if (tvGetVCode == null) {
                    return;
                }
                try {
                    if (response != null && !TextUtils.isEmpty(response.getBody())) {
                        Gson gson = new Gson();
                        TypeToken<BaseResp<GetCodeRes>> type = new TypeToken<BaseResp<GetCodeRes>>() {
                        };
                        // The TypeToken keeps the generic GetCodeRes argument that a plain class
                        // literal would lose.
                        baseRes = gson.fromJson(response.getBody(), type.getType());
                        if (baseRes != null && baseRes.isSuccess()) {
                            // The timer runs 60000 ms in total with a tick every 1000 ms. The
                            // label is greyed and made unclickable until VerifyCodeTimer.onFinish
                            // restores it, which blocks repeat requests during the countdown.
                            countDownTimer = new VerifyCodeTimer(60000, 1000);
                            countDownTimer.start();
                            tvGetVCode.setBackgroundColor(getResources().getColor(R.color.grey));
                            tvGetVCode.setClickable(false);
                        } else {
                            AppUtil.showToast(mContext, "请求失败！");
                        }
                    }else{
                        AppUtil.showToast(mContext, "请求失败！");
                    }
                } catch (JsonSyntaxException e) {
                    // The body does not fit the expected shape; show the server's error message if it has one
                    try {
                        // Retries the body as the plain Resp shape. If it parses but has no
                        // message, no toast appears; if it fails to parse again, the inner catch
                        // shows the generic failure toast.
                        Resp resp = new Gson().fromJson(response.getBody(),Resp.class);
                        if(resp != null && !TextUtils.isEmpty(resp.getRTN_MSG())){
                            AppUtil.showToast(mContext, resp.getRTN_MSG());
                        }
                    } catch (JsonSyntaxException ex) {
                        AppUtil.showToast(mContext, "请求失败！");
                    }
                } catch (Exception ex) {
                    // Any other exception is only logged, and the user sees no toast.
                    LogUtil.debug(TAG, ex.toString());
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // A network failure only closes the dialog; the label stays clickable, so the user
                // can try again.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds an INSERT request from the trimmed form fields, with the cached account as the user
     * name, and posts it as a form to a fixed URL. On a successful reply it toasts and closes the
     * screen; otherwise it toasts the server's message or a generic failure.
     */
    public void submitCertification() {
        CertificationReq req = new CertificationReq();
        req.setTRANSCODE("A070");
        req.setCURD_FLAG("INSERT");
        req.setUSER_NAME(GlobalConfig.cachedAccount);
        req.setPAPER_NO(etIdNo.getText().toString().trim());
        req.setNAME(etName.getText().toString().trim());
        req.setPHONE(etMobile.getText().toString().trim());
        req.setMY_VERIFY_CODE(etVCode.getText().toString().trim());
        req.setADDRESS(etAddress.getText().toString().trim());
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new
                HttpCallback() {
                    @Override
                    public void onSuccess(Request request, Response response) {

                    }

                    @Override
                    public void onComplete(Request request, Response response) {
                        dismissLoadingDialog();
                        if (response != null && !TextUtils.isEmpty(response.getBody())) {
                            // Parsed with the raw BaseResp class, so only the success flag and the
                            // message are read; the data payload is not used.
                            BaseResp<CertificationResp> resp = JsonUtils.fromJson(response.getBody(), BaseResp.class);
                            if(resp != null && resp.isSuccess()){
                                AppUtil.showToast(mContext, "实名认证成功！");
                                finish();
                            }else{
                                // When the body parses but reports failure, the server's message
                                // is shown as it is.
                                AppUtil.showToast(mContext, resp != null ? resp.getRTN_MSG() : "请求失败！");
                            }
                        }else{
                            AppUtil.showToast(mContext, "请求失败！");
                        }
                    }

                    @Override
                    public void onFailure(Request request, ApiException e) {
                        // As with the code request, a network failure only closes the dialog and
                        // leaves the form filled in for another attempt.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 判断是否为数字
     */
    public static boolean isDigits(String content) {
        // The star lets the empty string match, and matches() requires the whole string to fit.
        // For example, "0427" passes and "12a4" fails.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(content);
        return isNum.matches();
    }

    /**
     * An inner class so its callbacks can reach the activity's tvGetVCode; it is cancelled in
     * onDestroy before the field would be used again.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Resets the label text, makes it clickable again, and restores its drawable
            // background in place of the grey colour set when the countdown started.
            tvGetVCode.setText("重新发送");
            tvGetVCode.setClickable(true);
            tvGetVCode.setBackgroundResource(R.drawable.btn_bg_shape);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45500 ms left shows 45 seconds.
            tvGetVCode.setText((millisUntilFinished / 1000) + "秒后重新获取");
        }
    }

}
