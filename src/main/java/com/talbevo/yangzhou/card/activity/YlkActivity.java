/*
 * Looks up cards by an identity number typed by the user and shows details for one chosen card. A
 * search first validates the number and saves it to the input history. It then runs two requests
 * in sequence: every path of queryCardByIdNo's onComplete leads to queryOldCards. queryOldCards
 * appends its results to the same adapter and uses the shared hasData flag to decide whether the
 * list or nothing is shown. Tapping a row calls queryCardDetail, which swaps the list for the
 * llYlkInfo panel, and onBackPressed swaps them back before leaving the screen.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.adapter.YlkAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.DateUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.model.YlkCardInfo;
import com.talbevo.yangzhou.card.model.YlkCardOldReq;
import com.talbevo.yangzhou.card.model.YlkCardReq;
import com.talbevo.yangzhou.card.model.YlkCardResp;
import com.talbevo.yangzhou.card.model.YlkReq;
import com.talbevo.yangzhou.card.model.YlkResp;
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

public class YlkActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    @Bind(R.id.btnSearch)
    Button btnSearch;
    @Bind(R.id.tv_valid_date)
    TextView tvValidDate;
    @Bind(R.id.tvPackagePrice)
    TextView tvPackagePrice;
    @Bind(R.id.tv_attractions)
    TextView tvAttractions;
    @Bind(R.id.ll_ylkInfo)
    LinearLayout llYlkInfo;
    /**
     * Not bound by ButterKnife; initViews looks it up by id, as it does for listView below.
     */
    ActionbarView actionBar;
    PullToRefreshListView listView;
    @Bind(R.id.etIdNo)
    AutoCompleteTextView etIdNo;

    private YlkAdapter adapter;

    /**
     * Shared by the two chained list requests. It is reset to false at the start of the first
     * request's onComplete and set true by whichever request adds items, so queryOldCards can tell
     * whether anything was found in total.
     */
    private boolean hasData;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ylk);
        ButterKnife.bind(this);
        initViews();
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
    public void onBackPressed()
    {
        // While the detail panel is showing, back returns to the result list instead of closing
        // the screen.
        if(llYlkInfo.getVisibility()==View.VISIBLE){
            llYlkInfo.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }else{
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View v)
    {
        // A tap on rl_left goes through onBackPressed, so it closes an open detail panel before
        // leaving.
        if (v.getId() == R.id.rl_left)
        {
            onBackPressed();
        }
        else if (v.getId() == R.id.rl_right)
        {

        }
        else if (v.getId() == R.id.btnSearch)
        {
            if (isIdNoValid())
            {
                if (adapter != null)
                {
                    adapter.clear();
                }
                // Uses the same "record_ylk" key that initViews passes to setupHistoryDropDown.
                AppUtil.saveHistoryInput(this, "record_ylk", etIdNo);

                queryCardByIdNo();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position is lowered by one before indexing the adapter, so list positions are taken to
        // run one past the adapter's indices.
        YlkCardInfo item = (YlkCardInfo) adapter.getItem(position -1);
        // The citizen card number is used when present; the plain card number is used only when it
        // is null or empty.
        queryCardDetail(TextUtils.isEmpty(item.getCITIZEN_CARD_NO())?item.getCARD_NO():item.getCITIZEN_CARD_NO());
    }

    private void initViews()
    {
        actionBar = (ActionbarView) findViewById(R.id.actionBarView);
        listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        actionBar.leftLayout.setOnClickListener(this);
        actionBar.setActionbarTitle(getString(R.string.title_ylk));
        btnSearch.setOnClickListener(this);
        // Pulling is disabled and no refresh listener is set, so the list changes only through
        // searches.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new YlkAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        AppUtil.setupHistoryDropDown(this, "record_ylk", etIdNo);
    }


    /**
     * Returns true only for a non-empty trimmed value that AppUtil.isValidIdCard accepts; each
     * failing case shows its own toast and returns false.
     */
    private boolean isIdNoValid()
    {
        boolean result = false;
        if (TextUtils.isEmpty(etIdNo.getText().toString().trim()))
        {
            Toast.makeText(this, "请输入您的身份证号码！", Toast.LENGTH_SHORT).show();
        }
        else if (!AppUtil.isValidIdCard(etIdNo.getText().toString().trim()))
        {
            Toast.makeText(this.mContext, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
        }
        else
        {
            result = true;
        }
        return result;
    }

    /**
     * Shows the loading dialog that queryOldCards later dismisses. queryOldCards reads and trims
     * the field again itself, so an edit made while this request is pending changes the number
     * sent second.
     */
    private void queryCardByIdNo()
    {

        showLoadingDialog();
        YlkCardReq req = new YlkCardReq();
        final String idCardNo = etIdNo.getText().toString().trim();
        req.setTRANSCODE("A002");
        req.setPAPER_NO(idCardNo);
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback()
        {
            @Override
            public void onSuccess(Request request, Response response)
            {

            }

            @Override
            public void onComplete(Request request, Response response)
            {
                // Reset on every search, so cards from an earlier search do not count toward this
                // one.
                hasData = false;
                if (response != null && !TextUtils.isEmpty(response.getBody()))
                {
                    YlkCardResp resp;
                    try
                    {
                        resp = JsonUtils.fromJson(response.getBody(), YlkCardResp.class);
                    }
                    catch (Exception e)
                    {
                        // A body that fails to parse is logged and skipped; the old-card query
                        // still runs and dismisses the dialog.
                        e.printStackTrace();
                        queryOldCards();
                        return;
                    }
                    if (resp != null)
                    {
                        if (resp.isSuccess())
                        {
                            // An empty ITEM list counts as no data and leaves hasData false.
                            if (resp.getList() != null && resp.getList().getITEM() != null && !CollectionUtils.isEmpty(resp.getList().getITEM()))
                            {
                                hasData = true;
                                List<YlkCardInfo> cardInfoList = resp.getList().getITEM();
                                // Cleared right before adding, so only this search's cards are
                                // listed before old cards are appended.
                                adapter.clear();
                                adapter.addItems(cardInfoList);
                            }
                        }
                        else
                        {
                            // On a non-success reply the panel is hidden, and control still falls
                            // through to queryOldCards below.
                            llYlkInfo.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // the loading dialog stays up until the old-card query has finished
                queryOldCards();

            }

            @Override
            public void onFailure(Request request, ApiException e)
            {
                // This is the one path that ends a search without querying old cards, so the
                // dialog is dismissed here.
                dismissLoadingDialog();
                AppUtil.showToast(mContext, mContext.getString(R.string.network_err));
            }
        });
    }

    /**
     * Second half of a search. It sends the same trimmed number as CUST_ID under transcode J058
     * and appends any cards after those the first request added, without clearing.
     */
    private void queryOldCards(){
        YlkCardOldReq req = new YlkCardOldReq();
        final String idCardNo = etIdNo.getText().toString().trim();
        req.setTRANSCODE("J058");
        req.setCUST_ID(idCardNo);
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback()
        {
            @Override
            public void onSuccess(Request request, Response response)
            {

            }

            @Override
            public void onComplete(Request request, Response response)
            {
                dismissLoadingDialog();
                if (response != null && !TextUtils.isEmpty(response.getBody()))
                {
                    YlkCardResp resp;
                    try
                    {
                        resp = JsonUtils.fromJson(response.getBody(), YlkCardResp.class);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // A parse failure returns before the visibility step, so the list and
                        // panel stay as they were and no empty-data toast appears.
                        return;
                    }
                    if (resp != null)
                    {
                        if (resp.isSuccess())
                        {
                            if (resp.getList() != null && resp.getList().getITEM() != null && !CollectionUtils.isEmpty(resp.getList().getITEM()))
                            {
                                // Only ever set true here, so cards found by this request count
                                // even when the first found none.
                                hasData = true;
                                List<YlkCardInfo> cardInfoList = resp.getList().getITEM();
                                adapter.addItems(cardInfoList);
                            }
                        }

                    }
                }
                // Example: if the first request finds two cards and this one none, hasData is
                // still true and the list shows both. If neither finds any, a toast appears and
                // both views are hidden.
                if(hasData){
                    listView.setVisibility(View.VISIBLE);
                    llYlkInfo.setVisibility(View.GONE);
                }else{
                    AppUtil.showToast(mContext, "未获取到数据！");
                    listView.setVisibility(View.GONE);
                    llYlkInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Request request, ApiException e)
            {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, mContext.getString(R.string.network_err));
            }
        });

    }

    /**
     * citizen_card_no must not be null, because startsWith is called on it. The transcode follows
     * the prefix: a number such as "3100..." starts with "310" and is sent as A001, and any other
     * number as J001.
     */
    private void queryCardDetail(String citizen_card_no)
    {

        showLoadingDialog();
        YlkReq req = new YlkReq();
        req.setLOGIN_NAME(GlobalConfig.cachedAccount);
        if(citizen_card_no.startsWith("310")){
            req.setTRANSCODE("A001");
        }else{
            req.setTRANSCODE("J001");
        }
        req.setCITIZEN_CARD_NO(citizen_card_no);
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback()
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
                final YlkResp resp;
                try
                {
                    resp = JsonUtils.fromJson(response.getBody(), YlkResp.class);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }
                if (resp != null)
                {
                    // The server message is shown for every parsed reply, whether or not it
                    // reports success.
                    AppUtil.showToast(mContext, resp.getRTN_MSG());
                    if (resp.isSuccess())
                    {
                        listView.setVisibility(View.GONE);
                        llYlkInfo.setVisibility(View.VISIBLE);
                        // Both dates arrive as yyyyMMdd and are rewritten by DateUtil into the
                        // displayed pattern before being placed in the validTimeFormat string.
                        tvValidDate.setText(String.format(mContext.getString(R.string.validTimeFormat), DateUtil.convertDateString(resp.getVALID_BEGIN(), "yyyyMMdd", "yyyy年MM月dd日"), DateUtil.convertDateString(resp.getVALID_END(), "yyyyMMdd", "yyyy年MM月dd日")));
                        SpannableString sspString = new SpannableString(String.format(mContext.getString(R.string.packagePrice), resp.getDETAILS()));
                        // The colour span starts at index 3 of the formatted packagePrice text and
                        // is as long as DETAILS; for DETAILS "120" it covers indices 3 to 6.
                        int endIndex = 3 + resp.getDETAILS().length();
                        sspString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_blue)), 3, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPackagePrice.setText(sspString);
                        tvAttractions.setText(resp.getATTRACTIONS());
                    }
                    else
                    {
                        // The panel is hidden and listView's visibility is left as it was.
                        llYlkInfo.setVisibility(View.INVISIBLE);
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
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
                AppUtil.showToast(mContext, mContext.getString(R.string.network_err));
            }
        });
    }
}
