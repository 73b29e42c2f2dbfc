/*
 * Loads one list of records through two chained requests. onCreate sets up the list with
 * pull-to-refresh disabled and calls requestSyncTime. Its A000 reply supplies a timestamp string,
 * which queryRecords passes along with its A221 form request. That request carries the cached
 * login name and the intent's date extra, and the returned items replace the adapter's data. Each
 * request shows the loading dialog and dismisses it in both onComplete and onFailure. An error
 * reply shows its message as a toast, and a token-invalid reply opens the login screen and
 * finishes this one.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.GJJAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.BaseReq;
import com.talbevo.yangzhou.card.model.GjjInfoReq;
import com.talbevo.yangzhou.card.model.GjjInfoRes;
import com.talbevo.yangzhou.card.model.SyncTimeResp;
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

public class GJJActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    /**
     * Created in onCreate after binding; queryRecords fills it with the reply's items.
     */
    GJJAdapter adapter = null;
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before the adapter and the request callbacks use it.
        mContext = this;
        setContentView(R.layout.activity_ggj);
        ButterKnife.bind(this);
        adapter = new GJJAdapter(mContext);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setAdapter(adapter);
        // With the mode disabled, pulling the list does not trigger the refresh callbacks below.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        initActionBar();
        // The record query starts only from inside this request's reply.
        requestSyncTime();
    }

    /**
     * Sends an A000 post that carries only the transaction code. On a successful reply it passes
     * the timestamp string on to queryRecords.
     */
    public void requestSyncTime() {
        BaseReq baseReq = new BaseReq();
        baseReq.setTRANSCODE("A000");
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(baseReq), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                // A null response or an empty body counts as failure and stops the chain before
                // any parsing.
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, "请求失败！");
                    return;
                }
                // A body that parses to null shows the generic failure toast. A parsed reply that
                // is not a success shows its RTN_MSG instead, and queryRecords is not called.
                SyncTimeResp syncTimeResp = JsonUtils.fromJson(response.getBody(), SyncTimeResp.class);
                if (syncTimeResp != null) {
                    if (syncTimeResp.isSuccess()) {
                        LogUtil.debug(TAG, "----->timestamp: " + syncTimeResp.getTIMESTAMPSTR());
                        queryRecords(syncTimeResp.getTIMESTAMPSTR());
                    } else {
                        AppUtil.showToast(mContext, syncTimeResp.getRTN_MSG());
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
     * Builds the A221 request from the cached account and the intent's date extra. buildForm
     * receives the timestamp from requestSyncTime along with it.
     */
    public void queryRecords(String syncTimeStr) {
        GjjInfoReq req = new GjjInfoReq();
        req.setTRANSCODE("A221");
        req.LOGIN_NAME = GlobalConfig.cachedAccount;
        // If the intent has no date extra, QUERY_DATE is null.
        req.QUERY_DATE = getIntent().getStringExtra("date");
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildForm(req, syncTimeStr), new HttpCallback() {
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
                // Same checks as in requestSyncTime: an empty body or an unparsable body gives the
                // generic toast.
                GjjInfoRes res = JsonUtils.fromJson(response.getBody(), GjjInfoRes.class);
                if (res != null) {
                    if (res.isSuccess()) {
                        // A successful reply with no LIST or no ITEM leaves the list unchanged and
                        // shows the server's message.
                        if (res.getLIST() != null && res.getLIST().getITEM() != null) {
                            adapter.setData(res.getLIST().getITEM());
                        } else {
                            AppUtil.showToast(mContext, res.getRTN_MSG());
                        }
                    } else {
                        // A token-invalid reply shows the message, opens LoginActivity and
                        // finishes this screen. Any other failure only shows the message.
                        if (res.isTokenInvalid()){
                            AppUtil.showToast(mContext, res.getRTN_MSG());
                            AppUtil.startActivity(mContext,LoginActivity.class);
                            finish();
                        }else {
                            AppUtil.showToast(mContext, res.getRTN_MSG());
                        }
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
     * Turns on the back key and sets the fixed screen title.
     */
    private void initActionBar() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle("公积金缴存与提取信息");
    }

    /**
     * Both refresh callbacks are empty; they exist to satisfy OnRefreshListener2, whose gestures
     * are disabled in onCreate.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
    }
}
