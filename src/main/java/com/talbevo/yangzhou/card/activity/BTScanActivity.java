/*
 * Connects to a card reader over Bluetooth LE, reads the card placed on it and, once the card is
 * checked, opens PayActivity with the collected data as JSON. A Handler acts as a state machine:
 * scan callbacks, connection callbacks and reading threads post numbered messages. Each message
 * either starts the next step or shows a dialog whose confirm button restarts scanning, or
 * re-reads the card after a card error. Card I/O runs on new threads, and HTTP callbacks parse the
 * server replies. Two card kinds are handled: one is read and then validated with a single
 * request, while the other needs a server authentication round before its remaining data can be
 * read. All steps write into the shared paramBean.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.base.BaseApplication;
import com.talbevo.yangzhou.card.model.OldCardInfo;
import com.talbevo.yangzhou.card.model.SMKAuthReq;
import com.talbevo.yangzhou.card.model.SMKAuthResp;
import com.talbevo.yangzhou.card.model.ValidateCardReq;
import com.talbevo.yangzhou.card.model.ValidateCardResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.BtCardCommands;
import com.talbevo.yangzhou.card.util.BtCardTransaction;
import com.talbevo.yangzhou.card.util.DesFireCardReader;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.DialogHelper;
import com.plk.bluetoothlesdk.BleDevice;
import com.plk.bluetoothlesdk.BleException;
import com.plk.bluetoothlesdk.BluetoothCallback;
import com.plk.bluetoothlesdk.BluetoothScanListener;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.util.ArrayList;

public class BTScanActivity extends BaseActivity implements View.OnClickListener, BluetoothCallback, BluetoothScanListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    @Bind(R.id.iv_tips)
    ImageView ivTips;

    /**
     * Filled by handleOldCard and read by sendSmkAuthRequest and loadOldCardInfo; message 265 is
     * posted only after it is set, and 291 only after 265 has run, so it is set before those
     * methods use it.
     */
    private OldCardInfo oldCardInfo;
    /**
     * The reader picked from the scan; null means none has been picked yet, and onDeviceFound
     * accepts a match only while it is null.
     */
    BleDevice bleDevice;
    /**
     * Shared by the handler and the reading threads; it gathers the card number, balance, card
     * kind and old-card fields, and is serialized to JSON for PayActivity.
     */
    ParamBean paramBean = new ParamBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_scan);
        ButterKnife.bind(this);

        initViews();

        paramBean.setChargeType(1);

        // Message 1 starts the first scan; it is handled only after onCreate returns, because the
        // handler runs on this thread's message queue.
        handler.sendEmptyMessage(1);

        bleDevice = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tips:
                // Shows the tips image in a dialog; neither button does anything further.
                new DialogHelper(mContext).showTipDialog(R.drawable.tips_bt, new DialogHelper.DialogCallback() {
                    @Override
                    public void onCancel(View view, String... param) {
                    }

                    @Override
                    public void onConfirm(View view, String... param) {

                    }
                });
                break;
            default:
                break;
        }
    }

    private void initViews() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle(getString(R.string.main_bt_charge));

        ivTips.setOnClickListener(this);
    }

    /**
     * Disconnects the reader after the default back handling; a BleException from disconnect is
     * only printed, and finish is still called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            BaseApplication.getInstance().getBluetoothManager().disconnect();
        } catch (BleException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Message codes: 1 rescan, 3 scan failed, 4 no reader found, 5 connect, 6 read card, 7
     * connection failed or lost, 9 store a card number, 19 card read failed, 265 authenticate an
     * old card, 291 load the old card with the server's reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    showLoadingDialog(getString(R.string.remind_connecting));
                    // Clearing the device lets onDeviceFound accept a fresh match from this scan.
                    bleDevice = null;

                    try {
                        // Disconnects first, so a rescan after an error starts without a
                        // connection; a failure here is only printed.
                        BaseApplication.getInstance().getBluetoothManager().disconnect();
                    } catch (BleException e) {
                        e.printStackTrace();
                    }

                    BaseApplication.getInstance().getBluetoothManager().setEnabled(true);
                    BaseApplication.getInstance().getBluetoothManager().startScan(BTScanActivity.this);

                    break;
                case 3: //show Dialog

                    new DialogHelper(mContext).showOneButtonDialog(getString(R.string.remind_scan_err), new DialogHelper.DialogCallback() {

                        @Override
                        public void onCancel(View view, String... param) {

                        }

                        @Override
                        public void onConfirm(View view, String... param) {
                            // Confirming restarts the whole scan-and-connect sequence through
                            // message 1.
                            sendEmptyMessage(1);
                        }

                    });

                    break;
                case 4:

                    // Reached when the scan ends with no matching reader.
                    dismissLoadingDialog();
                    new DialogHelper(mContext).showOneButtonDialog(getString(R.string.remind_plkDevice_empty), new DialogHelper.DialogCallback() {

                        @Override
                        public void onCancel(View view, String... param) {

                        }

                        @Override
                        public void onConfirm(View view, String... param) {
                            sendEmptyMessage(1);
                        }

                    });

                    break;
                case 5:
                    try {
                        // Connects to the device picked in onDeviceFound, with this activity
                        // receiving the connection callbacks; any exception, not only
                        // BleException, shows the connection error dialog.
                        BaseApplication.getInstance().getBluetoothManager().connect(bleDevice, BTScanActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();

                        dismissLoadingDialog();
                        new DialogHelper(mContext).showOneButtonDialog(getString(R.string.remind_connect_err), new DialogHelper.DialogCallback() {

                            @Override
                            public void onCancel(View view, String... param) {

                            }

                            @Override
                            public void onConfirm(View view, String... param) {
                                sendEmptyMessage(1);
                            }

                        });
                    }
                    break;
                // Posted 500 ms after onConnected; shows the reading dialog and starts the card
                // read on a new thread.
                case 6:
                    showLoadingDialog(getString(R.string.remind_reading));
                    readCardInfo();
                    break;
                case 7:
                    dismissLoadingDialog();
                    new DialogHelper(mContext).showOneButtonDialog(getString(R.string.remind_connect_err), new DialogHelper.DialogCallback() {

                        @Override
                        public void onCancel(View view, String... param) {

                        }

                        @Override
                        public void onConfirm(View view, String... param) {
                            sendEmptyMessage(1);
                        }

                    });

                    break;
                case 9:
                    // msg.obj must be a String; it replaces the card number in paramBean.
                    paramBean.setCITIZEN_CARD_NO((String) msg.obj);
                    break;
                // Card-read failure: confirming retries readCardInfo directly and keeps the
                // current connection instead of rescanning.
                case 19:
                    dismissLoadingDialog();
                    new DialogHelper(mContext).showOneButtonDialog(getString(R.string.remind_err_place), new DialogHelper.DialogCallback() {

                        @Override
                        public void onCancel(View view, String... param) {

                        }

                        @Override
                        public void onConfirm(View view, String... param) {
                            showLoadingDialog(getString(R.string.remind_reading));
                            readCardInfo();
                        }

                    });
                    break;
                case 265:
                    //authenticate oldcard
                    authenticateOldCard();
                    break;
                // msg.obj carries the server's sECCreturn string from sendSmkAuthRequest.
                case 291:
                    //read old card info
                    loadOldCardInfo((String) msg.obj);
                    break;

            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDeviceFound(BleDevice bleDevice) {
        // Accepts only the first device whose name is non-empty and, uppercased, starts with the
        // prefix checked here; later matches are ignored until message 1 clears bleDevice.
        if (this.bleDevice == null && !TextUtils.isEmpty(bleDevice.getDevice().getName()) && bleDevice.getDevice().getName().toUpperCase().startsWith("PLK_BLE")) {
            this.bleDevice = bleDevice;

            if (this.bleDevice != null) {
                // The connection is started through the handler with message 5, not inside the
                // scan callback.
                handler.sendEmptyMessage(5);
            }
        }

    }

    @Override
    public void onScanFinished(ArrayList<BleDevice> bleDevicesList) {
        // Reports a missing reader only if the scan ended without a match; when a match was found,
        // message 5 is already under way.
        if (!isFinishing() && bleDevice == null) {
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onScanFailed(String message) {
        // The isFinishing checks in these callbacks skip toasts and dialogs once the activity is
        // closing.
        if (!isFinishing()) {
            AppUtil.showToast(this, message);
            dismissLoadingDialog();
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onConnected() {
        if (!isFinishing()) {
            AppUtil.showToast(this, "蓝牙连接成功！");
            dismissLoadingDialog();
            // Reading starts 500 ms after the connection callback, not immediately.
            handler.sendEmptyMessageDelayed(6, 500);
        }
    }

    @Override
    public void onConnectFailed(String error) {
        if (!isFinishing()) {
            AppUtil.showToast(this, "蓝牙连接失败！");
            dismissLoadingDialog();
            handler.sendEmptyMessage(7);
        }
    }

    @Override
    public void onDisconnected() {
        if (!isFinishing()) {
            AppUtil.showToast(this, "蓝牙连接已断开！");
            // Unlike onConnectFailed, this does not dismiss the loading dialog; message 7
            // dismisses it.
            handler.sendEmptyMessage(7);
        }
    }

    /**
     * Activates the card on a new thread and picks the card kind from the ATR; every failure ends
     * in message 19 except a not-connected error, which ends in 7.
     */
    public void readCardInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                String atr = null;
                try {
                    atr = BaseApplication.getInstance().getBluetoothManager().activateCard();
                } catch (BleException e) {
                    e.printStackTrace();
                    // Exception messages are matched by text: one containing the place-card prompt
                    // gives 19, the connect-first prompt gives 7, and any other message also gives
                    // 19.
                    if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("请放上卡片")) {
                        handler.sendEmptyMessage(19);
                        return;
                    } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("请先连接上设备！")) {
                        handler.sendEmptyMessage(7);
                        return;
                    } else {
                        handler.sendEmptyMessage(19);
                        return;
                    }
                }

                // An ATR that is empty or shorter than 16 characters counts as no card.
                if (TextUtils.isEmpty(atr) || atr.length() < 16) {
                    handler.sendEmptyMessage(19);
                    return;
                }

                // Characters 6 and 7 of the ATR are read as a decimal byte count and doubled into
                // a hex-character count; for example "04" gives 8 (citizen card) and "07" gives 14
                // (old card).
                int uidLength = 2 * Integer.parseInt(atr.substring(6, 8));
                LogUtil.debug(TAG, "UID length: " + uidLength);

                if (uidLength == 8) {
                    //Citizen Card
                    paramBean.setOldCard(false);
                    readCitizenCard();
                } else if (uidLength == 14) {
                    //old card
                    paramBean.setOldCard(true);

                    // The 14 characters after the length field, at offsets 8 to 21, are the UID
                    // passed on as the tag ID.
                    String tagID = atr.substring(8, 22);//uid
                    handleOldCard(tagID);

                } else {
                    handler.sendEmptyMessage(19);
                }
            }
        }.start();
    }

    /**
     * Runs on the reading thread; reads the number and then the balance, sends 19 if either fails,
     * and only then asks the server to validate the card.
     */
    private void readCitizenCard() {
        String citizenCardNO = BtCardTransaction.readCitizenCardNo();

        if (TextUtils.isEmpty(citizenCardNO)) {
            handler.sendEmptyMessage(19);
            return;
        }
        paramBean.setCITIZEN_CARD_NO(citizenCardNO);

        int balance = BtCardTransaction.readWalletBalance();

        // A balance of -1 or less counts as a failed read; 0 is a valid balance.
        if (balance <= -1) {
            handler.sendEmptyMessage(19);
            return;
        }
        paramBean.setBalance(balance);

        validateCitizenCard();
    }

    /**
     * Sends transaction A010 with the card number; a successful reply opens PayActivity with
     * paramBean and closes this screen, otherwise a toast shows the server's RTN_MSG or a default
     * text.
     */
    private void validateCitizenCard() {
        //请求接口，验证市民卡，是否可用
        ValidateCardReq validateCardReq = new ValidateCardReq();
        validateCardReq.setTRANSCODE("A010");
        validateCardReq.setCITIZEN_CARD_NO(paramBean.getCITIZEN_CARD_NO());

        String url = "http://203.0.113.10:8060/appweb/http/remote-controller";

        RequestSender.send(RequestBuilder.buildFormWithUrl(validateCardReq, url), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
            }

            @Override
            public void onComplete(Request request, Response response) {
                // Dismisses the reading dialog for every outcome, including the empty-body and
                // parse-failure cases below.
                dismissLoadingDialog();
                if (response == null || TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, "抱歉，卡片验证失败！");
                    return;
                }

                ValidateCardResp validateCardResp = null;
                try {
                    // A parse exception is only printed and leaves the response null, which leads
                    // to the same failure toast.
                    validateCardResp = JsonUtils.fromJson(response.getBody(), ValidateCardResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (validateCardResp == null) {
                    AppUtil.showToast(mContext, "抱歉，卡片验证失败！");
                    return;
                }

                if (validateCardResp.isSuccess()) {
                    // paramBean goes under the key json_param as JSON, with the old-card flag set
                    // to false by readCardInfo.
                    AppUtil.startActivityWithExtra(mContext, PayActivity.class, "json_param", JsonUtils.toJson(paramBean));
                    finish();
                } else {
                    String msg = "抱歉，卡片验证失败！";
                    if (!TextUtils.isEmpty(validateCardResp.getRTN_MSG())) {
                        msg = validateCardResp.getRTN_MSG();
                    }
                    AppUtil.showToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Request request, ApiException exception) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });
    }

    /**
     * Reads the 64-character card number and parses it into oldCardInfo, then adds the UID as tag
     * ID and the card type; any missing piece sends 19, and success hands off to message 265,
     * which starts the authentication thread.
     */
    private void handleOldCard(String uid) {
        String cardNO = BtCardCommands.readBtCardNumber();
        if (TextUtils.isEmpty(cardNO) || cardNO.length() != 64) {
            handler.sendEmptyMessage(19);
            return;
        }

        oldCardInfo = DesFireCardReader.parseCardInfo(cardNO);

        if (oldCardInfo == null) {
            handler.sendEmptyMessage(19);
            return;
        }

        oldCardInfo.setTagId(uid);

        String cardTypeStr = BtCardCommands.readBtCardType();
        // The type is stored first and checked afterwards through the getter, so an empty type
        // leaves oldCardInfo partly filled when 19 is sent.
        oldCardInfo.setCardType(cardTypeStr);

        if (TextUtils.isEmpty(oldCardInfo.getCardType())) {
            handler.sendEmptyMessage(19);
            return;
        }

        handler.sendEmptyMessage(265);
    }

    public void authenticateOldCard() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The response data, read with the argument true, becomes part of the sECC string;
                // if it is empty, 19 is sent and no request goes out.
                String responseData = BtCardCommands.readBtResponseData(true);

                if (TextUtils.isEmpty(responseData)) {
                    handler.sendEmptyMessage(19);
                    return;
                }

                sendSmkAuthRequest(responseData);


            }
        }.start();


    }

    /**
     * Builds transaction J005 with fixed app, unit, teller and terminal codes, plus an sECC string
     * made from the card fields and the card's response data.
     */
    private void sendSmkAuthRequest(String responseData) {
        SMKAuthReq smkAuthReq = new SMKAuthReq();
        smkAuthReq.setTRANSCODE("J005");
        smkAuthReq.setsAppKind("01");
        smkAuthReq.setsAppSubkind("101");
        smkAuthReq.setsUnitCode("000000002");
        smkAuthReq.setsTellerCode("100009");
        smkAuthReq.setsTermCode("012345678901");

        StringBuffer stringBuffer = new StringBuffer();
        // The parts are joined without separators in this order: tag ID, internal number, city
        // code, auth code, card number, card type, response data; changing the order changes the
        // sECC sent.
        stringBuffer.append(oldCardInfo.getTagId())
                .append(oldCardInfo.getCardInternalNo())
                .append(oldCardInfo.getCityCode())
                .append(oldCardInfo.getCardAuthCode())
                .append(oldCardInfo.getCardNo())
                .append(oldCardInfo.getCardType())
                .append(responseData);
        smkAuthReq.setsECC(stringBuffer.toString());

        String url = "http://203.0.113.10:8060/appweb/http/remote-controller";
        RequestSender.send(RequestBuilder.buildFormWithUrl(smkAuthReq, url), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                // Errors here show a toast and stop; unlike card-read errors they do not post 19,
                // so no retry dialog appears.
                if (response == null) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }

                String jsonStr = response.getBody();

                if (TextUtils.isEmpty(jsonStr)) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }

                SMKAuthResp smkAuthResp = null;
                try {
                    smkAuthResp = JsonUtils.fromJson(jsonStr, SMKAuthResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }

                if (smkAuthResp == null) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                } else {

                    // An empty sECCreturn shows the server's error message; otherwise the return
                    // string goes to loadOldCardInfo through message 291.
                    if (TextUtils.isEmpty(smkAuthResp.getsECCreturn())) {
                        AppUtil.showToast(mContext, smkAuthResp.getsErrorMsg());
                    } else {

                        // Skips the next step if the activity is already closing.
                        if (!isFinishing()) {
                            Message message = new Message();
                            message.what = 291;
                            message.obj = smkAuthResp.getsECCreturn();
                            handler.sendMessage(message);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Request request, ApiException exception) {
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });
    }

    /**
     * Runs on a new thread: sends the server's return to the card, reads a record and the balance,
     * then fills paramBean from oldCardInfo and opens PayActivity.
     */
    public void loadOldCardInfo(final String data) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String moreData = BtCardCommands.readBtMoreData(data);
                if (TextUtils.isEmpty(moreData)) {
                    handler.sendEmptyMessage(19);
                    return;
                }

                String cardTradeRecord = BtCardCommands.readBtRecord();
                if (TextUtils.isEmpty(cardTradeRecord)) {
                    handler.sendEmptyMessage(19);
                    return;
                }

                // Takes the four characters at offsets 30 to 33 of the record as the old-card
                // count, so the record must be at least 34 characters long.
                paramBean.setOldCardCount(cardTradeRecord.substring(30, 34));

                int balance = BtCardCommands.readBtBalance();
                if (balance <= -1) {
                    handler.sendEmptyMessage(19);
                    return;
                }

                //set param
                paramBean.setOldCardType(oldCardInfo.getCardType());
                paramBean.setBalance(balance);
                // For old cards the number from oldCardInfo is stored as CITIZEN_CARD_NO, so
                // PayActivity receives the same field for both card kinds.
                paramBean.setCITIZEN_CARD_NO(oldCardInfo.getCardNo());
                AppUtil.startActivityWithExtra(mContext, PayActivity.class, "json_param", JsonUtils.toJson(paramBean));
                finish();
            }
        }.start();
    }

}
