/*
 * Drives a Bluetooth card top-up: it reads the citizen card, checks the card number and balance
 * against the order passed in, writes the charge to the card with a MAC2 from the server, confirms
 * the charge with the server, and refunds the order when repeated attempts fail. Each card step
 * runs on a new thread, and network calls answer through callbacks. Both report back by posting a
 * numbered message to one Handler, whose switch picks the next step. Message 34 is the shared
 * retry entry point, limited by retryCount. The fields mac2Bean and mac2Resp carry transaction
 * data between the card steps and the server requests.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.base.BaseApplication;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.BtCardTransaction;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.util.PayUtil;
import com.talbevo.yangzhou.card.model.ChargeConfirmReq;
import com.talbevo.yangzhou.card.model.ChargeConfirmResp;
import com.talbevo.yangzhou.card.model.GetMac2Bean;
import com.talbevo.yangzhou.card.model.GetMac2Resp;
import com.talbevo.yangzhou.card.model.GetOrderResp;
import com.talbevo.yangzhou.card.model.RefundPreReq;
import com.talbevo.yangzhou.card.model.RefundPreResp;
import com.talbevo.yangzhou.card.model.RefundReq;
import com.talbevo.yangzhou.card.model.Resp;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.plk.bluetoothlesdk.BleException;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

public class BTChargeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.ll_main)
    LinearLayout llMain;
    @Bind(R.id.iv_tips)
    ImageView ivTips;

    /**
     * Shared transaction record: case 9 stores the card number in it, doCharge passes it to the
     * card calls, requestMac2 posts it to the server, and verifyTxn and confirmCharge read its
     * date, balances, amount and count.
     */
    GetMac2Bean mac2Bean = new GetMac2Bean();
    /**
     * Holds TXN_MAC2, BUSINESS_NO and CT_SEQ from the server; it stays null until requestMac2
     * parses a reply, and while it is null confirmCharge sends nothing.
     */
    GetMac2Resp mac2Resp = null;

    /**
     * Order data parsed from the json_param extra in onCreate; its amount and balance are integers
     * that are divided by 100.0 for display and refund.
     */
    ParamBean paramBean;

    /**
     * Counts passes through message 34; reads happen while it is 0 to 4, so five attempts run and
     * the sixth pass starts a refund instead.
     */
    private int retryCount = 0;
    /**
     * Created with the activity on the main thread, so messages posted from the worker threads and
     * HTTP callbacks are handled there; each case is one step of the charge.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Card number from readCardNo; a mismatch with the order stops the flow, and the
                // dialog's button starts reading again through 34.
                case 9:
                    // 比较市民卡号
                    if (!paramBean.getCITIZEN_CARD_NO().equals(msg.obj)) {
                        dismissLoadingDialog();
                        new DialogHelper(mContext).showOneButtonDialog(getString(R.string.remind_diff_cardNo), new DialogHelper.DialogCallback() {
                            @Override
                            public void onConfirm(View v, String... content) {
                                handler.sendEmptyMessage(34);
                            }

                            @Override
                            public void onCancel(View v, String... content) {

                            }
                        });
                        return;
                    }

                    // Matched: keep the number for the server requests, then read the wallet
                    // balance.
                    mac2Bean.setCITIZEN_CARD_NO(paramBean.getCITIZEN_CARD_NO());
                    queryBalance();
                    break;
                case 34:
                    // 读卡（重试），超过次数后退款
                    if (retryCount <= 4) {
                        showLoadingDialog(getString(R.string.remind_charging));
                        readCardNo();

                    } else {
                        refund();
                    }
                    // The increment comes after the check, so the test sees the number of passes
                    // already made; case 19 takes one back so that a misplaced card does not use
                    // up an attempt.
                    retryCount++;
                    break;
                // Compares the card balance with the order. E.g. starting balance 1000 and amount
                // 500: 1500 means the credit is already on the card, so it is confirmed as
                // success; 1000 means nothing was written yet, so the charge proceeds; any other
                // value shows a mismatch dialog whose button reads again.
                case 16:
                    int balance = (int) msg.obj;
                    if (paramBean.getBalance() + paramBean.getAmount() == balance) {
                        dismissLoadingDialog();
                        // A confirmation is sent only if mac2Resp came from an earlier MAC2 reply
                        // in this activity; otherwise confirmCharge returns at once.
                        confirmCharge(true);
                        handler.sendEmptyMessage(24);
                        return;
                    }
                    if (paramBean.getBalance() == balance) {
                        doCharge();
                        return;
                    }

                    new DialogHelper(mContext).showOneButtonDialog(getString(R.string.remind_diff_balance), new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm(View v, String... content) {
                            handler.sendEmptyMessage(34);
                        }

                        @Override
                        public void onCancel(View v, String... content) {

                        }
                    });

                    break;
                // The card debit is prepared, so the MAC2 is fetched from the server next.
                case 22:
                    requestMac2();
                    break;
                // Amount and new balance are divided by 100 for display, e.g. 500 and 1500 show as
                // 5.0 and 15.0; confirming closes the screen.
                case 24:
                    new DialogHelper(mContext).showChargeSuccessDialog(String.format(mContext.getString(R.string.charge_success),
                            paramBean.getAmount() / 100.0 + "",
                            (paramBean.getBalance() + paramBean.getAmount()) / 100.0 + ""
                    ), getString(R.string.dlg_title_success), new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm(View v, String... content) {
                            finish();
                        }

                        @Override
                        public void onCancel(View v, String... content) {

                        }
                    });
                    break;
                // Card not on the reader: onConfirm retries after undoing the increment that case
                // 34 already made, so this attempt is not counted; onCancel refunds.
                case 19:
                    new DialogHelper(mContext).showFailDialog(getString(R.string.remind_err_place), "结束", "重试", new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm(View v, String... content) {
                            retryCount--;
                            handler.sendEmptyMessage(34);

                        }

                        @Override
                        public void onCancel(View v, String... content) {
                            refund();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_bt_charge);
        ButterKnife.bind(this);

        // When parsing yields null, the screen closes before any card access.
        paramBean = JsonUtils.fromJson(getIntent().getStringExtra("json_param"), ParamBean.class);

        if (paramBean == null) {
            finish();
            return;
        }

        retryCount = 0;
        initView();
        // Reading starts through the retry entry point with a fresh attempt count.
        handler.sendEmptyMessage(34);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        actionBarView.setBackKeyUnEnable();
        actionBarView.setActionbarTitle(getString(R.string.main_bt_charge));

        ivTips.setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the key never closes this screen; initView also disables the action
        // bar's back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tips:
                DialogHelper dialogHelper = new DialogHelper(mContext);
                // Shows the NFC placement picture; both callbacks are empty, so closing it leaves
                // the flow unchanged.
                dialogHelper.showTipDialog(R.drawable.tips_nfc, new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm(View v, String... content) {

                    }

                    @Override
                    public void onCancel(View v, String... content) {

                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the Bluetooth link held by the application-wide manager; a failure is only
            // printed.
            BaseApplication.getInstance().getBluetoothManager().disconnect();
        } catch (BleException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取市民卡号
     */
    public void readCardNo() {
        // Runs the blocking card search off the main thread and reports through one Message: 9
        // with a card number, 19 when the error text asks for the card to be placed, 34 otherwise.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String atr = null;
                int atr_length = 0;
                Message msg = new Message();
                try {
                    atr = BaseApplication.getInstance().getBluetoothManager().searchCard();
                    // Characters 6 and 7 of the ATR are parsed as a decimal count and doubled into
                    // a hex-character length, e.g. "04" gives 8.
                    atr_length = Integer.parseInt(atr.substring(6, 8));
                    atr_length = atr_length * 2;
                    LogUtil.debug(TAG, "UID length: " + atr_length);
                } catch (BleException e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                    // Only the exception message decides between the placement dialog (19) and a
                    // silent retry (34).
                    if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("请放上卡片")) {
                        msg.what = 19;
                    } else {
                        msg.what = 34;
                    }

                    handler.sendMessage(msg);
                    return;
                }

                // Any other length skips the card-number read and posts an empty number to the
                // comparison in case 9.
                if (atr_length != 8) {
                    msg.obj = "";
                    msg.what = 9;
                    handler.sendMessage(msg);
                } else {
                    // An empty result counts as a failed read and retries through 34.
                    String cardNo = BtCardTransaction.readCitizenCardNo();
                    if (!TextUtils.isEmpty(cardNo)) {
                        msg.obj = cardNo;
                        msg.what = 9;
                    } else {
                        dismissLoadingDialog();
                        msg.what = 34;
                    }
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * 读取余额
     */
    public void queryBalance() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Message msg = new Message();
                // A negative value marks failure: 0 and above go to case 16, and negatives retry
                // through 34.
                int balance = BtCardTransaction.readWalletBalance();
                if (balance > -1) {
                    msg.obj = balance;
                    msg.what = 16;
                } else {
                    msg.what = 34;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 开始充值操作
     */
    public void doCharge() {
        // Two card steps take the amount as a decimal string plus mac2Bean. Both must succeed to
        // reach the MAC2 request (22); if either fails, 34 re-reads the card and balance, so case
        // 16 decides whether the earlier attempt changed the card.
        new Thread() {
            @Override
            public void run() {
                super.run();
                boolean result = BtCardTransaction.initTransaction(paramBean.getAmount() + "", mac2Bean);
                if (result) {
                    result = BtCardTransaction.debitTransaction(paramBean.getAmount() + "", mac2Bean);
                    if (result) {
                        handler.sendEmptyMessage(22);
                    } else {
                        handler.sendEmptyMessage(34);
                    }
                } else {
                    handler.sendEmptyMessage(34);
                }

            }
        }.start();
    }

    /**
     * 对充值进行电子钱包验证
     */
    public void verifyTxn() {
        // Called only after requestMac2 has a successful reply, so mac2Resp is set. It writes the
        // server MAC2 with the transaction date to the card, reports the outcome through
        // confirmCharge, then shows success (24) or retries (34).
        new Thread() {
            @Override
            public void run() {
                super.run();
                boolean result = BtCardTransaction.submitTransaction(mac2Bean.getTXN_DT(), mac2Resp.getTXN_MAC2());
                confirmCharge(result);
                if (result) {
                    handler.sendEmptyMessage(24);
                } else {
                    handler.sendEmptyMessage(34);
                }
            }
        }.start();

    }

    /**
     * 请求MAC2给读卡器
     */
    private void requestMac2() {
        // Sets the transaction code the gateway request carries; the reply is handled in
        // onComplete, and onSuccess is left empty.
        mac2Bean.setTRANSCODE("5312");
        RequestSender.send(RequestBuilder.buildPostWithUrl(mac2Bean,
                "http://203.0.113.10:8050/bill/pbp/api/gateway.do"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                // A missing response, an empty or unparsable body, or a return code other than
                // "000000" each retry from card reading; only a "000000" reply goes on to write
                // the MAC2 to the card.
                if (response == null) {
                    handler.sendEmptyMessage(34);

                } else {
                    if (TextUtils.isEmpty(response.getBody())) {
                        handler.sendEmptyMessage(34);
                    } else {
                        mac2Resp = JsonUtils.fromJson(response.getBody(), GetMac2Resp.class);
                        if (mac2Resp == null || !mac2Resp.getRTN_CODE().equals("000000")) {
                            handler.sendEmptyMessage(34);
                        } else {
                            verifyTxn();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
                handler.sendEmptyMessage(34);
            }
        });
    }

    /**
     * 确认充值交易
     */
    private void confirmCharge(final boolean isSuccess) {
        // Nothing is reported before a MAC2 reply exists, e.g. when case 16 finds the credit
        // already on the card before any MAC2 request in this activity.
        if (mac2Bean == null || mac2Resp == null) {
            return;
        }
        ChargeConfirmReq confirmReq = new ChargeConfirmReq();
        confirmReq.setTRANSCODE("5311");
        confirmReq.setCITIZEN_CARD_NO(mac2Bean.getCITIZEN_CARD_NO());
        confirmReq.setBUSINESS_NO(mac2Resp.getBUSINESS_NO());
        // The reported card balance is the after-debit value on success and the before value on
        // failure, upper-cased like the amount.
        if (isSuccess) {
            confirmReq.setCRD_BAL_AFT(mac2Bean.getCRD_BAL_AFT().toUpperCase());
        } else {
            confirmReq.setCRD_BAL_AFT(mac2Bean.getCRD_BAL_BEF().toUpperCase());
        }

        confirmReq.setCT_SEQ(mac2Resp.getCT_SEQ());
        confirmReq.setCURR_COUNT(mac2Bean.getCURR_COUNT());
        confirmReq.setTXN_AMT(mac2Bean.getTXN_AMT().toUpperCase());
        confirmReq.setTXN_DT(mac2Bean.getTXN_DT());

        RequestSender.send(RequestBuilder.buildPostWithUrl(confirmReq,
                "http://203.0.113.10:8050/bill/pbp/api/gateway.do"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                // Whatever the reply, only the loading dialog is dismissed here; the caller has
                // already chosen the next step.
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                if (TextUtils.isEmpty(response.getBody())) {
                    return;
                }

                ChargeConfirmResp confirmResp = JsonUtils.fromJson(response.getBody(), ChargeConfirmResp.class);
                if (confirmResp != null && confirmResp.isSuccess()) {

                }


            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
            }
        });

    }


    /**
     * 退款申请
     */
    private void refund() {
        GetOrderResp getOrderResp = paramBean.getGetOrderResp();
        // Without the order reply nothing is sent; a toast is shown and the screen stays open.
        if (getOrderResp == null) {
            AppUtil.showToast(BTChargeActivity.this, getString(R.string.remind_refund_err));
        } else {
            showLoadingDialog("充值失败，正在为您退款。。。");
            RefundPreReq refundPreReq = new RefundPreReq();
            refundPreReq.setTRANSCODE("A030");
            refundPreReq.setORDER_SIGN(getOrderResp.getORDER_SIGN());
            refundPreReq.setORDER_ID(getOrderResp.getORDER_ID());
            refundPreReq.setTXN_DTL_ID(paramBean.getTXN_DTL_ID());
            refundPreReq.setPAY_METHOD(paramBean.getPAY_METHOD());
            // Both the merchant code and the refund route taken later depend on the pay method.
            if (paramBean.getPAY_METHOD().equals("ZGYH")) {
                refundPreReq.setMERCHANT_CODE("MERCHANT_CODE_PLACEHOLDER");
            } else {
                refundPreReq.setMERCHANT_CODE("8888888888");
            }
            // The amount is converted to a decimal string, e.g. 500 becomes "5.0".
            refundPreReq.setPAY_MONEY((paramBean.getAmount() / 100.0) + "");
            refundPreReq.setSYS_ID("2004");
            RequestSender.send(RequestBuilder.buildFormWithUrl(refundPreReq,
                    "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
                @Override
                public void onSuccess(Request request, Response response) {

                }

                @Override
                public void onComplete(Request request, Response response) {
                    // Any failure of this preparation step shows the refund error and closes the
                    // screen.
                    if (response == null || TextUtils.isEmpty(response.getBody())) {
                        dismissLoadingDialog();
                        AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
                        finish();
                        return;
                    }

                    RefundPreResp refundPreResp = JsonUtils.fromJson(response.getBody(), RefundPreResp.class);
                    if (refundPreResp == null || !refundPreResp.isSuccess()) {
                        if (refundPreResp == null) {
                            dismissLoadingDialog();
                            AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
                            finish();
                        } else {
                            dismissLoadingDialog();
                            AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
                            finish();
                        }
                        return;
                    }

                    // One pay method is refunded through PayUtil with the preparation reply; every
                    // other method submits the refund request here.
                    if (paramBean.getPAY_METHOD().equals("ZGYH")) {
                        PayUtil.refund(BTChargeActivity.this, refundPreResp, (paramBean.getAmount()) / 100.0 + "");
                    } else {
                        submitRefund(refundPreResp);
                    }
                }

                @Override
                public void onFailure(Request request, ApiException e) {
                    dismissLoadingDialog();
                    AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
                    finish();

                }
            });
        }
    }

    /**
     * 提交退款申请
     */
    private void submitRefund(RefundPreResp refundPreResp) {
        // Built from the preparation reply: its ORDER_ID becomes the business number and
        // ORDER_SIGN_REFUND the signature; the amount uses the same divide-by-100 string as the
        // preparation.
        RefundReq refundReq = new RefundReq();
        refundReq.setTRANSCODE("A218");
        refundReq.setTXN_DTL_ID(paramBean.getTXN_DTL_ID());
        refundReq.setBUSINESS_NO(refundPreResp.getORDER_ID());
        refundReq.setSIGN_DATA(refundPreResp.getORDER_SIGN_REFUND());
        refundReq.setACCOUNT_TYPE("00");
        refundReq.setCITIZEN_CARD_NO(paramBean.getCITIZEN_CARD_NO());
        refundReq.setSYSID("2004");
        refundReq.setMONEY((paramBean.getAmount()) / 100.0 + "");
        refundReq.setTXN_TST_FLG("0");

        RequestSender.send(RequestBuilder.buildFormWithUrl(refundReq,
                "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
                    finish();
                    return;
                }

                // The screen closes after any reply; a rejected refund shows the server's RTN_MSG,
                // and an unparsable one shows the generic error.
                Resp resp = JsonUtils.fromJson(response.getBody(), Resp.class);
                if (resp == null || !resp.isSuccess()) {
                    if (resp == null) {
                        AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
                    } else {
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    }

                } else {
                    AppUtil.showToast(mContext, getString(R.string.remind_refund_success));
                }
                finish();
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // A network failure gets the same error toast and close as an empty reply.
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_refund_err));
                finish();
            }
        });
    }

}
