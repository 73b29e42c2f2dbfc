/*
 * 水费缴费界面: shows the water bill passed in as JSON, lets the user pick a payment option and amount,
 * and sends the bill payment to the server once an order has been paid. onCreate parses the
 * "json_param" extra into waterResp, and showWaterInfo fills the views and sets up the listeners.
 * The button hands the selected option, "YZWaterPay", the user number and the entered amount to
 * the inherited handlePayClick. The onOrderPaid override passes the paid order to
 * submitPayRequest, which builds a WaterPayReq from that order and waterResp. A success result
 * shows a dialog that closes the screen; every other outcome shows the refund prompt.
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
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.DateUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.model.GetOrderResp;
import com.talbevo.yangzhou.card.model.WaterPayReq;
import com.talbevo.yangzhou.card.model.WaterResp;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.talbevo.yangzhou.card.view.PayRadioButton;
import com.talbevo.yangzhou.card.view.PayRadioGroup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;
import com.vc.android.http.HttpCallback;

/**
 * 水费缴费界面
 */
public class WaterPayActivity extends BasePayMentActivity implements View.OnClickListener, PayRadioGroup.OnCheckedChangeListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.ll_pay_layout)
    LinearLayout llPayLayout;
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
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.etCharge)
    EditText etCharge;
    @Bind(R.id.tvArrCount)
    TextView tvArrCount;
    @Bind(R.id.rlDetails)
    RelativeLayout rlDetails;
    @Bind(R.id.tvDetails)
    TextView tvDetails;
    /**
     * The bill data for this screen, set once in onCreate and read by showWaterInfo, onClick and
     * submitPayRequest. The callback's local variable of the same name hides it and does not
     * replace it.
     */
    WaterResp waterResp;

    /**
     * The layout must be inflated before ButterKnife.bind, because the binder looks up views in
     * it. Neither a missing extra nor unparsable JSON gets as far as showWaterInfo, so waterResp
     * is non-null everywhere after this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_water_pay);
        ButterKnife.bind(this);
        String json_param = getIntent().getStringExtra("json_param");
        // 如果json参数为空,则退出界面
        if (TextUtils.isEmpty(json_param)) {
            finish();
            return;
        } else {
            waterResp = JsonUtils.fromJson(json_param, WaterResp.class);
            if (waterResp == null) {
                // There is no return here, but the else branch is the only path to showWaterInfo,
                // so nothing reads the null waterResp.
                finish();
            } else {
                showWaterInfo();
            }
        }
    }

    /**
     * 显示用户详情
     */
    private void showWaterInfo() {
        actionBarView.setActionbarTitle(getString(R.string.title_sfjf));
        actionBarView.setBackKeyEnable();
        // 绑定点击事件
        btnNext.setOnClickListener(this);
        // 设置RadioGroup的监听
        payRadioGroup.setOnCheckedChangeListener(this);
        // 给CardRadioButton设置选择状态
        rbCardPay.setChecked(true);
        // Turns off pull-to-refresh, since this screen has nothing to reload.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        // 填充数据
        tvPayAccount.setText(waterResp.getSDQ_WATER_USER_NO());
        tvUserName.setText(waterResp.getSDQ_WATER_NAME());
        tvAddress.setText(waterResp.getSDQ_WATER_ADDRESS());

        // The server sends amounts as strings of whole cents, which are divided by 100.00 for
        // display. For example, "12345" becomes 123.45. A null or non-numeric string makes
        // Integer.parseInt throw NumberFormatException, so the value stays 0.0.
        double sdq_water_last_balance = 0.0; // 上次余额
        double sdq_water_arr_amount = 0.0;   // 卡欠费

        double sdq_water_pay_amount = 0.0;
        double sdq_water_curr_balance = 0.0; //当前余额

        int sdq_water_arr_count = 0;    //    欠费月数
        try {
            sdq_water_last_balance = Integer.parseInt(waterResp.getSDQ_WATER_LAST_BALANCE()) / 100.00;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The number reaches the format as the text of Double.toString, so "150" is shown as 1.5
        // and "100" as 1.0.
        tvLastRemain.setText(String.format(mContext.getString(R.string.balanceFormat), "" + sdq_water_last_balance));

        try {
            sdq_water_arr_amount = Integer.parseInt(waterResp.getSDQ_WATER_ARR_AMOUNT()) / 100.00;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvArrearage.setText(String.format(mContext.getString(R.string.balanceFormat), "" + sdq_water_arr_amount));

        try {
            sdq_water_pay_amount = Integer.parseInt(waterResp.getSDQ_WATER_PAY_AMOUNT()) / 100.00;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvRealCharge.setText(String.format(mContext.getString(R.string.balanceFormat), "" + sdq_water_pay_amount));
        // The amount is prefilled from the bill, but the user can edit it. The trimmed text of
        // this field is what onClick passes to handlePayClick and what the success dialog shows.
        etCharge.setText("" + sdq_water_pay_amount); //充值金额

        try {
            sdq_water_curr_balance = Integer.parseInt(waterResp.getSDQ_WATER_CURR_BALANCE()) / 100.00;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvNowRemain.setText(String.format(mContext.getString(R.string.balanceFormat), "" + sdq_water_curr_balance));
        // 欠费月数
        try {
            // The arrears count is a plain number of months and is not divided by 100.
            sdq_water_arr_count = Integer.parseInt(waterResp.getSDQ_WATER_ARR_COUNT());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvArrCount.setText("" + sdq_water_arr_count);
        // 如果缴费金额为0，则隐藏支付界面，只显示"确定"按钮
        if (sdq_water_pay_amount > 0) {
            llPayLayout.setVisibility(View.VISIBLE);
            btnNext.setText("确认支付");
        } else {
            llPayLayout.setVisibility(View.GONE);
            btnNext.setText("确定");
        }
        // 是否显示详细条目
        if (waterResp.getList() == null || CollectionUtils.isEmpty(waterResp.getList().getITEM())) {
            tvDetails.setCompoundDrawables(null, null, null, null);
        } else {
            rlDetails.setOnClickListener(this);
        }
    }

    @Override
    public void onCheckedChanged(PayRadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            PayRadioButton rb = (PayRadioButton) group.getChildAt(i);
            rb.setChangeImg(checkedId);
        }
        //当选择中行卡支付，需要提示用户不要退出app的提示
        if (checkedId == R.id.rbZhPay) {
            Toast.makeText(this, "支付成功后， 请勿退出APP（或按HOME键），请继续执行缴费操作，直到提示缴费成功，完成缴费。", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onOrderPaid(GetOrderResp getOrderResp) {
        // Sends the water payment using the paid order's date, id and amount.
        submitPayRequest(getOrderResp);
    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // 点击了确定按钮
                handlePayClick(v, payRadioGroup.getCheckedId(), "YZWaterPay", waterResp.getSDQ_WATER_USER_NO(), etCharge.getText().toString().trim());
                break;
            case R.id.rlDetails:
                AppUtil.startActivityWithExtra(this, WaterDetailsActivity.class, "KEY_VALUE", JsonUtils.toJson(waterResp.getList().getITEM()));
                break;
            default:
                break;
        }
    }

    /**
     * 提交水费缴费
     */
    private void submitPayRequest(final GetOrderResp order) {
        WaterPayReq req = new WaterPayReq();
        req.setTRANSCODE("S012");
        req.setCITIZEN_CARD_NO("");
        // 将交易日期转换成流水号
        String timeWithMillis = DateUtil.convertDateString(order.getORDER_DATE(), "yyyyMMddHHmmss", "yyyyMMddHHmmssSSS");
        String sdq_smk_num = timeWithMillis.substring(0, timeWithMillis.length() - 1);
        req.setSDQ_TXN_DT(order.getORDER_DATE()); // 交易日期时间
        req.setSDQ_SMK_NUM(sdq_smk_num); // 收款流水号
        req.setSDQ_BANK_NUM(sdq_smk_num);// 银行交易流水号,与收款流水号一致
        req.setORDER_SIGN(order.getORDER_ID());
        req.setSDQ_WATER_ARR_AMOUNT(waterResp.getSDQ_WATER_ARR_AMOUNT()); // 卡欠费金额
        req.setSDQ_WATER_ARR_COUNT(waterResp.getSDQ_WATER_ARR_COUNT()); // 欠费月数
        req.setSDQ_WATER_CURR_BALANCE(waterResp.getSDQ_WATER_CURR_BALANCE());
        req.setSDQ_WATER_LAST_BALANCE(waterResp.getSDQ_WATER_LAST_BALANCE());
        // PAY_MONEY is in yuan and is converted to cents. Rounding matters here: "0.29" times 100
        // is 28.999999999999996, which Math.round turns into 29, whereas a plain cast to long
        // would give 28.
        req.setSDQ_WATER_PAY_AMOUNT("" + Math.round(Double.parseDouble(order.getPAY_MONEY()) * 100)); // 实缴金额
        // Keeps the first 8 characters, the yyyyMMdd part of the order date.
        req.setSDQ_WATER_SETT_DATE(order.getORDER_DATE().substring(0, 8));
        req.setSDQ_WATER_USER_NO(waterResp.getSDQ_WATER_USER_NO());
        req.setUSER_ID(waterResp.getSDQ_WATER_USER_NO());
        req.setLOGIN_NAME(GlobalConfig.cachedAccount);
        req.setPAY_TYPE("YZWaterPay");
        // The request goes out as a form to a fixed remote endpoint; the whole outcome is handled
        // in onComplete or onFailure.
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {

            @Override
            public void onComplete(Request req, Response resp) {
                // Both result paths dismiss the loading dialog before they show anything else.
                dismissLoadingDialog();
                if (resp != null && !TextUtils.isEmpty(resp.getBody())) {
                    WaterResp waterResp = JsonUtils.fromJson(resp.getBody(), WaterResp.class);
                    // Only a parsed response whose isSuccess() is true counts as a payment.
                    // Confirming the dialog closes the screen, and cancelling it does nothing.
                    if (waterResp != null && waterResp.isSuccess()) {
                        // 交费成功
                        new DialogHelper(mContext).showChargeSuccessDialog(String.format(mContext.getString(R.string.pay_success), etCharge.getText().toString().trim()), getString(R.string.app_tip), new DialogHelper.DialogCallback() {
                            @Override
                            public void onCancel(View view, String... data) {
                            }

                            @Override
                            public void onConfirm(View view, String... data) {
                                finish();
                            }
                        });
                    } else if (waterResp != null) {
                        // 提示退款冲正
                        showRefundPrompt(order);
                    } else {
                        // 提示退款冲正
                        showRefundPrompt(order);
                        // An unparsable body gets a failure toast on top of the refund prompt; a
                        // parsed response that failed gets the prompt alone.
                        AppUtil.showToast(mContext, mContext.getString(R.string.remind_jf_fail));
                    }
                } else {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_jf_fail));
                    // 提示退款冲正
                    showRefundPrompt(order);
                }
            }

            @Override
            public void onSuccess(Request req, Response resp) {
            }

            @Override
            public void onFailure(Request req, ApiException error) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
                // 提示退款冲正
                showRefundPrompt(order);
            }
        });
    }
}
