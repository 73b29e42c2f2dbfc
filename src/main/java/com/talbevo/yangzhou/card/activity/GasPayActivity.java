/*
 * Shows a gas bill that was looked up earlier, lets the user pick a payment method and an amount,
 * and reports the payment to the gas service once the order is paid. onCreate reads the bill as
 * JSON from the intent into gasResp, which every later step reads, and populateViews fills the
 * labels from it. The Next button passes the method, the pay type, the user number and the amount
 * to handlePayClick in the base class. The paid order then comes back through onOrderPaid. From
 * there submitGasPay posts the bill and order details, and then shows either a success dialog or a
 * refund prompt.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.base.BasePayMentActivity;
import com.talbevo.yangzhou.card.model.DetailsBean;
import com.talbevo.yangzhou.card.model.GasPayReq;
import com.talbevo.yangzhou.card.model.GasPayResp;
import com.talbevo.yangzhou.card.model.GasResp;
import com.talbevo.yangzhou.card.model.GetOrderResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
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

import java.util.ArrayList;
import java.util.List;

public class GasPayActivity extends BasePayMentActivity
        implements View.OnClickListener, PayRadioGroup.OnCheckedChangeListener {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.tv_pay_account)
    TextView tvPayAccount;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_last_remain)
    TextView tvLastRemain;
    @Bind(R.id.tv_arrearage)
    TextView tvArrearage;
    @Bind(R.id.tv_real_charge)
    TextView tvRealCharge;
    @Bind(R.id.tv_now_remain)
    TextView tvNowRemain;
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
    @Bind(R.id.ll_pay_layout)
    LinearLayout llPayLayout;
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.etCharge)
    EditText etCharge;
    @Bind(R.id.tvDetails)
    TextView tvDetails;
    @Bind(R.id.rlDetails)
    RelativeLayout rlDetails;


    /**
     * Bill parsed from the launching intent. It is set once in onCreate and read for display, for
     * details and for submission. It is non-null whenever populateViews runs.
     */
    GasResp gasResp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_gas_pay);
        ButterKnife.bind(this);


        // The bill arrives as a JSON string. Without it there is nothing to show, so the screen
        // closes.
        String json = getIntent().getStringExtra("json_param");
        if (TextUtils.isEmpty(json)) {
            finish();
            // finish does not stop onCreate, so this return is what keeps populateViews from
            // running with no bill.
            return;
        }

        gasResp = JsonUtils.fromJson(json, GasResp.class);

        // JSON that does not map to GasResp also closes the screen.
        if (gasResp == null) {
            finish();
            return;
        }

        populateViews();
    }

    /**
     * 填充界面
     */
    private void populateViews() {

        actionBarView.setActionbarTitle(getString(R.string.title_rqfjf));
        actionBarView.setBackKeyEnable();
        btnNext.setOnClickListener(this);
        payRadioGroup.setOnCheckedChangeListener(this);
        // Card payment is the preselected method.
        rbCardPay.setChecked(true);
        // Pulling to refresh is switched off for this scroll view.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        tvPayAccount.setText(gasResp.getSDQ_GAS_USER_NO());
        tvUserName.setText(gasResp.getSDQ_GAS_NAME());
        tvAddress.setText(gasResp.getSDQ_GAS_ADDRESS());
        tvLastRemain.setText(String.format(mContext.getString(R.string.balanceFormat), gasResp.getSDQ_GAS_LAST_BALANCE()));
        tvArrearage.setText(String.format(mContext.getString(R.string.balanceFormat), gasResp.getSDQ_GAS_CURR_MONEY()));
        tvRealCharge.setText(String.format(mContext.getString(R.string.balanceFormat), gasResp.getSDQ_GAS_CURR_PAY()));
        tvNowRemain.setText(String.format(mContext.getString(R.string.balanceFormat), gasResp.getSDQ_GAS_CURR_BALANCE()));
        // The amount box starts at the amount due. The user may edit it, and the edited text, not
        // the bill value, is what the Next button sends.
        etCharge.setText(gasResp.getSDQ_GAS_CURR_PAY());


        // A due amount that cannot be parsed leaves receivablePrice at 0 and is treated as nothing
        // due. For example, "35.20" gives 35.2, which shows the payment methods and the pay label.
        // "0" or a non-numeric string hides them, and the button then only confirms.
        double receivablePrice = 0;
        try {
            receivablePrice = Double.parseDouble(gasResp.getSDQ_GAS_CURR_PAY());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        if (receivablePrice <= 0) {
            llPayLayout.setVisibility(View.GONE);
            btnNext.setText("确定");
        } else {
            llPayLayout.setVisibility(View.VISIBLE);
            btnNext.setText("确认支付");
        }

        //是否显示详情
        if (!TextUtils.isEmpty(gasResp.getSDQ_GAS_PAY_MSG())) {
            rlDetails.setOnClickListener(this);
        } else {
            tvDetails.setCompoundDrawables(null, null, null, null);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnNext: {
                //处理支付
                handlePayClick(v, payRadioGroup.getCheckedId(), "YZGasPay", gasResp.getSDQ_GAS_USER_NO(), etCharge.getText().toString().trim());
                break;
            }
            case R.id.rlDetails: {
                //缴费详情
                List<DetailsBean> beans = new ArrayList<>();
                DetailsBean bean = new DetailsBean();
                bean.setSDQ_WATER_WATER_DETAIL(gasResp.getSDQ_GAS_PAY_MSG());
                beans.add(bean);
                String value = JsonUtils.toJson(beans);
                AppUtil.startActivityWithExtra(this, WaterDetailsActivity.class, "KEY_VALUE", value);
                break;
            }
        }
    }


    @Override
    public void onCheckedChanged(PayRadioGroup group, int checkedId) {
        // Each child is cast to PayRadioButton, so the group must hold only those. Every button is
        // given the new checked id so it can update its image.
        for (int i = 0; i < group.getChildCount(); i++) {
            PayRadioButton childAt = (PayRadioButton) group.getChildAt(i);
            childAt.setChangeImg(checkedId);
        }

        // Choosing rbZhPay shows a long toast. It asks the user not to leave the app or press HOME
        // after paying, and to continue until the app reports that the payment succeeded.
        if (checkedId == R.id.rbZhPay) {
            Toast.makeText(this, "支付成功后， 请勿退出APP（或按HOME键），请继续执行缴费操作，直到提示缴费成功，完成缴费。", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onOrderPaid(GetOrderResp resp) {
        submitGasPay(resp);
    }

    /**
     * 提交燃气费缴费
     *
     * @param orderResp 已支付的订单
     */
    private void submitGasPay(final GetOrderResp orderResp) {
        final String url = "http://203.0.113.10:8060/appweb/http/remote-controller";
        GasPayReq gasPayReq = new GasPayReq();
        gasPayReq.setTRANSCODE("S016");
        gasPayReq.setCITIZEN_CARD_NO("");
        // The order time, a yyyyMMddHHmmss string, is reformatted to the yyyyMMddHHmmssSSS
        // pattern, which gives 17 characters. Dropping the last character leaves 16. The same
        // value fills both SDQ_SMK_NUM and SDQ_BANK_NUM.
        String smkNum = DateUtil.convertDateString(orderResp.getORDER_DATE(), "yyyyMMddHHmmss", "yyyyMMddHHmmssSSS");
        smkNum = smkNum.substring(0, smkNum.length() - 1);
        gasPayReq.setSDQ_TXN_DT(orderResp.getORDER_DATE());
        gasPayReq.setSDQ_SMK_NUM(smkNum);
        gasPayReq.setSDQ_BANK_NUM(smkNum);
        gasPayReq.setORDER_SIGN(orderResp.getORDER_ID());
        gasPayReq.setSDQ_GAS_ADDRESS(gasResp.getSDQ_GAS_ADDRESS());
        gasPayReq.setSDQ_GAS_CURR_BALANCE(gasResp.getSDQ_GAS_CURR_BALANCE());
        gasPayReq.setSDQ_GAS_CURR_MONEY(gasResp.getSDQ_GAS_CURR_MONEY());
        // The charged amount comes from the paid order. The other balances are copied from the
        // bill as it was displayed.
        gasPayReq.setSDQ_GAS_CURR_PAY(orderResp.getPAY_MONEY());
        gasPayReq.setSDQ_GAS_LAST_BALANCE(gasResp.getSDQ_GAS_LAST_BALANCE());
        gasPayReq.setSDQ_GAS_NAME(gasResp.getSDQ_GAS_NAME());
        gasPayReq.setSDQ_GAS_PAY_MSG(gasResp.getSDQ_GAS_PAY_MSG());
        gasPayReq.setSDQ_GAS_PAY_NO(gasResp.getSDQ_GAS_PAY_NO());
        gasPayReq.setSDQ_GAS_USER_NO(gasResp.getSDQ_GAS_USER_NO());
        // USER_ID is filled with the gas user number, and LOGIN_NAME with the cached app account.
        gasPayReq.setUSER_ID(gasResp.getSDQ_GAS_USER_NO());
        gasPayReq.setLOGIN_NAME(GlobalConfig.cachedAccount);
        gasPayReq.setPAY_TYPE("YZGasPay");

        Request request = RequestBuilder.buildFormWithUrl(gasPayReq, url);
        // All result handling is in onComplete and onFailure; onSuccess is left empty.
        RequestSender.send(request, new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                // The loading dialog is closed before any outcome is shown.
                dismissLoadingDialog();
                GasPayResp gasPayResp = null;
                // The order is already paid at this point, so every failure path below ends in
                // showRefundPrompt with that order. An empty body or unparsable JSON also shows
                // the payment-failed toast. A parsed response that is not a success shows only the
                // refund prompt.
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_jf_fail));
                    showRefundPrompt(orderResp);
                    return;
                }
                gasPayResp = JsonUtils.fromJson(response.getBody(), GasPayResp.class);
                if (gasPayResp == null) {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_jf_fail));
                    showRefundPrompt(orderResp);
                } else if (gasPayResp.isSuccess()) {
                    //处理成功
                    new DialogHelper(mContext).showChargeSuccessDialog(String.format(mContext.getString(R.string.pay_success), etCharge.getText().toString().trim()),
                            getString(R.string.app_tip), new DialogHelper.DialogCallback() {
                                @Override
                                public void onCancel(View dialog, String... values) {

                                }

                                @Override
                                public void onConfirm(View dialog, String... values) {
                                    finish();
                                }
                            });
                } else {
                    showRefundPrompt(orderResp);
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // A transport failure shows a network error toast, then the same refund prompt.
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
                showRefundPrompt(orderResp);
            }
        });
    }
}
