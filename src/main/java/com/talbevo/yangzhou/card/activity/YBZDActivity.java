/*
 * Shows a list filled by two chained requests. onCreate binds views, attaches the adapter and
 * calls loadSyncTime. That request's successful reply supplies a timestamp string, which
 * loadBillList passes to RequestBuilder.buildForm to build the second request. The second request
 * sends the cached account and the "date" intent extra, and any returned items are appended to the
 * adapter. Each request shows the loading dialog and dismisses it in its callbacks. An invalid
 * token on the second request sends the user to LoginActivity and closes this screen.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.adapter.YBZDAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.model.BaseReq;
import com.talbevo.yangzhou.card.model.GjjInfoReq;
import com.talbevo.yangzhou.card.model.SyncTimeResp;
import com.talbevo.yangzhou.card.model.YBZHRes;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

public class YBZDActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2
{
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    /**
     * Created in onCreate before the first request is sent, so loadBillList can always append to
     * it when a reply arrives.
     */
    YBZDAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_ybzd);
        // Must follow setContentView, because the binder looks the views up in the content just
        // set; both bound fields are null until this line runs.
        ButterKnife.bind(this);
        adapter = new YBZDAdapter(mContext);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setAdapter(adapter);
        // Pull gestures are disabled, so the two empty refresh callbacks below are not reached by
        // the user; the list is filled only by the request chain started at the end of onCreate.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        initActionBar();
        loadSyncTime();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
    }

    /**
     * The timestamp comes first because loadBillList needs it to build its form. A null or empty
     * body, a null parse result or a non-success reply stops the chain with a toast, and no list
     * request is sent.
     */
    public void loadSyncTime()
    {
        BaseReq req = new BaseReq();
        req.setTRANSCODE("A000");
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback()
        {
            @Override
            public void onSuccess(Request request, Response response)
            {

            }

            // All handling is here and onSuccess stays empty; the dialog is dismissed before any
            // branch can return.
            @Override
            public void onComplete(Request request, Response response)
            {
                dismissLoadingDialog();
                if (response == null || TextUtils.isEmpty(response.getBody()))
                {
                    AppUtil.showToast(mContext, "请求失败！");
                    return;
                }
                SyncTimeResp resp = JsonUtils.fromJson(response.getBody(), SyncTimeResp.class);
                if (resp != null)
                {
                    if (resp.isSuccess())
                    {
                        LogUtil.debug(TAG, "----->timestamp: " + resp.getTIMESTAMPSTR());
                        // Passes the server's timestamp string on; loadBillList shows the dialog
                        // again for its own request.
                        loadBillList(resp.getTIMESTAMPSTR());

                    }
                    else
                    {
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    }
                }
                else
                {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            // A transport failure ends the chain with the dialog dismissed and no message shown.
            @Override
            public void onFailure(Request request, ApiException e)
            {
                dismissLoadingDialog();
            }
        });
    }

    public void loadBillList(String timestamp)
    {
        GjjInfoReq req = new GjjInfoReq();
        req.setTRANSCODE("A226");
        req.LOGIN_NAME = GlobalConfig.cachedAccount;
        // Read from the starting intent, so the caller chooses the date queried; it is null if the
        // extra is absent.
        req.QUERY_DATE = getIntent().getStringExtra("date");
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildForm(req, timestamp), new HttpCallback()
        {
            @Override
            public void onSuccess(Request request, Response response)
            {

            }

            @Override
            public void onComplete(Request request, Response response)
            {
                dismissLoadingDialog();
                if (response == null || TextUtils.isEmpty(response.getBody()))
                {
                    AppUtil.showToast(mContext, "请求失败！");
                    return;
                }
                final YBZHRes res = JsonUtils.fromJson(response.getBody(), YBZHRes.class);
                if (res != null)
                {
                    if (res.isSuccess())
                    {
                        // A success reply without LIST or without ITEM shows the server message
                        // instead of leaving the list empty without a word.
                        if (res.getLIST() == null || res.getLIST().getITEM() == null)
                        {
                            AppUtil.showToast(mContext, res.getRTN_MSG());
                        }
                        else
                        {
                            // Appends to whatever the adapter holds. With refresh disabled this
                            // runs at most once per onCreate, so the adapter starts empty.
                            adapter.addItems(res.getLIST().getITEM());
                        }
                    }
                    else if (res.isTokenInvalid())
                    {
                        AppUtil.showToast(mContext, res.getRTN_MSG());
                        AppUtil.startActivity(mContext, LoginActivity.class);
                        // Finishing after starting login means pressing back from the login screen
                        // does not come back here.
                        finish();
                    }
                    else
                    {
                        AppUtil.showToast(mContext, res.getRTN_MSG());
                    }
                }
                else
                {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException e)
            {
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Called after ButterKnife.bind, because actionBarView is only set by that call.
     */
    private void initActionBar()
    {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle("医保账户年度对账单信息");
    }

}
