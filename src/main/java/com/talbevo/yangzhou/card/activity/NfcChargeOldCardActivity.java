/*
 * Runs an NFC top-up for an old-style card. Each tag delivered to onNewIntent is connected as
 * IsoDep, checked against the card number in the ParamBean from the json_param extra, and sent to
 * the server as a J005 request whose reply opens a card session. The handler then compares the
 * card balance with the expected one and either sends a J003 load request or reports that the load
 * already happened. The J003 reply drives the card write, a J004 status report and, on failure, a
 * J009 refund. Failures funnel into message 3, which counts attempts, and chargeFinished makes
 * later taps be ignored.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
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
import com.talbevo.yangzhou.card.base.BaseNfcActivity;
import com.talbevo.yangzhou.card.model.GetOrderResp;
import com.talbevo.yangzhou.card.model.LJZFPayOldResp;
import com.talbevo.yangzhou.card.model.OldCardInfo;
import com.talbevo.yangzhou.card.model.ReversalReq;
import com.talbevo.yangzhou.card.model.SMKAuthReq;
import com.talbevo.yangzhou.card.model.SMKAuthResp;
import com.talbevo.yangzhou.card.model.SMKLoadExReq;
import com.talbevo.yangzhou.card.model.SMKOKReq;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.Des3Utils;
import com.talbevo.yangzhou.card.util.DesFireCardReader;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;

import java.io.IOException;

/**
 * Description:老证充值页面
 */
public class NfcChargeOldCardActivity
        extends BaseNfcActivity implements View.OnClickListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    /**
     * Connection from the latest accepted tap; the handler and the HTTP callbacks all talk to the
     * card through it, so the card has to stay on the reader until the flow ends.
     */
    IsoDep tag;
    /**
     * Parsed in onCreate from the json_param extra. It supplies the expected card number, the
     * pre-charge balance and the amount, both shown divided by 100.00, and the order response used
     * for the stream number and the refund.
     */
    ParamBean param;
    @Bind(R.id.iv_tips)
    ImageView ivTips;
    @Bind(R.id.ll_main)
    LinearLayout llMain;

    /**
     * Built with the default constructor while the activity is created, so messages posted from
     * the HTTP callbacks are handled on that thread. Message 1 follows a successful
     * authentication, message 2 carries the J003 reply string, and message 3 carries a toast text
     * for any failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The card balance picks the path. If it equals the pre-charge balance,
                    // nothing is loaded yet. If it equals balance plus amount, the load already
                    // happened. Anything else is a mismatch. Example: with balance 1500 and amount
                    // 1000, a reading of 1500 leads to a J003 request and 2500 to the success
                    // dialog.
                    int balance = DesFireCardReader.readBalance(tag);
                    Message m = new Message();
                    if (balance == param.getBalance()) {
                        // The record becomes valueInfo, the last part of the J003 ECC string; an
                        // empty read aborts through message 3 before any request is sent.
                        oldCardInfo.setValueInfo(DesFireCardReader.readRecord(tag));
                        if (TextUtils.isEmpty(oldCardInfo.getValueInfo())) {
                            m.obj = getString(R.string.remind_read_card_fail);
                            m.what = 3;
                            handler.sendMessage(m);
                            break;
                        }
                        // With false, readResponseData yields the amountOrder data that
                        // sendChargeRequest places after the eight zero characters.
                        String amountOrder =
                                DesFireCardReader.readResponseData(tag, false);
                        if (TextUtils.isEmpty(amountOrder)) {
                            m.obj = getString(R.string.remind_read_card_fail);
                            m.what = 3;
                            handler.sendMessage(m);
                            break;
                        }
                        sendChargeRequest(amountOrder);
                    } else if (balance == param.getBalance() + param.getAmount()) {
                        // The card already holds the new balance, so no request is sent; the
                        // success dialog is shown and confirming it closes the screen.
                        new DialogHelper(mContext).showChargeSuccessDialog(
                                String.format(mContext.getString(R.string.charge_success), "" +
                                        param.getAmount() / 100.00,
                                        "" + (param.getBalance() + param.getAmount()) / 100.00),
                                getString(R.string.dlg_title_success),
                                new DialogHelper.DialogCallback() {
                                    @Override public void onCancel(View view, String... result) {

                                    }

                                    @Override
                                    public void onConfirm(View view, String... result) {
                                        finish();
                                    }
                                });
                    } else {
                        m.obj = getString(R.string.remind_diff_balance);
                        m.what = 3;
                        handler.sendMessage(m);
                    }
                    break;
                case 2:
                    // Set first so that every later tap is dropped by onNewIntent, whichever way
                    // this case ends.
                    chargeFinished = true;
                    String sEccReturn = (String) msg.obj;
                    // The reply is split by position and must be at least 116 characters long, or
                    // substring throws. Characters 0 to 31 go to readMoreData, 32 to 115 (84
                    // characters) are the record written after the load, and the last 8 are the
                    // MAC handed to chargeAmount.
                    String sPlatMAC = sEccReturn.substring(sEccReturn.length() - 8,
                            sEccReturn.length());
                    String sPlatRandAB = sEccReturn.substring(0, 32);
                    String sRecord = sEccReturn.substring(32, 116);
                    LogUtil.debug(TAG, "sEccReturn: " + sEccReturn + " ---> plat MAC = " + sPlatMAC
                            + " ---> plat randA&randb' = " + sPlatRandAB);
                    // A second readMoreData replaces the session key from authentication;
                    // sendWriteStatus sends this newer key. An empty result stops here before the
                    // load, and the dialog's confirm starts the refund.
                    sessionKey = DesFireCardReader.readMoreData(tag, sPlatRandAB);
                    if (TextUtils.isEmpty(sessionKey)) {
                        dismissLoadingDialog();
                        new DialogHelper(mContext).showChargeSuccessDialog(
                                getString(R.string.remind_charge_fail_refund),
                                getString(R.string.dlg_title_fail),
                                new DialogHelper.DialogCallback() {
                                    @Override public void onCancel(View view, String... result) {

                                    }

                                    @Override
                                    public void onConfirm(View view, String... result) {
                                        refund();
                                    }
                                });
                        break;
                    }
                    // The load itself. Only when chargeAmount reports success are the J004 success
                    // status sent, the record written and verifyCard run. sendWriteStatus does not
                    // wait for its reply, so these card steps run while that request is in flight.
                    if (DesFireCardReader.chargeAmount(tag, sPlatMAC, param.getAmount())) {
                        sendWriteStatus(SMKOKReq.writeSUCCESS);
                        DesFireCardReader.writeRecord(tag, sRecord);
                        DesFireCardReader.verifyCard(tag);
                        new DialogHelper(mContext).showChargeSuccessDialog(
                                String.format(mContext.getString(R.string.charge_success), "" +
                                        param.getAmount() / 100.00,
                                        "" + (param.getBalance() + param.getAmount()) / 100.00),
                                getString(R.string.dlg_title_success),
                                new DialogHelper.DialogCallback() {
                                    @Override public void onCancel(View view, String... result) {

                                    }

                                    @Override
                                    public void onConfirm(View view, String... result) {
                                        finish();
                                    }
                                });
                    } else {
                        // The failure status reports the unchanged pre-charge balance, because
                        // sendWriteStatus adds the amount only on success.
                        sendWriteStatus(SMKOKReq.writeFAIL);
                        //写卡失败，退款
                        refund();
                    }
                    break;

                case 3:
                    // Every failure path ends here, whether it comes from the card checks or from
                    // a network or data error, so all of them count toward the refund threshold
                    // below.
                    dismissLoadingDialog();
                    String tips = (String) msg.obj;
                    AppUtil.showToast(mContext, tips);
                    // tryCount counts readCardAndAuth calls. After the first failure the toast
                    // lets the user tap again. From the second failure, chargeFinished blocks
                    // further taps and the refund dialog appears; its confirm calls refund(),
                    // while its cancel does nothing.
                    if (tryCount >= 2) {
                        chargeFinished = true;
                        new DialogHelper(mContext).showChargeSuccessDialog(
                                getString(R.string.remind_charge_fail_refund),
                                getString(R.string.dlg_title_fail),
                                new DialogHelper.DialogCallback() {
                                    @Override public void onCancel(View view, String... result) {

                                    }

                                    @Override
                                    public void onConfirm(View view, String... result) {
                                        refund();
                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * cardId is the hex form of the tag id set in onNewIntent. sessionKey comes from readMoreData,
     * first after the J005 reply and again after the J003 reply.
     */
    private String cardId, sessionKey;
    /**
     * Filled by parseCardInfo, then extended with the card type in readCardAndAuth and the value
     * record in message 1; its fields make up the J005 and J003 ECC strings.
     */
    OldCardInfo oldCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_nfc);
        ButterKnife.bind(this);

        // Without a parseable json_param extra there is nothing to charge, so the screen closes
        // before the views are set up.
        param = com.vc.android.http.util.JsonUtils
                .fromJson(getIntent().getStringExtra("json_param"),
                        ParamBean.class);
        if (null == param) {
            finish();
            return;
        }

        initNfc();
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tips:
                // Only the tips icon is wired to this listener; both callbacks of the tip dialog
                // are empty, so it just shows the image.
                new DialogHelper(mContext).showTipDialog(R.drawable.tips_nfc,
                        new DialogHelper.DialogCallback() {
                            @Override
                            public void onCancel(View view, String... result) {

                            }

                            @Override
                            public void onConfirm(View view, String... result) {

                            }
                        });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and never reaches the base class. Together with
        // setBackKeyUnEnable in initNfc, this keeps the user from leaving mid-charge; the screen
        // is left through the flow's own finish() calls.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Once true, onNewIntent drops every tag. It is set when the J003 reply arrives, after the
     * second failure in message 3, or when readCardAndAuth runs a third time.
     */
    private boolean chargeFinished;

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (chargeFinished) {
            LogUtil.debug(TAG, "charge is over, nfc event abandoned!!!");
            return;
        }
        // Intents without an EXTRA_TAG are ignored and do not count as an attempt.
        Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tagFromIntent == null) {
            return;
        }
        cardId = DesFireCardReader.bytesToHex(tagFromIntent.getId());
        LogUtil.debug(TAG, "------>id: " + cardId);

        // IsoDep.get gives null for tags without IsoDep support, and a failed connect returns
        // early. In both cases readCardAndAuth is not reached, so tryCount is unchanged.
        tag = IsoDep.get(tagFromIntent);
        if (tag != null) {
            try {
                tag.connect();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            readCardAndAuth();
        }
    }

    private void initNfc() {
        // Prepares the views only: disables the action bar back key, sets the title and
        // background, and routes the tips icon to onClick.
        actionBarView.setBackKeyUnEnable();
        actionBarView.setActionbarTitle(getString(R.string.main_nfc_charge));
        llMain.setBackgroundResource(R.drawable.bg_nfc_step3);
        ivTips.setOnClickListener(this);
    }

    //读卡次数
    private int tryCount;

    private void readCardAndAuth() {
        // Incremented before any check, so a third call marks the charge finished and returns
        // without touching the card or showing the loading dialog.
        tryCount++;
        LogUtil.debug(TAG, "timeout: " + tag.getTimeout() + "\n tryCount-->" + tryCount);
        if (tryCount > 2) {
            chargeFinished = true;
            return;
        }
        Message msg = new Message();
        showLoadingDialog(getString(R.string.remind_charging));
        LogUtil.debug(TAG, "tag: " + cardId);
        if (14 != cardId.length()) {
            //芯片号长度不符，视为卡号不一致
            msg.obj = getString(R.string.remind_diff_cardNo);
            msg.what = 3;
            handler.sendMessage(msg);
        } else {
            //读取卡信息
            String cardData = DesFireCardReader.readCardId(tag);
            // parseCardInfo only gets data of exactly 64 characters; a null result from it is
            // reported the same way as a short read.
            if (TextUtils.isEmpty(cardData) || 64 != cardData.length()) {
                msg.obj = getString(R.string.remind_read_card_fail);
                msg.what = 3;
                handler.sendMessage(msg);
                return;
            }
            oldCardInfo = DesFireCardReader.parseCardInfo(cardData);
            if (null == oldCardInfo) {
                msg.obj = getString(R.string.remind_read_card_fail);
                msg.what = 3;
                handler.sendMessage(msg);
                return;
            }
            // The printed number read from the card must equal CITIZEN_CARD_NO from the order, so
            // the order is never loaded onto a different card.
            if (!param.getCITIZEN_CARD_NO().equals(oldCardInfo.getCardNo())) {
                msg.obj = getString(R.string.remind_diff_cardNo);
                msg.what = 3;
                handler.sendMessage(msg);
                return;
            }
            // 读取卡类型
            oldCardInfo.setCardType(DesFireCardReader.readCardType(tag));
            if (TextUtils.isEmpty(oldCardInfo.getCardType())) {
                msg.obj = getString(R.string.remind_read_card_fail);
                msg.what = 3;
                handler.sendMessage(msg);
                return;
            }
            // With true, readResponseData supplies the value appended last to the J005 ECC string.
            String EccValue = DesFireCardReader.readResponseData(tag, true);
            if (TextUtils.isEmpty(EccValue)) {
                msg.obj = getString(R.string.remind_read_card_fail);
                msg.what = 3;
                handler.sendMessage(msg);
                return;
            }
            sendAuthRequest(EccValue);
        }
    }

    /**
     * 发送认证请求
     */
    private void sendAuthRequest(String EccValue) {
        // The unit, teller and terminal codes set here are the same ones sendChargeRequest and
        // sendWriteStatus use; only the transaction code differs.
        SMKAuthReq smkAuthReq = new SMKAuthReq();
        smkAuthReq.setTRANSCODE("J005");
        smkAuthReq.setsAppKind("01");
        smkAuthReq.setsAppSubkind("101");
        smkAuthReq.setsUnitCode("000000002");
        smkAuthReq.setsTellerCode("100009");
        smkAuthReq.setsTermCode("010000000000");

        StringBuffer sbECCinfo = new StringBuffer();
        // The J003 ECC string in sendChargeRequest starts with these same six parts in the same
        // order, joined with no separators.
        sbECCinfo.append(cardId)//芯片序列号
                .append(oldCardInfo.getCardInternalNo())//卡内卡号
                .append(oldCardInfo.getCityCode())//城市码
                .append(oldCardInfo.getCardAuthCode())//校验码
                .append(oldCardInfo.getCardNo())//印刷卡号
                .append(oldCardInfo.getCardType())//卡类型
                .append(EccValue);
        smkAuthReq.setsECC(sbECCinfo.toString());
        RequestSender.send(RequestBuilder.buildFormWithUrl(smkAuthReq,
                "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override public void onSuccess(Request request, Response response) {
            }

            @Override public void onComplete(Request request, Response response) {
                // All reply handling lives in onComplete. An empty body, a parse exception or a
                // null result each post message 3 with the data error text.
                dismissLoadingDialog();
                Message m = new Message();
                if (null == response || TextUtils.isEmpty(response.getBody())) {
                    m.obj = getString(R.string.remind_data_err);
                    m.what = 3;
                    handler.sendMessage(m);
                    return;
                }
                SMKAuthResp smkAuthResp;
                try {
                    smkAuthResp = com.vc.android.http.util.JsonUtils
                            .fromJson(response.getBody(), SMKAuthResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    m.obj = getString(R.string.remind_data_err);
                    m.what = 3;
                    handler.sendMessage(m);
                    return;
                }
                if (null == smkAuthResp) {
                    m.obj = getString(R.string.remind_data_err);
                    m.what = 3;
                    handler.sendMessage(m);
                    return;
                }
                if (!TextUtils.isEmpty(smkAuthResp.getsECCreturn())) {
                    // If the screen is already closing, the reply is dropped without touching the
                    // card or posting a message.
                    if (isFinishing()) {
                        return;
                    }
                    // The returned data is fed to the card. A non-empty result becomes the session
                    // key and message 1 continues the flow; an empty one reports an authentication
                    // failure.
                    sessionKey = DesFireCardReader.readMoreData(tag, smkAuthResp.getsECCreturn());
                    if (!TextUtils.isEmpty(sessionKey)) {
                        handler.sendEmptyMessage(1);
                    } else {
                        m.obj = getString(R.string.remind_auth_fail);
                        m.what = 3;
                        handler.sendMessage(m);
                    }
                } else {
                    m.obj = getString(R.string.remind_data_err);
                    m.what = 3;
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // Network failures go through message 3 like other failures, so they also count
                // toward the refund threshold.
                dismissLoadingDialog();
                Message m = new Message();
                m.obj = getString(R.string.remind_network_err);
                m.what = 3;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * 发送充值请求
     */
    private void sendChargeRequest(String amountOrder) {
        // Builds the J003 load request. The ECC string repeats the J005 layout and continues with
        // eight zero characters, amountOrder and the value record read in message 1.
        SMKLoadExReq smkLoadExReq = new SMKLoadExReq();
        smkLoadExReq.setTRANSCODE("J003");
        smkLoadExReq.setsAppKind("01");
        smkLoadExReq.setsAppSubkind("101");
        smkLoadExReq.setsUnitCode("000000002");
        smkLoadExReq.setsTellerCode("100009");
        smkLoadExReq.setsTermCode("010000000000");

        StringBuilder sbECC = new StringBuilder();
        sbECC.append(cardId).append(oldCardInfo.getCardInternalNo())
                .append(oldCardInfo.getCityCode()).append(oldCardInfo.getCardAuthCode())
                .append(oldCardInfo.getCardNo()).append(oldCardInfo.getCardType()).append(
                "00000000").append(amountOrder).append(oldCardInfo.getValueInfo());
        smkLoadExReq.setsECC(sbECC.toString());
        // iPrevAmount is the balance message 1 just confirmed on the card, and iAmount is the
        // amount the card should gain.
        smkLoadExReq.setiAmount(param.getAmount());
        smkLoadExReq.setiPrevAmount(param.getBalance());

        // The batch is the first 8 characters of ORDER_ID and the stream number is the whole
        // ORDER_ID; without an order response neither is set here.
        GetOrderResp orderResp = param.getGetOrderResp();
        if (orderResp != null) {
            smkLoadExReq.setsBatch(orderResp.getORDER_ID().substring(0, 8));
            smkLoadExReq.setsStreamNo(orderResp.getORDER_ID());
        }

        StringBuilder sBusinessKey = new StringBuilder();
        // The MAC input joins the stream number, previous balance, amount, ECC string and batch in
        // that order. Example: with balance 1500 and amount 1000, the digits 15001000 sit between
        // the stream number and the ECC string.
        sBusinessKey.append(smkLoadExReq.getsStreamNo()).append(smkLoadExReq.getiPrevAmount())
                .append(smkLoadExReq.getiAmount()).append(smkLoadExReq.getsECC())
                .append(smkLoadExReq.getsBatch());
        LogUtil.debug(TAG, "before md5: " + sBusinessKey.toString());
        String sMD5 = AppUtil.md5Hex(sBusinessKey.toString().getBytes());
        LogUtil.debug(TAG, "after md5: " + sMD5);
        // Only characters 8 to 23 of the MD5 hex (16 characters), upper-cased, are passed to
        // Des3Utils.encryptData, and the result is sent as sMAC.
        sMD5 = Des3Utils.encryptData(sMD5.substring(8, 24).toUpperCase());
        LogUtil.debug(TAG, "after 3DES: " + sMD5);
        smkLoadExReq.setsMAC(sMD5);
        RequestSender.send(RequestBuilder.buildFormWithUrl(smkLoadExReq,
                "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override public void onSuccess(Request request, Response response) {
            }

            @Override public void onComplete(Request request, Response response) {
                // The reply is parsed with the same class as the J005 reply. A non-empty
                // sECCreturn is handed to message 2, where the card is loaded; every other outcome
                // posts message 3.
                dismissLoadingDialog();
                Message m = new Message();
                if (null == response || TextUtils.isEmpty(response.getBody())) {
                    m.obj = getString(R.string.remind_data_err);
                    m.what = 3;
                    handler.sendMessage(m);
                    return;
                }
                SMKAuthResp smkAuthResp;
                try {
                    smkAuthResp = com.vc.android.http.util.JsonUtils
                            .fromJson(response.getBody(), SMKAuthResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    m.obj = getString(R.string.remind_data_err);
                    m.what = 3;
                    handler.sendMessage(m);
                    return;
                }
                if (null == smkAuthResp) {
                    m.obj = getString(R.string.remind_data_err);
                    m.what = 3;
                    handler.sendMessage(m);
                    return;
                }
                if (!TextUtils.isEmpty(smkAuthResp.getsECCreturn())) {
                    // A closing screen drops the reply, so no card write is attempted.
                    if (isFinishing()) {
                        return;
                    }
                    LogUtil.debug(TAG, "sEccReturn: " + smkAuthResp.getsECCreturn());
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = smkAuthResp.getsECCreturn();
                    handler.sendMessage(msg);
                } else {
                    m.obj = getString(R.string.remind_data_err);
                    m.what = 3;
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
                Message m = new Message();
                m.obj = getString(R.string.remind_network_err);
                m.what = 3;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * 发送写卡成功或者失败的状态
     */
    private void sendWriteStatus(int status) {
        // Reports the card write outcome with J004; the stream number comes from the order
        // response, which must be present here.
        SMKOKReq smkOKReq = new SMKOKReq();
        smkOKReq.setTRANSCODE("J004");
        smkOKReq.setsUnitCode("000000002");
        smkOKReq.setsTellerCode("100009");
        smkOKReq.setsTermCode("010000000000");
        smkOKReq.setsStreamNo(param.getGetOrderResp().getORDER_ID());
        smkOKReq.setIwriteStatus(status);
        //-- 余额
        int balance = param.getBalance();
        // Success reports the new balance, and failure the unchanged pre-charge balance.
        if (status == SMKOKReq.writeSUCCESS) {
            balance += param.getAmount();
        }
        // The balance becomes lowercase hex, left-padded with zeros to 8 characters. Example: 2500
        // gives 9c4, then 000009c4, which swapPairsToUpperCase rewrites before it is appended.
        String balanceValue = Integer.toHexString(balance);
        String sBalance = "00000000".substring(0, 8 - balanceValue.length()) + balanceValue;
        LogUtil.debug(TAG, "balance before reverse: " + sBalance);

        String newBalance = AppUtil.swapPairsToUpperCase(sBalance);

        LogUtil.debug(TAG, "balance after reverse: " + newBalance);

        StringBuilder sbECC = new StringBuilder();
        // The ECC string is cardId, the session key from message 2 and the converted balance, with
        // no separators.
        sbECC.append(cardId).append(sessionKey) // 卡内唯一芯片号+sessionkey
                .append(newBalance);     //卡余额
        smkOKReq.setsECC(sbECC.toString());

        RequestSender.send(RequestBuilder.buildFormWithUrl(smkOKReq,
                "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override public void onSuccess(Request request, Response response) {
            }

            @Override public void onComplete(Request request, Response response) {
                // The reply is parsed but does not change the flow, which has already moved on;
                // only a network failure is shown, as a toast.
                dismissLoadingDialog();
                if (null == response || TextUtils.isEmpty(response.getBody())) {
                    return;
                }
                SMKAuthResp smkAuthResp;
                try {
                    smkAuthResp = com.vc.android.http.util.JsonUtils
                            .fromJson(response.getBody(), SMKAuthResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (null == smkAuthResp) {
                    return;
                }
                if (!TextUtils.isEmpty(smkAuthResp.getsErrorMsg())) {
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });
    }

    private void refund() {
        // Sends the J009 reversal for the order. Every reply path shows a toast and then closes
        // the screen.
        showLoadingDialog("充值失败，正在为您退款。。。");
        ReversalReq reversalReq = new ReversalReq();
        reversalReq.setTRANSCODE("J009");
        String orderNo = param.getGetOrderResp().getORDER_ID();
        // J_SYS_NO is the last 15 characters of ORDER_ID and J_TXN_DATE the first 8 of ORDER_DATE,
        // so both strings must be at least that long. The terminal number is the cached account
        // with a leading 0.
        reversalReq.setJ_SYS_NO(orderNo.substring(orderNo.length() - 15, orderNo.length()));
        String orderDate = param.getGetOrderResp().getORDER_DATE();
        reversalReq.setJ_TERM_NO("0" + GlobalConfig.cachedAccount);
        reversalReq.setJ_TXN_DATE(orderDate.substring(0, 8));
        RequestSender.send(RequestBuilder.buildFormWithUrl(reversalReq,
                "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override public void onSuccess(Request request, Response response) {
            }

            @Override public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                if (null == response || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_refund_err));
                    finish();
                    return;
                }
                LJZFPayOldResp resp = com.vc.android.http.util.JsonUtils
                        .fromJson(response.getBody(),
                                LJZFPayOldResp.class);
                // Only a parsed reply whose isSuccess() is true counts as refunded; a failed or
                // missing result shows the error toast.
                if (resp != null && resp.isSuccess()) {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_refund_success));
                } else if (resp != null) {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_refund_err));
                } else {
                    AppUtil.showToast(mContext, mContext.getString(R.string.remind_refund_err));
                }
                finish();
            }

            @Override public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, mContext.getString(R.string.remind_refund_err));
                finish();
            }
        });
    }
}
