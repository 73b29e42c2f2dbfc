/*
 * Shows the signed-in user's enrollment records from the server in a list, using two chained
 * requests. onCreate binds the views, attaches an SBAdapter to a pull-to-refresh list with pulling
 * disabled, sets up the action bar and calls requestTimestamp. That request's callback passes the
 * returned timestamp to requestSheBaoInfo. Its callback fills the adapter, shows the server
 * message, or on an invalid token sends the user to LoginActivity and closes this screen. Each
 * request shows the loading dialog, and its callbacks dismiss it.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.SBAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.BaseReq;
import com.talbevo.yangzhou.card.model.SyncTimeResp;
import com.talbevo.yangzhou.card.model.UserInfoReq;
import com.talbevo.yangzhou.card.model.UserSheBaoInfo;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

/**
 * 社保参保信息
 */
public class SBActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    /**
     * Assigned in onCreate before the list receives it; only the A224 success path adds items to
     * it.
     */
    SBAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sb);
        // Must run after setContentView so the ViewBinder can find the views; the listener,
        // adapter and action bar setup below all use the bound fields.
        ButterKnife.bind(this);

        adapter = new SBAdapter(mContext);

        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setAdapter(adapter);
        // With mode DISABLED the list cannot be pulled, so gestures never reach the empty refresh
        // callbacks below; the list is loaded once per creation.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        initActionBar();

        // Starts the request chain; the list stays empty unless both requests succeed.
        requestTimestamp();
    }

    /**
     * Required by OnRefreshListener2 and left empty because pulling is disabled in onCreate.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * A000 请求系统时间戳
     */
    public void requestTimestamp() {
        // A000 needs only the transaction code; its response carries the timestamp that the A224
        // form request needs.
        BaseReq request = new BaseReq();
        request.setTRANSCODE("A000");

        // Dismissed in both onComplete and onFailure.
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(request), new HttpCallback() {
            // Empty because the response is handled in onComplete instead.
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                // A missing response or empty body ends the chain with a generic failure toast, so
                // A224 is never sent.
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(SBActivity.this, "请求失败！");
                    return;
                }

                // A null parse result is treated like an empty body.
                SyncTimeResp syncTimeResp = JsonUtils.fromJson(response.getBody(), SyncTimeResp.class);
                if (syncTimeResp == null) {
                    AppUtil.showToast(SBActivity.this, "请求失败！");
                    return;
                }

                // Only a successful reply continues to requestSheBaoInfo, with the timestamp
                // string as received; otherwise the server's RTN_MSG is shown and the chain stops.
                if (syncTimeResp.isSuccess()) {
                    LogUtil.debug(TAG, "----->timestamp: " + syncTimeResp.getTIMESTAMPSTR());
                    requestSheBaoInfo(syncTimeResp.getTIMESTAMPSTR());
                } else {
                    AppUtil.showToast(SBActivity.this, syncTimeResp.getRTN_MSG());
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // Only dismisses the dialog; no message is shown on this path.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * A224 获取社保参保信息
     */
    public void requestSheBaoInfo(String timestamp) {
        // LOGIN_NAME comes from the cached account in GlobalConfig, so the query is for whichever
        // account is cached when this runs.
        UserInfoReq request = new UserInfoReq();
        request.setTRANSCODE("A224");
        request.setLOGIN_NAME(GlobalConfig.cachedAccount);

        showLoadingDialog();
        // Unlike A000, this request is built as a form and takes the timestamp from the previous
        // step.
        RequestSender.send(RequestBuilder.buildForm(request, timestamp), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(SBActivity.this, "请求失败！");
                    return;
                }

                UserSheBaoInfo userSheBaoInfo = JsonUtils.fromJson(response.getBody(), UserSheBaoInfo.class);
                if (userSheBaoInfo == null) {
                    AppUtil.showToast(SBActivity.this, "请求失败！");
                    return;
                }

                if (userSheBaoInfo.isSuccess()) {
                    // A successful reply without LIST or ITEM is not treated as an error: the
                    // server message is shown as a toast and the list stays empty.
                    if (userSheBaoInfo.getLIST() == null || userSheBaoInfo.getLIST().getITEM() == null) {
                        AppUtil.showToast(mContext, userSheBaoInfo.getRTN_MSG());
                    } else {
                        adapter.addItems(userSheBaoInfo.getLIST().getITEM());
                    }
                } else {
                    // On an invalid token the user is sent to LoginActivity and this activity
                    // finishes, so going back from login does not return to a screen without data.
                    if (userSheBaoInfo.isTokenInvalid()) {
                        AppUtil.showToast(mContext, userSheBaoInfo.getRTN_MSG());
                        AppUtil.startActivity(mContext, LoginActivity.class);
                        finish();
                    } else {
                        // Any other failure only shows RTN_MSG and leaves the screen open.
                        AppUtil.showToast(mContext, userSheBaoInfo.getRTN_MSG());
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Called from onCreate after binding, since it uses actionBarView.
     */
    private void initActionBar() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle("社保参保信息");
    }
}
