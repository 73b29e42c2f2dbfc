/*
 * Lists the user's water, electric and gas payment accounts in three collapsible lists. onCreate
 * binds the views, and initListeners hooks up clicks, pull-down refresh and one FeeAdapter per
 * list. loadFeeList then sends an A060 query for the cached account, and its callback clears the
 * three adapters and refills them by sorting items on PAY_TYPE. A pull-down calls loadFeeList
 * again, as does a successful return from the QueryActivity opened by an add-account text. The
 * arrow images show or hide each list locally without a request.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.FeeAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.FeeBean;
import com.talbevo.yangzhou.card.model.FeeListReq;
import com.talbevo.yangzhou.card.model.FeeListResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.WrapContentListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活缴费
 */
public class ShjfActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    @Bind(R.id.tv_new_sf_account)
    TextView tvNewSfAccount;

    @Bind(R.id.iv_show_sf_list)
    ImageView ivShowSfList;

    @Bind(R.id.lv_sf_account)
    WrapContentListView lvSfAccount;

    @Bind(R.id.tv_new_df_account)
    TextView tvNewDfAccount;

    @Bind(R.id.iv_show_df_list)
    ImageView ivShowDfList;

    @Bind(R.id.lv_df_account)
    WrapContentListView lvDfAccount;

    @Bind(R.id.tv_new_rqf_account)
    TextView tvNewRqfAccount;

    @Bind(R.id.iv_show_rqf_list)
    ImageView ivShowRqfList;

    @Bind(R.id.lv_rqf_account)
    WrapContentListView lvRqfAccount;

    /**
     * One adapter per fee type, created with the activity; initListeners attaches them and
     * loadFeeList clears and refills them.
     */
    FeeAdapter sfAdapter = new FeeAdapter(this);
    FeeAdapter dfAdapter = new FeeAdapter(this);
    FeeAdapter rqfAdapter = new FeeAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shjf);
        ButterKnife.bind(this);

        initListeners();

        // Runs after initListeners so the lists already have their adapters and the refresh view
        // has its listener when the callback arrives.
        loadFeeList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three add-account launches pass 1 as their last argument, and a RESULT_OK return for
        // request code 1 reloads every list, whichever fee type was added.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadFeeList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;

            case R.id.tv_new_sf_account:
                // The int extra under KEY_VALUE tells QueryActivity the fee type: 1 here for
                // water, 2 for electric, 3 for gas.
                AppUtil.startActivityForResultWithIntExtra(this, QueryActivity.class, "KEY_VALUE", 1, 1);
                break;
            case R.id.iv_show_sf_list:
                // Only GONE counts as hidden: a GONE list is shown with an up arrow, and a list
                // that is VISIBLE or INVISIBLE is set to GONE with a down arrow.
                if (lvSfAccount.getVisibility() == View.GONE) {
                    lvSfAccount.setVisibility(View.VISIBLE);
                    ivShowSfList.setImageResource(R.drawable.ic_up_arrow);
                } else {
                    ivShowSfList.setImageResource(R.drawable.ic_down_arrow);
                    lvSfAccount.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_new_df_account:
                AppUtil.startActivityForResultWithIntExtra(this, QueryActivity.class, "KEY_VALUE", 2, 1);
                break;
            case R.id.iv_show_df_list:
                if (lvDfAccount.getVisibility() == View.GONE) {
                    lvDfAccount.setVisibility(View.VISIBLE);
                    ivShowDfList.setImageResource(R.drawable.ic_up_arrow);
                } else {
                    ivShowDfList.setImageResource(R.drawable.ic_down_arrow);
                    lvDfAccount.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_new_rqf_account:
                AppUtil.startActivityForResultWithIntExtra(this, QueryActivity.class, "KEY_VALUE", 3, 1);
                break;
            case R.id.iv_show_rqf_list:
                if (lvRqfAccount.getVisibility() == View.GONE) {
                    lvRqfAccount.setVisibility(View.VISIBLE);
                    ivShowRqfList.setImageResource(R.drawable.ic_up_arrow);
                } else {
                    ivShowRqfList.setImageResource(R.drawable.ic_down_arrow);
                    lvRqfAccount.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    private void initListeners() {
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.main_shjf));

        // PULL_FROM_START allows only the pull-down gesture, which reloads; onPullUpToRefresh
        // stays empty.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(this);

        tvNewSfAccount.setOnClickListener(this);
        ivShowSfList.setOnClickListener(this);
        tvNewDfAccount.setOnClickListener(this);
        ivShowDfList.setOnClickListener(this);
        tvNewRqfAccount.setOnClickListener(this);
        ivShowRqfList.setOnClickListener(this);

        lvDfAccount.setAdapter(dfAdapter);
        lvRqfAccount.setAdapter(rqfAdapter);
        lvSfAccount.setAdapter(sfAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadFeeList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    private void loadFeeList() {
        // Shows the loading dialog and sends the query; the callback dismisses it and ends the
        // pull-refresh indicator on both success and failure.
        showLoadingDialog();
        FeeListReq req = new FeeListReq();
        req.setLOGIN_NAME(GlobalConfig.cachedAccount);
        req.setTRANSCODE("A060");
        req.setSYSID("2004");
        req.setCURD_FLAG("QUERY");

        // This request goes to an explicit endpoint through buildFormWithUrl and, unlike the
        // timestamp-based form request in SBActivity, sends no timestamp.
        String url = "http://203.0.113.10:8060/appweb/http/remote-controller";

        RequestSender.send(RequestBuilder.buildFormWithUrl(req, url), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                // Ending the refresh here and in onFailure stops the pull-down indicator whichever
                // callback runs.
                pullToRefreshScrollView.onRefreshComplete();

                // With a null response nothing changes: no toast appears and the lists keep their
                // previous rows.
                if (response != null) {
                    FeeListResp feeListResp = null;
                    // A parse exception or a null result returns early, which also leaves the old
                    // rows in place.
                    try {
                        feeListResp = JsonUtils.fromJson(response.getBody(), FeeListResp.class);
                        if (feeListResp == null) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    // The adapters are rebuilt only when the reply has a list with ITEM.
                    if (feeListResp.getList() != null && feeListResp.getList().getITEM() != null) {
                        List<FeeBean> data = feeListResp.getList().getITEM();
                        List<FeeBean> rqs = new ArrayList<FeeBean>();
                        List<FeeBean> sfs = new ArrayList<FeeBean>();
                        List<FeeBean> dfs = new ArrayList<FeeBean>();
                        // All three are cleared before sorting so the lists show only this
                        // response's accounts; an empty ITEM list leaves all of them empty.
                        dfAdapter.clear();
                        rqfAdapter.clear();
                        sfAdapter.clear();
                        if (!CollectionUtils.isEmpty(data)) {
                            // 按缴费类型分为水费、电费、燃气费
                            for (FeeBean fb : data) {
                                // Items are sorted by exact PAY_TYPE string, and any other type is
                                // dropped. Example: YZWaterPay, YZGasPay, YZWaterPay and an
                                // unknown type give two water rows, one gas row and no electric
                                // rows.
                                if (fb.getPAY_TYPE().equals("YZWaterPay")) {
                                    sfs.add(fb);
                                } else if (fb.getPAY_TYPE().equals("YZElectricPay")) {
                                    dfs.add(fb);
                                } else if (fb.getPAY_TYPE().equals("YZGasPay")) {
                                    rqs.add(fb);
                                }
                            }
                            sfAdapter.addFees(sfs);
                            dfAdapter.addFees(dfs);
                            rqfAdapter.addFees(rqs);
                        }
                    } else {
                        // Without a list the adapters are emptied and the server's RTN_MSG is
                        // shown.
                        dfAdapter.clear();
                        rqfAdapter.clear();
                        sfAdapter.clear();
                        AppUtil.showToast(mContext, feeListResp.getRTN_MSG());
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // Failure only dismisses the dialog and ends the refresh indicator; the lists keep
                // their previous rows and no message appears.
                dismissLoadingDialog();
                pullToRefreshScrollView.onRefreshComplete();
            }
        });
    }
}
