/*
 * Drives the card query screens one at a time under Robolectric against the server provided
 * through AppRunner.ServerRule, and asserts on visible text, toasts and the intents each screen
 * starts. Each test opens its activity with open, types into fields and clicks. Input checks that
 * toast before any request are read at once. Replies that come later are awaited through waitFor
 * and toasted, which hand a condition to AppRunner.pumpUntil and return its result. setUp clears
 * the static login flag, token and account, so no session carries over between tests. Tests that
 * need a signed session call login first.
 */
package com.talbevo.yangzhou.card;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talbevo.yangzhou.card.activity.AccountQueryActivity;
import com.talbevo.yangzhou.card.activity.ChoseDateActivity;
import com.talbevo.yangzhou.card.activity.EMoneyDetailActivity;
import com.talbevo.yangzhou.card.activity.GJJActivity;
import com.talbevo.yangzhou.card.activity.GJJDKActivity;
import com.talbevo.yangzhou.card.activity.KgsActivity;
import com.talbevo.yangzhou.card.activity.KjyActivity;
import com.talbevo.yangzhou.card.activity.LoginActivity;
import com.talbevo.yangzhou.card.activity.ModifySMKPwdActivity;
import com.talbevo.yangzhou.card.activity.SBActivity;
import com.talbevo.yangzhou.card.activity.TXActivity;
import com.talbevo.yangzhou.card.activity.WebViewActivity;
import com.talbevo.yangzhou.card.activity.YBZDActivity;
import com.talbevo.yangzhou.card.activity.YlkActivity;
import com.talbevo.yangzhou.card.activity.YwxzActivity;
import com.talbevo.yangzhou.card.base.BaseApplication;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Card balance, transactions, cards by ID, park card, card passwords, business guide, fund/insurance/pension/wallet queries. */
@RunWith(RobolectricTestRunner.class)
public class QueriesTest {
    /**
     * Card number shared by several tests. With balance password 123456 it shows 500.00元, and with
     * service password 654321 its transactions include 商户消费.
     */
    private static final String CARD = "3105270000000000012";
    /**
     * ID number whose park card search lists CARD among its cards.
     */
    private static final String ID = "321002199001011234";
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();

    @Before
    public void setUp() throws Exception {
        // These fields are static and outlive a test, so they are cleared before each one.
        // Otherwise a session made by login() would let the logged-out signed query test pass
        // without a login.
        BaseApplication.loggedIn = false;
        GlobalConfig.cachedToken = "";
        GlobalConfig.cachedAccount = "";
    }

    @After
    public void tearDown() {
        // Clears the logged-in flag again, including when login() set it during the test.
        BaseApplication.loggedIn = false;
    }

    /**
     * setup() takes the activity through create, start and resume, so any request it sends on
     * opening has already been started before the caller acts. A null key adds no extra; otherwise
     * the value is put as a String even when it is null.
     */
    private static <T extends Activity> T open(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (key != null) intent.putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String shown(Activity activity) {
        // Every text under the activity's root, joined by List.toString, so callers match with
        // contains on one string. Two rows a and b give "[a, b]", and the cards-by-ID check relies
        // on that ", " separator.
        return AppRunner.texts(AppRunner.root(activity)).toString();
    }

    private static boolean waitFor(Activity activity, String words) throws InterruptedException {
        // Re-reads the whole screen on each check, so text that appears after a server reply is
        // seen.
        return AppRunner.pumpUntil(() -> shown(activity).contains(words));
    }

    private static boolean toasted(String words) throws InterruptedException {
        // Compares only the latest toast, by exact equality. A toast with the same words left by
        // an earlier step would therefore satisfy it at once, which is why consecutive checks in
        // these tests expect different texts.
        return AppRunner.pumpUntil(() -> words.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * etIdNo is an AutoCompleteTextView, which extends EditText, so the cast also works for it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static ListView list(Activity activity) {
        // The pull-to-refresh wrapper is not itself a ListView; getRefreshableView returns the
        // inner list that carries the adapter.
        return ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    private static int rows(Activity activity) {
        ListView list = list(activity);
        // When a ListView has headers or footers, its adapter counts them too, so they are
        // subtracted. For example, 22 adapter items with one header and one footer give 20 data
        // rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * A null password leaves the password field as it is. Tests use this to reach the
     * empty-password check after clearing the field, and for screens that have no password field.
     */
    private static void search(Activity activity, String number, String password) {
        type(activity, R.id.etIdNo, number);
        if (password != null) type(activity, R.id.etPassword, password);
        activity.findViewById(R.id.btnSearch).performClick();
    }

    /** Logs in the seeded user through the app's own auto-login (AS06). */
    private static void login() throws Exception {
        // The credentials are stored in preferences first because autoLogin takes no arguments,
        // and the test relies on it reading them from there.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "userName", "13800000001");
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "password", "test1234");
        AppUtil.autoLogin();
        // The login answers later, so the test waits until isLoggedIn holds before any signed
        // query is sent.
        assertTrue(AppRunner.pumpUntil(AppUtil::isLoggedIn));
    }

    @Test
    public void balanceOfNewAndOldCardIsTheServersAndTheNumberIsOfferedAgain() throws Exception {
        // Two card formats are accepted: 19 digits, and 14 digits starting with 80. Each shows its
        // balance with the 元 suffix.
        AccountQueryActivity kye = open(AccountQueryActivity.class, null, null);
        search(kye, CARD, "123456");
        assertTrue(waitFor(kye, "500.00元"));
        search(kye, "80123456789012", "123456");
        assertTrue(waitFor(kye, "200.00元"));

        // A fresh activity offers the last searched number as the first autocomplete item, so the
        // number history persists beyond one activity instance.
        AccountQueryActivity again = open(AccountQueryActivity.class, null, null);
        assertEquals("80123456789012", ((AutoCompleteTextView) again.findViewById(R.id.etIdNo)).getAdapter().getItem(0));
        // The right title-bar button opens the password change screen with KEY_VALUE "1"; the
        // transactions screen passes "2" instead.
        again.findViewById(R.id.rl_right).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(ModifySMKPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("KEY_VALUE"));
    }

    @Test
    public void balanceChecksNumberAndPasswordAndRefusesAWrongPassword() throws Exception {
        // Every check up to the wrong password toasts before any request is sent, so the toast is
        // read directly.
        AccountQueryActivity kye = open(AccountQueryActivity.class, null, null);
        search(kye, "", "123456");
        assertEquals("卡号不能为空！", ShadowToast.getTextOfLatestToast());
        // 17 digits are refused, and so are 13 digits starting with 80.
        search(kye, "31052700000000000", "123456");
        assertEquals("请输入正确的卡号！", ShadowToast.getTextOfLatestToast());
        search(kye, "8012345678901", "123456");
        assertEquals("请输入正确的卡号！", ShadowToast.getTextOfLatestToast());
        // Clearing the field and then passing a null password keeps it empty, so a valid card
        // number reaches the empty-password check.
        type(kye, R.id.etPassword, "");
        search(kye, CARD, null);
        assertEquals("后台账户支付密码不能为空！", ShadowToast.getTextOfLatestToast());
        // The server rejects the wrong password, so its toast is awaited, and no 元 balance text
        // appears.
        search(kye, CARD, "111111");
        assertTrue(toasted("密码错误"));
        assertFalse(shown(kye).contains("元"));
    }

    @Test
    public void transactionsComePageByPage() throws Exception {
        KjyActivity kjy = open(KjyActivity.class, null, null);
        search(kjy, "3105270000000000020", "332211");
        PullToRefreshListView ptr = (PullToRefreshListView) kjy.findViewById(R.id.pullToRefreshListView);
        // The first page brings 20 rows, and mode BOTH allows loading more from the bottom.
        assertTrue(AppRunner.pumpUntil(() -> rows(kjy) == 20));
        assertEquals(PullToRefreshBase.Mode.BOTH, ptr.getMode());
        // Called directly rather than through a drag gesture.
        kjy.onPullUpToRefresh(ptr);
        // The second page adds a single row, for 21 in all, and the mode drops to PULL_FROM_START,
        // so no further pull-up is offered.
        assertTrue(AppRunner.pumpUntil(() -> rows(kjy) == 21));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ptr.getMode());

        kjy.findViewById(R.id.rl_right).performClick();
        // The transactions screen asks the password screen for KEY_VALUE "2".
        assertEquals("2", shadowOf(kjy).getNextStartedActivity().getStringExtra("KEY_VALUE"));
    }

    @Test
    public void transactionsNeedNumberAndPasswordAndSayWhenThereAreNone() throws Exception {
        KjyActivity kjy = open(KjyActivity.class, null, null);
        search(kjy, "", "654321");
        assertEquals("卡号不能为空！", ShadowToast.getTextOfLatestToast());
        type(kjy, R.id.etPassword, "");
        search(kjy, CARD, null);
        assertEquals("服务密码不能为空！", ShadowToast.getTextOfLatestToast());
        // 000000 is rejected by the server; 654321 is this card's service password, and 123456 was
        // its balance password.
        search(kjy, CARD, "000000");
        assertTrue(toasted("密码错误"));
        // This card has no transactions, so the reply becomes a toast instead of rows.
        search(kjy, "3105270000000000038", "654321");
        assertTrue(toasted("无交易记录"));
        search(kjy, CARD, "654321");
        assertTrue(waitFor(kjy, "商户消费"));
    }

    @Test
    public void cardsHeldByAnIdNumber() throws Exception {
        KgsActivity kgs = open(KgsActivity.class, null, null);
        search(kgs, "", null);
        assertEquals("身份证号不能为空！", ShadowToast.getTextOfLatestToast());
        // The format toast for a short, non-digit ID is read only after pumping the looper for 500
        // ms, not immediately after the click.
        search(kgs, "12ab", null);
        AppRunner.pump(500);
        assertEquals("请输入正确的身份证号！", ShadowToast.getTextOfLatestToast());
        search(kgs, "321002198505054321", null);
        assertTrue(waitFor(kgs, "3105270000000000038"));
        // Each card appears followed by its status, in order.
        assertTrue(shown(kgs).contains("3105270000000000020, 正常, 3105270000000000038, 挂失"));
        // An ID with no cards gets a toast from the server's answer.
        search(kgs, "110101199001011234", null);
        assertTrue(toasted("未查询到该证件号下的市民卡"));
        // The left title-bar button finishes the screen.
        kgs.findViewById(R.id.rl_left).performClick();
        assertTrue(kgs.isFinishing());
    }

    @Test
    public void parkCardsOfAnIdNumberAndTheirPackage() throws Exception {
        YlkActivity ylk = open(YlkActivity.class, null, null);
        search(ylk, ID, null);
        assertTrue(waitFor(ylk, "8012345678901234"));
        assertTrue(shown(ylk).contains(CARD));
        ListView cards = list(ylk);
        // Cards are chosen by list position. Each click loads that card's package details: the
        // parks, the validity period and the price.
        cards.performItemClick(cards.getChildAt(2), 2, 2);
        assertTrue(waitFor(ylk, "瘦西湖、个园"));
        assertTrue(shown(ylk).contains("有效期：2023年06月01日至2024年05月31日"));
        assertTrue(shown(ylk).contains("套餐：80元"));
        // The same ListView is clicked again after onBackPressed, so the test depends on back
        // returning to the card list inside this activity.
        ylk.onBackPressed();
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        assertTrue(waitFor(ylk, "瘦西湖、个园、何园、大明寺"));
    }

    @Test
    public void parkCardChecksTheIdNumber() throws Exception {
        YlkActivity ylk = open(YlkActivity.class, null, null);
        search(ylk, "", null);
        // This screen's empty and format messages differ from the cards-by-ID screen's messages.
        assertEquals("请输入您的身份证号码！", ShadowToast.getTextOfLatestToast());
        // 17 characters are refused.
        search(ylk, "32100219900101123", null);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // This ID has cards on the cards-by-ID screen but no park card data here.
        search(ylk, "321002198505054321", null);
        assertTrue(toasted("未获取到数据！"));
    }

    @Test
    public void servicePasswordIsChangedWhenTheOldOneMatches() throws Exception {
        // KEY_VALUE "2" matches what the transactions screen passes. The change is then proved by
        // a transactions search that uses the new password.
        ModifySMKPwdActivity pwd = open(ModifySMKPwdActivity.class, "KEY_VALUE", "2");
        type(pwd, R.id.etCardNo, CARD);
        type(pwd, R.id.etOldPwd, "123456");
        type(pwd, R.id.etNewPwd, "112233");
        type(pwd, R.id.etConfirmPwd, "112233");
        pwd.findViewById(R.id.btn_modify).performClick();
        // 123456 is not the service password, so the server refuses the change.
        assertTrue(toasted("原密码错误"));
        type(pwd, R.id.etOldPwd, "654321");
        pwd.findViewById(R.id.btn_modify).performClick();
        assertTrue(toasted("密码修改成功"));
        // A successful change finishes the screen.
        assertTrue(pwd.isFinishing());

        KjyActivity kjy = open(KjyActivity.class, null, null);
        search(kjy, CARD, "112233");
        assertTrue(waitFor(kjy, "商户消费"));
    }

    @Test
    public void passwordRulesShowTheirMessages() {
        ModifySMKPwdActivity pwd = open(ModifySMKPwdActivity.class, "KEY_VALUE", "1");
        // Each row holds card number, old, new and confirm password, followed by the toast that
        // the first failing rule gives. The rules fire in the order card, old, new, confirm, then
        // mismatch.
        String[][] steps = {{"", "", "", "", "市民卡号不能为空！"}, {CARD, "", "", "", "原密码不能为空！"},
                {CARD, "123456", "", "", "新密码不能为空！"}, {CARD, "123456", "111111", "", "确认密码不能为空！"},
                {CARD, "123456", "111111", "222222", "两次输入的密码不一致！"}};
        // All four fields are rewritten on every step, so values from an earlier row do not carry
        // over. No server reply is involved, so there is no waiting.
        for (String[] s : steps) {
            type(pwd, R.id.etCardNo, s[0]);
            type(pwd, R.id.etOldPwd, s[1]);
            type(pwd, R.id.etNewPwd, s[2]);
            type(pwd, R.id.etConfirmPwd, s[3]);
            pwd.findViewById(R.id.btn_modify).performClick();
            assertEquals(s[4], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void businessGuideListsItsNewsAndOpensOne() throws Exception {
        YwxzActivity ywxz = open(YwxzActivity.class, null, null);
        assertTrue(waitFor(ywxz, "电子钱包充值说明"));
        // 园林年卡开始办理 appears among the home screen's news, but not in this list.
        assertFalse(shown(ywxz).contains("园林年卡开始办理"));
        ListView rows = list(ywxz);
        // The row view at child 1 is clicked directly. The started WebViewActivity carries the
        // news address inside its json_param extra.
        rows.getChildAt(1).performClick();
        Intent web = shadowOf(ywxz).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("json_param").contains("/news/4.html"));
    }

    @Test
    public void chosenYearOpensTheMedicalStatement() throws Exception {
        login();
        // For type ybzd the picker lists years. Item 3 is three years before the current year, and
        // the date extra is that bare year.
        ChoseDateActivity chose = open(ChoseDateActivity.class, "type", "ybzd");
        chose.findViewById(R.id.rl_date).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 3, 3);
        int year = Calendar.getInstance().get(Calendar.YEAR) - 3;
        assertTrue(shown(chose).contains(year + "年"));
        chose.findViewById(R.id.btn_go).performClick();
        Intent next = shadowOf(chose).getNextStartedActivity();
        assertEquals(YBZDActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + year, next.getStringExtra("date"));

        // For type ggj with no choice made, the current month is sent as yyyyMM. Here it is built
        // with %tY%<tm, where < reuses the same Calendar argument.
        ChoseDateActivity now = open(ChoseDateActivity.class, "type", "ggj");
        now.findViewById(R.id.btn_go).performClick();
        assertEquals(String.format("%tY%<tm", Calendar.getInstance()), shadowOf(now).getNextStartedActivity().getStringExtra("date"));
        ChoseDateActivity month = open(ChoseDateActivity.class, "type", "ggj");
        month.findViewById(R.id.rl_date).performClick();
        // The month picker has 12 entries, and item 0 is the month 11 back, so the list runs from
        // 11 months ago up to the current month.
        assertEquals(12, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        month.findViewById(R.id.btn_go).performClick();
        Calendar first = Calendar.getInstance();
        // Calendar.add rolls the year back when needed: from March, going back 11 months gives
        // April of the previous year.
        first.add(Calendar.MONTH, -11);
        assertEquals(String.format("%tY%<tm", first), shadowOf(month).getNextStartedActivity().getStringExtra("date"));
    }

    @Test
    public void fundLoanInsurancePensionAndWalletListTheUsersRecords() throws Exception {
        login();
        // Each row gives the screen, its date extra and a text its records show. SB and
        // EMoneyDetail rows still use the date key, so a null String extra is put for them.
        Object[][] screens = {{GJJActivity.class, "202403", "36800.00"}, {GJJDKActivity.class, "202403", "中国银行扬州分行"},
                {YBZDActivity.class, "2023", "5200.00"}, {TXActivity.class, "202403", "中国银行"},
                {SBActivity.class, null, "扬州某科技有限公司"}, {EMoneyDetailActivity.class, null, "商户消费, -￥ 15.00"}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<? extends Activity>) s[0], "date", (String) s[1]);
            // The failure message carries the class and the screen text, so a failing row shows
            // what was on screen.
            assertTrue(s[0] + " " + shown(screen), waitFor(screen, (String) s[2]));
        }
        // Checked after the loop against the latest toast only.
        assertTrue(toasted("已加载全部数据"));
        // A month without records gives a toast but leaves the screen open.
        GJJActivity none = open(GJJActivity.class, "date", "202401");
        assertTrue(toasted("该时间段内没有记录"));
        assertFalse(none.isFinishing());
    }

    @Test
    public void signedQueryWithoutALoginLeadsToLogin() throws Exception {
        // setUp left no session, so the signed query ends by finishing the screen, opening
        // LoginActivity and toasting that the login has expired.
        TXActivity tx = open(TXActivity.class, "date", "202403");
        assertTrue(AppRunner.pumpUntil(tx::isFinishing));
        assertEquals(LoginActivity.class.getName(), shadowOf(tx).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
