/*
 * Lists wallet transactions page by page in a pull-to-refresh list. Every load, including the
 * first one in onCreate, first asks the server for a timestamp with transaction code A000, and
 * only on success requests one page of ten items built with that timestamp. Pulling down resets
 * pageNo to 1 and empties the adapter, while pulling up advances pageNo. The list mode is switched
 * to stop pull-up once a page comes back short or empty. An invalid-token reply sends the user to
 * the login screen.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.QBMXListAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.BaseReq;
import com.talbevo.yangzhou.card.model.QBMXReq;
import com.talbevo.yangzhou.card.model.QBMXRes;
import com.talbevo.yangzhou.card.model.SyncTimeResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.CollectionUtils;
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

import java.util.List;

public class EMoneyDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    /**
     * Accumulates items across pages; only a pull-down clears it.
     */
    QBMXListAdapter adapter = null;
    /**
     * One-based page index sent as PAGE_NO, shared by both refresh handlers and queryDetails.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the adapter is built, since the adapter and the toasts take this context.
        mContext = this;
        setContentView(R.layout.activity_e_money_detail);
        ButterKnife.bind(this);
        initActionBar();
        adapter = new QBMXListAdapter(mContext);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setAdapter(adapter);
        // BOTH allows pull-down refresh and pull-up paging until a short page narrows it.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        queryTimestamp();
    }

    /**
     * 同步时间
     */
    public void queryTimestamp() {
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
                // Ends the pull animation as soon as the timestamp arrives, before the page
                // request is sent.
                pullToRefreshListView.onRefreshComplete();
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    SyncTimeResp syncTimeResp = JsonUtils.fromJson(response.getBody(), SyncTimeResp.class);
                    if (syncTimeResp != null) {
                        if (syncTimeResp.isSuccess()) {
                            LogUtil.debug(TAG, "----->timestamp: " + syncTimeResp.getTIMESTAMPSTR());
                            // Chains the page request only after a successful sync, passing on the
                            // server's timestamp string.
                            queryDetails(syncTimeResp.getTIMESTAMPSTR());
                        } else {
                            AppUtil.showToast(mContext, syncTimeResp.getRTN_MSG());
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
                // On failure only the dialog is dismissed and the refresh ended, and no message is shown.
                dismissLoadingDialog();
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * 钱包交易明细查询
     */
    public void queryDetails(String timestamp) {
        QBMXReq qbmxReq = new QBMXReq();
        qbmxReq.LOGIN_NAME = GlobalConfig.cachedAccount;
        qbmxReq.PAGE_SIZE = "10";
        // For example, after two pull-ups from the first page this sends "3".
        qbmxReq.PAGE_NO = "" + pageNo;
        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildForm(qbmxReq, timestamp), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                QBMXRes qbmxRes = JsonUtils.fromJson(response.getBody(), QBMXRes.class);
                if (qbmxRes != null) {
                    if (qbmxRes.isSuccess()) {
                        if (qbmxRes.getLIST() != null) {
                            List<QBMXRes.LISTBean.ITEMBean> items = qbmxRes.getLIST().getITEM();
                            if (!CollectionUtils.isEmpty(items)) {
                                // Fewer items than the page size of 10 marks the last page: for
                                // example, 7 items are still added, and pull-up is turned off.
                                if(items.size()<10){
                                    AppUtil.showToast(mContext, "已加载全部数据");
                                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }else {
                                    // A full page keeps pull-up on, so the next pull requests the
                                    // following page.
                                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                                adapter.addItems(items);
                            } else {
                                AppUtil.showToast(mContext, "暂无数据");
                                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        } else {
                            AppUtil.showToast(mContext, "暂无数据");
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else if (qbmxRes.isTokenInvalid()) {
                        AppUtil.showToast(mContext, qbmxRes.getRTN_MSG());
                        // Opens login and closes this screen so the list is not left behind it.
                        AppUtil.startActivity(mContext, LoginActivity.class);
                        finish();
                    }
                } else {
                    AppUtil.showToast(mContext, "暂无数据！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // Only the dialog is closed here; the list keeps its mode and items.
                dismissLoadingDialog();
            }
        });
    }

    private void initActionBar() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle("钱包交易明细");
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Page and adapter are reset before the request, so the first page replaces the list
        // rather than appending to it.
        pageNo = 1;
        adapter.clear();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        queryTimestamp();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The increment happens before the request, so pageNo already names the page being
        // fetched.
        pageNo = pageNo + 1;
        queryTimestamp();
    }
}
