/*
 * Shows a paged list of stations fetched from the server, ten per request, with pull-down to
 * reload from page one and pull-up to append the next page. Each load sends the page number and
 * size; the callback appends the returned items to the adapter and only then records that page as
 * loaded. Pull-up is switched off once a page comes back short or empty, and pull-down turns it
 * back on.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.BikeStationAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.NewsListReq;
import com.talbevo.yangzhou.card.model.StationBean;
import com.talbevo.yangzhou.card.model.StationListResp;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.net.RequestSender;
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

public class BikeStationListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {


    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;


    /**
     * Items per request; a response with fewer items than this is taken as the last page.
     */
    private final int pageSize = 10;
    /**
     * Last page whose items were appended; it starts at 1 for the first load, and pull-up asks for
     * the page after it.
     */
    private int pageNo = 1;

    BikeStationAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_list);
        ButterKnife.bind(this);

        adapter = new BikeStationAdapter(this);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        initViews();

        loadStations(pageNo);

    }

    private void initViews() {
        actionBarView.setActionbarTitle(getString(R.string.title_station_list));

        actionBarView.leftLayout.setOnClickListener(this);
    }

    /**
     * Resets to page 1 and empties the adapter before loading, so the list is rebuilt rather than
     * appended to; Mode.BOTH re-allows the pull-up that a short page switched off.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNo = 1;
        adapter.clear();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        loadStations(pageNo);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadStations(pageNo + 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A view with id rl_left triggers the back action; other ids do nothing.
            case R.id.rl_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field, so the field is updated only at the end of a successful,
     * non-empty load.
     */
    public void loadStations(final int pageNo) {
        NewsListReq newsListReq = new NewsListReq();
        newsListReq.setTRANSCODE("N002");
        newsListReq.setPAGE_NO("" + pageNo);
        newsListReq.setPAGE_SIZE("" + pageSize);
        newsListReq.setTYPE("06");

        showLoadingDialog();
        RequestSender.send(RequestBuilder.buildPost(newsListReq), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                // Ends the pull gesture's spinner on every response, including the ones ignored
                // below.
                pullToRefreshListView.onRefreshComplete();

                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    return;
                }


                StationListResp stationListResp = JsonUtils.fromJson(response.getBody(), StationListResp.class);

                if (stationListResp == null) return;
                if (stationListResp.getLIST() == null) return;
                if (!stationListResp.isSuccess()) return;

                List<StationBean> stationBeans = stationListResp.getLIST().getITEM();

                if (CollectionUtils.isEmpty(stationBeans)) {
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    return;
                }

                // With a page size of 10, seven items switch the list to pull-from-start only,
                // while exactly ten keep pull-up on for the next page.
                if (stationBeans.size() < pageSize) {
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                }


                adapter.addStations(stationBeans);
                // Assigns the field from the parameter; for example, after page 2 succeeds, the
                // next pull-up requests page 3.
                BikeStationListActivity.this.pageNo = pageNo;

            }

            // The page number stays unchanged, so pulling again retries the same page.
            @Override
            public void onFailure(Request request, ApiException exception) {
                dismissLoadingDialog();
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }
}
