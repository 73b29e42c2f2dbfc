/*
 * Robolectric tests for the NFC top-up screens, where every tag command reaches a VirtualCard
 * through the CardIsoDep shadow. tap sets the card at the phone and hands a screen a
 * TECH_DISCOVERED intent that carries a mock tag. read uses tap on NfcActivity and decodes the
 * ParamBean it passes to PayActivity. paid creates and pays the order on the server and builds the
 * charge screen's intent. The static atPhone field is shared state: the card tapped last answers
 * every transceive, and in these tests only tap changes it. BluetoothTest reuses paid and str.
 */
package com.talbevo.yangzhou.card;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.talbevo.yangzhou.card.activity.NfcActivity;
import com.talbevo.yangzhou.card.activity.NfcChargeActivity;
import com.talbevo.yangzhou.card.activity.NfcChargeOldCardActivity;
import com.talbevo.yangzhou.card.activity.PayActivity;
import com.talbevo.yangzhou.card.model.GetOrderResp;
import com.talbevo.yangzhou.card.model.LJZHPayResp;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.server.CardServer;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.virtual.VirtualCard;
import com.vc.android.http.util.JsonUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NFC top-up: read the card, pay, write the card (new and old cards), refund on failure. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcTest.CardIsoDep.class)
public class NfcTest {
    private static final String CARD = "3105270000000000012", OLD = "8012345678901234";
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();

    /** IsoDep of the tag at the phone: each command goes to the virtual card held there. */
    @Implements(IsoDep.class)
    public static class CardIsoDep extends ShadowIsoDep {
        /**
         * Set by tap and read by transceive. Being static, it answers for whichever IsoDep
         * instance the screen obtains.
         */
        static VirtualCard atPhone;

        @Implementation
        protected byte[] transceive(byte[] data) {
            // The raw command bytes go to the card, and its answer comes back unchanged. A
            // subclass of VirtualCard can therefore fake a failed exchange, as the old-card test
            // does.
            return atPhone.transceive(data);
        }
    }

    @Before
    public void setUp() throws Exception {
        GlobalConfig.cachedAccount = "13800000001";
        // Declaring the NFC feature and enabling the default adapter lets the screens find an
        // enabled NFC adapter on the Robolectric device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    @Test
    public void newCardTopUpFromTagToChargeSuccess() throws Exception {
        VirtualCard card = new VirtualCard("0A0B0C0D", CARD, 1000);
        ParamBean param = read(card);
        assertEquals(CARD, param.getCITIZEN_CARD_NO());
        assertEquals(1000, param.getBalance());
        // A payment of 5000 fen is 50.00. The card goes from 1000 to 6000 fen (60.0 yuan), and the
        // account goes from 500.00 to 450.00.
        ActivityController<NfcChargeActivity> charge = Robolectric.buildActivity(NfcChargeActivity.class, paid(server, param, 5000)).setup();
        tap(charge, card);
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows("本次充值50.0元，卡内余额60.0元")));
        assertEquals(6000, card.balance());
        assertEquals("450.00", AppRunner.accountBalance(server, CARD));
    }

    @Test
    public void swappedCardsAreRefusedAndTheSecondFailureRefundsTheAccount() throws Exception {
        // other has a different card number and a zero balance. A tap with it must be refused, and
        // its balance must stay at 0.
        VirtualCard card = new VirtualCard("0A0B0C0D", CARD, 1000), other = new VirtualCard("01020304", "3105270000000000020", 0);
        ActivityController<NfcChargeActivity> charge = Robolectric.buildActivity(NfcChargeActivity.class, paid(server, read(card), 5000)).setup();
        tap(charge, other);
        // A fixed 200 ms pump is used, and then only the latest toast is read. This expects the
        // mismatch toast to be shown within that time.
        AppRunner.pump(200);
        assertEquals(str(R.string.remind_diff_cardNo), ShadowToast.getTextOfLatestToast());
        // A second wrong card is tapped, this time with the OLD number. This second failure
        // switches the screen from the mismatch toast to the refund dialog.
        tap(charge, new VirtualCard("04112233445566", OLD, 0));
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows(str(R.string.remind_charge_fail_refund))));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRunner.pumpUntil(() -> str(R.string.remind_refund_success).equals(ShadowToast.getTextOfLatestToast())));
        // Confirming the refund puts the account back to 500.00, and neither card balance changes.
        assertEquals("500.00", AppRunner.accountBalance(server, CARD));
        assertEquals(1000, card.balance());
        assertEquals(0, other.balance());
    }

    @Test
    public void oldCardIsReadThroughJ005AndItsRefusedLoadIsReversed() throws Exception {
        VirtualCard away = new VirtualCard("04112233445566", OLD, 2000) {
            @Override
            public byte[] transceive(byte[] command) { // taken away before its record is read
                // Any command whose first byte is 0xBD and second is 1 gets an empty answer, while
                // every other command reaches the card. Reading therefore fails partway, and the
                // screen shows the read-failure toast.
                return command[0] == (byte) 0xBD && command[1] == 1 ? new byte[0] : super.transceive(command);
            }
        };
        ActivityController<NfcActivity> nfc = Robolectric.buildActivity(NfcActivity.class).setup();
        tap(nfc, away);
        assertTrue(AppRunner.pumpUntil(() -> str(R.string.remind_read_card_fail).equals(ShadowToast.getTextOfLatestToast())));
        // A fresh card with the same UID and number answers every command, so it reads through as
        // an old card of type "01".
        VirtualCard card = new VirtualCard("04112233445566", OLD, 2000);
        ParamBean param = read(card);
        assertTrue(param.isOldCard());
        assertEquals(OLD, param.getCITIZEN_CARD_NO());
        assertEquals(2000, param.getBalance());
        assertEquals("01", param.getOldCardType());
        ActivityController<NfcChargeOldCardActivity> charge =
                Robolectric.buildActivity(NfcChargeOldCardActivity.class, paid(server, param, 3000)).setup();
        // Paying 30.00 takes the account from 200.00 to 170.00 before the card is touched at all.
        assertEquals("170.00", AppRunner.accountBalance(server, OLD));
        tap(charge, card);
        // The first tap on the charge screen ends in the data-error toast. The second tap ends in
        // the refund dialog, and confirming it brings the account back to 200.00 with the card
        // still at 2000.
        assertTrue(AppRunner.pumpUntil(() -> str(R.string.remind_data_err).equals(ShadowToast.getTextOfLatestToast())));
        tap(charge, card);
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.dialogShows(str(R.string.remind_charge_fail_refund))));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRunner.pumpUntil(() -> str(R.string.remind_refund_success).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("200.00", AppRunner.accountBalance(server, OLD));
        assertEquals(2000, card.balance());
    }

    private ParamBean read(VirtualCard card) throws Exception {
        ActivityController<NfcActivity> nfc = Robolectric.buildActivity(NfcActivity.class).setup();
        tap(nfc, card);
        // Waits until NfcActivity has read the tapped card and started its next screen, which must
        // be PayActivity.
        assertTrue(AppRunner.pumpUntil(() -> shadowOf(nfc.get()).peekNextStartedActivity() != null));
        Intent next = shadowOf(nfc.get()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        return JsonUtils.fromJson(next.getStringExtra("json_param"), ParamBean.class);
    }

    /** Creates and pays the order from the card account (A020, A217, PIN 123456) as PayActivity does; the write screen's intent. */
    static Intent paid(CardServer server, ParamBean param, int fen) throws Exception {
        String no = param.getCITIZEN_CARD_NO();
        // A020 creates the order. PAY_MONEY is fen / 100.0 written as a double, so 5000 becomes
        // "50.0" and 3000 becomes "30.0". USER_ID repeats the card number.
        GetOrderResp order = JsonUtils.fromJson(AppRunner.call(server, "remote-controller", "{\"TRANSCODE\":\"A020\",\"CITIZEN_CARD_NO\":\"" + no + "\","
                + "\"LOGIN_NAME\":\"13800000001\",\"PAY_TYPE\":\"YZCardPay\",\"PAY_MONEY\":\"" + fen / 100.0 + "\",\"USER_ID\":\"" + no + "\","
                + "\"MERCHANT_CODE\":\"8888888888\",\"PAY_METHOD\":\"LJZH\"}"), GetOrderResp.class);
        // A217 pays that order, quoting its ORDER_ID as OUT_WARRANTID and sending the MD5 of the
        // PIN as PASSWORD.
        LJZHPayResp pay = JsonUtils.fromJson(AppRunner.call(server, "remote-controller", "{\"TRANSCODE\":\"A217\",\"CITIZEN_CARD_NO\":\"" + no + "\",\"MONEY\":\"" + fen / 100.0
                + "\",\"OUT_WARRANTID\":\"" + order.getORDER_ID() + "\",\"PASSWORD\":\"" + AppUtil.md5("123456") + "\"}"), LJZHPayResp.class);
        // A failed payment stops the test here, before any screen is built over an unpaid order.
        assertTrue(pay.isSuccess());
        param.setAmount(fen);
        param.setGetOrderResp(order);
        param.setTXN_DTL_ID(pay.getTXN_DTL_ID());
        param.setPAY_METHOD("LJZH");
        // The intent carries only the json_param extra and no component. Robolectric.buildActivity
        // supplies the target class.
        return new Intent().putExtra("json_param", JsonUtils.toJson(param));
    }

    static String str(int id) {
        // Resolves a string resource from the app, so assertions compare against the same text the
        // screens show.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void tap(ActivityController<?> screen, VirtualCard card) {
        // Set before the intent is delivered, so every command the screen sends while handling
        // this tag reaches this card.
        CardIsoDep.atPhone = card;
        // The mock tag carries the card's UID and the NFC_A and ISO_DEP techs. It gets one empty
        // extras Bundle per tech, because the two arrays must line up index by index, and a
        // service handle of 0.
        Tag tag = Tag.createMockTag(card.uid(), new int[]{TagTechnology.NFC_A, TagTechnology.ISO_DEP}, new Bundle[]{new Bundle(), new Bundle()}, 0L);
        // Delivers the tag to the running screen as a new intent, the way a tag arrives at a
        // screen that is already in the foreground.
        screen.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
    }
}
