/*
 * Talks to a card over Android's IsoDep using the same hex commands as the Bluetooth path.
 * sendCommand upper-cases a hex string, converts it with hexToBytes, transceives it and appends
 * the reply as upper-case hex to the caller's StringBuffer. Most readers check the reply with
 * isResponseOk, which wants "00" as the first two characters, then strip them and return or parse
 * the rest. readCardId and readCardType send the select-app command first; readResponseData
 * expects "AF" instead, and readMoreData echoes data back behind "AF". parseCardInfo splits a
 * 64-character hex record into the fields of an OldCardInfo.
 */
package com.talbevo.yangzhou.card.util;

import android.nfc.tech.IsoDep;
import android.util.Log;

import com.talbevo.yangzhou.card.model.OldCardInfo;

public class DesFireCardReader {
    /**
     * 获取卡内卡号
     *
     * @param isoDep
     */
    public static String readCardId(IsoDep isoDep) {
        StringBuffer recvBuffer = new StringBuffer();
        String params = "";
        //select app
        String cmd = "5A010000";
        sendCommand(isoDep, cmd, recvBuffer);
        if (!isResponseOk(recvBuffer)) {
            return params;
        } else {
            // Emptied so the read reply starts at index 0 instead of trailing the selection reply.
            recvBuffer.delete(0, recvBuffer.length());
            sendCommand(isoDep, "BD0F000000200000", recvBuffer);
            if (!isResponseOk(recvBuffer)) {
                return params;
            } else {
                recvBuffer.delete(0, 2);
                params = recvBuffer.toString();
            }
        }
        return params;
    }

    public static OldCardInfo parseCardInfo(String cardData) {
        OldCardInfo cardInfo = new OldCardInfo();
        try {
            // Fields sit at fixed offsets, with the 16-character card number at 46–61 and the
            // check code at 62–63, so at least 64 characters are needed. A shorter string throws
            // inside the try, and null is returned instead of a half-filled object.
            cardInfo.setVersion(cardData.substring(0, 4));
            cardInfo.setCityCode(cardData.substring(4, 8));
            cardInfo.setIssuerCode(cardData.substring(8, 12));
            cardInfo.setCardInternalNo(cardData.substring(12, 20));
            cardInfo.setKeep(cardData.substring(20, 22));
            cardInfo.setCardAuthCode(cardData.substring(22, 30));
            cardInfo.setCardIssueDate(cardData.substring(30, 38));
            cardInfo.setIssueOpCode(cardData.substring(38, 42));
            cardInfo.setIssueEqCode(cardData.substring(42, 46));
            cardInfo.setCardNo(cardData.substring(46, 62));
            cardInfo.setCheckCode(cardData.substring(62, 64));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        LogUtil.debug("DesFireUtil", cardInfo.toString());
        return cardInfo;
    }

    /**
     * 读取卡类型
     *
     * @param isoDep
     */
    public static String readCardType(IsoDep isoDep) {
        StringBuffer recvBuffer = new StringBuffer();
        String params = "";
        //select app
        String cmd = "5A010000";
        sendCommand(isoDep, cmd, recvBuffer);
        if (!isResponseOk(recvBuffer)) {
            return params;
        } else {
            recvBuffer.delete(0, recvBuffer.length());
            sendCommand(isoDep, "BD0E000000200000", recvBuffer);
            if (!isResponseOk(recvBuffer)) {
                return params;
            } else {
                recvBuffer.delete(0, 2);
                // The type is the two characters at offsets 38–39 after the status; a reply with
                // fewer than 40 characters there makes substring throw.
                params = recvBuffer.substring(38, 40);
            }
        }
        return params;
    }

    /**
     * 读取服务器数据
     *
     * @param isoDep
     * @param isAfterInit
     * @return 需要的数据
     */
    public static String readResponseData(IsoDep isoDep, boolean isAfterInit) {
        StringBuffer recvBuffer = new StringBuffer();
        String params = "";
        if (isAfterInit) {
            //select app
            String cmd = "5A010000";
            sendCommand(isoDep, cmd, recvBuffer);
            if (!isResponseOk(recvBuffer)) {
                return params;
            } else {
                recvBuffer.delete(0, recvBuffer.length());
            }
        }
        String cmd = "0A02";
        sendCommand(isoDep, cmd, recvBuffer);
        // sendCommand always appends at least two characters, and a failed exchange shows up as
        // "null", so substring(0, 2) cannot throw here; only an "AF" prefix counts as data.
        if (!recvBuffer.substring(0, 2).equals("AF")) {
            return params;
        } else {
            recvBuffer.delete(0, 2);
            params = recvBuffer.toString();
        }
        return params;
    }

    /**
     * 补全服务器数据
     *
     * @param isoDep
     * @param respondData
     */
    public static String readMoreData(IsoDep isoDep, String respondData) {
        StringBuffer recvBuffer = new StringBuffer();
        String params = "";
        String cmd = "AF" + respondData;
        sendCommand(isoDep, cmd, recvBuffer);
        if (!isResponseOk(recvBuffer)) {
            return params;
        } else {
            recvBuffer.delete(0, 2);
            params = recvBuffer.toString();
        }
        return params;
    }


    /**
     * 读取卡内余额
     *
     * @param isoDep
     * @return -1表示读取失败
     */
    public static int readBalance(IsoDep isoDep) {
        StringBuffer recvBuffer = new StringBuffer();
        int amount = -1;
        String cmd = "6C00";
        sendCommand(isoDep, cmd, recvBuffer);
        if (!isResponseOk(recvBuffer)) {
            return amount;
        } else {
            recvBuffer.delete(0, 2);
            // The first eight hex characters after the status go through
            // AppUtil.swapPairsToUpperCase and are parsed as base 16; -1 comes back only when the
            // status check fails.
            amount = Integer.parseInt(AppUtil.swapPairsToUpperCase(recvBuffer.substring(0, 8).toString()), 16);
        }
        return amount;
    }

    /**
     * 读取卡内历史交易记录（最新）
     *
     * @param isoDep
     */
    public static String readRecord(IsoDep isoDep) {
        StringBuffer recvBuffer = new StringBuffer();
        String recordData = "";
        String cmd = "BD010000002A0000";
        sendCommand(isoDep, cmd, recvBuffer);
        if (!isResponseOk(recvBuffer)) {
            return recordData;
        } else {
            recvBuffer.delete(0, 2);
            recordData = recvBuffer.toString();
        }
        return recordData;
    }

    /**
     * 写卡内交易记录
     *
     * @param isoDep
     */
    public static String writeRecord(IsoDep isoDep, String param) {
        StringBuffer recvBuffer = new StringBuffer();
        String recordData = "";
        String cmdTemp = "3D010000002A0000";
        String cmd = cmdTemp + param;
        sendCommand(isoDep, cmd, recvBuffer);
        if (!isResponseOk(recvBuffer)) {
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
     * @param amount     扣款金额
     * @return 是否扣款成功
     */
    public static boolean chargeAmount(IsoDep isoDep, String sessionKey, int amount) {
        boolean isSucess = false;
        StringBuffer recvBuffer = new StringBuffer();

        String amountHex = "00000000";
        String amountStr = Integer.toHexString(amount);
        // For amount 1000, "3e8" is padded to "000003e8" before swapPairsToUpperCase; toHexString
        // of an int has at most eight digits, so the padding length never goes negative.
        amountHex = amountHex.substring(0, 8 - amountStr.length()) + amountStr;
        LogUtil.debug("DesFireUtil", "charge amount before reverse: " + amountHex);
        amountHex = AppUtil.swapPairsToUpperCase(amountHex);
        LogUtil.debug("DesFireUtil", "charge amount after reverse: " + amountHex);

        String cmdTemp = "0C00" + amountHex;

        // The session key is appended as given and must already be hex text; only the "00" status
        // decides the result.
        String cmd = cmdTemp + sessionKey;
        LogUtil.debug("DesFireUtil", "cmd : " + cmd);
        sendCommand(isoDep, cmd, recvBuffer);
        if (isResponseOk(recvBuffer)) {
            recvBuffer.delete(0, recvBuffer.length());
            isSucess = true;
        }
        return isSucess;
    }


    /**
     * 校验公交卡
     *
     * @param isoDep
     */
    public static boolean verifyCard(IsoDep isoDep) {
        boolean isSuccess = false;
        StringBuffer recvBuffer = new StringBuffer();
        String cmd = "C7";
        sendCommand(isoDep, cmd, recvBuffer);
        if (isResponseOk(recvBuffer)) {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 发送命令到卡
     *
     * @param isoDep
     * @param cmd        命令
     * @param recvBuffer 返回字符
     */
    public static void sendCommand(IsoDep isoDep, String cmd, StringBuffer recvBuffer) {  //返回字符串加上返回码
        // hexDigitValue recognises only upper-case digits, so the command is upper-cased before
        // conversion.
        cmd = cmd.toUpperCase();
        LogUtil.debug("DesFireUtil", "send cmd: " + cmd);
        byte[] command = hexToBytes(cmd);
        byte[] result = null;
        try {
            // If transceive throws, result stays null, bytesToHex returns null, and
            // StringBuffer.append adds the text "null", which isResponseOk rejects.
            result = isoDep.transceive(command);
        } catch (Exception e) {
            Log.i("transfer error", cmd);
            e.printStackTrace();
        }
        String respond = bytesToHex(result);    //返回的数据转换为字符串
        recvBuffer.append(respond);
    }

    /**
     * 判断返回是否正确（前两位为00正确）
     *
     * @param recvBuffer 返回字符串
     */
    public static boolean isResponseOk(StringBuffer recvBuffer) {
        if (recvBuffer.length() < 2) {
            return false;
        }
        if (recvBuffer.substring(0, 2).equals("00")) {
            return true;
        }
        return false;
    }

    /**
     * 16进制转字符
     *
     * @param bytes
     */
    public static String bytesToHex(byte[] bytes) {
        if ((bytes == null) || (bytes.length <= 0)) {
            return null;
        }
        StringBuilder builder = new StringBuilder("");
        char[] hex = new char[2];
        for (int i = 0; i < bytes.length; ++i) {
            // The byte is sign-extended to int before the shift, and each & 0xF keeps one nibble.
            // For byte 0xE8 (-24), high is 0xE and low is 0x8, giving "e8". forDigit yields
            // lower-case letters, hence the toUpperCase below.
            int high = (bytes[i] >>> 4) & 0xF;
            int low = bytes[i] & 0xF;
            hex[0] = Character.forDigit(high, 16);
            hex[1] = Character.forDigit(low, 16);
            builder.append(hex);
        }
        LogUtil.debug("DesFireUtil", builder.toString().toUpperCase());
        return builder.toString().toUpperCase();
    }


    /**
     * 字符转16进制
     *
     * @param hexString
     */
    public static byte[] hexToBytes(String hexString) {
        // Each byte takes two characters, so an odd-length string drops its last one: "5A01" gives
        // {0x5A, 0x01}.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        char[] c = hexString.toCharArray();
        for (int i = 0; i < len; ++i) {
            int pos = i * 2;
            int value = hexDigitValue(c[pos])<<4 | hexDigitValue(c[(pos + 1)]);
            result[i] = (byte)value;
        }
        return result;
    }

    private static byte hexDigitValue(char c) {
        // A digit's value is its position in the string, 0 to 15.
        return (byte)"0123456789ABCDEF".indexOf(c);
    }
}
