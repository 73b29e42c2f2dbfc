/*
 * Queries the transaction records of a citizen card page by page, using a card number and a
 * service password. A search click validates both inputs and keeps their trimmed values in fields.
 * It then clears the password box and the list and loads page 1 through loadTransactions, which
 * sends transcode A004 with an MD5 of the password. Pull-down reloads from page 1. Pull-up asks
 * for the page after pageNo, and pageNo advances only when that page arrives with records. After
 * each response the list mode is set from the page size and the server's TOTAL_COUNT, which
 * enables or disables pull-up. The right action-bar button opens ModifySMKPwdActivity with
 * KEY_VALUE "2".
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.KjyAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.KjyBean;
import com.talbevo.yangzhou.card.model.KjyResp;
import com.talbevo.yangzhou.card.model.KyeReq;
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

public class KjyActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    ActionbarView actionBar;
    PullToRefreshListView listView;
    @Bind(R.id.etIdNo)
    AutoCompleteTextView etCardNo;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.btnSearch)
    Button btnSearch;
    KjyAdapter adapter;

    /**
     * These hold the values captured at the last valid search. Later pages reuse them even after
     * the input boxes change or are cleared.
     */
    String cardNo;
    String password;
    @Bind(R.id.ll_remind)
    LinearLayout llRemind;
    @Bind(R.id.v_line)
    View vLine;

    private final int pageSize = 20;
    /**
     * Holds the last page that loaded with records. Requests for other pages do not change it
     * until they succeed.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kjy);
        ButterKnife.bind(this);
        initViews();
        AppUtil.setupHistoryDropDown(this, "record_kjy", etCardNo);
        pageNo = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_left) {
            KjyActivity.this.onBackPressed();
        } else if (view.getId() == R.id.rl_right) {
            // 服务密码修改
            AppUtil.startActivityWithExtra(this, ModifySMKPwdActivity.class, "KEY_VALUE", "2");
        } else if (view.getId() == R.id.btnSearch) {
            boolean isInputValid = checkInput();
            if (isInputValid) {
                cardNo = etCardNo.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                AppUtil.saveHistoryInput(this, "record_kjy", etCardNo);
                // The password box is cleared right after its value is stored, so paging keeps
                // working from the stored copy.
                etPassword.setText("");
                pageNo = 1;
                if (adapter != null) {
                    adapter.clearRecords();
                    adapter.notifyDataSetChanged();
                }
                // Pull-up stays off until a response shows that more records remain.
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                loadTransactions(pageNo);
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears the adapter before the request is sent, so page 1 replaces everything already
        // shown.
        pageNo = 1;
        adapter.clearRecords();
        loadTransactions(pageNo);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the next page without touching pageNo. If the request fails or returns nothing,
        // the next pull-up asks for the same page again.
        loadTransactions(pageNo + 1);
    }

    private void initViews() {
        actionBar = (ActionbarView) findViewById(R.id.actionBarView);
        listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);

        actionBar.leftLayout.setOnClickListener(this);
        actionBar.setActionbarTitle(getString(R.string.title_kcx));
        actionBar.setActionbarRightText("修改密码");
        actionBar.rightLayout.setOnClickListener(this);

        btnSearch.setOnClickListener(this);

        listView.setOnRefreshListener(this);

        adapter = new KjyAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * The check uses the raw, untrimmed text, while the search click stores the trimmed values.
     */
    private boolean checkInput() {
        boolean ret = false;
        String cardNo = etCardNo.getText().toString();
        String pwd = etPassword.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            Toast.makeText(this, "卡号不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "服务密码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * 交易记录分页查询
     */
    private void loadTransactions(int pageNo) {
        showLoadingDialog();
        KyeReq kyeReq = new KyeReq();
        kyeReq.setLOGIN_NAME(GlobalConfig.cachedAccount);
        kyeReq.setCITIZEN_CARD_NO(cardNo);
        kyeReq.setTRANSCODE("A004");
        // Page size and number are sent as decimal strings, for example "20" and "1".
        kyeReq.setPAGE_SIZE(pageSize + "");
        kyeReq.setPAGE_NO(pageNo + "");
        // The stored plain password goes through AppUtil.md5 before being sent.
        kyeReq.setSERVER_PASSWORD(AppUtil.md5(password));
        RequestSender.send(RequestBuilder.buildFormWithUrl(kyeReq, "http://203.0.113.10:8060/appweb/http/remote-controller"),
                new HttpCallback() {
                    @Override
                    public void onSuccess(Request request, Response response) {}

                    @Override
                    public void onComplete(Request request, Response response) {
                        dismissLoadingDialog();
                        // Stops the pull indicator whatever the outcome, so a refresh gesture
                        // never stays stuck.
                        listView.onRefreshComplete();
                        if (response != null) {
                            KjyResp kjyResp = null;
                            try {
                                // A parse error leaves kjyResp null, so no message is shown and
                                // the visibility below is not updated.
                                kjyResp = JsonUtils.fromJson(response.getBody(), KjyResp.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (kjyResp != null) {
                                if (kjyResp.isSuccess()) {
                                    if (kjyResp.getList() != null && !CollectionUtils.isEmpty(kjyResp.getList().getITEM())) {
                                        List<KjyBean> mList = kjyResp.getList().getITEM();
                                        if (!CollectionUtils.isEmpty(mList)) {
                                            adapter.addRecords(mList);
                                            // The method parameter shadows the field, so the
                                            // qualified name is needed to record this page as the
                                            // last one loaded.
                                            KjyActivity.this.pageNo = pageNo;
                                            // Example with 20 per page and TOTAL_COUNT 45: pages 1
                                            // and 2 each bring 20 records and the adapter holds 20
                                            // and then 40, both below 45, so the mode is BOTH.
                                            // Page 3 brings 5 records, which is fewer than 20, so
                                            // pull-up is turned off.
                                            if(mList.size() < pageSize){//如果此页数少于一页的大小，则不再加载更多
                                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                            }
                                            else if(mList.size() == pageSize){//如果此页数是完整的一页大小
                                                // TOTAL_COUNT must be a decimal integer string for
                                                // this parse to work. It is read only when a full
                                                // page arrives.
                                                int totalCount = Integer.parseInt(kjyResp.getTOTAL_COUNT());//这是服务器端的数据总量
                                                int currentCount = adapter.getCount();//这是当前适配器中的数量
                                                if(currentCount < totalCount){//如果当前适配器中的数量还小于服务器端的数量，则可以继续加载更多
                                                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                                                }
                                                else{//否则不再加载更多
                                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                                }
                                            }
                                        } else {
                                            AppUtil.showToast(mContext, "无交易记录");
                                        }
                                    } else {
                                        AppUtil.showToast(mContext, "无交易记录");
                                    }
                                } else {
                                    AppUtil.showToast(mContext, kjyResp.getRTN_MSG());
                                }
                                // Visibility follows the adapter's total count rather than this
                                // page, so a failed or empty next page leaves the earlier rows on
                                // screen.
                                if (adapter.getCount() > 0) {
                                    llRemind.setVisibility(View.GONE);
                                    vLine.setVisibility(View.VISIBLE);
                                } else {
                                    llRemind.setVisibility(View.VISIBLE);
                                    vLine.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Request request, ApiException e) {
                        dismissLoadingDialog();
                        // A network failure also ends the pull gesture and keeps the records
                        // already loaded.
                        listView.onRefreshComplete();
                        AppUtil.showToast(mContext, mContext.getString(R.string.network_err));
                    }
                });
    }
}
