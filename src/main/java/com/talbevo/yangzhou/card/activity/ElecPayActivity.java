/*
 * Shows an electricity account's bill, lets the user pick a payment method and an amount, and
 * sends the electricity payment request once the order is paid. onCreate parses the account query
 * passed in the intent into queryResult, which setupViews, onClick and submitPayment all read.
 * setupViews fills the labels from that result and picks the button label. onClick then checks
 * that label to choose between a reconnection-fee dialog and the base class's handlePayClick. When
 * the base class reports a paid order through onOrderPaid, submitPayment builds the request from
 * the order and the query result, then shows either a success dialog or a refund prompt.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.base.BasePayMentActivity;
import com.talbevo.yangzhou.card.model.ElecPayReq;
import com.talbevo.yangzhou.card.model.ElecPayResp;
import com.talbevo.yangzhou.card.model.ElecQueryResp;
import com.talbevo.yangzhou.card.model.GetOrderResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.DateUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.talbevo.yangzhou.card.view.PayRadioButton;
import com.talbevo.yangzhou.card.view.PayRadioGroup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

/**
 * Desc : 用电缴费.
 */
public class ElecPayActivity extends BasePayMentActivity implements View.OnClickListener, PayRadioGroup.OnCheckedChangeListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.ll_pay_layout)
    LinearLayout llPayLayout;
    @Bind(R.id.tv_pay_department)
    TextView tvPayDepartment;
    @Bind(R.id.tv_pay_account)
    TextView tvPayAccount;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_restore_fee)
    TextView tvRestoreFee;
    @Bind(R.id.tv_arrearage)
    TextView tvArrearage;
    @Bind(R.id.tv_late_fee)
    TextView tvLateFee;
    @Bind(R.id.tv_remain_money)
    TextView tvRemainMoney;
    @Bind(R.id.et_charge_money)
    EditText etChargeMoney;
    @Bind(R.id.rbCardPay)
    PayRadioButton rbCardPay;
    @Bind(R.id.rbWx)
    PayRadioButton rbWx;
    @Bind(R.id.rbZfb)
    PayRadioButton rbZfb;
    @Bind(R.id.rbZhPay)
    PayRadioButton rbZhPay;
    @Bind(R.id.payRadioGroup)
    PayRadioGroup payRadioGroup;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.tvArrCount)
    TextView tvArrCount;


    /**
     * Account query result parsed in onCreate. It is already non-null when setupViews registers
     * the click listener, because onCreate closes the activity before setupViews if parsing fails.
     */
    ElecQueryResp queryResult;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set first because setupViews and the request callbacks format strings and
        // show dialogs through it.
        mContext = this;
        setContentView(R.layout.activity_elec_pay);
        ButterKnife.bind(this);

        // A missing or empty extra, and JSON that parses to null, both close the screen before any
        // view is filled. The views are already bound at that point but stay untouched.
        String jsonParam = getIntent().getStringExtra("json_param");
        if (TextUtils.isEmpty(jsonParam)) {
            finish();
            return;
        }
        queryResult = JsonUtils.fromJson(jsonParam, ElecQueryResp.class);
        if (queryResult == null) {
            finish();
            return;
        }

        setupViews();
    }

    private void setupViews() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle(getString(R.string.title_dfjf));
        btnNext.setOnClickListener(this);
        payRadioGroup.setOnCheckedChangeListener(this);
        rbCardPay.setChecked(true);

        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);


        tvPayDepartment.setText(queryResult.getSDQ_ELEC_CORP_NAME());
        tvPayAccount.setText(queryResult.getSDQ_ELEC_USER_NO());
        tvUserName.setText(queryResult.getSDQ_ELEC_NAME());
        tvAddress.setText(queryResult.getSDQ_ELEC_ADDRESS());

        // The reconnection fee is shown as the whole parsed integer, unlike the amounts below,
        // which are divided by 100. Integer.parseInt throws NumberFormatException for null as well
        // as for non-numeric text, so either case leaves the value at 0.
        int fee = 0;
        try {
            fee = Integer.parseInt(queryResult.getSDQ_ELEC_RES_FEE());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvRestoreFee.setText(String.format(mContext.getString(R.string.balanceFormat), "" + fee));

        double arrearageFee = 0.0;
        try {
            // Amounts arrive as integer strings in hundredths, so "12345" becomes 123.45. The cast
            // to double before dividing keeps the fraction that int division would drop.
            arrearageFee = (double) Integer.parseInt(queryResult.getSDQ_ELEC_ARR_AMOUNT()) / 100;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvArrearage.setText(String.format(mContext.getString(R.string.balanceFormat), "" + arrearageFee));
        // The charge field is pre-filled with the arrearage as Java prints a double, such as
        // 123.45, or 0.0 when nothing is owed. This text is what onClick passes on as the amount.
        etChargeMoney.setText(arrearageFee + "");

        double lateFee = 0.0;
        try {
            lateFee = (double) Integer.parseInt(queryResult.getSDQ_ELEC_DELAY_AMOUNT()) / 100;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvLateFee.setText(String.format(mContext.getString(R.string.balanceFormat), "" + lateFee));

        // The temporary balance goes through the same hundredths conversion and is shown in
        // tvRemainMoney below.
        double tempBalance = 0.0;
        try {
            tempBalance = (double) Integer.parseInt(queryResult.getSDQ_ELEC_TEMP_BALANCE()) / 100;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        int arrCount = 0;
        try {
            arrCount = Integer.parseInt(queryResult.getSDQ_ELEC_ARR_COUNT());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        tvArrCount.setText(arrCount + "");

        tvRemainMoney.setText(String.format(mContext.getString(R.string.balanceFormat), "" + tempBalance));

        // 无欠费时隐藏支付方式
        if (arrearageFee <= 0) {
            // The button label set here also acts as state. onClick compares it with the exact
            // confirm-payment text, so changing either string without the other changes which path
            // a click takes.
            llPayLayout.setVisibility(View.GONE);
            btnNext.setText("确定");
        } else {
            llPayLayout.setVisibility(View.VISIBLE);
            btnNext.setText("确认支付");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // The reconnection fee is parsed again from the query result rather than read from
                // tvRestoreFee, with the same fallback to 0 on bad input.
                int restoreFee = 0;
                try {
                    restoreFee = Integer.parseInt(queryResult.getSDQ_ELEC_RES_FEE());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The dialog path needs both a positive reconnection fee and the payment label.
                // setupViews sets that label only when the arrearage is above 0, so with no
                // arrearage a click goes to handlePayClick even if a reconnection fee is due.
                // Confirming the dialog closes the screen.
                if (restoreFee > 0 && btnNext.getText().toString().equals("确认支付")) {
                    new DialogHelper(mContext).showOneButtonDialog("请至供电营业厅交复电费", new DialogHelper.DialogCallback() {
                        @Override
                        public void onCancel(View view, String... payload) {

                        }

                        @Override
                        public void onConfirm(View view, String... payload) {
                            finish();
                        }
                    });
                } else {
                    // Passes the checked method id, the same pay type string used in
                    // submitPayment, the account number and the trimmed charge text to the base
                    // class.
                    handlePayClick(v, payRadioGroup.getCheckedId(), "YZElectricPay", queryResult.getSDQ_ELEC_USER_NO(), etChargeMoney.getText().toString().trim());
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onCheckedChanged(PayRadioGroup group, int checkedId) {
        // Every child of the group is cast to PayRadioButton, so the group must contain only such
        // buttons. Each one is given the checked id through setChangeImg.
        for (int i = 0; i < group.getChildCount(); i++) {
            PayRadioButton prb = (PayRadioButton) group.getChildAt(i);
            prb.setChangeImg(checkedId);
        }
        // Choosing rbZhPay shows a long toast asking the user to stay in the app until the payment
        // is reported complete.
        if (checkedId == R.id.rbZhPay) {
            Toast.makeText(this, "支付成功后， 请勿退出APP（或按HOME键），请继续执行缴费操作，直到提示缴费成功，完成缴费。", Toast.LENGTH_LONG).show();

        }
    }

    private void submitPayment(final GetOrderResp resp) {
        ElecPayReq req = new ElecPayReq();

        req.setTRANSCODE("S014");
        req.setCITIZEN_CARD_NO("");

        // The order date, given as yyyyMMddHHmmss (14 characters), is reformatted as
        // yyyyMMddHHmmssSSS (17 characters) and then cut to its first 16. That serial is used as
        // both the SMK number and the bank number.
        String transDate = DateUtil.convertDateString(resp.getORDER_DATE(),
                "yyyyMMddHHmmss", "yyyyMMddHHmmssSSS");
        String smkNum = transDate.substring(0, transDate.length() - 1);

        req.setSDQ_TXN_DT(resp.getORDER_DATE());
        req.setSDQ_SMK_NUM(smkNum);
        req.setSDQ_BANK_NUM(smkNum);
        req.setORDER_SIGN(resp.getORDER_ID());
        // The arrearage amount, count and delay amount are forwarded as the raw strings from the
        // query, not as the parsed values shown on screen.
        req.setSDQ_ELEC_ARR_AMOUNT(queryResult.getSDQ_ELEC_ARR_AMOUNT());
        req.setSDQ_ELEC_ARR_COUNT(queryResult.getSDQ_ELEC_ARR_COUNT());
        req.setSDQ_ELEC_DELAY_AMOUNT(queryResult.getSDQ_ELEC_DELAY_AMOUNT());
        // With no bill items there is nothing to fill the details field. So the loading dialog is
        // closed, a failure toast and the refund prompt are shown, and no request is sent.
        if (queryResult.getList() == null || CollectionUtils.isEmpty(queryResult.getList().getITEM())) {
            dismissLoadingDialog();
            AppUtil.showToast(mContext, mContext.getString(R.string.remind_jf_fail));
            showRefundPrompt(resp);
            return;
        }
        // Only the first item is used. Its identity, year, money and delay money are joined with
        // no separator.
        ElecQueryResp.ListBean.ITEMBean item = queryResult.getList().getITEM().get(0);
        req.setSDQ_ELEC_DETAILS(item.getSDQ_ELEC_REC_IDENTITY()
                + item.getSDQ_ELEC_ELEC_YEAR()
                + item.getSDQ_ELEC_MONEY()
                + item.getSDQ_ELEC_DELAY_MONEY());
        req.setSDQ_ELEC_USER_NO(queryResult.getSDQ_ELEC_USER_NO());
        req.setUSER_ID(queryResult.getSDQ_ELEC_USER_NO());
        req.setPAY_TYPE("YZElectricPay");
        req.setLOGIN_NAME(GlobalConfig.cachedAccount);

        // The request is built as a form sent to a fixed endpoint, rather than through the post
        // builder the feedback screen uses.
        Request request = RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller");
        RequestSender.send(request, new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                // All handling happens here, since onSuccess is empty. A parsed success shows the
                // paid amount, read again from the charge field, and closes the screen on confirm.
                // A parsed failure only shows the refund prompt. An unparseable or empty body also
                // adds a failure toast.
                dismissLoadingDialog();
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    ElecPayResp result = JsonUtils.fromJson(response.getBody(), ElecPayResp.class);
                    if (result != null && result.isSuccess()) {

                        new DialogHelper(mContext).showChargeSuccessDialog(String.format(mContext.getString(R.string.pay_success), etChargeMoney.getText().toString().trim()), getString(R.string.app_tip), new DialogHelper.DialogCallback() {
                            @Override
                            public void onCancel(View view, String... payload) {

                            }

                            @Override
                            public void onConfirm(View view, String... payload) {
                                finish();
                            }
                        });
                    } else if (result != null) {
                        showRefundPrompt(resp);
                    } else {
                        showRefundPrompt(resp);
                        AppUtil.showToast(mContext, mContext.getString(R.string.remind_jf_fail));
                    }
                } else {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_jf_fail));
                    showRefundPrompt(resp);
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // A network failure after the order was paid also leads to the refund prompt,
                // followed by a network-error toast.
                dismissLoadingDialog();
                showRefundPrompt(resp);
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });
    }

    @Override
    protected void onOrderPaid(GetOrderResp resp) {
        submitPayment(resp);
    }
}
