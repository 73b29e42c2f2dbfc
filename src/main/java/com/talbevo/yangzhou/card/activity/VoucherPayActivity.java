/*
 * Runs the payment step for a citizen card. It shows the card number and amount passed in as JSON,
 * lets the user pick a payment method, requests an order from the server and then pays it. For
 * card payment, a password dialog feeds requestOrder, and its response is routed by card-number
 * length to payWithCard (19 digits) or payWithOldCard (16 digits). For ZGYH the order goes to
 * PayUtil, and the result comes back through onActivityResult into queryZgyhOrder. The payMethod
 * field, set in onClick, is what the shared order callback reads to pick a route. Successful
 * payments end in showRechargeSuccess, which closes the screen.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.base.BaseApplication;
import com.talbevo.yangzhou.card.model.ErrMap;
import com.talbevo.yangzhou.card.model.GetOrderReq;
import com.talbevo.yangzhou.card.model.GetOrderResp;
import com.talbevo.yangzhou.card.model.LJZFPayOldReq;
import com.talbevo.yangzhou.card.model.LJZFPayOldResp;
import com.talbevo.yangzhou.card.model.LJZHPayReq;
import com.talbevo.yangzhou.card.model.LJZHPayResp;
import com.talbevo.yangzhou.card.model.OrderDetailReq;
import com.talbevo.yangzhou.card.model.OrderListResp;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.Des3Utils;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.PayUtil;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.talbevo.yangzhou.card.view.PayRadioButton;
import com.talbevo.yangzhou.card.view.PayRadioGroup;
import com.plk.bluetoothlesdk.BleException;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

/**
 * Acts as the click listener of btnNext and the check-change listener of payRadioGroup; initView
 * registers both.
 */
public class VoucherPayActivity extends BaseActivity implements View.OnClickListener, PayRadioGroup.OnCheckedChangeListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.etCardNo)
    EditText etCardNo;
    @Bind(R.id.etAmount)
    EditText etAmount;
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
    /**
     * Decoded from the json_param extra and non-null past onCreate's check; later filled with the
     * order response, transaction detail id and pay method.
     */
    ParamBean param;

    /**
     * Holds LJZH, ZGYH, ZFB or WXZF once next is pressed; requestOrder's callback compares it by
     * value, so it must be set before requestOrder runs.
     */
    private String payMethod;//支付方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_voucher_pay);
        ButterKnife.bind(this);
        // If the decoded param is null the activity closes without calling initView, which
        // dereferences param throughout.
        param = JsonUtils.fromJson(getIntent().getStringExtra("json_param"), ParamBean.class);
        if (param == null) {
            finish();
        } else {
            initView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a result intent triggers a check; the order number from the
        // KEY_VALUE extra is queried, and a return without data does nothing.
        if (requestCode == 1 && data != null) {
            queryZgyhOrder(data.getStringExtra("KEY_VALUE"));
        }
    }

    @Override
    public void onBackPressed() {
        // The Bluetooth link is dropped on leaving; a BleException from disconnect is only printed
        // and does not stop finish.
        super.onBackPressed();
        try {
            BaseApplication.getInstance().getBluetoothManager().disconnect();
        } catch (BleException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext://下一步
                // isDoubleClick filters rapid repeat taps so that one press does not create two
                // orders.
                if (!AppUtil.isDoubleClick()) {
                    int checkId = payRadioGroup.getCheckedId();
                    // For ZFB and WXZF only a not-yet-available toast is shown and payMethod
                    // recorded; no request is sent.
                    if (checkId == R.id.rbZfb) {//支付宝
                        AppUtil.showToast(mContext, "功能尚未开放");
                        payMethod = "ZFB";
                    } else if (checkId == R.id.rbWx) {//微信
                        AppUtil.showToast(mContext, "功能尚未开放");
                        payMethod = "WXZF";
                    } else if (checkId == R.id.rbCardPay) {//卡支付
                        payMethod = "LJZH";
                        // The order is requested only after the password dialog confirms, by which
                        // time payMethod is already LJZH for the order callback.
                        new DialogHelper(mContext).showPayDialogFromBean(param, new DialogHelper.DialogCallback() {
                            @Override
                            public void onCancel(View buttonView, String... parameters) {

                            }

                            @Override
                            public void onConfirm(View buttonView, String... parameters) {
                                // The entered password is carried on the confirm button's tag; the
                                // default "000000" is refused with a toast before any order is
                                // created.
                                String password = (String) buttonView.getTag();
                                if (password.equals("000000")) {
                                    AppUtil.showToast(mContext, "密码为默认密码，不能支付，请前往柜面修改密码");
                                    return;
                                }
                                GetOrderReq getOrderReq = new GetOrderReq();
                                getOrderReq.setMERCHANT_CODE("8888888888");
                                getOrderReq.setPAY_METHOD("LJZH");
                                requestOrder(getOrderReq, password);
                            }
                        });
                    } else if (checkId == R.id.rbZhPay) {
                        // ZGYH asks for no password here, so submitGetOrder passes an empty one
                        // and the order response later goes to PayUtil.
                        payMethod = "ZGYH";
                        GetOrderReq getOrderReq = new GetOrderReq();
                        getOrderReq.setMERCHANT_CODE("104321049000001");
                        getOrderReq.setPAY_METHOD(payMethod);
                        submitGetOrder(getOrderReq);

                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(PayRadioGroup group, int checkedId) {
        // Every child is told the new checked id so each button updates its own image; the cast
        // assumes the group holds only PayRadioButton children.
        for (int i = 0; i < group.getChildCount(); i++) {
            ((PayRadioButton) group.getChildAt(i)).setChangeImg(checkedId);
        }
    }

    private void initView() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle("支付");
        etCardNo.setText(param.getCITIZEN_CARD_NO());
        // The amount is divided by 100 as a double for display, e.g. 1050 shows as "10.5" and 1000
        // as "10.0".
        etAmount.setText("" + ((double) param.getAmount() / 100));
        btnNext.setOnClickListener(this);
        payRadioGroup.setOnCheckedChangeListener(this);
        // Card payment is the default selection.
        rbCardPay.setChecked(true);
        // Sixteen-digit numbers mark old cards, for which the ZGYH option is hidden; any other
        // length shows it.
        if (param.getCITIZEN_CARD_NO().length() == 16) {//16位为旧卡
            rbZhPay.setVisibility(View.GONE);
        } else {
            rbZhPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 获取订单
     */
    private void submitGetOrder(GetOrderReq getOrderReq) {
        // For methods with no password, requestOrder receives an empty string.
        requestOrder(getOrderReq, "");
    }

    /**
     * Fills the shared A020 order fields from param and the cached login, shows the loading dialog
     * and posts the form; the caller must already have set the merchant code and pay method.
     */
    private void requestOrder(GetOrderReq getOrderReq, final String password) {
        showLoadingDialog();
        getOrderReq.setTRANSCODE("A020");
        getOrderReq.setCITIZEN_CARD_NO(param.getCITIZEN_CARD_NO());
        getOrderReq.setLOGIN_NAME(GlobalConfig.cachedAccount);
        getOrderReq.setPAY_TYPE("YZCardBD");
        // Same divide-by-100 formatting as the displayed amount, so 250 is sent as "2.5".
        getOrderReq.setPAY_MONEY("" + ((double) param.getAmount() / 100));
        getOrderReq.setSYS_ID("2004");
        getOrderReq.setUSER_ID(param.getCITIZEN_CARD_NO());
        RequestSender.send(RequestBuilder.buildFormWithUrl(getOrderReq, "http://203.0.113.10:8060/appweb/http/remote-controller"),
                new HttpCallback() {
                    @Override
                    public void onSuccess(Request request, Response response) {

                    }

                    @Override
                    public void onComplete(Request request, Response response) {
                        // All handling is in onComplete, with onSuccess left empty; a null
                        // response, empty body or body that does not parse as GetOrderResp ends
                        // with an order-error toast.
                        if (response == null || TextUtils.isEmpty(response.getBody()) || (JsonUtils.fromJson(response.getBody(), GetOrderResp.class) == null)) {
                            dismissLoadingDialog();
                            AppUtil.showToast(mContext, mContext.getString(R.string.remind_orderInfo_err));
                            return;
                        }
                        GetOrderResp getOrderResp = JsonUtils.fromJson(response.getBody(), GetOrderResp.class);
                        if (getOrderResp.isSuccess()) {
                            param.setGetOrderResp(getOrderResp);
                            // On the LJZH route the loading dialog stays open here; payWithCard or
                            // payWithOldCard dismisses it when its own request completes.
                            if (payMethod.equals("LJZH")) {//电子钱包支付
                                // Only lengths 19 and 16 are dispatched, matching the old-card
                                // test in initView.
                                if (param.getCITIZEN_CARD_NO().length() == 19) {
                                    payWithCard(getOrderResp, password);
                                } else if (param.getCITIZEN_CARD_NO().length() == 16) {
                                    payWithOldCard(getOrderResp, password);
                                }

                            } else if (payMethod.equals("ZGYH")) {
                                // The dialog is dismissed before PayUtil takes over with the order
                                // response.
                                dismissLoadingDialog();
                                PayUtil.startPay(VoucherPayActivity.this, getOrderResp);
                            }
                        } else {
                            dismissLoadingDialog();
                            AppUtil.showToast(mContext, getOrderResp.getRTN_MSG());
                        }
                    }

                    @Override
                    public void onFailure(Request request, ApiException e) {
                        dismissLoadingDialog();
                        AppUtil.showToast(mContext, getString(R.string.remind_network_err));
                    }
                });
    }

    /**
     * 电子钱包支付
     *
     * @param password     用户输入的密码
     */
    private void payWithCard(GetOrderResp getOrderResp, String password) {
        // Builds the A217 request from param and the order response; the amount uses the same
        // divided-by-100 form and the password is sent as an MD5 digest from AppUtil.
        LJZHPayReq ljzhPayReq = new LJZHPayReq();
        ljzhPayReq.setTRANSCODE("A217");
        ljzhPayReq.setCITIZEN_CARD_NO(param.getCITIZEN_CARD_NO());
        ljzhPayReq.setACCOUNT_TYPE("00");
        ljzhPayReq.setBATCH_NO("");
        ljzhPayReq.setBRANCH_NO("88888888");
        ljzhPayReq.setCONSUME_TYPE("2001");
        ljzhPayReq.setFEE_TP("2001");
        ljzhPayReq.setISS_CITY_CD("3120");
        ljzhPayReq.setMCT_NO("88888888");
        ljzhPayReq.setMONEY("" + (double) param.getAmount() / 100);
        ljzhPayReq.setORDER_TIME(getOrderResp.getORDER_DATE());
        ljzhPayReq.setORDER_URL(getOrderResp.getORDER_URL());
        ljzhPayReq.setOUT_WARRANTID(getOrderResp.getORDER_ID());
        ljzhPayReq.setPASSWORD(AppUtil.md5(password));
        ljzhPayReq.setSIGN_DATA(getOrderResp.getORDER_SIGN());
        ljzhPayReq.setSYSID("2004");
        ljzhPayReq.setTELLER_NO(GlobalConfig.cachedAccount);
        ljzhPayReq.setTERM_NO("88888888");
        String orderId = getOrderResp.getORDER_ID();
        // TERM_SEQ is the last eight characters of the order id, e.g. "ABC123456789" gives
        // "23456789"; an id shorter than eight characters makes substring throw.
        ljzhPayReq.setTERM_SEQ(orderId.substring(orderId.length() - 8, orderId.length()));
        ljzhPayReq.setTXN_CITY_CD("3120");
        ljzhPayReq.setTXN_PRO(GlobalConfig.cachedAccount);
        ljzhPayReq.setTXN_TST_FLG("0");
        RequestSender.send(RequestBuilder.buildFormWithUrl(ljzhPayReq, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                // The loading dialog opened in requestOrder is closed first, whatever the outcome.
                dismissLoadingDialog();
                if (response == null || TextUtils.isEmpty(response.getBody()) || (JsonUtils.fromJson(response.getBody(), LJZHPayResp.class) == null)) {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                    return;
                }
                LJZHPayResp ljzhPayResp = JsonUtils.fromJson(response.getBody(), LJZHPayResp.class);
                if (ljzhPayResp.isSuccess()) {//成功
                    // On success the transaction detail id and the LJZH method are stored in param
                    // before the success dialog appears.
                    param.setTXN_DTL_ID(ljzhPayResp.getTXN_DTL_ID());
                    param.setPAY_METHOD("LJZH");
                    showRechargeSuccess();
                } else {//失败
                    AppUtil.showToast(mContext, ljzhPayResp.getRTN_MSG());
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });
    }

    /**
     * 旧卡电子钱包支付
     */
    private void payWithOldCard(GetOrderResp getOrderResp, String password) {
        // Builds the J008 request for a 16-digit card; the password goes through
        // Des3Utils.encryptData instead of the MD5 digest used in payWithCard.
        LJZFPayOldReq payOldReq = new LJZFPayOldReq();
        payOldReq.setTRANSCODE("J008");
        payOldReq.setJ_PASSWD(Des3Utils.encryptData(password));
        payOldReq.setJ_CARD_NO(param.getCITIZEN_CARD_NO());
        String lsBallNum = "" + param.getBalance();
        String ls_ball_num_bef = "0000000000";
        // The balance is left-padded with zeros to ten characters by keeping the part of the zero
        // template its digits do not cover, e.g. 5230 becomes "0000005230"; longer values make
        // substring throw.
        payOldReq.setJ_CRD_BAL_BEF(ls_ball_num_bef.substring(0, ls_ball_num_bef.length() - lsBallNum.length()) + lsBallNum);
        // The card type is stored as hexadecimal text and sent in decimal, so "0A" is sent as
        // "10".
        payOldReq.setJ_CARD_TYPE("" + Integer.parseInt(param.getOldCardType(), 16));
        String lsCurCount = "" + Integer.parseInt(param.getOldCardCount(), 16);
        String ls_cur_count = "0000";
        // The counter is parsed from hexadecimal and padded to four digits the same way, so "1F"
        // becomes 31 and then "0031".
        payOldReq.setJ_CURR_COUNT(ls_cur_count.substring(0, ls_cur_count.length() - lsCurCount.length()) + lsCurCount);
        String orderId = getOrderResp.getORDER_ID();
        // J_SYS_NO takes the last fifteen characters of the order id.
        payOldReq.setJ_SYS_NO(orderId.substring(orderId.length() - 15, orderId.length()));
        String dateTime = getOrderResp.getORDER_DATE();
        // The terminal number is the cached login name with a leading 0.
        payOldReq.setJ_TERM_NO("0" + GlobalConfig.cachedAccount);
        String lsAmount = "" + param.getAmount();
        String ls_amount = "0000000000";
        // Here the raw amount is used, not divided by 100, padded to ten digits, e.g. 1050 becomes
        // "0000001050".
        payOldReq.setJ_TXN_AMT(ls_amount.substring(0, ls_amount.length() - lsAmount.length()) + lsAmount);
        // The order date gives its first eight characters as the date and its last six as the
        // time; for a fourteen-character value the two parts do not overlap.
        payOldReq.setJ_TXN_DATE(dateTime.substring(0, 8));
        payOldReq.setJ_TXN_TIME(dateTime.substring(dateTime.length() - 6, dateTime.length()));
        RequestSender.send(RequestBuilder.buildFormWithUrl(payOldReq, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                if (response == null || TextUtils.isEmpty(response.getBody()) || (JsonUtils.fromJson(response.getBody(), LJZFPayOldResp.class) == null)) {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                    return;
                }
                LJZFPayOldResp ljzfPayOldResp = JsonUtils.fromJson(response.getBody(), LJZFPayOldResp.class);
                if (ljzfPayOldResp.isSuccess()) {//成功
                    // Unlike the new-card path, only the pay method is stored here, not a
                    // transaction detail id.
                    param.setPAY_METHOD("LJZH");
                    showRechargeSuccess();
                } else {//失败
                    // The return code is looked up in ErrMap; an empty result falls back to the
                    // generic payment-error text.
                    String msg = ErrMap.getMsg(ljzfPayOldResp.getJ_RTN_CODE());
                    AppUtil.showToast(mContext, TextUtils.isEmpty(msg) ? mContext.getString(R.string.remind_pay_err) : msg);
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });
    }

    /**
     * 支付成功，提醒用户放卡充值
     */
    private void showRechargeSuccess() {
        // Confirming the dialog closes the activity; cancel does nothing.
        new DialogHelper(this).showOneButtonDialog("您的电子钱包充值已经登记成功，请携带市民卡到补登机器上完成充值！", new DialogHelper.DialogCallback() {
            @Override
            public void onCancel(View buttonView, String... parameters) {

            }

            @Override
            public void onConfirm(View buttonView, String... parameters) {
                finish();
            }
        });
    }


    /**
     * 查询订单支付结果
     */
    private void queryZgyhOrder(String orderId) {
        // Checks the ZGYH order at the confirm endpoint with the same merchant number that onClick
        // used for the order request.
        showLoadingDialog();
        OrderDetailReq req = new OrderDetailReq();
        req.setMerchantNo("104321049000001");
        req.setOrderNo(orderId);
        req.setLoginName(GlobalConfig.cachedAccount);
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-zgyhconfirm-controller"),
                new HttpCallback() {
                    @Override
                    public void onSuccess(Request request, Response response) {

                    }

                    @Override
                    public void onComplete(Request request, Response response) {
                        dismissLoadingDialog();
                        if (response == null || TextUtils.isEmpty(response.getBody()) || (JsonUtils.fromJson(response.getBody(), OrderListResp.class) == null)) {
                            AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                            return;
                        }
                        OrderListResp orderListResp = JsonUtils.fromJson(response.getBody(), OrderListResp.class);
                        if (orderListResp.isSuccess()) {
                            // Payment counts as done only when the first item's ORDER_STATE equals
                            // the paid text; a null list, no items or any other state gives the
                            // payment-error toast.
                            if (orderListResp.getList() != null && !CollectionUtils.isEmpty(orderListResp.getList().getITEM()) && orderListResp.getList().getITEM().get(0).getORDER_STATE().equals("已支付")) {
                                // The first item's transaction detail id and the ZGYH method are
                                // stored in param before the success dialog.
                                param.setTXN_DTL_ID(orderListResp.getList().getITEM().get(0).getTXN_DTL_ID());
                                param.setPAY_METHOD("ZGYH");
                                showRechargeSuccess();
                            } else {
                                AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                            }
                        } else {
                            AppUtil.showToast(mContext, orderListResp.getRTN_MSG());
                        }

                    }

                    @Override
                    public void onFailure(Request request, ApiException e) {
                        dismissLoadingDialog();
                        AppUtil.showToast(mContext, getString(R.string.remind_network_err));
                    }
                });
    }
}
