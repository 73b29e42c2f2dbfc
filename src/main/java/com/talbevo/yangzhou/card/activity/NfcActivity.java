/*
 * Reads a card tapped on the phone over IsoDep and, once the card's data has been checked with the
 * server, opens PayActivity with the collected values. onNewIntent connects to the tag and hands
 * it to processCard, which picks a path by the length of the hex tag ID. An 8-character ID takes
 * the new-card path: card number and balance, then server validation. A 14-character ID takes the
 * old-card path: card records, then server authentication followed by further card reads. On
 * success, both paths fill the shared paramBean, pass it as JSON under "json_param" and finish
 * this activity.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.base.BaseNfcActivity;
import com.talbevo.yangzhou.card.model.OldCardInfo;
import com.talbevo.yangzhou.card.model.SMKAuthReq;
import com.talbevo.yangzhou.card.model.SMKAuthResp;
import com.talbevo.yangzhou.card.model.ValidateCardReq;
import com.talbevo.yangzhou.card.model.ValidateCardResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.DesFireCardReader;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.util.NfcCardCommands;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.io.IOException;

public class NfcActivity extends BaseNfcActivity implements View.OnClickListener {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.iv_tips)
    ImageView ivTips;
    /**
     * Hex form of the tag's ID; its length decides which card path processCard takes.
     */
    String tagId;
    /**
     * Set only on the old-card path, because authenticateOldCard's response handler needs the
     * connection after the server replies.
     */
    IsoDep isoDep;
    OldCardInfo oldCardInfo;
    /**
     * A negative value from readBalance marks a failed read on the new-card path.
     */
    int balance = -1;
    /**
     * Collects card number, type, count and balance for PayActivity, which receives the whole
     * object serialized to JSON.
     */
    private ParamBean paramBean = new ParamBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_nfc);
        ButterKnife.bind(this);
        paramBean.setChargeType(0);
        initNfc();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent that carries no tag is ignored.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            byte[] id = tag.getId();
            tagId = DesFireCardReader.bytesToHex(id);
            LogUtil.debug(TAG, "------>id: " + tagId);
            // This local shadows the field; processCard decides whether the field is set.
            IsoDep isoDep = IsoDep.get(tag);
            if (isoDep != null) {
                try {
                    // The connection must be open before any card command; if opening it fails,
                    // the tap is dropped without a message.
                    isoDep.connect();

                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                processCard(isoDep);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // Only the tips image is wired to this listener, in initNfc; both dialog callbacks are
            // empty.
            case R.id.iv_tips:
                new DialogHelper(mContext).showTipDialog(R.drawable.tips_nfc, new DialogHelper.DialogCallback() {
                    @Override
                    public void onCancel(View view, String... params) {

                    }

                    @Override
                    public void onConfirm(View view, String... params) {

                    }
                });
                break;
        }
    }

    private void initNfc() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle(getString(R.string.main_nfc_charge));
        ivTips.setOnClickListener(this);
    }

    private void processCard(IsoDep isoDep) {
        // The dialog is shown before the tag ID checks, and the read paths below are the ones that
        // dismiss it.
        showLoadingDialog(getString(R.string.remind_reading));
        LogUtil.debug(TAG, "timeout:  " + isoDep.getTimeout());
        if (TextUtils.isEmpty(tagId))
            return;
        // Only lengths 14 and 8 are handled; a tag ID of any other length falls through without a
        // read.
        if (tagId.length() == 14) {// 旧卡
            this.isoDep = isoDep;
            readOldCard(isoDep);
        } else if (tagId.length() == 8) {// 新卡
            readNewCard(isoDep);
        }
    }

    private void readNewCard(IsoDep isoDep) {
        // Card number and balance are read in this order, and both must succeed before the server
        // is asked; an empty number or a negative balance stops with a read-failure toast.
        String cardNo = NfcCardCommands.readCardNo(isoDep);
        if (TextUtils.isEmpty(cardNo)) {
            dismissLoadingDialog();
            AppUtil.showToast(this, getString(R.string.remind_read_card_fail));
            return;
        }
        paramBean.setCITIZEN_CARD_NO(cardNo);

        balance = NfcCardCommands.readBalance(isoDep);
        if (balance < 0) {
            dismissLoadingDialog();
            AppUtil.showToast(this, getString(R.string.remind_read_card_fail));
            return;
        }
        paramBean.setBalance(balance);

        validateCard();
    }

    /**
     * Sends the card number read from the card. A successful reply marks the card as new and moves
     * on to payment; otherwise the server's message is shown.
     */
    private void validateCard() {
        ValidateCardReq req = new ValidateCardReq();
        req.setTRANSCODE("A010");
        req.setCITIZEN_CARD_NO(paramBean.getCITIZEN_CARD_NO());
        RequestSender.send(RequestBuilder.buildFormWithUrl(req,
                "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {

            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                // A missing response, an empty body, unparsable JSON and a null result all end
                // with the same data-error toast.
                if (response == null) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }
                if (TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }

                ValidateCardResp resp = null;
                try {
                    resp = JsonUtils.fromJson(response.getBody(), ValidateCardResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }
                if (resp == null) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }
                if (resp.isSuccess()) {
                    paramBean.setOldCard(false);
                    // PayActivity gets paramBean as JSON, and this screen is finished, so it is
                    // removed from the back stack.
                    AppUtil.startActivityWithExtra(mContext, PayActivity.class, "json_param", JsonUtils.toJson(paramBean));
                    finish();
                } else {
                    AppUtil.showToast(mContext, resp.getRTN_MSG());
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
     * Reads the old card's ID block, its type and one block of response data. Each step must yield
     * data, and the ID must be exactly 64 characters; otherwise the read stops with a failure
     * toast.
     */
    private void readOldCard(IsoDep isoDep) {
        LogUtil.debug(TAG, "tag: " + tagId);
        String cardId = DesFireCardReader.readCardId(isoDep);
        if (TextUtils.isEmpty(cardId) || cardId.length() != 64) {
            dismissLoadingDialog();
            AppUtil.showToast(this, getString(R.string.remind_read_card_fail));
            return;
        }
        oldCardInfo = DesFireCardReader.parseCardInfo(cardId);
        if (oldCardInfo == null) {
            dismissLoadingDialog();
            AppUtil.showToast(this, getString(R.string.remind_read_card_fail));
            return;
        }

        paramBean.setCITIZEN_CARD_NO(oldCardInfo.getCardNo());
        // The type read here is stored on oldCardInfo, where it feeds the authentication string,
        // and in paramBean.
        oldCardInfo.setCardType(DesFireCardReader.readCardType(isoDep));
        if (TextUtils.isEmpty(oldCardInfo.getCardType())) {
            dismissLoadingDialog();
            AppUtil.showToast(this, getString(R.string.remind_read_card_fail));
            return;
        }
        paramBean.setOldCardType(oldCardInfo.getCardType());

        String readData = DesFireCardReader.readResponseData(isoDep, true);
        if (TextUtils.isEmpty(readData)) {
            dismissLoadingDialog();
            AppUtil.showToast(this, getString(R.string.remind_read_card_fail));
            return;
        }

        // The server is contacted only after every card read above has succeeded.
        authenticateOldCard(readData);
    }

    /**
     * 将旧卡信息发送到服务端认证，认证通过后读取卡片计数和余额。
     */
    private void authenticateOldCard(String readData) {
        SMKAuthReq req = new SMKAuthReq();
        req.setTRANSCODE("J005");
        req.setsAppKind("01");
        req.setsAppSubkind("101");
        req.setsUnitCode("000000002");
        req.setsTellerCode("100009");
        req.setsTermCode("013800000000");
        // The auth string concatenates, in this order, tag ID, internal number, city code, auth
        // code, card number, card type and the data just read. It has no separators, so each
        // part's position depends on the lengths of the parts before it.
        StringBuffer sb = new StringBuffer();
        sb.append(tagId).append(oldCardInfo.getCardInternalNo()).append(oldCardInfo.getCityCode())
                .append(oldCardInfo.getCardAuthCode()).append(oldCardInfo.getCardNo())
                .append(oldCardInfo.getCardType()).append(readData);
        req.setsECC(sb.toString());
        RequestSender.send(RequestBuilder.buildFormWithUrl(req,
                "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {

            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                if (response == null) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }
                if (TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }

                SMKAuthResp authResp = null;
                try {
                    authResp = JsonUtils.fromJson(response.getBody(), SMKAuthResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }
                if (authResp == null) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }
                // An empty returned value is treated as a refusal, and the server's error message
                // is shown instead.
                if (TextUtils.isEmpty(authResp.getsECCreturn())) {
                    AppUtil.showToast(mContext, authResp.getsErrorMsg());
                    return;
                }
                // The remaining steps talk to the card again, so they are skipped if the activity
                // is already closing.
                if (isFinishing()) return;
                // Passes the server's returned data back to the card through the connection kept
                // in the isoDep field, so the card must still be in range after the network round
                // trip. Empty output is treated as failed authentication.
                String sessionKey = DesFireCardReader.readMoreData(isoDep, authResp.getsECCreturn());

                if (TextUtils.isEmpty(sessionKey)) {
                    AppUtil.showToast(mContext, getString(R.string.remind_auth_fail));
                    return;
                }

                String recordInfo = DesFireCardReader.readRecord(isoDep);
                // The record must be at least 34 characters long because characters 30 to 33 are
                // kept. For example, a 40-character record gives the four characters at indexes
                // 30, 31, 32 and 33 as the old card count.
                if (TextUtils.isEmpty(recordInfo) || recordInfo.length() < 34) {
                    AppUtil.showToast(mContext, getString(R.string.remind_read_card_fail));
                    return;
                }
                paramBean.setOldCardCount(recordInfo.substring(30, 34));

                // This local shadows the field; here only -1 counts as a failed read.
                int balance = DesFireCardReader.readBalance(isoDep);

                if (balance == -1) {
                    AppUtil.showToast(mContext, getString(R.string.remind_read_card_fail));
                    return;
                }
                paramBean.setBalance(balance);
                paramBean.setOldCard(true);
                AppUtil.startActivityWithExtra(mContext, PayActivity.class, "json_param", JsonUtils.toJson(paramBean));
                finish();
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });
    }
}
