/*
 * Shows the signed-in user's orders in a pull-to-refresh list that is fetched page by page.
 * onCreate binds the views, sets up the adapter and loads page 1. Pulling down resets pageNo to 1,
 * clears the adapter and reloads, while pulling up increments pageNo and appends the next page.
 * loadOrders' callback ends the refresh animation and appends any items. It also switches the list
 * between pull-down only and both directions, depending on whether the page came back full.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.OrderAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.OrderBean;
import com.talbevo.yangzhou.card.model.OrderListReq;
import com.talbevo.yangzhou.card.model.OrderListResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    OrderAdapter adapter;

    /**
     * Page currently requested, starting at 1. onPullUpToRefresh advances it before requesting the
     * next page.
     */
    private int pageNo = 1;
    /**
     * Sent as PAGE_SIZE and compared with each reply's item count to decide whether pulling up is
     * offered.
     */
    private final int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any request is made, so the toasts in the callbacks use this activity as
        // their context.
        mContext = this;
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initView();
        pageNo = 1;
        loadOrders(pageNo);
    }

    private void initView() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle("我的订单");

        pullToRefreshListView.setOnRefreshListener(this);

        // Starts with pull-down only, and pull-up is enabled only after a full page arrives.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new OrderAdapter(this);
        pullToRefreshListView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNo = 1;
        // Clearing before the request means the list stays empty if the reload returns nothing.
        adapter.clearOrders();

        loadOrders(pageNo);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances to the next page, and its items are appended after the ones already shown.
        ++pageNo;
        loadOrders(pageNo);
    }

    private void loadOrders(int pageNo) {
        showLoadingDialog();
        OrderListReq req = new OrderListReq();

        req.setLOGIN_NAME(GlobalConfig.cachedAccount);
        req.setTRANSCODE("A050");
        // Both numbers are sent as strings, so page 2 with size 20 becomes "2" and "20".
        req.setPAGE_NO(pageNo + "");
        req.setPAGE_SIZE(pageSize + "");

        RequestSender.send(RequestBuilder.buildFormWithUrl(req,"http://203.0.113.1:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                // Ends the pull animation in every completion, before parsing, so it stops even
                // when the reply cannot be used.
                pullToRefreshListView.onRefreshComplete();
                if (response != null) {
                    OrderListResp result = null;
                    try {
                        result = JsonUtils.fromJson(response.getBody(),
                                OrderListResp.class);
                       // A null parse result, like a parse exception, ends the callback with the
                       // list and mode unchanged.
                       if (result == null) {
                           return;
                       }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    // A reply without a list or item array counts as empty. All shown orders are
                    // cleared and RTN_MSG is shown, and this also happens on a later page.
                    if (result.getList() == null || result.getList().getITEM() == null) {
                        adapter.clearOrders();
                        AppUtil.showToast(mContext,result.getRTN_MSG());
                        return;
                    }
                    List<OrderBean> list = result.getList().getITEM();

                    // An empty item list changes neither the adapter nor the pull mode.
                    if (!CollectionUtils.isEmpty(list)) {
                        // a short page means there is nothing more to load
                        if (list.size() < pageSize) {
                            // With pageSize 20, a reply of 13 items sets pull-down only, while
                            // exactly 20 items enables both directions, so a pull-up can fetch
                            // pageNo + 1.
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        adapter.addOrders(list);
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException error) {
                // Only the dialog and the refresh state are reset, and no message is shown to the
                // user.
                dismissLoadingDialog();
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }
}
