/*
 * Collects a top-up amount for a citizen card, checks it against a balance cap, creates an order
 * on the server and pays it, then hands the updated ParamBean to a charge screen. The ParamBean
 * arrives as JSON in the "json_param" extra and is the shared state of the whole flow: the amount,
 * the order response, the transaction detail id and the pay method are written into it before it
 * is serialised again for the next screen. The Next button drives the flow: checkInput, then
 * sendOrderRequest, then submitCardPay or submitOldCardPay for account payment, or
 * PayUtil.startPay for the bank option. The bank option's result comes back through
 * onActivityResult and queryOrderStatus. payMethod must be set before sendOrderRequest's callback
 * runs, because that callback uses it to pick the submit path.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.Des3Utils;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.PayUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.talbevo.yangzhou.card.view.PayRadioButton;
import com.talbevo.yangzhou.card.view.PayRadioGroup;
import com.plk.bluetoothlesdk.BleException;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.util.JsonUtils;

/**
 * Acts as both the Next button's click listener and the radio group's change listener; initViews
 * registers it for both.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener, PayRadioGroup.OnCheckedChangeListener {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    @Bind(R.id.btnNext)
    Button btnNext;

    @Bind(R.id.rbZfb)
    PayRadioButton rbZfb;

    @Bind(R.id.payRadioGroup)
    PayRadioGroup payRadioGroup;

    @Bind(R.id.etCardNo)
    EditText etCardNo;      //市民卡号

    @Bind(R.id.etBalance)
    EditText etBalance;     //市民卡余额

    /**
     * Read with Integer.parseInt in both checkInput and onClick, so it must hold a whole number of
     * yuan in digits only.
     */
    @Bind(R.id.etAmount)
    EditText etAmount;      //充值金额

    @Bind(R.id.rbWx)
    PayRadioButton rbWx;

    @Bind(R.id.rbCardPay)
    PayRadioButton rbCardPay;

    @Bind(R.id.rbZhPay)
    PayRadioButton rbZhPay;


    /**
     * Filled in onCreate from the "json_param" extra. Later steps write the amount, the order
     * response, the transaction id and the pay method into it, and navigateToCharge serialises it
     * for the charge screen.
     */
    ParamBean param;

    double chargeAmount = -1;

    /**
     * Set in onClick from the checked button before any request is sent. The order callback reads
     * it to choose between the account path ("LJZH") and the bank path ("ZGYH").
     */
    private String payMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_nfc_pay);
        ButterKnife.bind(this);
        param = JsonUtils.fromJson(getIntent().getStringExtra("json_param"), ParamBean.class);
        // A null result ends the activity at once, so initViews and every later step can rely on
        // param being set.
        if (param == null) {
            finish();
        } else {
            initViews();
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
        // Only request code 1 with result data is handled. The order number from the "KEY_VALUE"
        // extra goes to queryOrderStatus, which moves on to charging only if the server reports
        // the order paid.
        if (requestCode == 1 && data != null) {
            String orderNo = data.getStringExtra("KEY_VALUE");
            queryOrderStatus(orderNo);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // Drops the Bluetooth connection held by the application object when the user leaves
            // with Back. A BleException is only printed, so finish still runs.
            BaseApplication.getInstance().getBluetoothManager().disconnect();
        } catch (BleException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // A tap that AppUtil.isDoubleClick flags is ignored, so one press cannot start two
                // order requests.
                if (AppUtil.isDoubleClick()) {
                    return;
                }
                if (checkInput()) {
                    // Stores the amount in fen: an entry of 50 yuan becomes 5000. Later steps
                    // divide by 100 again, sending "50.0".
                    param.setAmount(Integer.parseInt(etAmount.getText().toString()) * 100);
                    int checkedId = payRadioGroup.getCheckedId();
                    // The Alipay and WeChat options only show a not-yet-open toast; they set
                    // payMethod but send no request.
                    if (checkedId == R.id.rbZfb) {
                        AppUtil.showToast(mContext, "功能尚未开放");
                        payMethod = "ZFB";
                    } else if (checkedId == R.id.rbWx) {
                        AppUtil.showToast(mContext, "功能尚未开放");
                        payMethod = "WXZF";
                    } else if (checkedId == R.id.rbCardPay) {
                        payMethod = "LJZH";
                        // Account payment first asks for the card password in a dialog; the order
                        // is requested only from onConfirm.
                        DialogHelper dialogHelper = new DialogHelper(mContext);
                        dialogHelper.showPayDialogFromBean(param, new DialogHelper.DialogCallback() {
                            @Override
                            public void onConfirm(View dialog, String... param) {
                                //此处商户默认
                                String pass = (String) dialog.getTag();
                                // The default password is refused locally, before any request,
                                // with a toast asking the user to change it at a counter.
                                if (pass.equals("000000")) {
                                    AppUtil.showToast(mContext, "密码为默认密码，不能支付，请前往柜面修改密码");
                                } else {
                                    GetOrderReq req = new GetOrderReq();
                                    req.setMERCHANT_CODE("8888888888");
                                    req.setPAY_METHOD("LJZH");
                                    // The password travels with the order request so that the
                                    // order callback can pass it to the chosen submit method.
                                    sendOrderRequest(req, pass);
                                }
                            }

                            @Override
                            public void onCancel(View dialog, String... param) {

                            }
                        });
                    } else if (checkedId == R.id.rbZhPay) {
                        payMethod = "ZGYH";
                        //先获取订单，然后走支付流程
                        GetOrderReq req = new GetOrderReq();
                        req.setMERCHANT_CODE("104321049000001");
                        req.setPAY_METHOD(payMethod);
                        requestOrder(req);
                    }

                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(PayRadioGroup group, int checkedId) {
        // The loop casts every child of the group to PayRadioButton and passes it the checked id,
        // so each button can set its own image.
        for (int i = 0; i < group.getChildCount(); i++) {
            PayRadioButton radioButton = (PayRadioButton) group.getChildAt(i);
            radioButton.setChangeImg(checkedId);
        }
        if (checkedId == R.id.rbZhPay) {
            // Choosing the bank option shows a long toast warning the user not to leave the app
            // after paying until the charge has finished.
            Toast.makeText(this, "支付成功后， 请勿退出APP（或按HOME键），请继续执行充值操作，直到提示充值成功，完成充值。", Toast.LENGTH_LONG).show();
        }
    }

    private void initViews() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle("支付");
        etCardNo.setText(param.getCITIZEN_CARD_NO());
        // The balance is held in fen, so 1234 is shown as "12.34".
        etBalance.setText(param.getBalance() / 100.0d + "");
        btnNext.setOnClickListener(this);
        payRadioGroup.setOnCheckedChangeListener(this);
        // Account payment is the starting choice; it is set after the change listener is
        // registered.
        rbCardPay.setChecked(true);
        // Card numbers of 16 digits take the old-card submit path in sendOrderRequest, and the
        // bank option is hidden for them.
        if (param.getCITIZEN_CARD_NO().length() == 16) {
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
     * Returns false after showing a toast for the first failed check. The checks run in this
     * order: card number, balance, empty amount, amount below 1 yuan, then the cap.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etCardNo.getText().toString().trim())) {
            Toast.makeText(this, "未检测到市民卡号！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etBalance.getText().toString().trim())) {
            Toast.makeText(this, "未检测到市民卡余额！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
            Toast.makeText(this, "请输入充值金额！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Integer.parseInt(etAmount.getText().toString().trim()) < 1) {
            Toast.makeText(this, "充值金额不低于1元！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // 判断充值金额是否超过限制（老卡5000元 新卡999元）
            if (param.isOldCard()) {
                // The cap applies to the amount plus the current balance rounded up to whole yuan.
                // An old card holding 499950 fen (4999.50) rounds to 5000, so even 1 yuan gives
                // 5001 and is rejected.
                if (Integer.parseInt(etAmount.getText().toString().trim()) +
                        Math.ceil(param.getBalance() / 100.0d) > 5000) {
                    Toast.makeText(this, "充值金额不能超过5000元！", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                // New cards use a 999 yuan cap in the same way. With a balance of 90000 fen,
                // adding 100 gives 1000 and is refused, while 99 gives 999 and passes.
                if (Integer.parseInt(etAmount.getText().toString().trim()) +
                        Math.ceil(param.getBalance() / 100.0d) > 999) {
                    Toast.makeText(this, "钱包金额不能超过999元！", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            return true;
        }
    }

    private void requestOrder(GetOrderReq req) {
        // Entry point for the bank path, which has no password, so an empty string is passed.
        sendOrderRequest(req, "");
    }

    /**
     * 获取订单
     *
     * @param req
     */
    private void sendOrderRequest(final GetOrderReq req, final String password) {
        // The error branches and the bank branch dismiss this loading dialog. On the account
        // branch it stays up until submitCardPay or submitOldCardPay dismisses it when their
        // request completes.
        showLoadingDialog();
        req.setTRANSCODE("A020");
        req.setCITIZEN_CARD_NO(param.getCITIZEN_CARD_NO());
        req.setLOGIN_NAME(GlobalConfig.cachedAccount);
        req.setPAY_TYPE("YZCardPay");
        // PAY_MONEY is the amount in fen converted back to a yuan decimal string.
        req.setPAY_MONEY(param.getAmount() / 100.0d + "");
        req.setSYS_ID("2004");
        req.setUSER_ID(param.getCITIZEN_CARD_NO());

        com.vc.android.http.model.Request request = RequestBuilder.buildFormWithUrl(req,
                "http://203.0.113.10:8060/appweb/http/remote-controller");

        RequestSender.send(request, new HttpCallback() {
            @Override
            public void onSuccess(com.vc.android.http.model.Request request, com.vc.android.http.model.Response response) {

            }

            @Override
            public void onComplete(com.vc.android.http.model.Request request, com.vc.android.http.model.Response response) {
                // A missing or empty body is reported as an order error without being parsed.
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    dismissLoadingDialog();
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_orderInfo_err));
                    return;
                }
                GetOrderResp resp = JsonUtils.fromJson(response.getBody(), GetOrderResp.class);
                // The order response is stored in param before submitting, so it travels on to the
                // charge screen.
                if (resp != null && resp.isSuccess()) {
                    // 记录订单
                    param.setGetOrderResp(resp);
                    // 根据不同的支付方式提交订单
                    if (payMethod.equals("LJZH")) {
                        // The card number's length picks the submit call: 19 digits for the
                        // new-card account payment, 16 for the old-card one.
                        if (param.getCITIZEN_CARD_NO().length() == 19) {
                            //提交新卡订单
                            submitCardPay(resp, password);
                        } else if (param.getCITIZEN_CARD_NO().length() == 16) {
                            //提交老卡订单
                            submitOldCardPay(resp, password);
                        }
                    } else if (payMethod.equals("ZGYH")) {
                        // The bank branch dismisses the dialog itself because no further request
                        // follows here; PayUtil.startPay takes over with the order response.
                        dismissLoadingDialog();
                        // 支付订单
                        PayUtil.startPay(PayActivity.this, resp);
                    }
                } else {
                    // A parsed failure shows the server's RTN_MSG. A body that cannot be parsed
                    // falls back to the generic order error string.
                    if (resp != null) {
                        dismissLoadingDialog();
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    } else {
                        dismissLoadingDialog();
                        AppUtil.showToast(mContext, mContext.getString(R.string.remind_orderInfo_err));
                    }
                }
            }

            @Override
            public void onFailure(com.vc.android.http.model.Request request, ApiException exception) {
                // A network failure also dismisses the dialog and shows the network error string.
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });

    }

    /**
     * 市民卡账户支付（新卡）
     *
     * @param resp
     */
    private void submitCardPay(final GetOrderResp resp, String password) {
        LJZHPayReq req = new LJZHPayReq();
        req.setTRANSCODE("A217");
        req.setCITIZEN_CARD_NO(param.getCITIZEN_CARD_NO());
        req.setACCOUNT_TYPE("00");
        req.setBATCH_NO("");
        req.setBRANCH_NO("88888888");
        req.setCONSUME_TYPE("2001");
        req.setFEE_TP("2001");
        req.setISS_CITY_CD("3120");
        req.setMCT_NO("88888888");
        // MONEY uses the same yuan string as the order's PAY_MONEY, so both requests state the
        // same amount.
        req.setMONEY(param.getAmount() / 100.0d + "");
        req.setORDER_TIME(resp.getORDER_DATE());
        req.setORDER_URL(resp.getORDER_URL());
        req.setOUT_WARRANTID(resp.getORDER_ID());
        // The password is sent as the MD5 hash that AppUtil.md5 returns.
        req.setPASSWORD(AppUtil.md5(password));
        // The order's signature, id, date and URL are sent back so the payment refers to the order
        // just created.
        req.setSIGN_DATA(resp.getORDER_SIGN());
        req.setSYSID("2004");
        req.setTELLER_NO(GlobalConfig.cachedAccount);
        req.setTERM_NO("88888888");
        String orderId = resp.getORDER_ID();
        // TERM_SEQ is the last 8 characters of the order id, so the id needs at least 8
        // characters. For example, "ABC1234567890" gives "34567890".
        req.setTERM_SEQ(orderId.substring(orderId.length() - 8, orderId.length()));
        req.setTXN_CITY_CD("3120");
        req.setTXN_PRO(GlobalConfig.cachedAccount);
        req.setTXN_TST_FLG("0");

        com.vc.android.http.model.Request request = RequestBuilder.buildFormWithUrl(req,
                "http://203.0.113.10:8060/appweb/http/remote-controller");

        RequestSender.send(request, new HttpCallback() {
            @Override
            public void onSuccess(com.vc.android.http.model.Request request, com.vc.android.http.model.Response response) {

            }

            @Override
            public void onComplete(com.vc.android.http.model.Request request, com.vc.android.http.model.Response response) {
                // This is the last request on the new-card path, so the dialog is dismissed before
                // any outcome is handled.
                dismissLoadingDialog();
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                    return;
                }
                LJZHPayResp resp = JsonUtils.fromJson(response.getBody(), LJZHPayResp.class);
                //支付成功下一步充值
                if (resp != null && resp.isSuccess()) {
                    // On success, the transaction detail id and the pay method are stored in param
                    // for the charge screen before leaving.
                    param.setTXN_DTL_ID(resp.getTXN_DTL_ID());
                    param.setPAY_METHOD("LJZH");
                    navigateToCharge();
                } else {
                    if (resp != null) {
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    } else {
                        AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                    }
                }
            }

            @Override
            public void onFailure(com.vc.android.http.model.Request request, ApiException exception) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });
    }

    /**
     * 老卡余额写卡非银行卡支付
     *
     * @param resp 订单
     */
    private void submitOldCardPay(final GetOrderResp resp, String password) {
        LJZFPayOldReq req = new LJZFPayOldReq();
        req.setTRANSCODE("J008");
        // The password is encrypted with Des3Utils here, unlike the MD5 hash used on the new-card
        // path.
        req.setJ_PASSWD(Des3Utils.encryptData(password));
        req.setJ_CARD_NO(param.getCITIZEN_CARD_NO());
        String oldBalance = param.getBalance() + "";
        StringBuilder oldSb = new StringBuilder();
        oldSb.append("0000000000");
        // Left-pads the balance in fen to 10 digits by cutting the zero string to 10 minus the
        // balance's length, so it assumes at most 10 digits. For example, 12345 becomes
        // "0000012345".
        req.setJ_CRD_BAL_BEF(oldSb.substring(0, oldSb.length() - oldBalance.length()) + oldBalance);
        // The card type is held in param as a hex string and sent as decimal, so "0A" becomes
        // "10".
        req.setJ_CARD_TYPE(Integer.parseInt(param.getOldCardType(), 16) + "");//卡类型
        String oldCount = Integer.parseInt(param.getOldCardCount(), 16) + "";//当前卡交易序号
        StringBuilder oldCountSb = new StringBuilder();
        oldCountSb.append("0000");
        // The hex transaction count is converted to decimal and padded to 4 digits the same way:
        // "1F" becomes 31 and is sent as "0031".
        req.setJ_CURR_COUNT(oldCountSb.substring(0, oldCountSb.length() - oldCount.length()) + oldCount);
        String orderId = resp.getORDER_ID();
        // SYS_NO is the last 15 characters of the order id, so the id needs at least 15
        // characters.
        req.setJ_SYS_NO(orderId.substring(orderId.length() - 15, orderId.length()));
        String orderDate = resp.getORDER_DATE();
        // The terminal number is the cached login account with a leading zero.
        req.setJ_TERM_NO("0" + GlobalConfig.cachedAccount);
        String amount = param.getAmount() + "";
        StringBuilder amountSb = new StringBuilder();
        amountSb.append("0000000000");
        // The amount stays in fen and is padded to 10 digits, so 5000 becomes "0000005000".
        req.setJ_TXN_AMT(amountSb.substring(0, amountSb.length() - amount.length()) + amount);
        // The order date string gives its first 8 characters as the date and its last 6 as the
        // time.
        req.setJ_TXN_DATE(orderDate.substring(0, 8));
        req.setJ_TXN_TIME(orderDate.substring(orderDate.length() - 6, orderDate.length()));

        com.vc.android.http.model.Request request = RequestBuilder.buildFormWithUrl(req,
                "http://203.0.113.10:8060/appweb/http/remote-controller");

        RequestSender.send(request, new HttpCallback() {
            @Override
            public void onSuccess(com.vc.android.http.model.Request request, com.vc.android.http.model.Response response) {

            }

            @Override
            public void onComplete(com.vc.android.http.model.Request request, com.vc.android.http.model.Response response) {
                dismissLoadingDialog();

                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                    return;
                }
                LJZFPayOldResp resp = JsonUtils.fromJson(response.getBody(), LJZFPayOldResp.class);
                //支付成功下一步充值
                if (resp != null && resp.isSuccess()) {
                    // Only the pay method is stored here; the old-card response supplies no
                    // transaction detail id.
                    param.setPAY_METHOD("LJZH");
                    navigateToCharge();
                } else {
                    if (resp != null) {
                        // The return code is looked up in ErrMap; if the lookup is empty, the
                        // generic payment error is shown instead.
                        String msg = ErrMap.getMsg(resp.getJ_RTN_CODE());
                        AppUtil.showToast(mContext, TextUtils.isEmpty(msg) ? mContext.getString(R.string.remind_pay_err) : msg);
                    } else {
                        AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                    }
                }
            }

            @Override
            public void onFailure(com.vc.android.http.model.Request request, ApiException exception) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });
    }

    /**
     * 支付完成后跳转到充值页面
     */
    private void navigateToCharge() {
        //0:nfc充值 1:蓝牙充值
        if (param.getChargeType() == 0) {
            // In each charge-type branch, isOldCard picks the old-card or new-card screen. param,
            // now holding the payment results, is passed as JSON in "json_param".
            if (param.isOldCard()) {
                //老卡
                AppUtil.startActivityWithExtra(this, NfcChargeOldCardActivity.class, "json_param", JsonUtils.toJson(param));
            } else {
                AppUtil.startActivityWithExtra(this, NfcChargeActivity.class, "json_param", JsonUtils.toJson(param));
            }
        } else if (param.getChargeType() == 1) {
            if (param.isOldCard()) {
                AppUtil.startActivityWithExtra(this, BTChargeOldCardActivity.class, "json_param", JsonUtils.toJson(param));
            } else {
                //蓝牙充值
                AppUtil.startActivityWithExtra(this, BTChargeActivity.class, "json_param", JsonUtils.toJson(param));
            }
        }
        // This screen finishes in every case, including a charge type other than 0 or 1, for which
        // no screen is started.
        finish();
    }

    /**
     * 查询订单状态
     *
     * @param orderNo 订单号
     */
    private void queryOrderStatus(String orderNo) {
        showLoadingDialog();
        OrderDetailReq req = new OrderDetailReq();
        // Queries with the same merchant code that onClick uses for the bank order.
        req.setMerchantNo("104321049000001");
        req.setOrderNo(orderNo);
        req.setLoginName(GlobalConfig.cachedAccount);

        // This request goes to a different endpoint path from the other requests in this class.
        com.vc.android.http.model.Request request = RequestBuilder.buildFormWithUrl(req,
                "http://203.0.113.10:8060/appweb/http/remote-zgyhconfirm-controller");

        RequestSender.send(request, new HttpCallback() {
            @Override
            public void onSuccess(com.vc.android.http.model.Request request, com.vc.android.http.model.Response response) {

            }

            @Override
            public void onComplete(com.vc.android.http.model.Request request, com.vc.android.http.model.Response response) {
                dismissLoadingDialog();
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                    return;
                }
                OrderListResp resp = JsonUtils.fromJson(response.getBody(), OrderListResp.class);
                if (resp != null && resp.isSuccess()) {
                    //支付成功下一步充值
                    if (resp.getList() != null && !CollectionUtils.isEmpty(resp.getList().getITEM())
                            && resp.getList().getITEM().get(0).getORDER_STATE().equals("已支付")) {
                        // That item's transaction detail id and the bank pay method are stored in
                        // param before navigateToCharge.
                        param.setTXN_DTL_ID(resp.getList().getITEM().get(0).getTXN_DTL_ID());
                        param.setPAY_METHOD("ZGYH");
                        //下一步充值
                        navigateToCharge();
                    } else {
                        AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                    }
                } else {
                    if (resp != null) {
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    } else {
                        AppUtil.showToast(mContext, mContext.getString(R.string.remind_pay_err));
                    }
                }
            }

            @Override
            public void onFailure(com.vc.android.http.model.Request request, com.vc.android.http.model.ApiException exception) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });

    }
}
