/*
 * Robolectric tests that drive the Bluetooth top-up screens against a VirtualCard attached to
 * BluetoothLeManager, with a server rule behind them. Most scenarios follow the same path. They
 * attach a card and run BTScanActivity until it starts PayActivity. They decode the ParamBean from
 * that intent's "json_param" extra and pay the order through NfcTest.paid. They then open a charge
 * screen with the returned intent and check dialogs, toasts, the card balance and the server
 * account balance. setUp fixes the account and names the reader device, and tearDown detaches the
 * card again. Every wait goes through pumpUntil, which also moves the main looper's clock forward.
 */
package com.talbevo.yangzhou.card;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.plk.bluetoothlesdk.BluetoothLeManager;
import com.talbevo.yangzhou.card.activity.BTChargeActivity;
import com.talbevo.yangzhou.card.activity.BTChargeOldCardActivity;
import com.talbevo.yangzhou.card.activity.BTScanActivity;
import com.talbevo.yangzhou.card.activity.PayActivity;
import com.talbevo.yangzhou.card.base.BaseApplication;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.virtual.VirtualCard;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static com.talbevo.yangzhou.card.NfcTest.paid;
import static com.talbevo.yangzhou.card.NfcTest.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bluetooth reader top-up: scan, connect, read, pay, write (new and old cards). */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
    /**
     * The tests check that the scan reads CARD back from a new card and OLD from a card it flags
     * as an old card.
     */
    private static final String CARD = "3105270000000000012", OLD = "8012345678901234";
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();

    @Before
    public void setUp() throws Exception {
        // Matches the LOGIN_NAME that NfcTest.paid sends, so the orders paid there belong to the
        // same account the screens work with.
        GlobalConfig.cachedAccount = "13800000001";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Names the shadowed remote device at BluetoothLeManager.ADDRESS, so the scan screen meets
        // a named device at the address the manager uses.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BluetoothLeManager.ADDRESS)).setName("PLK_BLE_01");
    }

    @After
    public void tearDown() {
        // Detaching the card leaves no reader attached, which is the state
        // scanWithoutReaderShowsNoDevice relies on.
        BluetoothLeManager.attach(null);
    }

    @Test
    public void scanWithoutReaderShowsNoDevice() throws Exception {
        // No card is attached here, so the scan has to end in the no-device dialog instead of
        // starting PayActivity.
        Robolectric.buildActivity(BTScanActivity.class).setup();
        assertTrue(pumpUntil(() -> AppRunner.dialogShows(str(R.string.remind_plkDevice_empty))));
    }

    @Test
    public void unknownCardAndDroppedLinkOfferARetryThatScansAgain() throws Exception {
        // A card with UID 0102030405 gets the wrong-placement dialog even though it carries the
        // valid CARD number.
        BluetoothLeManager.attach(new VirtualCard("0102030405", CARD, 1000));
        BTScanActivity scan = Robolectric.buildActivity(BTScanActivity.class).setup().get();
        assertTrue(pumpUntil(() -> AppRunner.dialogShows(str(R.string.remind_err_place))));
        // Dropping the link makes the next retry fail with the connect-error dialog. Swapping in
        // the 0A0B0C0D card lets the retry after that read a card that reaches PayActivity.
        BaseApplication.getInstance().getBluetoothManager().disconnect();
        BluetoothLeManager.attach(new VirtualCard("0A0B0C0D", CARD, 1000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(pumpUntil(() -> AppRunner.dialogShows(str(R.string.remind_connect_err))));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(pumpUntil(() -> shadowOf(scan).peekNextStartedActivity() != null));
        assertEquals(PayActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newCardTopUpThroughTheReader() throws Exception {
        VirtualCard card = new VirtualCard("0A0B0C0D", CARD, 1000);
        ParamBean param = scan(card);
        assertEquals(CARD, param.getCITIZEN_CARD_NO());
        assertEquals(1000, param.getBalance());
        // A payment of 5000 fen is 50.00 yuan, and the card starts at 1000 fen (10.00), so the
        // dialog must report 60.0 and the card must hold 6000.
        Intent charge = paid(server, param, 5000);
        Robolectric.buildActivity(BTChargeActivity.class, charge).setup();
        assertTrue(pumpUntil(() -> AppRunner.dialogShows("本次充值50.0元，卡内余额60.0元")));
        assertEquals(6000, card.balance());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Replaying the same paid intent over the already charged card shows the same dialog, and
        // the balance stays at 6000 instead of being loaded twice.
        Robolectric.buildActivity(BTChargeActivity.class, charge).setup(); // again over the charged card
        assertTrue(pumpUntil(() -> AppRunner.dialogShows("本次充值50.0元，卡内余额60.0元")));
        assertEquals(6000, card.balance());
    }

    @Test
    public void cardLiftedBeforeTheWriteIsRefusedAndRefunded() throws Exception {
        VirtualCard card = new VirtualCard("0A0B0C0D", CARD, 1000);
        Intent charge = paid(server, scan(card), 5000);
        // Lifting the card after payment means the write cannot reach it. Cancelling the placement
        // dialog then has to refund the order.
        card.setPresent(false);
        Robolectric.buildActivity(BTChargeActivity.class, charge).setup();
        assertTrue(pumpUntil(() -> AppRunner.dialogShows(str(R.string.remind_err_place))));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(pumpUntil(() -> str(R.string.remind_refund_success).equals(ShadowToast.getTextOfLatestToast())));
        // The account returns to 500.00, the same figure that a paid 50.00 brings down to 450.00
        // in NfcTest, and the card keeps its 1000.
        assertEquals("500.00", AppRunner.accountBalance(server, CARD));
        assertEquals(1000, card.balance());
    }

    @Test
    public void oldCardIsAuthenticatedItsLoadRefusedAndTheLiftedCardReversed() throws Exception {
        VirtualCard card = new VirtualCard("04112233445566", OLD, 2000);
        ParamBean param = scan(card);
        assertTrue(param.isOldCard());
        assertEquals(OLD, param.getCITIZEN_CARD_NO());
        assertEquals(2000, param.getBalance());
        // A payment of 3000 fen is 30.00. After the refused load and its refund, the account is
        // back at 200.00, the figure NfcTest sees fall to 170.00 once 30.00 is paid.
        Intent charge = paid(server, param, 3000);
        Robolectric.buildActivity(BTChargeOldCardActivity.class, charge).setup();
        // The refusal toast must appear first. The next wait then looks for the refund toast that
        // follows it.
        assertTrue(pumpUntil(() -> "MAC校验失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(pumpUntil(() -> str(R.string.remind_refund_success).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("200.00", AppRunner.accountBalance(server, OLD));
        // Clearing the toasts stops the later wait for the refund toast from matching the one left
        // by the first order.
        ShadowToast.reset();
        // A second paid order is made for the same card, which is then lifted, so the cancel path
        // has to reverse this payment as well.
        charge = paid(server, param, 3000);
        card.setPresent(false);
        Robolectric.buildActivity(BTChargeOldCardActivity.class, charge).setup();
        assertTrue(pumpUntil(() -> AppRunner.dialogShows(str(R.string.remind_err_place))));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(pumpUntil(() -> str(R.string.remind_refund_success).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("200.00", AppRunner.accountBalance(server, OLD));
        assertEquals(2000, card.balance());
    }

    /** Puts the card on an attached reader, scans, connects and reads it up to PayActivity. */
    private ParamBean scan(VirtualCard card) throws Exception {
        BluetoothLeManager.attach(card);
        BTScanActivity scan = Robolectric.buildActivity(BTScanActivity.class).setup().get();
        // Waits until the scan screen has started its next activity, which happens only after it
        // has connected to the card and read it.
        assertTrue(pumpUntil(() -> shadowOf(scan).peekNextStartedActivity() != null));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The card number, balance and old-card flag the tests check all come from this JSON
        // extra.
        return JsonUtils.fromJson(next.getStringExtra("json_param"), ParamBean.class);
    }

    /** Like AppRunner.pumpUntil, letting the screens' delayed steps come due. */
    private static boolean pumpUntil(BooleanSupplier condition) throws InterruptedException {
        return AppRunner.pumpUntil(() -> {
            // Each poll advances the main looper's clock by 100 ms and runs what came due, so
            // postDelayed steps run before the condition is checked again.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }
}
