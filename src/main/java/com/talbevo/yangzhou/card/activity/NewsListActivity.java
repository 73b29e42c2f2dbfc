/*
 * Shows a paged news list with pull-down refresh and pull-up paging. onCreate either fills the
 * adapter from a JSON list passed in the intent or fetches page 1. After that, the refresh
 * callbacks call loadNews, whose response handler appends rows, advances pageNo and turns pull-up
 * on or off. The list paths share pageNo and the adapter contents, and pageNo moves forward only
 * once a page has actually arrived.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.NewsListAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.NewsBean;
import com.talbevo.yangzhou.card.model.NewsReq;
import com.talbevo.yangzhou.card.model.NewsResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.util.List;

public class NewsListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    /**
     * Holds only the list decoded from the intent; the network handler uses its own local list.
     */
    List<NewsBean> newsBeans;
    NewsListAdapter adapter = null;
    private final int pageSize = 20;
    /**
     * Page last shown: set to 1 in onCreate, reset to 1 on pull-down, and advanced only when a
     * page arrives.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_newslist);
        ButterKnife.bind(this);
        pageNo = 1;
        adapter = new NewsListAdapter(mContext);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setAdapter(adapter);
        // Pull-up stays off until a full page has been loaded, so paging is not offered for a
        // short list.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 优先使用传入的新闻列表，没有则从网络加载
        String jsonNews = getIntent().getStringExtra("KEY_VALUE");
        Gson gson = new Gson();
        // Decodes the extra as a List of NewsBean; the TypeToken keeps the element type that a
        // plain List class would lose.
        newsBeans = gson.fromJson(jsonNews, new TypeToken<List<NewsBean>>() {
        }.getType());

        if (!CollectionUtils.isEmpty(newsBeans)) {
            adapter.addNews(newsBeans);
        } else loadNews(pageNo);
        initActionBar();
    }

    private void initActionBar() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle(getString(R.string.title_news));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNo = 1;
        // Clearing before the request leaves the list empty while page 1 loads; the new rows are
        // appended in onComplete.
        adapter.clearNews();
        loadNews(pageNo);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Asks for the next page but leaves pageNo alone, so if that load fails or returns
        // nothing, the next pull asks for the same page again.
        loadNews(pageNo + 1);
    }

    private void loadNews(final int page) {
        showLoadingDialog();
        NewsReq req = new NewsReq();
        req.setTRANSCODE("AS01");
        req.setNewsGroupCode("SMKXW");
        req.setNewsTitle("");
        // Page number and size are sent as strings, e.g. "2" and "20".
        req.setPageNo(page + "");
        req.setPageSize(pageSize + "");
        RequestSender.send(RequestBuilder.buildPost(req), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                pullToRefreshListView.onRefreshComplete();

                // The dialog and the refresh spinner are already stopped above, so each early
                // return below still leaves the list usable.
                if (response == null) return;

                NewsResp resp = null;

                try {
                    resp = JsonUtils.fromJson(response.getBody(), NewsResp.class);

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (resp == null || resp.getData() == null) return;
                List<NewsBean> newsBeans = resp.getData().getRows();
                // An empty page returns here, leaving the mode and pageNo as they were.
                if (CollectionUtils.isEmpty(newsBeans)) return;
                // 不足一页时关闭上拉加载
                if (newsBeans.size() < pageSize) {
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adapter.addNews(newsBeans);
                pageNo = page;
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
                pullToRefreshListView.onRefreshComplete();
                AppUtil.showToast(mContext, mContext.getString(R.string.network_err));
            }
        });
    }
}
