/*
 * Collects a mobile number and feedback text, checks them, posts them to the server and reacts to
 * the reply. setupViews routes both the commit button and the action bar's left layout to onClick.
 * A commit must first pass validateInput, and only then calls submitFeedback. submitFeedback shows
 * the loading dialog before sending, and both the completion and failure callbacks close it.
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
import com.talbevo.yangzhou.card.model.FeedBackReq;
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

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.etMobile)
    EditText etMobile;
    @Bind(R.id.etFeedBack)
    EditText etFeedBack;
    @Bind(R.id.btnCommit)
    Button btnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        btnCommit.setOnClickListener(this);
        // The back case in onClick matches R.id.rl_left, so this listener only goes back if
        // leftLayout carries that id.
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle("意见反馈");
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCommit:
                if (validateInput()) {
                    submitFeedback();
                }
                break;
            case R.id.rl_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast: empty mobile,
     * then a mobile that is not exactly 11 characters, then empty feedback. Only the length of the
     * mobile is checked, not its characters. For example, a 10-character number fails the second
     * check, and the feedback text is never looked at.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (etMobile.getText().toString().length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etFeedBack.getText().toString())) {
            Toast.makeText(mContext, "请输入您的反馈意见", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    public void submitFeedback() {
        FeedBackReq req = new FeedBackReq();
        req.setTRANSCODE("AS11");
        req.setMobile(etMobile.getText().toString());
        req.setContent(etFeedBack.getText().toString());

        // Shown before sending. onComplete and onFailure both close it.
        showLoadingDialog();
        Request request = RequestBuilder.buildPost(req);
        RequestSender.send(request, new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    LogUtil.debug(TAG, "----->" + response.getBody());
                    // A parsed reply has three outcomes. Success shows a toast and closes the
                    // screen. An invalid token shows the server message and opens LoginActivity
                    // before closing this screen. Any other reply shows the server message and
                    // keeps the input for another try. A null parse or an empty body gives a
                    // generic failure toast.
                    BaseResp result = JsonUtils.fromJson(response.getBody(), BaseResp.class);
                    if (result != null) {
                        if (result.isSuccess()) {
                            AppUtil.showToast(mContext, "提交成功！");
                            finish();
                        } else if (result.isTokenInvalid()) {
                            AppUtil.showToast(mContext, result.getRTN_MSG());
                            AppUtil.startActivity(mContext, LoginActivity.class);
                            finish();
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
                // A network error only closes the dialog and shows a toast, so the screen and its
                // input stay.
                dismissLoadingDialog();
                AppUtil.showToast(mContext, mContext.getString(R.string.network_err));
            }
        });
    }

}
