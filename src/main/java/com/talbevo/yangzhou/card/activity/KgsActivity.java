/*
 * Looks up city cards by identity number and lists the results. A search click runs checkInput,
 * which trims the input and checks its format with a regex. If it passes, the input is saved to
 * the "record_kgs" history and queryCards posts a form request with transcode A005, the cached
 * login name and the number. The response decides whether the list or the ll_remind layout is
 * shown, and most outcomes raise a toast. The list has no paging: pull-to-refresh is disabled and
 * each successful non-empty result replaces the adapter contents.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.KgsAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.CardReq;
import com.talbevo.yangzhou.card.model.CardResp;
import com.talbevo.yangzhou.card.model.CityCardBean;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KgsActivity extends BaseActivity implements View.OnClickListener {

    ActionbarView actionBar;
    PullToRefreshListView listView;
    @Bind(R.id.etIdNo)
    AutoCompleteTextView etIdNo;
    @Bind(R.id.btnSearch)
    Button btnSearch;
    @Bind(R.id.ll_remind)
    LinearLayout llRemind;

    private KgsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kgs);
        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // it must precede initViews, which dereferences btnSearch and etIdNo.
        ButterKnife.bind(this);
        initViews();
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
        switch (view.getId()) {
            // The action bar's left layout is given this listener in initViews, so it acts as a
            // back button.
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.btnSearch:
                boolean isInputValid = checkInput();
                if (isInputValid) {
                    // History is written only for input that passed validation, so the drop-down
                    // offers only well-formed numbers.
                    AppUtil.saveHistoryInput(this, "record_kgs", etIdNo);
                    queryCards();
                }
                break;
        }
    }

    private void initViews() {
        actionBar = (ActionbarView) findViewById(R.id.actionBarView);
        listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        actionBar.leftLayout.setOnClickListener(this);
        actionBar.setActionbarTitle(getString(R.string.main_kgs));
        btnSearch.setOnClickListener(this);
        // Each query returns one complete result set, so both pull gestures are turned off.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new KgsAdapter(this);
        listView.setAdapter(adapter);
        AppUtil.setupHistoryDropDown(this, "record_kgs", etIdNo);
    }

    private void queryCards() {
        showLoadingDialog();
        CardReq cardReq = new CardReq();
        cardReq.setLOGIN_NAME(GlobalConfig.cachedAccount);
        cardReq.setTRANSCODE("A005");
        cardReq.setPAPER_NO(etIdNo.getText().toString().trim());
        RequestSender.send(RequestBuilder.buildFormWithUrl(cardReq, "http://203.0.113.10:8060/appweb/http/remote-controller"),
                new HttpCallback() {
                    @Override
                    public void onSuccess(Request request, Response response) {
                    }

                    @Override
                    public void onComplete(Request request, Response response) {
                        dismissLoadingDialog();
                        // A null response or an empty body gets the generic failure toast and
                        // leaves the list unchanged.
                        if (response != null && !TextUtils.isEmpty(response.getBody())) {
                            String body = response.getBody();
                            CardResp cardResp = null;
                            try {
                                // If the body cannot be parsed, the callback returns here with the
                                // dialog already dismissed and shows no toast.
                                cardResp = JsonUtils.fromJson(body, CardResp.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            if (cardResp != null) {
                                // The server message is shown for every parsed response, whether
                                // or not it reports success.
                                AppUtil.showToast(mContext, cardResp.getRTN_MSG());
                                if (cardResp.isSuccess()) {
                                    // Success with at least one item clears the old cards and
                                    // shows the new ones. Success with no items hides the list and
                                    // shows ll_remind.
                                    if (cardResp.getList() != null && !CollectionUtils.isEmpty(cardResp.getList().getITEM())) {
                                        listView.setVisibility(View.VISIBLE);
                                        llRemind.setVisibility(View.GONE);
                                        List<CityCardBean> list = cardResp.getList().getITEM();
                                        adapter.clearCards();
                                        adapter.addCards(list);
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        llRemind.setVisibility(View.VISIBLE);
                                        AppUtil.showToast(mContext, cardResp.getRTN_MSG());
                                    }
                                } else {
                                    // On a failure code the list stays visible but is emptied, so
                                    // stale cards from an earlier query disappear.
                                    listView.setVisibility(View.VISIBLE);
                                    llRemind.setVisibility(View.GONE);
                                    adapter.clearCards();
                                    adapter.notifyDataSetChanged();
                                    AppUtil.showToast(mContext, cardResp.getRTN_MSG());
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
                        dismissLoadingDialog();
                        AppUtil.showToast(mContext, mContext.getString(R.string.network_err));
                    }
                });
    }

    /**
     * The check runs on the trimmed text. An empty value and a malformed value each get their own
     * toast, and true is returned only when both checks pass.
     */
    private boolean checkInput() {
        boolean ret = false;
        String id = etIdNo.getText().toString().trim();
        // 验证身份证
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(this, "身份证号不能为空！", Toast.LENGTH_SHORT).show();
        } else if (!isIdCardValid(etIdNo.getText().toString().trim())){
            Toast.makeText(this, "请输入正确的身份证号！", Toast.LENGTH_SHORT).show();
        } else {
            ret = true;
        }
        return ret;
    }

    public boolean isIdCardValid(String id) {
        // Accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by X or x. For
        // example, "12345678901234567X" matches the third form, while a 16-digit string matches
        // none.
        return matchesRegex("^(\\d{15}|\\d{18}|\\d{17}(\\d|X|x))$", id);
    }

    private boolean matchesRegex(String rs, String s) {
        // The pattern is compiled again on every call, and matches() requires the whole string to
        // fit, not just a substring.
        Pattern p = Pattern.compile(rs);
        Matcher m = p.matcher(s);
        return m.matches();
    }
}
