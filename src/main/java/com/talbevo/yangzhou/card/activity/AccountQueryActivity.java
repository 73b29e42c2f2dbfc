/*
 * Lets a user look up the balance of a card. The search button runs validateInput, saves the card
 * number to the input history and then calls queryAccount. queryAccount sends a form request, and
 * its callback either shows the card number and balance or shows the reminder panel instead.
 * ButterKnife fills the bound view fields in onCreate, and the click handler and the network
 * callback read and toggle them. The action bar's left button goes back and its right button opens
 * ModifySMKPwdActivity.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.AccountReq;
import com.talbevo.yangzhou.card.model.AccountResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

/**
 * 账户余额查询页面
 */
public class AccountQueryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.etIdNo)
    AutoCompleteTextView etCardNo;

    @Bind(R.id.etPassword)
    EditText etPassword;

    @Bind(R.id.btnSearch)
    Button btnSearch;

    @Bind(R.id.tv_card_no)
    TextView tvCardNo;

    @Bind(R.id.tv_balance)
    TextView tvBalance;

    @Bind(R.id.rl_kye)
    RelativeLayout rlKye;

    @Bind(R.id.scrollViewRemind)
    ScrollView scrollViewRemind;

    @Bind(R.id.v_line)
    View vLine;

    @Bind(R.id.v_empty)
    View vEmpty;

    ActionbarView actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding because the binder looks up each view in it.
        // initViews then relies on the bound btnSearch and etCardNo.
        setContentView(R.layout.activity_account);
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
    public void onClick(View v) {
        if (v.getId() == R.id.rl_left) {
            onBackPressed();
        } else if (v.getId() == R.id.rl_right) {
            AppUtil.startActivityWithExtra(this, ModifySMKPwdActivity.class, "KEY_VALUE", "1");
        } else if (v.getId() == R.id.btnSearch) {
            if (validateInput()) {
                // The input is stored under the key record_kye before the request is sent.
                // initViews uses the same key to fill the drop-down.
                AppUtil.saveHistoryInput(this, "record_kye", etCardNo);
                queryAccount();
            }
        }
    }

    private void initViews() {
        actionBar = (ActionbarView) findViewById(R.id.actionBarView);
        actionBar.leftLayout.setOnClickListener(this);
        actionBar.setActionbarTitle(getString(R.string.title_kye));
        actionBar.setActionbarRightText("修改密码");
        actionBar.rightLayout.setOnClickListener(this);

        btnSearch.setOnClickListener(this);
        //初始化下拉历史输入
        AppUtil.setupHistoryDropDown(this, "record_kye", etCardNo);
    }

    /**
     * Returns false and shows one toast for the first problem found: an empty card field, a
     * trimmed card number that is neither 19 characters starting with 310 nor 14 starting with 80,
     * or an empty password. For example, a card field of spaces passes the empty check, trims to
     * an empty string and then fails the format check.
     */
    private boolean validateInput() {
        boolean result = true;
        if (TextUtils.isEmpty(etCardNo.getText().toString())) {
            result = false;
            Toast.makeText(this, "卡号不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            String cardNo = etCardNo.getText().toString().trim();
            if ((cardNo.startsWith("310") && cardNo.length() == 19) || (cardNo.startsWith("80") && cardNo.length() == 14)) {

                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    result = false;
                    Toast.makeText(this, "后台账户支付密码不能为空！", Toast.LENGTH_SHORT).show();
                }
            } else {
                result = false;
                Toast.makeText(this, "请输入正确的卡号！", Toast.LENGTH_SHORT).show();
            }
        }

        return result;
    }

    private void queryAccount() {
        showLoadingDialog();
        AccountReq req = new AccountReq();
        String cardNo = etCardNo.getText().toString().trim();
        // validateInput has already limited the number to a 310 or 80 prefix, so the else branch
        // covers the 80 form.
        if (cardNo.startsWith("310")) {
            req.setTRANSCODE("A121");
        } else {
            req.setTRANSCODE("J006");
        }
        req.setCITIZEN_CARD_NO(cardNo);
        req.setACCOUNT_TYPE("00");
        // The trimmed password is sent as its digest from AppUtil.md5, not as typed.
        req.setPASSWORD(AppUtil.md5(etPassword.getText().toString().trim()));
        req.setSYSID("2004");

        // buildFormWithUrl passes no timestamp, so the form carries only reqData and no signature
        // fields.
        RequestSender.send(RequestBuilder.buildFormWithUrl(req,
                "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            // All reply handling happens here, since onSuccess does nothing. The dialog is
            // dismissed first so every return path below leaves it closed.
            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();

                if (null == response || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, "请求失败！");
                    return;
                }
                AccountResp resp = null;
                // A body that cannot be parsed is only logged, and the user gets no toast.
                try {
                    resp = JsonUtils.fromJson(response.getBody(), AccountResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (null != resp) {

                    AppUtil.showToast(mContext, resp.getRTN_MSG());
                    // The server message is toasted before branching. On success the balance panel
                    // and its separators appear, the card number shown is the current trimmed
                    // input, and the password field is cleared.
                    if (resp.isSuccess()) {
                        rlKye.setVisibility(View.VISIBLE);
                        vEmpty.setVisibility(View.VISIBLE);
                        vLine.setVisibility(View.VISIBLE);
                        tvCardNo.setText(etCardNo.getText().toString().trim());
                        tvBalance.setText(String.format(getString(R.string.balanceFormat), resp.getTOTAL_BALANCE()));
                        etPassword.setText("");
                        scrollViewRemind.setVisibility(View.GONE);

                    } else {
                        // On a failed query the reminder panel replaces the balance panel, and the
                        // password is cleared as well.
                        scrollViewRemind.setVisibility(View.VISIBLE);
                        etPassword.setText("");
                        rlKye.setVisibility(View.GONE);
                        vEmpty.setVisibility(View.GONE);
                        vLine.setVisibility(View.GONE);
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    }
                } else {
                    AppUtil.showToast(mContext, "请求失败！");
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // Transport failures only dismiss the dialog and show the network error string,
                // leaving the layout as it was.
                dismissLoadingDialog();
                AppUtil.showToast(mContext, mContext.getString(R.string.network_err));
            }
        });
    }
}
