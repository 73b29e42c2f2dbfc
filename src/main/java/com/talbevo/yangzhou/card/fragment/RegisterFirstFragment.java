/*
 * Drives one-page registration. The user enters a mobile number, requests a verification code,
 * types the code and a password twice, then submits. onClick sends each tap to a validator and,
 * when it passes, to requestVerifyCode or submitRegister. Each of these posts through
 * RequestSender and handles the reply in HttpCallback.onComplete, which works on the fragment's
 * views. A successful code request starts ResendTimer, which keeps the get-code view unclickable
 * while it counts down. onDestroyView cancels the timer and unbinds the views, and a successful
 * registration finishes the host activity.
 */
package com.talbevo.yangzhou.card.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.model.BaseResp;
import com.talbevo.yangzhou.card.model.GetCodeReq;
import com.talbevo.yangzhou.card.model.GetCodeRes;
import com.talbevo.yangzhou.card.model.RegisterReq;
import com.talbevo.yangzhou.card.model.Resp;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.base.BaseFragment;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.util.regex.Pattern;

/**
 * 注册第1页
 */
public class RegisterFirstFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.actionBarView)
    ActionbarView   actionBarView;
    @Bind(R.id.etMobile)
    EditText        etMobile;
    @Bind(R.id.etVCode)
    EditText        etVCode;
    @Bind(R.id.btn_next)
    Button          btnNext;
    @Bind(R.id.tv_getVCode)
    TextView        tvGetVCode;
    @Bind(R.id.etNewPwd)
    EditText        etNewPwd;
    @Bind(R.id.etConfirmPwd)
    EditText        etConfirmPwd;
    @Bind(R.id.tvLogin)
    TextView        tvLogin;

    /**
     * Replaced by a new instance on each successful code request, so only the latest one is
     * referenced here and cancelled in onDestroyView.
     */
    private ResendTimer resendTimer;
    /**
     * Filled from etVCode in submitRegister just before the request is built.
     */
    private String      verifyCode = "";//用户输入的验证码
    public  String      mobile     = "";//手机号码
    /**
     * Holds the typed text; only the result of AppUtil.md5 on it goes into the request.
     */
    public  String      password   = "";//密码明文


    /**
     * Matches the whole string against zero or more ASCII digits. An empty string returns true and
     * "12a" returns false. A null argument makes matcher throw, and the pattern is compiled again
     * on every call.
     */
    public static boolean isAllDigits(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        // Binding has to come before initViews, which dereferences the bound fields.
        ButterKnife.bind(this, rootView);
        // The toasts in the validators and callbacks use this context.
        super.context = getActivity();
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Cancelling the timer stops onTick and onFinish from
        // writing to tvGetVCode after that.
        ButterKnife.unbind(this);
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the three views given this listener in initViews arrive here; the action bar's back
        // area has its own listener.
        switch (view.getId()) {
            case R.id.tv_getVCode:
                if (validateMobile()) {
                    requestVerifyCode(etMobile.getText().toString());
                }
                break;
            case R.id.btn_next:
                if (validateRegisterForm()) {
                    submitRegister();
                }
                break;
            case R.id.tvLogin:
                getActivity().finish();
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one toast for it.
     * It returns true only when every check passes. Both password fields get the same rules: not
     * empty, at least 8 characters, not digits only, not letters only. They must then be equal.
     * For example, "abc123" has 6 characters and fails the length check. etMobile is not examined
     * here.
     */
    private boolean validateRegisterForm() {
        boolean flag = false;
        if (TextUtils.isEmpty(etVCode.getText().toString())) {
            AppUtil.showToast(context, "请输入验证码");
        } else if (!isAllDigits(etVCode.getText().toString())) {
            AppUtil.showToast(context, "验证码只能是数字");
        } else if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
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

    private void initViews() {
        // The back area finishes the hosting activity rather than popping a fragment.
        actionBarView.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        actionBarView.setActionbarTitle(getString(R.string.title_register));
        btnNext.setOnClickListener(this);
        tvGetVCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    /**
     * 校验手机号码
     *
     * @return 校验结果成功失败
     */
    private boolean validateMobile() {
        // Only emptiness and an exact length of 11 characters are checked. So "0123456789x"
        // passes, and a 10-character entry gets the second toast.
        boolean flag = false;
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (etMobile.getText().toString().length() != 11) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * The mobile parameter shadows the field of the same name, which this method leaves unchanged.
     */
    private void requestVerifyCode(String mobile) {
        GetCodeReq req = new GetCodeReq();
        req.mobile = mobile;
        req.verifySource = "0";//验证码来源
        // Both onComplete and onFailure dismiss this loader, so it is never left showing after a
        // reply or an error.
        showLoading();
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoading();
                // The reply can arrive after onDestroyView has unbound the views. tvGetVCode is
                // then null and the reply is dropped.
                if (tvGetVCode == null) {
                    return;
                }
                try {

                    if (response != null && !TextUtils.isEmpty(response.getBody())) {
                        // The TypeToken keeps the GetCodeRes type argument, which a plain
                        // BaseResp.class would lose to erasure.
                        BaseResp<GetCodeRes> resp = new Gson().fromJson(response.getBody(), new TypeToken<BaseResp<GetCodeRes>>() {
                        }.getType());
                        if (resp != null && resp.isSuccess()) {
                            //获取验证码成功
                            resendTimer = new ResendTimer(60 * 1000, 1000);
                            resendTimer.start();
                            tvGetVCode.setBackgroundColor(getResources().getColor(R.color.grey));
                            // Turning clicks off blocks a second request until
                            // ResendTimer.onFinish turns them back on.
                            tvGetVCode.setClickable(false);
                        } else {
                            AppUtil.showToast(RegisterFirstFragment.this.context, "请求失败！");
                        }
                    } else {
                        AppUtil.showToast(RegisterFirstFragment.this.context, "请求失败！");
                    }
                } catch (JsonSyntaxException e) {
                    // A body that doesn't fit the generic shape is parsed again as a plain Resp to
                    // show the server's RTN_MSG. If RTN_MSG is empty, no toast appears. If the
                    // second parse also fails, the generic failure toast is shown.
                    try {
                        Resp r = new Gson().fromJson(response.getBody(), Resp.class);
                        if (r != null && !TextUtils.isEmpty(r.getRTN_MSG())) {
                            AppUtil.showToast(RegisterFirstFragment.this.context, r.getRTN_MSG());
                        }
                    } catch (JsonSyntaxException ex) {
                        AppUtil.showToast(RegisterFirstFragment.this.context, "请求失败！");
                    }
                } catch (Exception e) {
                    // Any other exception is only logged, and the user sees no message.
                    LogUtil.debug(TAG, e.toString());
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // The same timeout text is shown for every ApiException.
                AppUtil.showToast(context, "请求超时！");
                dismissLoading();
            }
        });
    }

    /**
     * Callers run validateRegisterForm first, as onClick does, because this method reads the
     * fields as they stand.
     */
    public void submitRegister() {
        mobile = etMobile.getText().toString();
        verifyCode = etVCode.getText().toString();
        password = etNewPwd.getText().toString();

        RegisterReq req = new RegisterReq();
        // The transaction code is fixed, and the verify source matches the "0" sent in
        // requestVerifyCode.
        req.setTRANSCODE("AS05");
        req.setPassword(AppUtil.md5(password));
        req.setVerifyCode(this.verifyCode);
        req.setVerifySource("0");
        // The mobile number is used as the login name.
        req.setLoginName(mobile);
        showLoading();
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoading();
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    // Parsed as a raw BaseResp through JsonUtils, because only the success flag
                    // and RTN_MSG are read.
                    BaseResp resp = JsonUtils.fromJson(response.getBody(), BaseResp.class);
                    if (resp != null && resp.isSuccess()) {
                        AppUtil.showToast(context, "注册成功！");
                        // getActivity is null once the fragment has detached, and finishing is
                        // skipped then.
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
                AppUtil.showToast(context, "请求超时！");
                dismissLoading();
            }
        });
    }

    /**
     * 验证码倒计时
     */
    class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Undoes what requestVerifyCode set: it restores the label, clickability and the
            // drawable background in place of grey.
            tvGetVCode.setText("重新发送");
            tvGetVCode.setClickable(true);
            tvGetVCode.setBackgroundResource(R.drawable.btn_bg_shape);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, so 4 500 ms left displays as 4.
            tvGetVCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }
}
