/*
 * Shows a paged news list for group code YWXZ. Page 1 is loaded in onCreate, and further pages are
 * loaded by pull gestures. Pull-down clears the adapter and reloads page 1; pull-up asks for the
 * page after pageNo. A reply with rows appends them, stores the requested page in pageNo and sets
 * the pull mode from the row count. Both callbacks end the refresh indicator and dismiss the
 * loading dialog.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.view.View;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.adapter.YwxzAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.model.NewsBean;
import com.talbevo.yangzhou.card.model.NewsReq;
import com.talbevo.yangzhou.card.model.NewsResp;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.util.List;

public class YwxzActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2
{

    ActionbarView actionBar;
    PullToRefreshListView listView;
    private YwxzAdapter adapter;

    /**
     * Rows requested per page, and also the count that decides whether pull-up stays enabled.
     */
    private final int pageSize = 20;
    /**
     * Last page that returned rows. It is advanced only after rows arrive, so a failed pull-up
     * asks for the same next page again.
     */
    private int pageNo = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywxz);
        initViews();
        pageNo = 1;
        loadNews(pageNo);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.rl_left)
        {
            onBackPressed();
        }
        else if (v.getId() == R.id.rl_right)
        {

        }
    }

    private void initViews()
    {
        actionBar = (ActionbarView) findViewById(R.id.actionBarView);
        listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        actionBar.leftLayout.setOnClickListener(this);
        actionBar.setActionbarTitle(getString(R.string.title_ywxz));
        listView.setOnRefreshListener(this);
        // Only pull-down is allowed until a reply brings a full page; loadNews widens the mode to
        // BOTH.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new YwxzAdapter(this);
        listView.setAdapter(adapter);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        pageNo = 1;
        // The adapter is cleared before the request, so the list stays empty if page 1 then fails
        // to load.
        adapter.clear();
        loadNews(pageNo);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        // Example: after pages 1 and 2 have loaded, pageNo is 2, so this asks for page 3, and
        // pageNo stays 2 until rows arrive.
        loadNews(pageNo + 1);
    }

    /**
     * The parameter shadows the field; the field is written through YwxzActivity.this only after
     * rows arrive.
     */
    private void loadNews(final int pageNo)
    {
        showLoadingDialog();
        NewsReq req = new NewsReq();
        req.setTRANSCODE("AS01");
        req.setNewsGroupCode("YWXZ");
        req.setNewsTitle("");
        // Page number and size are sent as strings, for example "3" and "20".
        req.setPageNo(pageNo+"");
        req.setPageSize(pageSize+"");
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback()
        {
            @Override
            public void onSuccess(Request request, Response response)
            {

            }

            @Override
            public void onComplete(Request request, Response response)
            {
                dismissLoadingDialog();
                // Ends the pull indicator before parsing, so it stops even when the response is
                // null or the body fails to parse.
                listView.onRefreshComplete();
                if (response == null)
                {
                    return;
                }
                NewsResp resp;
                try
                {
                    resp = JsonUtils.fromJson(response.getBody(), NewsResp.class);
                }
                catch (Exception e)
                {
                    // A parse failure is dropped without a toast, leaving pageNo and the mode
                    // unchanged.
                    return;
                }
                if (resp != null && resp.getData() != null)
                {
                    List<NewsBean> rows= resp.getData().getRows();
                    if(!CollectionUtils.isEmpty(rows)){
                        // a short page means there is nothing more to load
                        if(rows.size()<pageSize){
                            // With pageSize 20, a reply of 7 rows returns to pull-down only, while
                            // exactly 20 rows keeps pull-up open for the next page.
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }else{
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        adapter.addItems(rows);
                        // Recorded only here, so an empty or missing page leaves both pageNo and
                        // the current mode as they were.
                        YwxzActivity.this.pageNo = pageNo;
                    }
                }

            }

            @Override
            public void onFailure(Request request, ApiException e)
            {
                dismissLoadingDialog();
                listView.onRefreshComplete();
                AppUtil.showToast(mContext, mContext.getString(R.string.network_err));
            }
        });
    }
}
