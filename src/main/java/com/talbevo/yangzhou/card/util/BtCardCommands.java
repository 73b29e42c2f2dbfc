/*
 * Drives a bus card over the Bluetooth link. Each method builds a hex command string, passes it to
 * the application-wide Bluetooth manager's transceive, and collects the hex reply in a
 * StringBuffer. A reply is successful when isBtResponseOk sees "00" as its first two characters;
 * those status characters are then deleted and the rest is returned or parsed. The card number and
 * card type readers first send the "5A010000" select-app command and read only if it succeeds; the
 * balance, record, charge and verify methods select nothing and rely on an earlier selection. A
 * BleException is printed and leaves the buffer empty, so the caller gets "", -1 or false.
 */
package com.talbevo.yangzhou.card.util;

import com.talbevo.yangzhou.card.base.BaseApplication;
import com.plk.bluetoothlesdk.BleException;

public class BtCardCommands {

    /**
     * 读取公交卡卡号
     */
    public static String readBtCardNumber() {
        StringBuffer recvBuffer = new StringBuffer();
        String btResposeData = "";
        //select app
        String cmd = "5A010000";
        try {
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
        } catch (BleException e) {
            e.printStackTrace();
        }
        if (isBtResponseOk(recvBuffer)) {//选中应用成功，读卡号
            // The one buffer is reused for both exchanges, so it is emptied here; otherwise the
            // read reply would land behind the selection reply and the status check would test the
            // old prefix.
            recvBuffer.delete(0, recvBuffer.length());
            try {
                recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive("BD0F000000200000"));
            } catch (BleException e) {
                e.printStackTrace();
            }
            if (isBtResponseOk(recvBuffer)) {
                // Only the two status characters are removed; the rest of the reply is returned
                // unparsed as the card number.
                recvBuffer.delete(0, 2);
                btResposeData = recvBuffer.toString();
            }
        }
        return btResposeData;
    }

    /**
     * 读取公交卡卡类型
     */
    public static String readBtCardType() {
        StringBuffer recvBuffer = new StringBuffer();
        String btResposeData = "";
        //select app
        String cmd = "5A010000";
        try {
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
        } catch (BleException e) {
            e.printStackTrace();
        }
        if (isBtResponseOk(recvBuffer)) {//选中应用成功，读卡类型
            recvBuffer.delete(0, recvBuffer.length());
            try {
                recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive("BD0E000000200000"));
            } catch (BleException e) {
                e.printStackTrace();
            }
            if (isBtResponseOk(recvBuffer)) {
                recvBuffer.delete(0, 2);
                // The type is the two hex characters at offsets 38–39 once the status is removed,
                // so the reply must carry at least 40 characters after it; a shorter one makes
                // substring throw, and nothing here catches that.
                btResposeData = recvBuffer.substring(38, 40);
            }
        }
        return btResposeData;
    }

    /**
     * 读取服务器数据
     *
     * @param isAfterInit 是否先选中应用
     */
    public static String readBtResponseData(boolean isAfterInit) {
        StringBuffer recvBuffer = new StringBuffer();
        String params = "";
        // With isAfterInit false the selection is skipped and the buffer starts empty, so the
        // "0A02" exchange depends on an application selected by an earlier call.
        if (isAfterInit) {
            //select app
            String cmd = "5A010000";
            try {
                recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
            } catch (BleException e) {
                e.printStackTrace();
            }
            if (!isBtResponseOk(recvBuffer)) {
                return params;
            } else {
                recvBuffer.delete(0, recvBuffer.length());
            }
        }
        String cmd = "0A02";
        try {
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
        } catch (BleException e) {
            e.printStackTrace();
        }
        // This exchange reports data with an "AF" prefix instead of "00"; the length check keeps
        // substring from throwing on an empty buffer, and every other reply yields "".
        if (recvBuffer.length() < 2 || !recvBuffer.substring(0, 2).equals("AF")) {
            return params;
        } else {
            recvBuffer.delete(0, 2);
            params = recvBuffer.toString();
        }
        return params;
    }

    /**
     * 补全服务器数据
     */
    public static String readBtMoreData(String respondData) {
        StringBuffer recvBuffer = new StringBuffer();
        String params = "";
        // The caller's data, such as what readBtResponseData returned, is echoed back behind "AF",
        // and the reply is judged by the usual "00" status.
        String cmd = "AF" + respondData;
        try {
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
        } catch (BleException e) {
            e.printStackTrace();
        }
        if (!isBtResponseOk(recvBuffer)) {
            return params;
        } else {
            recvBuffer.delete(0, 2);
            params = recvBuffer.toString();
        }
        return params;
    }

    /**
     * 读取公交卡卡内余额
     *
     * @return -1表示读取失败
     */
    public static int readBtBalance() {
        StringBuffer recvBuffer = new StringBuffer();
        int amount = -1;
        String cmd = "6C00";
        try {
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
        } catch (BleException e) {
            e.printStackTrace();
        }
        if (!isBtResponseOk(recvBuffer)) {
            return amount;
        } else {
            recvBuffer.delete(0, 2);
            // The first eight hex characters after the status go through
            // AppUtil.swapPairsToUpperCase and are parsed as base 16; a reply shorter than eight
            // characters throws here rather than returning -1.
            amount = Integer.parseInt(AppUtil.swapPairsToUpperCase(recvBuffer.substring(0, 8).toString()), 16);
        }
        return amount;
    }

    /**
     * 读取公交卡交易记录
     */
    public static String readBtRecord() {
        StringBuffer recvBuffer = new StringBuffer();
        String recordData = "";
        String cmd = "BD010000002A0000";
        try {
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
        } catch (BleException e) {
            e.printStackTrace();
        }
        if (!isBtResponseOk(recvBuffer)) {
            return recordData;
        } else {
            recvBuffer.delete(0, 2);
            recordData = recvBuffer.toString();
        }
        return recordData;
    }

    /**
     * 写公交卡交易记录
     */
    public static String writeBtRecord(String param) {
        StringBuffer recvBuffer = new StringBuffer();
        String recordData = "";
        String cmdTemp = "3D010000002A0000";
        String cmd = cmdTemp + param;
        try {
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
        } catch (BleException e) {
            e.printStackTrace();
        }
        if (!isBtResponseOk(recvBuffer)) {
            return recordData;
        } else {
            recvBuffer.delete(0, 2);
            recordData = recvBuffer.toString();
        }
        return recordData;
    }

    /**
     * 让公交卡片扣款
     *
     * @return 是否扣款成功
     */
    public static boolean chargeBtAmount(String sessionKey, int amount) {
        boolean isSucess = false;
        StringBuffer recvBuffer = new StringBuffer();

        String amountBeforReverse = "00000000";
        String amountHex = Integer.toHexString(amount);
        // Left-pads the hex amount to eight digits; toHexString never gives more than eight for an
        // int, so the length never goes negative. For 1000, "3e8" gets "00000" in front and
        // becomes "000003e8".
        amountBeforReverse = amountBeforReverse.substring(0, 8 - amountHex.length());
        amountHex = amountBeforReverse + amountHex;
        LogUtil.debug("BtOUtil", "charge amount before reverse: " + amountHex);
        String amountHexReverse = AppUtil.swapPairsToUpperCase(amountHex);
        LogUtil.debug("BtOUtil", "charge amount after reverse: " + amountHexReverse);

        String cmdTemp = "0C00" + amountHexReverse;

        // The session key is appended as given, so it must already be hex text; success depends
        // only on the "00" status and no reply data is kept.
        String cmd = cmdTemp + sessionKey;
        LogUtil.debug("BtOUtil", "cmd : " + cmd);
        try {
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
        } catch (BleException e) {
            e.printStackTrace();
        }
        if (isBtResponseOk(recvBuffer)) {
            recvBuffer.delete(0, recvBuffer.length());
            isSucess = true;
        }
        return isSucess;
    }

    /**
     * 校验公交卡
     */
    public static boolean verifyBtCard() {
        boolean isSuccess = false;
        StringBuffer recvBuffer = new StringBuffer();
        String cmd = "C7";
        try {
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
        } catch (BleException e) {
            e.printStackTrace();
        }
        if (isBtResponseOk(recvBuffer)) {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 判断返回是否正确（前两位为00正确）
     *
     * @param recvBuffer 返回字符串
     */
    public static boolean isBtResponseOk(StringBuffer recvBuffer) {
        // An empty buffer, as left by a failed transceive, is rejected before substring could
        // throw; only an exact "00" prefix counts, so "AF" or any other status is failure.
        if (recvBuffer.length() < 2) {
            return false;
        }
        if (recvBuffer.substring(0, 2).equals("00")) {
            return true;
        }
        return false;
    }

}
