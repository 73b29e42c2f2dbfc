/*
 * Shows the account page: it inflates its layout, binds views and sets the action bar title, and
 * on every resume it switches the bottom button and phone label between logged-in and logged-out
 * text. Taps on the menu rows arrive in one onClick. It opens the matching screen, sends the user
 * to login when a row needs an account and none is signed in, or, for the certification row, first
 * queries the server and picks the next screen from the reply. Login state is read through
 * AppUtil.isLoggedIn each time, and the account shown comes from GlobalConfig.cachedAccount.
 */
package com.talbevo.yangzhou.card.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.activity.AboutActivity;
import com.talbevo.yangzhou.card.activity.CertificationActivity;
import com.talbevo.yangzhou.card.activity.ClaimsActivity;
import com.talbevo.yangzhou.card.activity.FeedbackActivity;
import com.talbevo.yangzhou.card.activity.LoginActivity;
import com.talbevo.yangzhou.card.activity.ModifyPasswordActivity;
import com.talbevo.yangzhou.card.activity.MyOrderActivity;
import com.talbevo.yangzhou.card.model.CertificationReq;
import com.talbevo.yangzhou.card.model.CertificationResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.base.BaseFragment;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

/**
 * 用户中心
 */
public class UsercenterFragment extends BaseFragment {

    @Bind(R.id.ll_userInfo)
    LinearLayout llUserInfo;
    @Bind(R.id.llModifyPwd)
    LinearLayout llModifyPwd;
    @Bind(R.id.llYJFK)
    LinearLayout llYJFK;
    @Bind(R.id.llLXKF)
    LinearLayout llLXKF;
    @Bind(R.id.llAboutUs)
    LinearLayout llAboutUs;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tvPhoneNo)
    TextView tvPhoneNo;

    @Bind(R.id.llMyOrder)
    LinearLayout llMyOrder;
    /**
     * rootView is kept so initActionBar can look up the action bar after inflation.
     */
    private View rootView;
    ActionbarView actionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.debug(TAG, "---->onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_usercenter, container, false);
        // activity is the BaseFragment field that the click handlers and network callbacks use for
        // intents and toasts, so it is set before ButterKnife attaches any listener.
        activity = getActivity();
        ButterKnife.bind(this, rootView);
        // initActionBar reads rootView, so it must come after the inflate above.
        initActionBar();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so coming back from the login screen or after
        // a logout refreshes the button and phone number.
        if (AppUtil.isLoggedIn()) {
            btnNext.setText("退出登录");
            tvPhoneNo.setText(GlobalConfig.cachedAccount);
        } else {
            btnNext.setText("点击登录");
            tvPhoneNo.setText("手机号码");
        }
    }

    /**
     * 初始话actionBar
     */
    private void initActionBar() {
        actionBar = (ActionbarView) rootView.findViewById(R.id.actionBarView);
        actionBar.setActionbarTitle(activity.getString(R.string.app_title));
        actionBar.setBackKeyUnEnable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves all rows, and each case is chosen by the tapped view's id. Rows that need
     * an account check login first and fall back to goToLogin.
     */
    @OnClick({R.id.ll_userInfo, R.id.llCertification, R.id.btn_next, R.id.llMyOrder, R.id.llModifyPwd, R.id.llYJFK, R.id.llLXKF, R.id.llAboutUs,R.id.llClaims})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llCertification:
                if (AppUtil.isLoggedIn()) {
                    requestCertification();
                } else {
                    goToLogin();
                }
                break;
            case R.id.btn_next:
                // Signs out first if a user is logged in, then opens the login screen either way,
                // so the same button acts as both logout and login.
                if (AppUtil.isLoggedIn()) {
                    AppUtil.logout(getActivity());
                }
                startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.llMyOrder:
                if (AppUtil.isLoggedIn()) {
                    AppUtil.startActivity(activity, MyOrderActivity.class);
                } else {
                    goToLogin();
                }
                break;
            case R.id.llModifyPwd:
                if (AppUtil.isLoggedIn()) {
                    intent = new Intent(activity, ModifyPasswordActivity.class);
                    startActivity(intent);
                } else {
                    goToLogin();
                }
                break;
            case R.id.llYJFK:
                intent = new Intent(activity, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.llLXKF:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent callPhone = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "0123-45678");
                callPhone.setData(data);// 设置手机拨号显模式
                startActivity(callPhone);// 启动Activity
                break;
            case R.id.llAboutUs:
                intent = new Intent(activity, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.llClaims:
                AppUtil.startActivity(activity,ClaimsActivity.class);
                break;
        }
    }

    private void goToLogin() {
        Intent intent;
        intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
    }
    /**
     * 用户资质审核请求
     */
    public void requestCertification() {
        // The loading indicator shown here is hidden in both onComplete and onFailure, so any
        // change to the callback must keep one of them hiding it.
        showLoading();
        CertificationReq req = new CertificationReq();
        // The request is a query for the signed-in user: transaction code A070, flag QUERY, and
        // the cached account as user name. SYSID comes from BaseReq.
        req.setTRANSCODE("A070");
        req.setCURD_FLAG("QUERY");
        req.setUSER_NAME(GlobalConfig.cachedAccount);
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            // onSuccess is left empty; all handling of the reply happens in onComplete.
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                hideLoading();
                // A missing response or an empty body counts as a failed request and stops here,
                // before any parsing.
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(activity, "请求失败！");
                    return;
                }
                CertificationResp resp = JsonUtils.fromJson(response.getBody(), CertificationResp.class);
                if (resp != null) {
                    // On RTN_CODE 000000 the whole parsed reply is passed to CertificationActivity
                    // as JSON under KEY_VALUE. RTN_CODE 888888 opens the same screen with no
                    // extra, and any other code only shows the server's RTN_MSG.
                    if (resp.isSuccess()) {
                        AppUtil.startActivityWithExtra(activity, CertificationActivity.class, "KEY_VALUE", JsonUtils.toJson(resp));
                    } else {
                        if (resp.getRTN_CODE().equals("888888")) {
                            AppUtil.startActivity(activity, CertificationActivity.class);
                        } else {
                            AppUtil.showToast(activity, resp.getRTN_MSG());

                        }
                    }
                } else {
                    AppUtil.showToast(activity, "请求失败！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                hideLoading();
                AppUtil.showToast(activity, activity.getString(R.string.network_err));
            }
        });
    }
}
