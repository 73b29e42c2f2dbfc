/*
 * Lists the records returned for the cached account and for the "date" extra of the launching
 * Intent, in a list whose pull gestures are switched off. onCreate binds the views, installs a
 * TXAdapter, titles the action bar and starts a two-step request chain. First a sync-time request
 * (code A000) runs, and its returned timestamp is passed into the list request (code A225). Each
 * step shows the loading dialog and dismisses it in both onFailure and onComplete. Outcomes reach
 * the user as toasts, and a token-invalid reply sends the user to LoginActivity and closes this
 * screen.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.adapter.TXAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.model.BaseReq;
import com.talbevo.yangzhou.card.model.GjjInfoReq;
import com.talbevo.yangzhou.card.model.SyncTimeResp;
import com.talbevo.yangzhou.card.model.TXMXRes;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

public class TXActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    TXAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the adapter is built and before any callback toasts, since both use mContext.
        mContext = this;
        setContentView(R.layout.activity_tx);
        ButterKnife.bind(this);

        adapter = new TXAdapter(mContext);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setAdapter(adapter);
        // DISABLED turns off both pull directions, so the empty refresh handlers below are not
        // triggered by gestures. List data arrives through the request chain started in onCreate.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        initActionBar();
        requestSyncTime();
    }

    /**
     * First step of the chain: posts a BaseReq carrying only code A000. A parsed, successful reply
     * hands its TIMESTAMPSTR to requestTransactionList.
     */
    public void requestSyncTime(){
        BaseReq req = new BaseReq();
        req.setTRANSCODE("A000");
        showLoadingDialog();

        // onSuccess is left empty, and all reply handling happens in onComplete, which checks for
        // a null response itself.
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onFailure(Request request, ApiException e) {

                dismissLoadingDialog();
            }

            @Override
            public void onComplete(Request request, Response response) {

                dismissLoadingDialog();

                // A null response, an empty body or a null parse result all give the same generic
                // failure toast. A parsed reply with isSuccess false shows the server's RTN_MSG
                // instead.
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    SyncTimeResp resp = JsonUtils.fromJson(response.getBody(), SyncTimeResp.class);
                    if (resp != null) {
                        if(resp.isSuccess()){
                            //同步时间成功
                            LogUtil.debug(TAG,"----->timestamp: "+resp.getTIMESTAMPSTR());
                            // The list request goes out only after a successful time sync, so a
                            // failed sync leaves the list empty.
                            requestTransactionList(resp.getTIMESTAMPSTR());
                        }else{
                            AppUtil.showToast(mContext, resp.getRTN_MSG());
                        }
                    } else {
                        AppUtil.showToast(mContext, "请求失败！");
                    }
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }
        });

    }

    /**
     * Second step: builds a form request from the A225 request and the sync timestamp.
     */
    public void requestTransactionList(String timestamp){
        GjjInfoReq req = new GjjInfoReq();
        req.setTRANSCODE("A225");
        req.LOGIN_NAME = GlobalConfig.cachedAccount;
        // getStringExtra yields null when the launcher set no "date" extra, so QUERY_DATE is then
        // sent unset.
        req.QUERY_DATE = getIntent().getStringExtra("date");
        showLoadingDialog();

        RequestSender.send(RequestBuilder.buildForm(req,timestamp), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onFailure(Request request, ApiException e) {

                dismissLoadingDialog();
            }

            @Override
            public void onComplete(Request request, Response response) {

                dismissLoadingDialog();

                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    TXMXRes res = JsonUtils.fromJson(response.getBody(), TXMXRes.class);
                    if (res != null) {
                        if(res.isSuccess()){
                            //查询成功
                            if(res.getLIST()!=null&&res.getLIST().getITEM()!=null){
                                // Replaces the adapter's rows. A successful reply missing LIST or
                                // ITEM leaves earlier rows in place and only toasts RTN_MSG.
                                adapter.setData(res.getLIST().getITEM());
                            }else{
                                AppUtil.showToast(mContext, res.getRTN_MSG());
                            }

                        }else{
                            // On an invalid token this shows the message, opens login and finishes
                            // this screen, so going back from login does not return to a list that
                            // cannot load.
                            if(res.isTokenInvalid()){
                                AppUtil.showToast(mContext, res.getRTN_MSG());
                                AppUtil.startActivity(mContext, LoginActivity.class);
                                finish();
                            }else{
                                AppUtil.showToast(mContext, res.getRTN_MSG());
                            }
                        }
                    } else {
                        AppUtil.showToast(mContext, "请求失败！");
                    }
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }
        });
    }

    /**
     * 初始化actionbar
     */
    private void initActionBar(){
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle("退休待遇发放明细信息");
    }

    /**
     * Required by OnRefreshListener2. With the mode set to DISABLED, no gesture reaches it.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
