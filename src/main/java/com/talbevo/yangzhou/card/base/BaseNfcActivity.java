/*
 * Abstract activity base that routes NFC tags to its subclasses through foreground dispatch.
 * onCreate sets the NFC layout and builds the adapter, pending intent, filter and tech list once;
 * onResume enables dispatch and onPause disables it, so tags go to this activity only while it is
 * in front. Without an NFC adapter a toast is shown and both dispatch methods do nothing; with NFC
 * switched off only a toast is shown.
 */
package com.talbevo.yangzhou.card.base;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.widget.Toast;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;

public abstract class BaseNfcActivity extends BaseActivity {
    private NfcAdapter nfcAdapter;
    /**
     * OnResume期间用来将本应用设为前台（Foreground）应用
     */
    private PendingIntent pendingIntent;
    IntentFilter[] intentFilters;
    String[][] techLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc);
        initNfc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableNfcDispatch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        disableNfcDispatch();
    }

    /**
     * 初始化nfc相关变量
     */
    private void initNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The intent targets the concrete subclass via getClass() with SINGLE_TOP, so a tag found
        // while the activity is on top reaches the existing instance through onNewIntent instead
        // of starting a new one.
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        try {
            // The pattern matches every MIME type; the checked exception is rethrown unchecked so
            // initNfc keeps a plain signature.
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException(e);
        }
        intentFilters = new IntentFilter[]{ndef,};
        // Only tags that expose the NfcA technology match this list.
        techLists = new String[][]{new String[]{NfcA.class.getName()}};

        // The checks come after the filters are built, so the dispatch fields exist even when the
        // adapter is missing.
        if (nfcAdapter == null) {
            Toast.makeText(this, "您的手机不支持NFC功能！", Toast.LENGTH_SHORT)
                    .show();
        } else if (!nfcAdapter.isEnabled()) {
            Toast.makeText(this, "NFC未开启！！！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * OnResume期间将本应用设为前台（Foreground）应用
     */
    protected void enableNfcDispatch() {
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent,
                    intentFilters,
                    techLists);
        }
    }

    /**
     * OnPause期间取消本应用的前台（Foreground）应用的资格
     */
    protected void disableNfcDispatch() {
        if (nfcAdapter != null) {
            // Foreground dispatch must be turned off while the activity is still resumed, which is
            // why onPause calls this.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

}
