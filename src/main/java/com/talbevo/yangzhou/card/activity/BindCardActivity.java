/*
 * Binds a citizen card to the cached login account from a card number and an ID number the user
 * types in. Pressing OK validates both fields and then runs four requests, each started from the
 * previous one's onComplete: fetch a server timestamp (A000), send the bind form built with it,
 * fetch a fresh timestamp, then load user info (A201) into GlobalConfig and finish. Each step
 * shows the loading dialog and dismisses it in onComplete or onFailure. An empty, unparseable or
 * failed reply at the first three steps stops the chain with at most a toast.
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
import com.talbevo.yangzhou.card.model.BaseReq;
import com.talbevo.yangzhou.card.model.BaseResp;
import com.talbevo.yangzhou.card.model.BindCardReq;
import com.talbevo.yangzhou.card.model.SyncTimeResp;
import com.talbevo.yangzhou.card.model.UserInfo;
import com.talbevo.yangzhou.card.model.UserInfoReq;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

//绑定市民卡界面
public class BindCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These four fields stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.etCardNum)
    EditText etCardNum;
    @Bind(R.id.etIdNum)
    EditText etIdNum;
    @Bind(R.id.btn_ok)
    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        // Must follow setContentView so the bound ids exist in the layout, and precede initView,
        // which dereferences actionBarView and btnOk.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        // The action bar's left layout and the OK button both route clicks here; dispatch is by
        // view id.
        switch (v.getId()) {
            //左按钮
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.btn_ok:
                if(validateInput()){
                    // The bind request needs a server timestamp, so OK only fetches one here, and
                    // bindCard is called from that reply's callback.
                    syncTimeForBind();
                }
                break;
        }
    }

    private void initView() {
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.title_bind_card));
        btnOk.setOnClickListener(this);
    }

    /**
     * Only emptiness is checked: TextUtils.isEmpty does not trim, so a single space passes. It
     * returns at the first empty field, so at most one toast shows.
     */
    private boolean validateInput(){
        if(TextUtils.isEmpty(etCardNum.getText().toString())){
            Toast.makeText(this,"市民卡号不能为空！",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(etIdNum.getText().toString())){
            Toast.makeText(this,"证件号码不能为空！",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Sends an A000 request with no other fields; a successful reply's TIMESTAMPSTR is passed on
     * to bindCard.
     */
    public void syncTimeForBind() {
        BaseReq req = new BaseReq();
        req.setTRANSCODE("A000");
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {
            // Left empty; every outcome of a completed request is handled in onComplete.
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();

                // A null response or empty body counts as failure before any parsing is tried.
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, "请求失败！");
                    return;
                }

                // If parsing yields null, the else branch shows the generic failure toast.
                SyncTimeResp resp = JsonUtils.fromJson(response.getBody(), SyncTimeResp.class);
                if (resp != null) {
                    if (resp.isSuccess()) {
                        LogUtil.debug(TAG, "----->timestamp: " + resp.getTIMESTAMPSTR());
                        bindCard(resp.getTIMESTAMPSTR());

                    } else {
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    }
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException exception) {
                // Only the dialog is closed here; no message is shown and the chain does not
                // continue.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Both EditTexts are read when the timestamp reply arrives, not when OK was pressed, so any
     * edit made in between is what gets sent.
     */
    public void bindCard(String timeStamp) {
        BindCardReq req = new BindCardReq();
        req.LOGIN_NAME = GlobalConfig.cachedAccount;
        req.CITIZEN_CARD_NO = etCardNum.getText().toString();
        req.PAPER_NO = etIdNum.getText().toString();

        showLoadingDialog();
        // Built with buildForm and the fetched timestamp, unlike the A000 calls, which use
        // buildPost without one.
        RequestSender.send(RequestBuilder.buildForm(req, timeStamp), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();

                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, "请求失败！");
                    return;
                }

                BaseResp resp = JsonUtils.fromJson(response.getBody(), BaseResp.class);
                if (resp != null) {
                    // The server message is toasted whether or not the bind succeeded; on failure
                    // the else branch toasts it once more.
                    AppUtil.showToast(mContext, resp.getRTN_MSG());
                    if (resp.isSuccess()) {
                        // A fresh timestamp is fetched for the user-info request instead of
                        // reusing the one from the bind request.
                        syncTimeForUserInfo();
                    } else {
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    }
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException exception) {
                dismissLoadingDialog();
            }
        });

    }


    /**
     * Same A000 call as syncTimeForBind, but a successful reply's timestamp is passed to
     * loadUserInfo.
     */
    public void syncTimeForUserInfo(){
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

                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, "请求失败！");
                    return;
                }

                SyncTimeResp resp = JsonUtils.fromJson(response.getBody(), SyncTimeResp.class);
                if (resp != null) {
                    if (resp.isSuccess()) {
                        LogUtil.debug(TAG, "timestamp: " + resp.getTIMESTAMPSTR());
                        loadUserInfo(resp.getTIMESTAMPSTR());

                    } else {
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    }
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException exception) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Requests user info (A201) for the login name held in GlobalConfig.cachedAccount, the same
     * account the card was bound to.
     */
    public void loadUserInfo(String timeStamp) {
        UserInfoReq req = new UserInfoReq();
        req.setTRANSCODE("A201");
        req.setLOGIN_NAME(GlobalConfig.cachedAccount);

        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildForm(req, timeStamp), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();

                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, "请求失败！");
                    return;
                }

                UserInfo resp = JsonUtils.fromJson(response.getBody(), UserInfo.class);
                if (resp != null) {
                    if (resp.isSuccess()) {
                        // Stores the parsed reply and its card number in GlobalConfig, where other
                        // code can read them.
                        GlobalConfig.currentUser = resp;
                        GlobalConfig.cachedCardNo = resp.getCITIZEN_CARD_NO();

                    } else {
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    }

                    // Runs for any parsed reply, so the screen closes even when A201 reports
                    // failure; only this method is reached after a successful bind, and only an
                    // empty or unparseable reply keeps the screen open.
                    finish();
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException exception) {
                // A network failure here closes only the dialog and leaves the activity open with
                // no toast.
                dismissLoadingDialog();
            }
        });
    }

}
