/*
 * Exercises the main screen's three tab pages, and the screens they open, against the server
 * provided through AppRunner.ServerRule. setUp logs out before each test, so logged-out behaviour
 * is the default. login, userTab and shopsTab build a MainActivity or LoginActivity and bring the
 * wanted page up before the test acts. Started screens are checked with next, which takes the next
 * started intent and asserts its class. DropDownMenu is reached by child positions, so these tests
 * depend on its child layout.
 */
package com.talbevo.yangzhou.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talbevo.yangzhou.card.activity.AboutActivity;
import com.talbevo.yangzhou.card.activity.AccountQueryActivity;
import com.talbevo.yangzhou.card.activity.ClaimsActivity;
import com.talbevo.yangzhou.card.activity.FwwdActivity;
import com.talbevo.yangzhou.card.activity.KgsActivity;
import com.talbevo.yangzhou.card.activity.KjyActivity;
import com.talbevo.yangzhou.card.activity.LoginActivity;
import com.talbevo.yangzhou.card.activity.MainActivity;
import com.talbevo.yangzhou.card.activity.MapActivity;
import com.talbevo.yangzhou.card.activity.NewsListActivity;
import com.talbevo.yangzhou.card.activity.WebViewActivity;
import com.talbevo.yangzhou.card.activity.YlkActivity;
import com.talbevo.yangzhou.card.activity.YwxzActivity;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.PrefsUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.Banner;
import com.talbevo.yangzhou.card.view.DropDownMenu;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's three tabs against the replacement server: home, merchants, user centre. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();
    /**
     * Set again for each test in setUp.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears any session and stored login that a previous test left behind.
        AppUtil.logout(app);
    }

    // home shows the server's banners and SMKXW news; taps open their links, the list and the refresh reloads
    @Test
    public void homeShowsServerBannersAndNews() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout ad = (LinearLayout) main.findViewById(R.id.ll_ad_layout);
        View titleBar = main.findViewById(R.id.titleBar);
        ViewGroup flipper = (ViewGroup) titleBar.findViewById(R.id.viewflipper);
        // The ad layout becomes visible and the flipper fills only after the server replies, so
        // both are awaited together.
        assertTrue(AppRunner.pumpUntil(() -> ad.getVisibility() == View.VISIBLE && flipper.getChildCount() > 0));
        assertEquals(Arrays.asList("市民卡手机充值功能上线", "园林年卡开始办理", "春节期间服务网点营业时间"), titles(flipper));
        Banner banner = (Banner) ad.getChildAt(0);
        // Two banners; item 1 opens news 2 under the server's base URL.
        assertEquals(2, banner.getAdapter().getCount());
        banner.performItemClick(null, 1, 1);
        assertTrue(next(main, WebViewActivity.class).getStringExtra("json_param").contains(server.getBaseUrl() + "/news/2.html"));
        // Flipper child 2 opens news 3.
        flipper.getChildAt(2).performClick();
        assertTrue(next(main, WebViewActivity.class).getStringExtra("json_param").contains(server.getBaseUrl() + "/news/3.html"));
        // The more icon and the action bar icon both open NewsListActivity, with KEY_VALUE
        // carrying news titles.
        titleBar.findViewById(R.id.iv_more_service).performClick();
        assertTrue(next(main, NewsListActivity.class).getStringExtra("KEY_VALUE").contains("春节期间服务网点营业时间"));
        ((ActionbarView) main.findViewById(R.id.actionbar)).rightIcon.performClick();
        assertTrue(next(main, NewsListActivity.class).getStringExtra("KEY_VALUE").contains("市民卡手机充值功能上线"));
        PullToRefreshScrollView pull = (PullToRefreshScrollView) main.findViewById(R.id.pullToRefreshScrollView);
        // A synthetic drag starts the refresh. The view is refreshing at once and stops once the
        // reload is answered.
        pullDown(pull);
        assertTrue(pull.isRefreshing());
        assertTrue(AppRunner.pumpUntil(() -> !pull.isRefreshing()));
    }

    // each tile opens its screen; the gated ones open the login when logged out
    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tiles and screens are parallel arrays. gjcz and shjf need a login, so while logged out
        // they open LoginActivity.
        int[] tiles = {R.id.tv_main_kye, R.id.tv_main_kjy, R.id.tv_main_kgs, R.id.tv_main_gjcz, R.id.tv_main_shjf,
                R.id.tv_main_ylk, R.id.tv_main_fwwd, R.id.tv_main_ywxz, R.id.tv_main_sc, R.id.tv_main_zhlc};
        Class<?>[] screens = {AccountQueryActivity.class, KjyActivity.class, KgsActivity.class, LoginActivity.class, LoginActivity.class,
                YlkActivity.class, FwwdActivity.class, YwxzActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // next consumes each started intent, so every click is matched with the one it caused.
            next(main, screens[i]);
        }
    }

    // the news list loads page 1 from the server, reloads on pull-down and appends page 2 on pull-up
    @Test
    public void newsListPagesWithTheServer() throws Exception {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) news.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(list).contains("春节期间服务网点营业时间")));
        assertFalse(AppRunner.texts(list).contains("市民卡挂失须知"));
        // The pull handlers are called directly with a null view. The fixed 800 ms pumps let the
        // reload answer before page 2 is asked for.
        news.onPullDownToRefresh(null);
        AppRunner.pump(800);
        news.onPullUpToRefresh(null);
        AppRunner.pump(800);
        // Three data rows after the reload and the second page.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first row past the headers opens news 1.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        assertTrue(next(news, WebViewActivity.class).getStringExtra("json_param").contains("/news/1.html"));
    }

    // the type menu comes from A009; type and keyword narrow the server's shops; a shop opens the map
    @Test
    public void merchantSearchReturnsOnlyMatchingShops() throws Exception {
        MainActivity main = shopsTab();
        DropDownMenu menu = (DropDownMenu) main.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(2).performClick();
        AppRunner.pump(100);
        // Child 1 of the menu's third child holds the popup lists: index 1 is the type list, index
        // 2 is the discount list, and index 0 is the six-entry list.
        ListView types = (ListView) ((ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(1)).getChildAt(1);
        assertEquals(Arrays.asList("全部类型", "餐饮美食", "购物超市", "休闲娱乐"), AppRunner.texts(types));
        types.performItemClick(null, 2, 2);
        // Type 2 narrows the list to one shop, whose row texts are its name, its area, the name
        // again, 9.5 and 折.
        assertTrue(AppRunner.pumpUntil(() -> shops(main).equals(Arrays.asList("文峰大世界扬州店", "扬州", "文峰大世界", "9.5", "折"))));
        types.performItemClick(null, 0, 0);
        assertTrue(AppRunner.pumpUntil(() -> shops(main).contains("冶春茶社丰乐店")));
        search(main, "影城");
        assertTrue(AppRunner.pumpUntil(() -> shops(main).equals(Arrays.asList("江都影城", "江都", "江都影城"))));
        ListView discounts = (ListView) ((ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(1)).getChildAt(2);
        // With keyword 影城 kept, discount item 1 leaves nothing. The next keyword search under that
        // filter shows a shop at 8.5.
        discounts.performItemClick(null, 1, 1);
        assertTrue(AppRunner.pumpUntil(() -> shops(main).isEmpty()));
        search(main, "冶春");
        assertTrue(AppRunner.pumpUntil(() -> shops(main).contains("8.5")));
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        // The shop's data goes to MapActivity as JSON in KEY_VALUE, with LATITUDE as a string.
        assertTrue(next(main, MapActivity.class).getStringExtra("KEY_VALUE").contains("\"LATITUDE\":\"32.401200\""));
    }

    // replies that come after the tabs are left are dropped; the merchant tab's view made again keeps one set of menus
    @Test
    public void tabsLeftOrMadeAgainWhileLoading() throws Exception {
        // A bound ServerSocket that the test never reads from leaves the first activity's requests
        // waiting for an answer.
        try (ServerSocket silent = new ServerSocket(0)) {
            String address = RequestBuilder.serverAddress;
            // The app points at the silent port only while the first activity starts; the original
            // address is restored before the socket closes.
            RequestBuilder.serverAddress = "http://127.0.0.1:" + silent.getLocalPort();
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // The activity is destroyed while its requests are still outstanding.
            left.pause().stop().destroy();
            RequestBuilder.serverAddress = address;
        } // closed, it fails the calls it held: their answers come after the tabs are gone
        // Gives the failed calls time to deliver their callbacks to tabs that no longer exist.
        AppRunner.pump(1000);
        MainActivity main = shopsTab();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_horizontal_ntb);
        // The pager visits page 2 and returns to 0 before the merchant fragment is detached.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = main.getSupportFragmentManager();
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // finds the merchant page at position 1.
        Fragment shops = fm.findFragmentByTag("android:switcher:" + R.id.vp_horizontal_ntb + ":1");
        // Detach followed by attach destroys the fragment's view and creates it again while the
        // same fragment instance stays, so its view setup runs a second time.
        fm.beginTransaction().detach(shops).commit();
        fm.executePendingTransactions();
        fm.beginTransaction().attach(shops).commit();
        fm.executePendingTransactions();
        AppRunner.pump(1500);
        DropDownMenu menu = (DropDownMenu) main.findViewById(R.id.dropDownMenu);
        ViewGroup popups = (ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(1);
        // After re-creation the counts still match a single set of menus: 4 types, 5 children in
        // the tab row, and 6 entries in the first list.
        assertEquals(4, ((ListView) popups.getChildAt(1)).getCount());
        assertEquals(5, ((ViewGroup) menu.getChildAt(0)).getChildCount());
        assertEquals(6, ((ListView) popups.getChildAt(0)).getCount());
    }

    // an empty keyword is refused; the server's 999999 (nothing found) clears the list
    @Test
    public void merchantSearchRefusals() throws Exception {
        MainActivity main = shopsTab();
        // A blank keyword is refused with a toast before any request is sent.
        search(main, " ");
        assertEquals("请输入您要查找的商户名称", ShadowToast.getTextOfLatestToast());
        // An unknown name empties the list and toasts.
        search(main, "不存在的商户");
        assertTrue(AppRunner.pumpUntil(() -> shops(main).isEmpty()));
        assertEquals("暂无符合条件的商户", ShadowToast.getTextOfLatestToast());
    }

    // logged in the user centre shows the account; 退出登录 clears the session and stored login and opens the login
    @Test
    public void userCentreLogoutClearsSession() throws Exception {
        // Remember password is ticked so that a password is stored, which lets the test show that
        // logout clears it.
        login("13800000001");
        MainActivity main = userTab();
        assertTrue(AppRunner.texts(AppRunner.root(main)).containsAll(Arrays.asList("13800000001", "退出登录")));
        click(main, R.id.btn_next);
        next(main, LoginActivity.class);
        assertFalse(AppUtil.isLoggedIn());
        assertEquals("", GlobalConfig.cachedToken);
        // The stored password is emptied along with the token.
        assertEquals("", PrefsUtil.getString(app, "password"));
        // A new MainActivity on the user tab shows the logged-out texts.
        main = userTab();
        assertTrue(AppRunner.texts(AppRunner.root(main)).containsAll(Arrays.asList("手机号码", "点击登录")));
    }

    // logged out the gated rows open the login; hotline dials, about and disclaimer open their pages
    @Test
    public void userCentreRows() throws Exception {
        MainActivity main = userTab();
        // While logged out, each of these rows opens the login.
        for (int row : new int[]{R.id.llCertification, R.id.llMyOrder, R.id.llModifyPwd}) {
            click(main, row);
            next(main, LoginActivity.class);
        }
        click(main, R.id.llLXKF);
        // The hotline row starts an implicit ACTION_DIAL intent with a tel: URI, read the same way
        // as any other started intent.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0123-45678", dial.getDataString());
        click(main, R.id.llAboutUs);
        // The started intent is used to build AboutActivity, whose texts include V followed by the
        // version name.
        Activity about = Robolectric.buildActivity(AboutActivity.class, next(main, AboutActivity.class)).setup().get();
        assertTrue(AppRunner.texts(AppRunner.root(about)).contains("V" + AppUtil.getVersionName()));
        click(main, R.id.llClaims);
        Activity claims = Robolectric.buildActivity(ClaimsActivity.class, next(main, ClaimsActivity.class)).setup().get();
        // The claims page only has to show some content.
        assertTrue(((TextView) claims.findViewById(R.id.tv_content)).getText().length() > 0);
    }

    private static void pullDown(View view) {
        // A downward drag at x 100: down at y 10, moves in 20-pixel steps to y 1000, and release
        // there. Every event carries time 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 1000; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    private void login(String name) throws Exception {
        // Logs in through the real login screen rather than preferences, so the remember-password
        // box takes effect.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText(name);
        ((EditText) login.findViewById(R.id.etPwd)).setText("test1234");
        ((CheckBox) login.findViewById(R.id.cbRememberPassword)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The login answers later, so the method waits until the session exists.
        assertTrue(AppRunner.pumpUntil(AppUtil::isLoggedIn));
    }

    private MainActivity userTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_horizontal_ntb)).setCurrentItem(2);
        // Idling runs the posted work, so the user page's views exist before the caller reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private MainActivity shopsTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_horizontal_ntb)).setCurrentItem(1);
        ViewGroup tabs = (ViewGroup) ((DropDownMenu) main.findViewById(R.id.dropDownMenu)).getChildAt(0);
        // Both the first shop list and the menu tabs are filled from replies, so the method waits
        // for both.
        assertTrue(AppRunner.pumpUntil(() -> shops(main).contains("冶春茶社丰乐店") && tabs.getChildCount() > 0));
        return main;
    }

    // the user centre's rows take one click per frame (ButterKnife's debouncing): let the frame pass
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each click lets the following click through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(MainActivity main, String keyword) {
        ((EditText) main.findViewById(R.id.etSearchContent)).setText(keyword);
        main.findViewById(R.id.btnSearch).performClick();
    }

    private static List<String> shops(MainActivity main) {
        // Texts of every row in the shop list; the list is empty when there are no rows.
        return AppRunner.texts(((PullToRefreshListView) main.findViewById(R.id.pullToRefreshListView)).getRefreshableView());
    }

    private static List<String> titles(ViewGroup flipper) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            titles.add(((TextView) flipper.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns. If nothing was started it returns
        // null, and the next line then throws a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
