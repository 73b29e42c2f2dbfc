/*
 * Runs a card payment over the Bluetooth link using APDU hex strings, where a reply is successful
 * when its last four characters are the status word "9000". Every method except submitTransaction
 * first sends the same application-select command and stops if it fails. readCitizenCardNo and
 * readWalletBalance read values back. initTransaction and debitTransaction send commands and copy
 * balances, counters, a random value and a MAC from their replies into the caller's GetMac2Bean.
 * submitTransaction sends a finance voucher and MAC2 supplied by the caller. Any exception,
 * including a reply too short for a substring, is printed and becomes the failure value "", -1 or
 * false.
 */
package com.talbevo.yangzhou.card.util;

import com.talbevo.yangzhou.card.base.BaseApplication;
import com.talbevo.yangzhou.card.model.GetMac2Bean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BtCardTransaction {

    /**
     * 获取市民卡号
     */
    public static String readCitizenCardNo() {
        String cityCardNo = "";
        StringBuffer recvBuffer = new StringBuffer();
        try {
            final String selectDir = "00A4040008A000000632010105";
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(selectDir));
            if (recvBuffer.length() < 4) {
                return cityCardNo;
            } else if (!(recvBuffer.substring(recvBuffer.length() - 4, recvBuffer.length()).equals("9000"))) {
                return cityCardNo;
            } else {
                recvBuffer.delete(0, recvBuffer.length());
            }

            // 读取市民卡号
            final String readCard = "00B0950A0A";
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(readCard));
            // This step has no length check; a reply under four characters makes substring throw,
            // and the outer catch then returns "".
            if (!(recvBuffer.substring(recvBuffer.length() - 4, recvBuffer.length()).equals("9000"))) {
                return cityCardNo;
            } else {
                recvBuffer.delete(recvBuffer.length() - 4, recvBuffer.length());
            }
            // With the trailing status already cut, removing one leading character leaves exactly
            // the card number that is returned.
            recvBuffer.delete(0, 1);//去标识符
            cityCardNo = recvBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityCardNo;
    }


    /**
     * 获取钱包余额
     *
     * @return -1表示读取失败
     */
    public static int readWalletBalance() {
        int money = -1;
        StringBuffer recvBuffer = new StringBuffer();

        try {
            final String selectDir = "00A4040008A000000632010105";
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(selectDir));
            if (recvBuffer.length() < 4) {
                return money;
            } else if (!(recvBuffer.substring(recvBuffer.length() - 4, recvBuffer.length()).equals("9000"))) {
                return money;
            } else {
                recvBuffer.delete(0, recvBuffer.length());
            }


            String cmd = "805C000204";
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
            if (!(recvBuffer.substring(recvBuffer.length() - 4, recvBuffer.length()).equals("9000"))) {
                return money;
            } else {
                recvBuffer.delete(recvBuffer.length() - 4, recvBuffer.length());
            }
            try {
                // Everything but the status is parsed as a single base-16 number with no byte
                // reordering, so "000003E8" gives 1000. A value above 7FFFFFFF, or non-hex text,
                // throws NumberFormatException and money stays -1.
                money = Integer.parseInt(recvBuffer.toString(), 16);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money;
    }

    /**
     * 向卡片返回期初交易初始化信息
     */
    public static boolean initTransaction(String money, GetMac2Bean getMac2Data) {
        boolean res = false;

        String selectDir = "00A4040008A000000632010105";
        StringBuffer recvBuffer = new StringBuffer();
        try {
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(selectDir));
            if (recvBuffer.length() < 4) {
                return res;
            } else if (!(recvBuffer.substring(recvBuffer.length() - 4, recvBuffer.length()).equals("9000"))) {
                return res;
            } else {
                recvBuffer.delete(0, recvBuffer.length());
            }

            // money is a decimal string: "1000" gives "3e8", padding makes "000003e8" and
            // upper-casing "000003E8", stored as TXN_AMT. Non-numeric text throws and is caught
            // below as false.
            String hexMoney = "00000000";
            String moneyHex = Integer.toHexString(Integer.parseInt(money));
            hexMoney = hexMoney.substring(0, 8 - moneyHex.length()) + moneyHex;
            hexMoney = hexMoney.toUpperCase();//转大写
            getMac2Data.setTXN_AMT(hexMoney);

            // The amount is divided by 100.0 before being stored, so "1000" is recorded as "10.0".
            getMac2Data.setREAL_TXN_AMT((Integer.parseInt(money) / 100.0) + "");//记录真实的金额

            System.out.println("hexMoney: " + hexMoney);

            String part1 = "805001020B";
            String part2 = part1 + "01";
            String part3 = part2 + "00000000";
            String part4 = part3 + "310000000001";//终端机编号
            String cmd = part4 + "0F";

            LogUtil.debug("BtUtil", "cmd--> " + cmd);
            // The buffer was emptied after the select reply, so this reply starts at index 0 and
            // the fixed offsets below line up with it.
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
            LogUtil.debug("BtUtil", "recvMsg--> " + recvBuffer);
            if (recvBuffer.length() < 4) {
                return res;
            } else if (!(recvBuffer.substring(recvBuffer.length() - 4, recvBuffer.length()).equals("9000"))) {
                return res;
            } else {
                LogUtil.debug("BtUtil", "initCard: " + recvBuffer.toString());

                // The first eight hex characters are the old balance and characters 8–11 the last
                // transaction count; both are stored as hex text.
                String oldBalance = recvBuffer.substring(0, 8).toString();
                LogUtil.debug("BtUtil", "initCard: OldBalance--> " + recvBuffer.substring(0, 8).toString());
                String lastTxnNo = recvBuffer.substring(8, 12).toString();

                // The new balance is the old one plus the amount: old "00000064" (100) plus "1000"
                // gives 1100, padded to "0000044c" and stored as "0000044C".
                int balanceAfter = Integer.parseInt(oldBalance, 16) + Integer.parseInt(money);//余额
                System.out.println("initCard: balanceAfter-->" + balanceAfter);

                String hex = "00000000";
                String oldMoneyHex = Integer.toHexString(balanceAfter);
                hex = hex.substring(0, 8 - oldMoneyHex.length()) + oldMoneyHex;
                System.out.println("initCard: balanceAfter-->" + hex);

                getMac2Data.setCRD_BAL_BEF(oldBalance);
                getMac2Data.setCRD_BAL_AFT(hex.toUpperCase());//余额
                getMac2Data.setLAST_TXN_CNT(lastTxnNo);
                System.out.println("initCard: LAST_TXN_CNT--> " + recvBuffer.substring(8, 12).toString());
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    /**
     * 向卡片返回扣款确认1信息
     *
     * @param money       交易金额
     * @param getMac2Bean 传递TXN_MAC1，TXN_DT，LAST_TXN_DT，CRD_NO，DIV_FACTOR，CURR_COUNT，RAND_NUM_FILL信息
     */
    public static boolean debitTransaction(String money, GetMac2Bean getMac2Bean) {

        boolean res = false;
        StringBuffer recvBuffer = new StringBuffer();
        try {

            String selectDir = "00A4040008A000000632010105";
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(selectDir));
            if (recvBuffer.length() < 4) {
                return res;
            } else if (!(recvBuffer.substring(recvBuffer.length() - 4, recvBuffer.length()).equals("9000"))) {
                return res;
            } else {
                recvBuffer.delete(0, recvBuffer.length());
            }

            String hexMoney = "00000000";
            String moneyHex = Integer.toHexString(Integer.parseInt(money));
            hexMoney = hexMoney.substring(0, 8 - moneyHex.length()) + moneyHex;
            hexMoney = hexMoney.toUpperCase();//转大写

            String part1 = "805000020B";
            String part2 = part1 + "01";
            // The padded, upper-cased amount goes into this command between the fixed header bytes
            // and the terminal number.
            String part3 = part2 + hexMoney;
            String part4 = part3 + "310000000001";//终端编号
            String cmd = part4 + "10";

            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(cmd));
            if (recvBuffer.length() < 4) {
                return res;
            } else if (!(recvBuffer.substring(recvBuffer.length() - 4, recvBuffer.length()).equals("9000"))) {
                return res;
            } else {
                Date time = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // Fields are read at fixed offsets: 8–11 become CURR_COUNT, 16–23 RAND_NU and
                // 24–31 TXN_MAC1, so the reply needs 32 characters before its status. Both dates
                // come from one Date, so they are always equal, in yyyyMMddHHmmss form.
                getMac2Bean.setTXN_MAC1(recvBuffer.substring(24, 32).toString());
                getMac2Bean.setTXN_DT(sdf.format(time));
                getMac2Bean.setLAST_TXN_DT(sdf.format(time));
                // getCITIZEN_CARD_NO must already be set and hold at least 19 characters;
                // characters 3–18 become both CRD_NO and DIV_FACTOR. If it is shorter, false is
                // returned, but TXN_MAC1 and the dates are already written to the bean.
                getMac2Bean.setCRD_NO(getMac2Bean.getCITIZEN_CARD_NO().substring(3, 19));
                getMac2Bean.setDIV_FACTOR(getMac2Bean.getCITIZEN_CARD_NO().substring(3, 19));//截取第四位到第十九位
                getMac2Bean.setCURR_COUNT(recvBuffer.substring(8, 12).toString());

                getMac2Bean.setRAND_NU(recvBuffer.substring(16, 24).toString());
                // Built from RAND_NU and CURR_COUNT, so both must be set just above before this
                // line.
                getMac2Bean.setRAND_NUM_FILL(getMac2Bean.getRAND_NU() + getMac2Bean.getCURR_COUNT() + "8000");
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 向卡片发送扣款确认信息2
     *
     * @param mac2 传递的MAC2
     */
    public static boolean submitTransaction(String financeVoucher, String mac2) {
        boolean res = false;
        StringBuffer recvBuffer = new StringBuffer();

        String cmdHead = "805200000B";
        // Header, financeVoucher, mac2 and "04" are joined as given, so both arguments must
        // already be hex of the lengths the card expects; no application select is sent first.
        String cmd = cmdHead + financeVoucher;
        String cmdWithMac = cmd + mac2;
        String expectedLength = "04";
        String fullCmd = cmdWithMac + expectedLength;
        try {
            recvBuffer.append(BaseApplication.getInstance().getBluetoothManager().transceive(fullCmd));
            if (recvBuffer.length() < 4) {
                return res;
            } else if (recvBuffer.substring(recvBuffer.length() - 4, recvBuffer.length()).equals("9000")) {//成功
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
