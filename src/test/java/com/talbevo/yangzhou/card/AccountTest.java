/*
 * Drives the account screens under Robolectric against the server from AppRunner.ServerRule,
 * typing into fields, clicking buttons and asserting toast text, whether a screen finishes and the
 * stored session. setUp logs out first, so each test starts without a session. click waits for the
 * loading dialog a request shows, code returns the SMS code the server issued, and rules walks a
 * screen's checks one field at a time. Several tests destroy a screen before its reply and then
 * log in to show the request still took effect. answerEveryCallWith swaps in a second server that
 * gives every path the same body.
 */
package com.talbevo.yangzhou.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talbevo.yangzhou.card.activity.BindCardActivity;
import com.talbevo.yangzhou.card.activity.CertificationActivity;
import com.talbevo.yangzhou.card.activity.ChangeMobileActivity;
import com.talbevo.yangzhou.card.activity.FeedbackActivity;
import com.talbevo.yangzhou.card.activity.ForgetPasswordConfirmActivity;
import com.talbevo.yangzhou.card.activity.ForgetPwdActivity;
import com.talbevo.yangzhou.card.activity.LoginActivity;
import com.talbevo.yangzhou.card.activity.MainActivity;
import com.talbevo.yangzhou.card.activity.ModifyPasswordActivity;
import com.talbevo.yangzhou.card.activity.ProfileActivity;
import com.talbevo.yangzhou.card.activity.RegisterActivity;
import com.talbevo.yangzhou.card.activity.SplashActivity;
import com.talbevo.yangzhou.card.activity.UserCenterActivity;
import com.talbevo.yangzhou.card.fragment.RegisterBindCardFragment;
import com.talbevo.yangzhou.card.fragment.RegisterNextFragment;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.PrefsUtil;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account screens: login and auto-login, registration, forgotten and changed password, certification, feedback, profile/bind card/change mobile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * USER logs in with a card number on file and CARDLESS_USER without one; NEW and the other 139
     * numbers are unregistered until a test registers them. UNBOUND_CARD_ID is the ID number that
     * matches UNBOUND_CARD.
     */
    private static final String USER = "13800000001", CARDLESS_USER = "13800000002", PWD = "test1234", NEW = "13900000001";
    private static final String UNBOUND_CARD = "3105270000000000020", UNBOUND_CARD_ID = "321002198505054321";
    /**
     * As a JUnit rule it is applied around every test; tests read issued SMS codes and stored
     * feedback back from it.
     */
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();
    private Context app;
    private HttpServer other;
    private ActivityController<RegisterActivity> registerScreen;

    /**
     * GlobalConfig holds the session in statics that outlive a single test, so they are cleared
     * here as well as the stored login.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppUtil.logout(app);
        GlobalConfig.currentUser = null;
    }

    @After
    public void tearDown() {
        // Only tests that called answerEveryCallWith have a second server; stop(0) closes it
        // without waiting.
        if (other != null) {
            other.stop(0);
        }
    }

    /** Points the app at a server that answers every call with the same body. */
    private void answerEveryCallWith(String body) throws Exception {
        // Port 0 lets the system pick a free port, read back when the address is built below.
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        other.createContext("/", ex -> {
            // Each reply is status 200 with the exact body length, then the exchange is closed.
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        other.start();
        RequestBuilder.serverAddress = "http://127.0.0.1:" + other.getAddress().getPort();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, lets the requests it starts come back, and returns the latest toast. */
    private static String click(Activity a, int id) throws InterruptedException {
        // Resetting first means the returned text comes from this click only.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // If the click opens no dialog, the latest one is null or an earlier closed one, and the
        // wait ends at once.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppRunner.pumpUntil(() -> loading == null || !loading.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks the screen for a code by SMS and returns the one the server sent. */
    private String code(Activity a, int button, String mobile) throws InterruptedException {
        click(a, button);
        return server.smsCode(mobile);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private LoginActivity login(String name, String pwd, boolean remember) throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.et_userName, name);
        type(a, R.id.etPwd, pwd);
        ((CheckBox) a.findViewById(R.id.cbRememberPassword)).setChecked(remember);
        click(a, R.id.btn_login);
        return a;
    }

    /** Checks each message in turn: the text to type into field, then the message the button shows. */
    private static void rules(Activity a, int button, Object... fieldTextMessage) throws InterruptedException {
        // The arguments come in triples of field id, text and expected toast. Each step fixes one
        // more field, so the next check in the screen's order must answer. For the wrong-password
        // login case: USER in the name field expects the empty-password message, then "wrong123"
        // in the password field expects the wrong-credentials message. A length that is not a
        // multiple of three throws.
        for (int i = 0; i < fieldTextMessage.length; i += 3) {
            type(a, (Integer) fieldTextMessage[i], (String) fieldTextMessage[i + 1]);
            assertEquals(fieldTextMessage[i + 2], click(a, button));
        }
    }

    @Test
    public void loginSetsTheSessionAndRemembersTheCredentials() throws Exception {
        // The second login without remember must clear the stored password while the name stays
        // stored.
        assertTrue(login(USER, PWD, true).isFinishing());
        assertTrue(AppUtil.isLoggedIn());
        assertEquals(USER, GlobalConfig.cachedAccount);
        assertEquals("3105270000000000012", GlobalConfig.cachedCardNo);
        assertFalse(GlobalConfig.cachedToken.isEmpty());
        assertEquals(USER, PrefsUtil.getString(app, "userName"));
        assertEquals(PWD, PrefsUtil.getString(app, "password"));

        assertTrue(login(USER, PWD, false).isFinishing());
        assertEquals("", PrefsUtil.getString(app, "password"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        // Both fields empty: the name check answers first.
        LoginActivity a = login("", "", false);
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        rules(a, R.id.btn_login, R.id.et_userName, USER, "密码不能为空！", R.id.etPwd, "wrong123", "用户名或密码错误");
        assertFalse(a.isFinishing());
        assertFalse(AppUtil.isLoggedIn());
    }

    @Test
    public void splashLogsInWithTheRememberedCredentials() throws Exception {
        // Credentials are stored before SplashActivity opens, so the only way to a session is its
        // automatic login; pumpUntil returns whether it came.
        PrefsUtil.putString(app, "userName", CARDLESS_USER);
        PrefsUtil.putString(app, "password", PWD);
        open(SplashActivity.class, null);
        assertTrue(AppRunner.pumpUntil(AppUtil::isLoggedIn));
        assertEquals(CARDLESS_USER, GlobalConfig.cachedAccount);
        assertFalse(GlobalConfig.cachedToken.isEmpty());
    }

    @Test
    public void registrationWithTheSmsCodeCreatesALoginName() throws Exception {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(screen.get(), R.id.etMobile, NEW);
        String code = code(screen.get(), R.id.tv_getVCode, NEW);
        // Recreating the screen after the code request must still leave exactly one page in the
        // container and let registration finish with the code.
        RegisterActivity a = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ll_fragment_container)).getChildCount());
        type(a, R.id.etVCode, code);
        type(a, R.id.etNewPwd, "abcd1234");
        type(a, R.id.etConfirmPwd, "abcd1234");
        assertEquals("注册成功！", click(a, R.id.btn_next));
        assertTrue(a.isFinishing());
        assertTrue(login(NEW, "abcd1234", false).isFinishing());
    }

    @Test
    public void registrationInputRulesWrongCodeAndExistingName() throws Exception {
        // The SMS-code reply must not contain the code, so tests have to read it from the server
        // rule.
        String reply = AppRunner.call(server, "x", "{\"TRANSCODE\":\"AS04\",\"mobile\":\"" + NEW + "\",\"verifySource\":\"0\"}");
        assertFalse(reply, reply.contains(server.smsCode(NEW)));
        RegisterActivity a = open(RegisterActivity.class, null);
        // A registered mobile fails at the server, not at the input checks.
        rules(a, R.id.tv_getVCode, R.id.etMobile, "", "请输入手机号", R.id.etMobile, "1390000", "请输入正确的手机号",
                R.id.etMobile, USER, "请求失败！");
        type(a, R.id.etMobile, NEW);
        String code = code(a, R.id.tv_getVCode, NEW);
        // A wrong code is only rejected by the server, after every local password rule has passed.
        // That is why code + "1" stays in the field while each password rule answers.
        rules(a, R.id.btn_next, R.id.etVCode, "", "请输入验证码", R.id.etVCode, "12a", "验证码只能是数字",
                R.id.etVCode, code + "1", "密码不能为空！", R.id.etNewPwd, "abc1", "密码不能为空！",
                R.id.etConfirmPwd, "abc1", "密码长度最少为8位", R.id.etNewPwd, "12345678", "密码不能全是数字",
                R.id.etNewPwd, "abcdefgh", "密码不能全是字母", R.id.etNewPwd, "abcd1234", "密码长度最少为8位",
                R.id.etConfirmPwd, "abcdefgh", "密码不能全是字母", R.id.etConfirmPwd, "abcd12345", "两次输入的密码不一致！",
                R.id.etConfirmPwd, "abcd1234", "验证码不正确");
        type(a, R.id.etVCode, code);
        // The code was issued for NEW; switching the mobile to a registered one must be refused as
        // already registered.
        type(a, R.id.etMobile, USER);
        assertEquals("该手机号已注册", click(a, R.id.btn_next));
        assertFalse(a.isFinishing());
    }

    /** Gets a code for the mobile on the first page, then shows the (otherwise unreached) next page with both passwords typed. */
    private RegisterActivity registerNextPage(String mobile) throws Exception {
        // The controller is kept so a test can destroy this screen while a request is still out.
        RegisterActivity a = (registerScreen = Robolectric.buildActivity(RegisterActivity.class).setup()).get();
        type(a, R.id.etMobile, mobile);
        // The statics are set before the next page is committed, so they are in place when it is
        // shown.
        RegisterActivity.pendingPhone = mobile;
        RegisterActivity.pendingPhoneCode = code(a, R.id.tv_getVCode, mobile);
        a.getSupportFragmentManager().beginTransaction().replace(R.id.ll_fragment_container, new RegisterNextFragment()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        type(a, R.id.etNewPwd, "abcd1234");
        type(a, R.id.etConfirmPwd, "abcd1234");
        return a;
    }

    @Test
    public void registerNextAndBindCardFragmentsRegisterWhenShown() throws Exception {
        RegisterActivity a = registerNextPage(NEW);
        assertEquals("注册成功！", click(a, R.id.btn_ok));
        assertTrue(a.isFinishing());
        assertTrue(login(NEW, "abcd1234", false).isFinishing());

        a = registerNextPage("13900000002");
        click(a, R.id.btn_bind_card);
        // Lets the bind card page appear before its fields are typed into.
        shadowOf(Looper.getMainLooper()).idle();
        // A mismatched ID is refused by the server; the matching one registers the new user with
        // the card, which the later login reports as its card number.
        rules(a, R.id.btn_ok, R.id.etCardNum, "", "市民卡号不能为空！", R.id.etCardNum, UNBOUND_CARD, "证件号码不能为空！",
                R.id.etIdNum, "321002199001011234", "市民卡号与证件号码不符", R.id.etIdNum, UNBOUND_CARD_ID, "注册成功！");
        assertTrue(a.isFinishing());
        assertTrue(login("13900000002", "abcd1234", false).isFinishing());
        assertEquals(UNBOUND_CARD, GlobalConfig.cachedCardNo);
    }

    /** Shows the bind card page over the next page, with card and ID number typed. */
    private static RegisterBindCardFragment bindCardPage(RegisterActivity a) throws InterruptedException {
        click(a, R.id.btn_bind_card);
        type(a, R.id.etCardNum, UNBOUND_CARD);
        type(a, R.id.etIdNum, UNBOUND_CARD_ID);
        return (RegisterBindCardFragment) a.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_container);
    }

    @Test
    public void bindCardPageLeftBeforeItsRepliesDoesNotCrash() throws Exception {
        RegisterActivity a = registerNextPage(NEW);
        // The bind request is started and its page popped before the reply arrives.
        bindCardPage(a).bindCard();
        a.getSupportFragmentManager().popBackStackImmediate();
        AppRunner.pump(1000);
        // The second request is left running while the whole screen is destroyed. The final login
        // shows the registration still completed.
        bindCardPage(a).registerWithCard("");
        registerScreen.pause().stop().destroy();
        AppRunner.pump(1000);
        assertTrue(login(NEW, "abcd1234", false).isFinishing());
    }

    @Test
    public void screensLeftBeforeTheirRepliesDoNotCrash() throws Exception {
        ActivityController<CertificationActivity> c = Robolectric.buildActivity(CertificationActivity.class).setup();
        type(c.get(), R.id.etMobile, CARDLESS_USER);
        // Clicks without waiting, so each screen is destroyed while its code request is pending.
        c.get().findViewById(R.id.tv_getVCode).performClick();
        c.pause().stop().destroy();
        ActivityController<RegisterActivity> r = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(r.get(), R.id.etMobile, NEW);
        r.get().findViewById(R.id.tv_getVCode).performClick();
        r.pause().stop().destroy();
        AppRunner.pump(1000);

        r = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(r.get(), R.id.etMobile, NEW);
        type(r.get(), R.id.etVCode, code(r.get(), R.id.tv_getVCode, NEW));
        type(r.get(), R.id.etNewPwd, "abcd1234");
        type(r.get(), R.id.etConfirmPwd, "abcd1234");
        // The register request is sent and the screen destroyed at once; the login below proves
        // the account was still created.
        r.get().findViewById(R.id.btn_next).performClick();
        r.pause().stop().destroy();
        AppRunner.pump(1000);
        assertTrue(login(NEW, "abcd1234", false).isFinishing());

        RegisterActivity n = registerNextPage("13900000003");
        RegisterNextFragment f = (RegisterNextFragment) n.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_container);
        f.registerWithTimestamp("");
        registerScreen.pause().stop().destroy();
        AppRunner.pump(1000);
        assertTrue(login("13900000003", "abcd1234", false).isFinishing());
    }

    @Test
    public void unreadableRepliesShowAFailure() throws Exception {
        RegisterActivity a = registerNextPage(NEW);
        // From here on every call, login included, goes to the second server and gets "[]" with
        // status 200. Each flow below must show the request-failure toast.
        answerEveryCallWith("[]");
        ((RegisterNextFragment) a.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_container)).registerWithTimestamp("");
        // Called directly, so the dialog is waited for here instead of through click.
        AppRunner.pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请求失败！", ShadowToast.getTextOfLatestToast());
        login(USER, PWD, false);
        assertEquals("请求失败！", ShadowToast.getTextOfLatestToast());
        ForgetPwdActivity f = open(ForgetPwdActivity.class, null);
        type(f, R.id.etMobile, CARDLESS_USER);
        assertEquals("请求失败！", click(f, R.id.tv_getVCode));
        assertEquals("请求失败！", click(open(CertificationActivity.class, null), R.id.tv_getVCode));
        a = open(RegisterActivity.class, null);
        rules(a, R.id.tv_getVCode, R.id.etMobile, NEW, "请求失败！");
        type(a, R.id.etVCode, "123456");
        // Any code passes the local checks here; the failure comes from the reply.
        rules(a, R.id.btn_next, R.id.etNewPwd, "abcd1234", "密码不能为空！", R.id.etConfirmPwd, "abcd1234", "请求失败！");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ForgetPwdActivity a = open(ForgetPwdActivity.class, null);
        type(a, R.id.etMobile, CARDLESS_USER);
        type(a, R.id.etVCode, code(a, R.id.tv_getVCode, CARDLESS_USER));
        a.findViewById(R.id.btn_ok).performClick();
        // The confirm screen is opened from the exact intent the first screen started, so it gets
        // the mobile and code that screen passed on.
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        ForgetPasswordConfirmActivity c = open(ForgetPasswordConfirmActivity.class, next.intent);
        type(c, R.id.etNewPwd, "reset1234");
        type(c, R.id.etConfirmPwd, "reset1234");
        assertEquals("修改成功！", click(c, R.id.btn_modify));
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // Feeding RESULT_OK back is what lets the first screen finish too.
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(c.isFinishing() && a.isFinishing());
        // The old password no longer logs in, so the login screen stays open.
        assertFalse(login(CARDLESS_USER, PWD, false).isFinishing());
        assertTrue(login(CARDLESS_USER, "reset1234", false).isFinishing());
    }

    @Test
    public void forgottenPasswordRefusesMissingOrWrongInput() throws Exception {
        ForgetPwdActivity a = open(ForgetPwdActivity.class, null);
        // An unregistered mobile is refused by the server, not by a local check.
        rules(a, R.id.tv_getVCode, R.id.etMobile, "", "手机号不能为空！", R.id.etMobile, NEW, "请求失败！");
        type(a, R.id.etMobile, CARDLESS_USER);
        String code = code(a, R.id.tv_getVCode, CARDLESS_USER);
        rules(a, R.id.btn_ok, R.id.etVCode, "", "验证码不能为空！");
        // An empty code stops the flow before the confirm screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());

        // The confirm screen is built by hand with a wrong code, so only the server's code check
        // can fail after the local password rules pass.
        Intent intent = new Intent().putExtra("loginName", CARDLESS_USER).putExtra("vertifyCode", code + "1");
        ForgetPasswordConfirmActivity c = open(ForgetPasswordConfirmActivity.class, intent);
        rules(c, R.id.btn_modify, R.id.etNewPwd, "reset1234", "密码不能为空！", R.id.etConfirmPwd, "reset12345", "两次输入的密码不一致！",
                R.id.etConfirmPwd, "reset1234", "验证码不正确");
        assertFalse(c.isFinishing());
    }

    @Test
    public void changedLoginPasswordIsRememberedAndUsable() throws Exception {
        login(USER, PWD, true);
        ModifyPasswordActivity m = open(ModifyPasswordActivity.class, null);
        type(m, R.id.etOldPwd, PWD);
        type(m, R.id.etNewPwd, "change1234");
        type(m, R.id.etConfirmPwd, "change1234");
        assertEquals("修改成功！", click(m, R.id.btn_modify));
        assertTrue(m.isFinishing());
        // With remember on, the stored password follows the change.
        assertEquals("change1234", PrefsUtil.getString(app, "password"));
        assertTrue(login(USER, "change1234", false).isFinishing());
    }

    @Test
    public void changePasswordRefusesWrongOldPasswordAndSendsAnInvalidSessionToLogin() throws Exception {
        login(USER, PWD, false);
        ModifyPasswordActivity m = open(ModifyPasswordActivity.class, null);
        // The old password field is still empty here; the server answers only once the new
        // passwords pass the length rule.
        rules(m, R.id.btn_modify, R.id.etNewPwd, "change1234", "密码不能为空！", R.id.etConfirmPwd, "chan12", "密码长度最少为8位",
                R.id.etConfirmPwd, "change1234", "原密码错误");
        assertFalse(m.isFinishing());
        // An unknown token makes the next signed call come back as an expired session. The screen
        // must then start LoginActivity and finish.
        GlobalConfig.cachedToken = "expired";
        type(m, R.id.etOldPwd, PWD);
        assertEquals("登录已失效，请重新登录", click(m, R.id.btn_modify));
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());
    }

    /** Taps the certification row of the main screen's user centre and opens the screen it starts. */
    private CertificationActivity openCertification() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.vp_horizontal_ntb)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.llCertification).performClick();
        // A one-slot array lets the lambda hand back the started intent. The start is waited for
        // rather than read at once.
        Intent[] next = new Intent[1];
        assertTrue(AppRunner.pumpUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        return open(CertificationActivity.class, next[0]);
    }

    @Test
    public void certificationStoresTheDataAndShowsItAfterwards() throws Exception {
        login(CARDLESS_USER, PWD, false);
        CertificationActivity c = openCertification();
        assertTrue(c.findViewById(R.id.llCertification).isShown());
        assertEquals(CARDLESS_USER, ((TextView) c.findViewById(R.id.etMobile)).getText().toString());
        type(c, R.id.etName, "李雷");
        type(c, R.id.etIdNo, UNBOUND_CARD_ID);
        type(c, R.id.etVCode, code(c, R.id.tv_getVCode, CARDLESS_USER));
        type(c, R.id.etAddress, "扬州市邗江区1号");
        assertEquals("实名认证成功！", click(c, R.id.btn_next));
        assertTrue(c.isFinishing());

        // Reopening after success must show the stored name, ID number, mobile and address among
        // the screen's texts.
        List<String> shown = AppRunner.texts(AppRunner.root(openCertification()));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("李雷", UNBOUND_CARD_ID, CARDLESS_USER, "扬州市邗江区1号")));
    }

    @Test
    public void certificationInputRulesAndWrongCode() throws Exception {
        login(CARDLESS_USER, PWD, false);
        CertificationActivity c = open(CertificationActivity.class, null);
        code(c, R.id.tv_getVCode, CARDLESS_USER);
        // Each fix brings up the next check in the screen's order. An empty or malformed mobile is
        // checked before the code, and a wrong code only fails at the server once the address is
        // filled in.
        rules(c, R.id.btn_next, R.id.etName, "", "请输入您的姓名", R.id.etName, "李雷1", "姓名只能输入中文和英文！",
                R.id.etName, "李雷", "请输入您的身份证号码", R.id.etIdNo, "32100219850505432", "请输入正确的身份证号码",
                R.id.etIdNo, UNBOUND_CARD_ID, "请输入验证码", R.id.etMobile, "", "请输入您的手机号", R.id.etMobile, "1380000000", "请输入正确的手机号",
                R.id.etMobile, CARDLESS_USER, "请输入验证码", R.id.etVCode, "12a", "验证码只能是数字", R.id.etVCode, "1", "请输入您的地址",
                R.id.etAddress, "扬州", "验证码不正确");
        assertFalse(c.isFinishing());
    }

    @Test
    public void feedbackIsStoredAndItsInputRulesShow() throws Exception {
        FeedbackActivity f = open(FeedbackActivity.class, null);
        rules(f, R.id.btnCommit, R.id.etMobile, "", "请输入手机号", R.id.etMobile, "138", "请输入正确的手机号",
                R.id.etMobile, USER, "请输入您的反馈意见", R.id.etFeedBack, "希望增加夜间公交线路", "提交成功！");
        assertTrue(f.isFinishing());
        // The first stored feedback entry holds the text in its second slot.
        assertEquals("希望增加夜间公交线路", server.feedback().get(0)[1]);
    }

    @Test
    public void bindCardThenProfileThenChangeMobileWithSignedCalls() throws Exception {
        login(CARDLESS_USER, PWD, false);
        BindCardActivity b = open(BindCardActivity.class, null);
        rules(b, R.id.btn_ok, R.id.etCardNum, UNBOUND_CARD, "证件号码不能为空！", R.id.etIdNum, "321002199001011234", "市民卡号与证件号码不符",
                R.id.etIdNum, UNBOUND_CARD_ID, "绑定成功");
        assertTrue(b.isFinishing());
        // Binding must update both the current user and the cached card number.
        assertEquals(UNBOUND_CARD, GlobalConfig.currentUser.getCITIZEN_CARD_NO());
        assertEquals(UNBOUND_CARD, GlobalConfig.cachedCardNo);

        UserCenterActivity u = open(UserCenterActivity.class, null);
        u.findViewById(R.id.ll_userInfo).performClick();
        ProfileActivity p = open(ProfileActivity.class, shadowOf(u).getNextStartedActivity());
        // The profile must show the mobile, the new card and its ID number.
        assertTrue(AppRunner.texts(AppRunner.root(p)).containsAll(Arrays.asList(CARDLESS_USER, UNBOUND_CARD, UNBOUND_CARD_ID)));

        ChangeMobileActivity c = open(ChangeMobileActivity.class, null);
        // A short mobile here fails as a request, not as a local input error.
        rules(c, R.id.tv_getcode, R.id.etMobile, "1390000", "请求失败！");
        type(c, R.id.etMobile, NEW);
        String code = code(c, R.id.tv_getcode, NEW);
        rules(c, R.id.btn_ok, R.id.etVCode, "", "验证码不能为空！", R.id.etVCode, code + "1", "验证码不正确",
                R.id.etVCode, code, "修改成功");
        assertTrue(c.isFinishing());
        assertEquals(NEW, GlobalConfig.currentUser.getPHONE());
    }

    @Test
    public void signedCallWithAWrongTokenIsRefused() throws Exception {
        login(CARDLESS_USER, PWD, false);
        GlobalConfig.cachedToken = "not-the-token";
        BindCardActivity b = open(BindCardActivity.class, null);
        // A wrong token turns the bind reply into an expired session, which also clears the
        // current user.
        rules(b, R.id.btn_ok, R.id.etCardNum, UNBOUND_CARD, "证件号码不能为空！", R.id.etIdNum, UNBOUND_CARD_ID, "登录已失效，请重新登录");
        assertFalse(b.isFinishing());
        assertNull(GlobalConfig.currentUser);
    }
}
