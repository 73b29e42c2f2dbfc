/*
 * Talks to a contactless card over IsoDep by sending hex-string APDUs. Every public card operation
 * except creditForLoad first sends the same select APDU and continues only if it succeeds. All
 * exchanges go through transceiveCommand, which converts the hex command to bytes, sends it, and
 * appends the reply as uppercase hex minus its trailing 4-digit status word to a caller-supplied
 * buffer. Because that buffer is appended to and never cleared inside transceiveCommand, each
 * method clears it between commands and then cuts fixed hex offsets out of the reply. initCard and
 * cardInitForLoad write the parsed fields into a GetMac2Bean for later use.
 */
package com.talbevo.yangzhou.card.util;

import android.nfc.tech.IsoDep;
import android.util.Log;

import com.talbevo.yangzhou.card.model.GetMac2Bean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Nfc指令工具, nfc芯片数据交互
 */
public class NfcCardCommands {

    /**
     * 读取卡卡号
     * @param isoDep 卡片连接
     * @return 卡号, 失败时为空字符串
     */
    public static String readCardNo(IsoDep isoDep) {
        StringBuffer response = new StringBuffer();
        String selectApdu = "00A4040008A000000632010105";
        boolean flag = transceiveCommand(isoDep, selectApdu, response);

        String cardNo = "";
        // 读取卡号文件
        if (flag) {
            // Cleared because transceiveCommand appends; without this the select reply would
            // prefix the card data.
            response.delete(0, response.length());
            String readApdu = "00B0950A0A";
            flag = transceiveCommand(isoDep, readApdu, response);
            if (flag) {
                // Drops the first hex digit of the reply and keeps the rest as the card number.
                response.delete(0, 1);
                cardNo = response.toString();
            }
        }
        return cardNo;
    }

    /**
     * 读取卡余额
     * @param isoDep 卡片连接
     * @return 余额, 失败时为-1
     */
    public static int readBalance(IsoDep isoDep) {
        int balance = -1;
        StringBuffer money = new StringBuffer();
        StringBuffer response = new StringBuffer();
        String selectApdu = "00A4040008A000000632010105";
        boolean flag = transceiveCommand(isoDep, selectApdu, response);

        if (flag) {
            response.delete(0, response.length());
            String readBalanceApdu = "805C000204";
            flag = transceiveCommand(isoDep, readBalanceApdu, response);
            if (flag) {
                // Reads the whole reply as one hex number, so "00002710" gives 10000. A reply
                // above 7FFFFFFF does not fit an int and makes parseInt throw.
                balance = Integer.parseInt(response.toString(), 16);
                money.append(Integer.toString(balance));
            }
        }

        return balance;
    }

    /**
     * 卡初始化
     * @param money 金额(分)
     * @param isoDep 卡片连接
     * @param getMac2Bean 写入结果的对象
     * @return 是否成功
     */
    public static boolean initCard(String money, IsoDep isoDep, GetMac2Bean getMac2Bean) {
        boolean flag = false;

        StringBuffer response = new StringBuffer();
        String selectApdu = "00A4040008A000000632010105";
        flag = transceiveCommand(isoDep, selectApdu, response);
        if (flag) {
            response.delete(0, response.length());

            // 金额转为8位16进制字符串
            String hexMoney = "00000000"
                    + Integer.toHexString(Integer.parseInt(money));
            hexMoney = hexMoney.substring(0, 8
                    - Integer.toHexString(Integer.parseInt(money)).length());
            hexMoney += Integer.toHexString(Integer.parseInt(money));
            hexMoney = hexMoney.toUpperCase();

            getMac2Bean.setTXN_AMT(hexMoney);
            // Converts fen to yuan as text, so "5000" gives "50.0".
            getMac2Bean.setREAL_TXN_AMT(Integer.parseInt(money) / 100.0 + "");

            System.out.println("hexMoney: " + hexMoney);

            // 初始化指令(金额为0), 返回余额及交易计数
            String personalInitCmd = "8050" + "01" + "02" + "0B"
                    + "01" + "00000000" + "310000000001";
            String keyTypeA = "0F";
            String sendCommand = personalInitCmd + keyTypeA;
            flag = transceiveCommand(isoDep, sendCommand, response);

            // Reply layout used here: hex characters 0 to 8 are the balance before, and 8 to 12
            // are the transaction counter.
            if (flag) {
                System.out.println("initCard: " + response);

                System.out.println("initCard: OldBalance--> " + response.substring(0, 8).toString());
                String hexBalanceBefore = response.substring(0, 8);
                int balanceBefore = Integer.parseInt(hexBalanceBefore, 16);
                // The new balance is computed locally, not read from the card. For example, before
                // "000003E8" (1000) plus money 5000 gives 6000, which pads to "00001770".
                int balanceAfter = balanceBefore + Integer.parseInt(money);
                System.out.println("initCard: balanceAfter-->" + balanceAfter);
                String hexBalanceAfter = "00000000"
                        + Integer.toHexString(balanceAfter);
                hexBalanceAfter = hexBalanceAfter.substring(0, 8
                        - Integer.toHexString(balanceAfter).length());
                hexBalanceAfter += Integer.toHexString(balanceAfter);
                System.out.println("initCard: balanceAfter-->" + hexBalanceAfter);
                getMac2Bean.setCRD_BAL_BEF(response.substring(0, 8).toString());
                getMac2Bean.setCRD_BAL_AFT(hexBalanceAfter.toUpperCase());
                getMac2Bean.setLAST_TXN_CNT(response.substring(8, 12).toString());

                System.out.println("initCard: LAST_TXN_CNT--> " + response.substring(8, 12).toString());
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 圈存初始化
     * @param money 金额(分)
     * @param isoDep 卡片连接
     * @param getInitBean 写入结果的对象
     * @return 是否成功
     */
    public static boolean cardInitForLoad(String money, IsoDep isoDep, GetMac2Bean getInitBean) {
        boolean flag = false;
        StringBuffer response = new StringBuffer();
        String selectApdu = "00A4040008A000000632010105";
        flag = transceiveCommand(isoDep, selectApdu, response);
        if (flag) {
            response.delete(0, response.length());
            String keyTypeB = "10";
            // Same 8-digit padding as in initCard, built inline: "5000" becomes "00001388" inside
            // the command.
            int hexMoneyLength = Integer.toHexString(Integer
                    .parseInt(money)).length();
            // 圈存初始化指令, 金额补足8位
            String aux = "8050" + "00" + "02" + "0B" + "01"
                    + "00000000".substring(0, 8 - hexMoneyLength);
            aux += Integer.toHexString(Integer.parseInt(money)).toUpperCase();
            String getMACcmd = aux + "310000000001";
            flag = transceiveCommand(isoDep, getMACcmd + keyTypeB, response);

            if (flag) {
                System.out.println("cardInitForLoad: " + response);

                // TXN_DT and LAST_TXN_DT get the same timestamp, formatted as yyyyMMddHHmmss.
                Date now = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // Reply offsets in hex characters: 8 to 12 current counter, 16 to 24 random
                // number, 24 to 32 MAC1. The rest is not used.
                getInitBean.setTXN_MAC1(response.substring(
                        24, 32).toString());
                getInitBean.setTXN_DT(sdf.format(now));
                getInitBean.setLAST_TXN_DT(sdf.format(now));
                // Requires CITIZEN_CARD_NO to be already set on the bean with at least 19
                // characters. Characters 3 to 19, which is 16 digits, become both CRD_NO and
                // DIV_FACTOR.
                getInitBean.setCRD_NO(getInitBean.getCITIZEN_CARD_NO().substring(3, 19));
                getInitBean.setDIV_FACTOR(getInitBean.getCITIZEN_CARD_NO().substring(3, 19));
                getInitBean.setCURR_COUNT(response.substring(
                        8, 12).toString());
                getInitBean.setRAND_NU(response.substring(16, 24).toString());

                // Random number, then counter, then the fixed suffix "8000"; for example
                // "1A2B3C4D" + "0005" + "8000".
                getInitBean.setRAND_NUM_FILL(getInitBean.getRAND_NU()
                        + getInitBean.getCURR_COUNT() + "8000");

                flag = true;
            }
        }
        return flag;
    }

    /**
     * 圈存写卡
     * @param mac1 指令数据第一段
     * @param tac 指令数据第二段
     * @param isoDep 卡片连接
     * @return 是否成功
     */
    public static boolean creditForLoad(String mac1, String tac, IsoDep isoDep) {
        boolean flag = false;
        StringBuffer response = new StringBuffer();
        String creditHeader = "80520000";
        String dataLength = "0B";

        // Sends no select APDU itself, so any application selection must already be in place on
        // this connection. The declared data length 0B is 11 bytes, so mac1 plus tac must total 22
        // hex digits.
        String creditforload = creditHeader + dataLength
                + mac1 + tac; // 圈存写卡
        flag = transceiveCommand(isoDep, creditforload + "04", response);
        if (!flag) {
            flag = false;
        } else {
            System.out.println("cardCreditForLoad: " + response.toString());
            flag = true;
        }
        return flag;
    }

    /**
     * nfc芯片数据交互
     * @param isoDep 卡片连接
     * @param command 16进制指令
     * @param responseBuffer 接收去掉状态字后的响应数据
     * @return 状态字为9000时返回true
     */
    public static boolean transceiveCommand(IsoDep isoDep, String command,
                                            StringBuffer responseBuffer) {
        boolean flag = false;
        // Uppercased because hexCharToByte only recognises the digits 0-9 and A-F.
        command = command.toUpperCase();
        LogUtil.debug("NfcUtil",command);
        byte[] myAPDU = hexToBytes(command);
        byte[] recvBuff = null;

        try {
            // On any exception, including a lost tag, this returns false and leaves the response
            // buffer untouched.
            recvBuff = isoDep.transceive(myAPDU);
        } catch (Exception e) {
            Log.i("transfer error", command);
            e.printStackTrace();
            return flag;
        }

        // An empty reply makes bytesToHex return null, and StringBuffer appends the text "null".
        // That text is then taken as the status word, fails the 9000 check and is deleted.
        responseBuffer.append(bytesToHex(recvBuff));

        // A reply shorter than 4 hex digits returns false and stays in the buffer. Otherwise the
        // status word is always stripped, even when it is not 9000.
        if (responseBuffer.length() >= 4) {
            String SWStatus = responseBuffer.substring(
                    responseBuffer.length() - 4, responseBuffer.length());
            if (responseBuffer.length() >= 4) {
                responseBuffer.delete(responseBuffer.length() - 4,
                        responseBuffer.length());
            }

            if (SWStatus.equals("9000")) {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 字节数组转16进制字符串
     * @param buffer 字节数组
     * @return 大写16进制字符串, 数组为空时为null
     */
    public static String bytesToHex(byte[] buffer) {
        // Character.forDigit yields lowercase digits, hence the uppercase conversion. The "0x"
        // prefix is cut off again before returning. {0x90, 0x00} gives "9000".
        StringBuilder sb = new StringBuilder("0x");
        String strHex = null;
        if (buffer != null && buffer.length > 0) {
            char[] chars = new char[2];
            for (int i = 0; i < buffer.length; i++) {
                chars[0] = Character.forDigit((buffer[i] >>> 4) & 0xF, 16);
                chars[1] = Character.forDigit(buffer[i] & 0xF, 16);
                sb.append(chars);
            }
            System.out.println(sb);
            strHex = sb.toString().substring(2, sb.toString().length())
                    .toUpperCase();
        }
        return strHex;
    }

    /**
     * 16进制字符串转字节数组
     * @param hex 大写16进制字符串
     * @return 字节数组
     */
    public static byte[] hexToBytes(String hex) {
        int m = 0, n = 0;
        // An odd-length string silently loses its last character. "9A" becomes 9<<4 | 10 = 154,
        // stored as byte -102.
        byte[] ret = new byte[hex.length() / 2];
        char[] buffer = hex.toCharArray();
        for (int i = 0; i < ret.length; i++) {
            m = i * 2;
            n = hexCharToByte(buffer[m]) << 4 | hexCharToByte(buffer[m + 1]);
            ret[i] = (byte) n;
        }
        return ret;
    }

    private static byte hexCharToByte(char hex) {
        // Returns -1 for any character outside 0-9A-F, including lowercase letters.
        return (byte) "0123456789ABCDEF".indexOf(hex);
    }
}
