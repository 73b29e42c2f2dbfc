/*
 * Drives the top-up screens under Robolectric against a server rule: the hub's navigation,
 * card-account and bank payment in PayActivity, the voucher flow, the order list and detail, and
 * the wallet detail refresh. Each test builds its activity, fills fields, clicks through AppRunner
 * and pumps the looper until a started activity, toast or dialog appears. It then checks both the
 * screen and the server's orders and balance. setUp marks a logged-in account in static globals
 * and tearDown clears them, so no test inherits another's login. payByCard clicks Next before
 * confirmPassword reads the latest dialog, which it expects to hold the password field.
 */
package com.talbevo.yangzhou.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talbevo.yangzhou.card.activity.BTChargeActivity;
import com.talbevo.yangzhou.card.activity.BTScanActivity;
import com.talbevo.yangzhou.card.activity.ChargeVoucherActivity;
import com.talbevo.yangzhou.card.activity.EMoneyDetailActivity;
import com.talbevo.yangzhou.card.activity.GjczActivity;
import com.talbevo.yangzhou.card.activity.MyOrderActivity;
import com.talbevo.yangzhou.card.activity.NfcActivity;
import com.talbevo.yangzhou.card.activity.NfcChargeActivity;
import com.talbevo.yangzhou.card.activity.OrderDetailActivity;
import com.talbevo.yangzhou.card.activity.PayActivity;
import com.talbevo.yangzhou.card.activity.VoucherPayActivity;
import com.talbevo.yangzhou.card.activity.ZHPayH5Activity;
import com.talbevo.yangzhou.card.base.BaseApplication;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.PrefsUtil;
import com.vc.android.http.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top-up hub, top-up payment, e-wallet voucher, my orders and order detail. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    /**
     * Card used by every payment and balance check; the tests expect its account at 500.00 before
     * any payment, so one 50-yuan payment leaves 450.00.
     */
    private static final String CARD = "3105270000000000012";
    /**
     * The rule's server holds the orders, balances and paid flags that orderIds, markPaid and
     * accountBalance read or change.
     */
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();

    @Before
    public void setUp() throws Exception {
        // The same account number is passed to server.orderIds below, so the orders the screens
        // create are found under it.
        GlobalConfig.cachedAccount = "13800000001";
        BaseApplication.loggedIn = true;
    }

    @After
    public void tearDown() {
        GlobalConfig.cachedAccount = "";
        // The token is reset too, although setUp never sets it, so a login made during a test
        // cannot carry over.
        GlobalConfig.cachedToken = "";
        BaseApplication.loggedIn = false;
    }

    @Test
    public void hubOpensNfcBluetoothAndVoucherTopUps() {
        GjczActivity hub = Robolectric.buildActivity(GjczActivity.class).setup().get();
        // ids and screens are matched by index: each tile must start the screen at the same
        // position.
        int[] ids = {R.id.ll_nfc_charge, R.id.ll_bt_charge, R.id.ll_charge_voucher};
        Class<?>[] screens = {NfcActivity.class, BTScanActivity.class, ChargeVoucherActivity.class};
        for (int i = 0; i < ids.length; i++) {
            hub.findViewById(ids[i]).performClick();
            // getNextStartedActivity pops the intent, so each pass sees only the activity its own
            // click started.
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void cardAccountPaysA50YuanTopUpAndOpensTheChargeScreenWithTheOrder() throws Exception {
        // Balances are in fen: 1000 is 10.00 yuan, and chargeType 0 leads to the NFC charge
        // screen.
        PayActivity pay = payActivity(1000, false, 0);
        Intent charge = payByCard(pay, "50", "123456");
        assertEquals(NfcChargeActivity.class.getName(), charge.getComponent().getClassName());
        // The charge screen receives the order and payment details as a JSON ParamBean in the
        // json_param extra.
        ParamBean param = JsonUtils.fromJson(charge.getStringExtra("json_param"), ParamBean.class);
        List<String> orders = server.orderIds("13800000001");
        assertEquals(1, orders.size());
        // Exactly one order was created, and the charge screen carries that order's id.
        assertEquals(orders.get(0), param.getGetOrderResp().getORDER_ID());
        // 50 yuan typed becomes 5000 fen.
        assertEquals(5000, param.getAmount());
        assertEquals("LJZH", param.getPAY_METHOD());
        assertTrue(param.getTXN_DTL_ID().length() > 0);
        // 500.00 - 50 = 450.00, so the payment was taken from the account before the charge screen
        // opened.
        assertEquals("450.00", AppRunner.accountBalance(server, CARD));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void amountRulesClosedMethodsDefaultAndWrongPasswordAreRefused() throws Exception {
        // A 990-yuan balance on a card that is not old: typing 10 gives 1000, past the 999-yuan
        // wallet cap.
        PayActivity pay = payActivity(99000, false, 0);
        assertToast(pay, "", "请输入充值金额！");
        assertToast(pay, "0", "充值金额不低于1元！");
        assertToast(pay, "10", "钱包金额不能超过999元！");
        // With oldCard set the cap the test expects is 5000 yuan: 4990 + 20 = 5010 is refused.
        assertToast(payActivity(499000, true, 0), "20", "充值金额不能超过5000元！");
        // 5001 + 10 also passes 5000, so the cap also holds when the balance alone is already
        // above it.
        assertToast(payActivity(500100, true, 0), "10", "充值金额不能超过5000元！");
        // Choosing the rbZfb method refuses even a valid amount with a not-open message.
        pay.findViewById(R.id.rbZfb).performClick();
        assertToast(pay, "9", "功能尚未开放");
        pay.findViewById(R.id.rbCardPay).performClick();
        // The 000000 password is refused as the default password before any order exists, as the
        // next check shows.
        assertNull(payByCard(pay, "9", "000000"));
        assertEquals("密码为默认密码，不能支付，请前往柜面修改密码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orderIds("13800000001").isEmpty());
        assertNull(payByCard(pay, "9", "111111"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // No refused attempt touched the balance.
        assertEquals("500.00", AppRunner.accountBalance(server, CARD));
    }

    @Test
    public void bankPaymentOpensTheChargeScreenOnlyWhenTheBankConfirms() throws Exception {
        // chargeType 1 leads to the bluetooth charge screen once payment is confirmed.
        PayActivity pay = payActivity(1000, false, 1);
        ((EditText) pay.findViewById(R.id.etAmount)).setText("20");
        pay.findViewById(R.id.rbZhPay).performClick();
        AppRunner.click(pay, R.id.btnNext);
        assertTrue(AppRunner.pumpUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null));
        assertEquals(ZHPayH5Activity.class.getName(), shadowOf(pay).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // startActivityForResult is also recorded among plain started activities; popping it here
        // keeps the null check below about later starts only.
        shadowOf(pay).getNextStartedActivity();
        String orderId = server.orderIds("13800000001").get(0);
        // The payment page's result carries the order id under KEY_VALUE.
        Intent back = new Intent().putExtra("KEY_VALUE", orderId);
        shadowOf(pay).receiveResult(new Intent(pay, ZHPayH5Activity.class), 1, back);
        // While the server still has the order unpaid, the same result only raises the pay-error
        // toast.
        assertTrue(AppRunner.pumpUntil(() -> pay.getString(R.string.remind_pay_err).equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Once the order is marked paid, repeating the identical result must open the charge
        // screen.
        assertTrue(server.markPaid(orderId));
        shadowOf(pay).receiveResult(new Intent(pay, ZHPayH5Activity.class), 1, back);
        assertTrue(AppRunner.pumpUntil(() -> shadowOf(pay).peekNextStartedActivity() != null));
        Intent charge = shadowOf(pay).getNextStartedActivity();
        assertEquals(BTChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals("ZGYH", JsonUtils.fromJson(charge.getStringExtra("json_param"), ParamBean.class).getPAY_METHOD());
    }

    @Test
    public void voucherValidatesTheCardPaysAndRegistersThePendingLoad() throws Exception {
        ChargeVoucherActivity voucher = Robolectric.buildActivity(ChargeVoucherActivity.class).setup().get();
        ((EditText) voucher.findViewById(R.id.etCardNo)).setText(CARD);
        ((EditText) voucher.findViewById(R.id.etAmount)).setText("50");
        // Next checks the card with the server, hence the pumping before the payment screen
        // appears.
        AppRunner.click(voucher, R.id.btnNext);
        assertTrue(AppRunner.pumpUntil(() -> shadowOf(voucher).peekNextStartedActivity() != null));
        Intent next = shadowOf(voucher).getNextStartedActivity();
        assertEquals(VoucherPayActivity.class.getName(), next.getComponent().getClassName());

        VoucherPayActivity pay = Robolectric.buildActivity(VoucherPayActivity.class, next).setup().get();
        // The payment screen must echo the card number and the amount as 50.0.
        assertTrue(AppRunner.texts(AppRunner.root(pay)).containsAll(Arrays.asList(CARD, "50.0")));
        AppRunner.click(pay, R.id.btnNext);
        confirmPassword("123456");
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows("您的电子钱包充值已经登记成功，请携带市民卡到补登机器上完成充值！")));
        // Queries the first page of this account's orders, at most 20, straight from the server to
        // confirm the voucher order is stored as paid.
        String orders = AppRunner.call(server, "remote-controller", "{\"TRANSCODE\":\"A050\",\"LOGIN_NAME\":\"13800000001\",\"PAGE_NO\":\"1\",\"PAGE_SIZE\":\"20\"}");
        assertTrue(orders, orders.contains("\"PAY_TYPE\":\"YZCardBD\"") && orders.contains("\"ORDER_STATE\":\"已支付\""));
        assertEquals("450.00", AppRunner.accountBalance(server, CARD));
    }

    @Test
    public void voucherCardAndAmountRules() throws Exception {
        ChargeVoucherActivity voucher = Robolectric.buildActivity(ChargeVoucherActivity.class).setup().get();
        // Cases in order: no card, no amount, below the 50-yuan minimum, above 999, unknown card,
        // card in a bad state; the last two need a server reply.
        String[][] cases = {{"", "50", "请输入市民卡号！"}, {CARD, "", "请输入充值金额！"}, {CARD, "49", "充值金额不低于50元！"},
                {CARD, "1000", "充值金额不能超过999元！"}, {"3105270000000000099", "50", "该卡不存在"}, {"3105270000000000038", "50", "该卡状态异常，不能充值"}};
        for (String[] c : cases) {
            ((EditText) voucher.findViewById(R.id.etCardNo)).setText(c[0]);
            ((EditText) voucher.findViewById(R.id.etAmount)).setText(c[1]);
            AppRunner.click(voucher, R.id.btnNext);
            // Passing the expected message as the assertion message names the case that failed.
            assertTrue(c[2], AppRunner.pumpUntil(() -> c[2].equals(ShadowToast.getTextOfLatestToast())));
        }
        // None of the six cases may open the payment screen.
        assertNull(shadowOf(voucher).getNextStartedActivity());
    }

    @Test
    public void myOrdersListsTheServersOrdersAndTheDetailShowsOne() throws Exception {
        payByCard(payActivity(1000, false, 0), "50", "123456");
        String orderId = server.orderIds("13800000001").get(0);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // The row text joins the card label and the amount with two spaces.
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(list).contains("扬州市民卡  50.0")));
        // The first data row comes after any header views.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());

        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        List<String> texts = AppRunner.texts(AppRunner.root(screen));
        // The order id's first fourteen characters are read as year, month, day, hour, minute and
        // second and formatted as yyyy-MM-dd HH:mm:ss, the form the detail screen is expected to
        // show.
        String date = orderId.substring(0, 4) + "-" + orderId.substring(4, 6) + "-" + orderId.substring(6, 8) + " "
                + orderId.substring(8, 10) + ":" + orderId.substring(10, 12) + ":" + orderId.substring(12, 14);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("市民卡充值", orderId, CARD, date, "已支付", "联机账户", "50.0元")));
        screen.findViewById(R.id.tvService).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // The service button only opens the dialer, filled with the number, rather than calling.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());
    }

    @Test
    public void myOrdersLoadsTheNextPageOnlyAfterAFullPage() throws Exception {
        // 21 card-account orders of 1.0 to 21.0 yuan: one more than a page of 20.
        for (int i = 0; i < 21; i++) {
            AppRunner.call(server, "remote-controller", "{\"TRANSCODE\":\"A020\",\"LOGIN_NAME\":\"13800000001\",\"PAY_TYPE\":\"YZCardPay\",\"PAY_MONEY\":\"" + (i + 1)
                    + ".0\",\"USER_ID\":\"" + CARD + "\",\"PAY_METHOD\":\"LJZH\"}");
        }
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        PullToRefreshListView view = orders.findViewById(R.id.pullToRefreshListView);
        ListView list = view.getRefreshableView();
        // Rows are counted without header and footer views; a full page of 20 is expected first.
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 20));
        // BOTH is expected after a full page, so pulling up may fetch more.
        assertEquals(PullToRefreshBase.Mode.BOTH, view.getMode());
        orders.onPullUpToRefresh(view);
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 21));
        // The second page holds only one row, so pull-up is expected to be turned off, leaving
        // pull from the start.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, view.getMode());
    }

    @Test
    public void walletDetailsReloadOnPullDownAndEndTheRefresh() throws Exception {
        // Logs out first so the detail screen runs on a session made by autoLogin from the stored
        // credentials.
        BaseApplication.loggedIn = false;
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "userName", "13800000001");
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "password", "test1234");
        AppUtil.autoLogin();
        assertTrue(AppRunner.pumpUntil(AppUtil::isLoggedIn));
        ParamBean param = new ParamBean();
        param.setCITIZEN_CARD_NO(CARD);
        for (int i = 0; i < 5; i++) NfcTest.paid(server, param, 100); // a full first page
        EMoneyDetailActivity details = Robolectric.buildActivity(EMoneyDetailActivity.class).setup().get();
        PullToRefreshListView view = details.findViewById(R.id.pullToRefreshListView);
        ListView list = view.getRefreshableView();
        // Each 100-fen payment is expected to show as a debit of 1.00.
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(view).contains("-￥ 1.00")));
        // setRefreshing puts the view in its refreshing state the way a user pull does, before the
        // reload callback is invoked by hand.
        view.setRefreshing();
        details.onPullDownToRefresh(view);
        list.scrollListBy(list.getHeight() / 2); // scrolled while the first page reloads
        // The refresh must end and the first page must be back even though the list moved during
        // the reload.
        assertTrue(AppRunner.pumpUntil(() -> !view.isRefreshing() && AppRunner.texts(view).contains("-￥ 1.00")));
    }

    /**
     * Builds PayActivity from a JSON ParamBean; balance is in fen, oldCard raises the amount cap,
     * chargeType picks the charge screen.
     */
    private PayActivity payActivity(int balance, boolean oldCard, int chargeType) {
        ParamBean param = new ParamBean();
        param.setCITIZEN_CARD_NO(CARD);
        param.setBalance(balance);
        param.setOldCard(oldCard);
        param.setChargeType(chargeType);
        return Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("json_param", JsonUtils.toJson(param))).setup().get();
    }

    /** Types the amount, pays by card account with the password; the charge screen started, or null. */
    private Intent payByCard(PayActivity pay, String yuan, String password) throws Exception {
        ((EditText) pay.findViewById(R.id.etAmount)).setText(yuan);
        AppRunner.click(pay, R.id.btnNext);
        // Toasts are counted before confirming, so only a toast raised by this payment ends the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        confirmPassword(password);
        // The wait's result is ignored: a refusal shows up as no started activity and a null
        // return.
        AppRunner.pumpUntil(() -> shadowOf(pay).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        return shadowOf(pay).getNextStartedActivity();
    }

    private void confirmPassword(String password) {
        // Takes the newest dialog, which must be the password dialog opened by the last Next
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(password);
        dialog.findViewById(R.id.btnPay).performClick();
    }

    private void assertToast(Activity activity, String amount, String message) throws Exception {
        ((EditText) activity.findViewById(R.id.etAmount)).setText(amount);
        AppRunner.click(activity, R.id.btnNext);
        // The toast is read right after the click with no pumping, so this suits only messages
        // raised before any server call.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

}
