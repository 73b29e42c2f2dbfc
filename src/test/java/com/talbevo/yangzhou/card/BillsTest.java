/*
 * Drives the water, electricity and gas bill screens against the replacement server, reading the
 * server's state back through AppRunner.call to check balances, bills and orders. Each flow starts
 * at QueryActivity with a KEY_VALUE service type (1 water, 2 electricity, 3 gas, as the length
 * messages in queryInputRules show). It then builds whichever pay screen the started intent names,
 * and pays either through the card dialog (payByCard) or through the bank page (backFromBank).
 * Robolectric records started activities without launching them, so every next screen is built by
 * hand from its intent. Results go back to the calling screen through receiveResult.
 */
package com.talbevo.yangzhou.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talbevo.yangzhou.card.activity.ElecPayActivity;
import com.talbevo.yangzhou.card.activity.GasPayActivity;
import com.talbevo.yangzhou.card.activity.QueryActivity;
import com.talbevo.yangzhou.card.activity.ShjfActivity;
import com.talbevo.yangzhou.card.activity.WaterDetailsActivity;
import com.talbevo.yangzhou.card.activity.WaterPayActivity;
import com.talbevo.yangzhou.card.activity.ZHPayH5Activity;
import com.talbevo.yangzhou.card.util.GlobalConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Water, electricity and gas bills: saved accounts, query, pay by card account or bank, refund. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    /**
     * LOGIN is the user the screens act as, through setUp. CARD is the card whose account balance,
     * 500.00 at the start, is charged and refunded.
     */
    private static final String LOGIN = "13800000001", CARD = "3105270000000000012";
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();

    @Before
    public void setUp() throws Exception {
        // Set before each test so the screens send LOGIN with their requests; the server's saved
        // accounts and orders are kept under this name.
        GlobalConfig.cachedAccount = LOGIN;
    }

    @Test
    public void savedAccountsListRequeryAddAndDelete() throws Exception {
        ShjfActivity shjf = Robolectric.buildActivity(ShjfActivity.class).setup().get();
        // The saved accounts load from the server asynchronously; the water account 10000001
        // showing means the lists are filled.
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(AppRunner.root(shjf)).contains("10000001")));
        ListView water = shjf.findViewById(R.id.lv_sf_account), elec = shjf.findViewById(R.id.lv_df_account);
        // Tapping a saved water account is expected to query its bill and start WaterPayActivity,
        // with the holder's name in json_param.
        water.getChildAt(0).performClick();
        assertTrue(AppRunner.pumpUntil(() -> shadowOf(shjf).peekNextStartedActivity() != null));
        Intent pay = shadowOf(shjf).getNextStartedActivity();
        assertEquals(WaterPayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("json_param").contains("张明"));

        water.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        assertTrue(AppRunner.dialogShows("删除户号为10000001的查询记录？"));
        // Confirming is expected to show a toast and empty the list; the server's A060 QUERY must
        // no longer list the account either.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRunner.pumpUntil(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, water.getAdapter().getCount());
        assertFalse(call("remote-controller", "{\"TRANSCODE\":\"A060\",\"CURD_FLAG\":\"QUERY\",\"LOGIN_NAME\":\"" + LOGIN + "\"}")
                .toString().contains("10000001"));

        shjf.findViewById(R.id.tv_new_df_account).performClick();
        // Adding an electricity account starts QueryActivity for a result; that screen is built
        // from the recorded intent.
        ShadowActivity.IntentForResult add = shadowOf(shjf).getNextStartedActivityForResult();
        QueryActivity query = Robolectric.buildActivity(QueryActivity.class, add.intent).setup().get();
        submit(query, "居民", "3000000001");
        assertTrue(AppRunner.pumpUntil(() -> shadowOf(query).getResultCode() == Activity.RESULT_OK));
        // Handing RESULT_OK back to ShjfActivity is expected to reload the lists, so the new
        // account appears.
        shadowOf(shjf).receiveResult(add.intent, Activity.RESULT_OK, null);
        assertTrue(AppRunner.pumpUntil(() -> elec.getAdapter().getCount() == 1));
        // Deleting on the server directly, then pulling to refresh, checks that the list reloads
        // from the server and not from what it holds.
        call("remote-controller", "{\"TRANSCODE\":\"A060\",\"CURD_FLAG\":\"DELETE\",\"LOGIN_NAME\":\"" + LOGIN
                + "\",\"PAY_TYPE\":\"YZElectricPay\",\"USER_ID\":\"3000000001\"}");
        shjf.onPullDownToRefresh(null);
        assertTrue(AppRunner.pumpUntil(() -> elec.getAdapter().getCount() == 0));
    }

    @Test
    public void queryAndPayWaterAndGasBillsByCardAccount() throws Exception {
        WaterPayActivity water = (WaterPayActivity) query(1, "10000001");
        assertTrue(AppRunner.texts(AppRunner.root(water)).containsAll(java.util.Arrays.asList("张明", "54.0元", "50.5元", "50.5")));
        water.findViewById(R.id.rlDetails).performClick();
        WaterDetailsActivity details = Robolectric.buildActivity(WaterDetailsActivity.class,
                shadowOf(water).getNextStartedActivity()).setup().get();
        assertTrue(AppRunner.texts(AppRunner.root(details)).contains("2024年03月 用水9吨 应缴27.00元"));
        // The first two pay methods are expected to be refused with a toast. AppRunner.click
        // clears the double-click guard, so the two taps within 2 s both count.
        for (int method : new int[]{R.id.rbZfb, R.id.rbWx}) {
            water.findViewById(method).performClick();
            AppRunner.click(water, R.id.btnNext);
            assertEquals("功能尚未开放", ShadowToast.getTextOfLatestToast());
        }
        water.findViewById(R.id.rbCardPay).performClick();
        // A wrong PIN is expected to be refused, with the balance still at 500.00.
        payByCard(water, "111111");
        assertTrue(AppRunner.pumpUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("500.00", AppRunner.accountBalance(server, CARD));
        ((EditText) water.findViewById(R.id.etCharge)).setText("60");
        // Paying 60 from 500.00 leaves 440.00, and the water bill's arrears drop to 0.
        payByCard(water, "123456");
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows("缴费成功，缴费金额60元")));
        assertEquals("440.00", AppRunner.accountBalance(server, CARD));
        assertEquals("0", bill("S011", "SDQ_WATER_USER_NO", "10000001").get("SDQ_WATER_ARR_AMOUNT").getAsString());

        GasPayActivity gas = (GasPayActivity) query(3, "1000001");
        assertEquals("0.00元", ((TextView) gas.findViewById(R.id.tv_now_remain)).getText().toString());
        ((EditText) gas.findViewById(R.id.etCharge)).setText("70.00");
        // Paying 70.00 from 440.00 leaves 370.00, and the gas bill's amount due becomes 0.00.
        payByCard(gas, "123456");
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows("缴费成功，缴费金额70.00元")));
        assertEquals("370.00", AppRunner.accountBalance(server, CARD));
        assertEquals("0.00", bill("S015", "SDQ_GAS_USER_NO", "1000001").get("SDQ_GAS_CURR_PAY").getAsString());
    }

    @Test
    public void bankPaymentStaysUnpaidUntilTheBankMarksItPaid() throws Exception {
        ElecPayActivity elec = (ElecPayActivity) query(2, "3000000001");
        elec.findViewById(R.id.rbZhPay).performClick();
        AppRunner.click(elec, R.id.btnNext);
        assertTrue(AppRunner.pumpUntil(() -> shadowOf(elec).peekNextStartedActivity() != null));
        ShadowActivity.IntentForResult page = shadowOf(elec).getNextStartedActivityForResult();
        // The order the pay screen created is the first one the server holds for LOGIN. The bank
        // form must carry that order number and the 128.5 amount.
        String orderId = server.orderIds(LOGIN).get(0);
        String form = JsonParser.parseString(page.intent.getStringExtra("json_param")).getAsJsonObject().get("body").getAsString();
        assertTrue(form.contains("&orderNo=" + orderId + "&") && form.endsWith("&orderAmount=128.5"));
        // Coming back before the bank marks the order paid is expected to fail the payment and
        // leave the bill at 12850, that is 128.5 × 100.
        backFromBank(elec, page);
        assertTrue(AppRunner.pumpUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("12850", bill("S013", "SDQ_ELEC_USER_NO", "3000000001").get("SDQ_ELEC_ARR_AMOUNT").getAsString());

        // Once the server marks the order paid, the same return path is expected to succeed and
        // clear the bill.
        assertTrue(server.markPaid(orderId));
        backFromBank(elec, page);
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows("缴费成功，缴费金额128.5元")));
        assertEquals("0", bill("S013", "SDQ_ELEC_USER_NO", "3000000001").get("SDQ_ELEC_ARR_AMOUNT").getAsString());
    }

    @Test
    public void failedSettlementRefundsToCardAccountOrBank() throws Exception {
        // The same query intent is reused on purpose. The first payment settles the bill, so later
        // screens built from the stale intent fail to settle.
        Intent stale = queryIntent(1, "10000001");
        payByCard(Robolectric.buildActivity(WaterPayActivity.class, stale).setup().get(), "123456");
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows("缴费成功")));

        WaterPayActivity byCard = Robolectric.buildActivity(WaterPayActivity.class, stale).setup().get();
        payByCard(byCard, "123456");
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows("当前缴费失败")));
        // Two charges of 50.5: 500.00 − 50.5 = 449.50 after the first, and 449.50 − 50.5 = 399.00
        // after the second, failed one.
        assertEquals("399.00", AppRunner.accountBalance(server, CARD));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRunner.pumpUntil(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast())));
        // The refund gives back the failed 50.5, so 399.00 + 50.5 = 449.50.
        assertEquals("449.50", AppRunner.accountBalance(server, CARD));
        assertTrue(byCard.isFinishing());

        WaterPayActivity byBank = Robolectric.buildActivity(WaterPayActivity.class, stale).setup().get();
        byBank.findViewById(R.id.rbZhPay).performClick();
        AppRunner.click(byBank, R.id.btnNext);
        assertTrue(AppRunner.pumpUntil(() -> shadowOf(byBank).peekNextStartedActivity() != null));
        String orderId = server.orderIds(LOGIN).get(0);
        // Marking the bank order paid makes the app try to settle the stale bill; that fails and
        // leads to a refund through the bank.
        server.markPaid(orderId);
        backFromBank(byBank, shadowOf(byBank).getNextStartedActivityForResult());
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows("当前缴费失败")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRunner.pumpUntil(() -> byBank.isFinishing()));
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        // The server's record for the bank order must now read 已退款.
        assertEquals("已退款", call("remote-zgyhconfirm-controller", "{\"orderNo\":\"" + orderId + "\"}")
                .getAsJsonObject("list").getAsJsonArray("ITEM").get(0).getAsJsonObject().get("ORDER_STATE").getAsString());
    }

    @Test
    public void queryInputRules() throws Exception {
        // Each rule is a family type, an account number and the toast expected: an empty type, a
        // type with a space, and a blank account.
        String[][] rules = {{"", "10000001", "家庭类型不能为空！"}, {"居 民", "10000001", "家庭类型不包含空格和特殊字符！"},
                {"居民", " ", "户号不能为空！"}};
        for (String[] rule : rules) {
            QueryActivity query = Robolectric.buildActivity(QueryActivity.class, new Intent().putExtra("KEY_VALUE", 1)).setup().get();
            submit(query, rule[0], rule[1]);
            assertEquals(rule[2], ShadowToast.getTextOfLatestToast());
        }
        // Per service type: an account one digit short gives the length message; a number of the
        // right length that the server does not know gives 户号不存在 and no pay screen.
        String[][] lengths = {{"1", "1000001", "自来水缴费户号为8位，不足8位的请在户号前补加0！", "10000009"},
                {"2", "300000001", "电费户号为10位，不足10位的请在户号前补加9！", "3000000009"},
                {"3", "100001", "燃气缴费户号为7位，不足7位的请在户号前补加0！", "1000009"}};
        for (String[] rule : lengths) {
            QueryActivity query = Robolectric.buildActivity(QueryActivity.class,
                    new Intent().putExtra("KEY_VALUE", Integer.parseInt(rule[0]))).setup().get();
            submit(query, "居民", rule[1]);
            assertEquals(rule[2], ShadowToast.getTextOfLatestToast());
            submit(query, "居民", rule[3]);
            assertTrue(AppRunner.pumpUntil(() -> "户号不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(null, shadowOf(query).getNextStartedActivity());
        }
    }

    private void submit(QueryActivity query, String homeStyle, String account) {
        // Clears earlier toasts, so a leftover message cannot satisfy the next check.
        ShadowToast.reset();
        ((EditText) query.findViewById(R.id.et_type)).setText(homeStyle);
        ((EditText) query.findViewById(R.id.et_account_no)).setText(account);
        query.findViewById(R.id.btn_go).performClick();
    }

    private Intent queryIntent(int serviceType, String account) throws Exception {
        QueryActivity query = Robolectric.buildActivity(QueryActivity.class, new Intent().putExtra("KEY_VALUE", serviceType)).setup().get();
        submit(query, "居民", account);
        // The query result arrives asynchronously; the started pay screen's intent is peeked
        // first, then taken.
        assertTrue(AppRunner.pumpUntil(() -> shadowOf(query).peekNextStartedActivity() != null));
        return shadowOf(query).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private Activity query(int serviceType, String account) throws Exception {
        Intent pay = queryIntent(serviceType, account);
        // The pay screen's class comes from the intent's component, so one helper serves all three
        // service types.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(pay.getComponent().getClassName()), pay).setup().get();
    }

    private void payByCard(Activity activity, String password) throws Exception {
        ShadowToast.reset();
        // AppRunner.click resets the double-click guard, so repeated payments within 2 s still
        // open the card dialog, which is then the latest dialog.
        AppRunner.click(activity, R.id.btnNext);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etCardNo)).setText(CARD);
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(password);
        dialog.findViewById(R.id.btnPay).performClick();
    }

    /** Opens the bank page the pay screen asked for, goes back, and hands its result to the pay screen. */
    private void backFromBank(Activity payScreen, ShadowActivity.IntentForResult page) {
        // Clears earlier toasts, so the 支付失败 or success check sees only what follows this return.
        ShadowToast.reset();
        ZHPayH5Activity bank = Robolectric.buildActivity(ZHPayH5Activity.class, page.intent).setup().get();
        bank.onBackPressed();
        // Passes the bank page's result code and intent to the pay screen, as the system would on
        // return.
        shadowOf(payScreen).receiveResult(page.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
    }

    private JsonObject call(String path, String json) throws Exception {
        return JsonParser.parseString(AppRunner.call(server, path, json)).getAsJsonObject();
    }

    /**
     * Reads a bill from the server by transaction code and account field, for comparing amounts
     * after a payment.
     */
    private JsonObject bill(String code, String field, String account) throws Exception {
        return call("remote-controller", "{\"TRANSCODE\":\"" + code + "\",\"" + field + "\":\"" + account + "\"}");
    }

}
