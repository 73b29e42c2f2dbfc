/*
 * Collects a card number and an ID number, then completes a registration through two chained
 * requests. Tapping OK runs validateInput, and only when both fields have text does bindCard send
 * a first request whose successful reply carries a timestamp string. registerWithCard then passes
 * that timestamp to RequestBuilder.buildForm along with the MD5 of the pending password and the
 * phone data held in RegisterActivity's static fields, plus the two entered numbers. A successful
 * reply shows a toast and finishes the host activity; an unsuccessful reply shows the server's
 * RTN_MSG.
 */
package com.talbevo.yangzhou.card.fragment;

import android.os.Bundle;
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
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.activity.RegisterActivity;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.model.BaseReq;
import com.talbevo.yangzhou.card.model.BaseResp;
import com.talbevo.yangzhou.card.model.RegisterWithCardReq;
import com.talbevo.yangzhou.card.model.SyncTimeResp;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.base.BaseFragment;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

public class RegisterBindCardFragment extends BaseFragment {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    @Bind(R.id.etCardNum)
    EditText etCardNum;
    @Bind(R.id.etIdNum)
    EditText etIdNum;
    @Bind(R.id.btn_ok)
    Button btnOk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bind_card, container, false);
        // Fields are bound before initViews, which uses actionBarView and btnOk.
        ButterKnife.bind(this, view);
        context = getActivity();

        this.initViews();
        return view;
    }

    private void initViews() {
        actionBarView.setActionbarTitle("绑定市民卡");

        actionBarView.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the fragment back stack instead of finishing the activity, returning
                // to whatever this fragment was added over.
                getFragmentManager().popBackStack();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validateInput()) {
                    bindCard();
                }
            }
        });
    }

    private boolean validateInput() {
        // Checks the card number first. If both fields are empty, only the card-number toast
        // appears, and the ID number is checked only once a card number is entered.
        // Whitespace-only text counts as filled, since TextUtils.isEmpty tests length only.
        if (TextUtils.isEmpty(etCardNum.getText().toString())) {
            Toast.makeText(getActivity(), "市民卡号不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etIdNum.getText().toString())) {
            Toast.makeText(getActivity(), "证件号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            return  true;
        }

        return  false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the fields, and bindCard's callback checks one of them before
        // continuing.
        ButterKnife.unbind(this);
    }

    public void bindCard() {
        //绑定市民卡：同步时间、注册
        BaseReq req = new BaseReq();
        req.setTRANSCODE("A000");
        // Each of the two requests shows its own progress indicator, hidden again in both
        // onComplete and onFailure.
        showProgress();
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                hideProgress();
                // etCardNum is null once onDestroyView has unbound the fields, so the registration
                // step is not started for a view that is gone. The check comes after hideProgress,
                // so the indicator is still dismissed.
                if (etCardNum == null) {
                    return;
                }
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(context, "请求失败！");
                    return;
                }

                SyncTimeResp resp = JsonUtils.fromJson(response.getBody(), SyncTimeResp.class);

                if (resp == null) {
                    AppUtil.showToast(context, "请求失败！");
                    return;
                }
                // The timestamp string from this reply is the only value carried into the second
                // request.
                if (resp.isSuccess()) {
                    LogUtil.debug(TAG, "----->timestamp: " + resp.getTIMESTAMPSTR());
                    registerWithCard(resp.getTIMESTAMPSTR());
                } else {
                    AppUtil.showToast(context, resp.getRTN_MSG());
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                hideProgress();
            }
        });
    }

    public void registerWithCard(String timestamp) {
        RegisterWithCardReq req = new RegisterWithCardReq();
        // Reads the password, phone and phone code held statically by RegisterActivity, so that
        // screen must have set them before this fragment is used. Only the password is hashed,
        // with AppUtil.md5, before it is sent.
        String md5_pwd = AppUtil.md5(RegisterActivity.pendingPassword);
        req.PASSWORD = md5_pwd;
        req.PHONE = RegisterActivity.pendingPhone;
        req.PHONECODE = RegisterActivity.pendingPhoneCode;
        req.CITIZEN_CARD_NO = etCardNum.getText().toString();
        req.PAPER_NO = etIdNum.getText().toString();
        showProgress();
        // buildForm receives the timestamp from the first reply together with the request object.
        RequestSender.send(RequestBuilder.buildForm(req, timestamp), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                hideProgress();
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(context, "请求失败！");
                    return;
                }

                BaseResp resp = JsonUtils.fromJson(response.getBody(), BaseResp.class);

                if (resp == null) {
                    AppUtil.showToast(context, "请求失败！");
                    return;
                }
                if (!resp.isSuccess()) {
                    AppUtil.showToast(context, resp.getRTN_MSG());
                    return;
                }
                // getActivity() is null if the fragment is already detached; in that case only the
                // toast is shown and nothing is finished.
                AppUtil.showToast(context, "注册成功！");

                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                hideProgress();
            }
        });
    }
}
