package com.talbevo.yangzhou.card.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.talbevo.yangzhou.card.R;
import com.tencent.mm.sdk.e.a_2;
import com.tencent.mm.sdk.e.b_2;
import com.tencent.mm.sdk.e.c_2;

public class WXPayEntryActivity extends Activity implements b_2 {

    private a_2 api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_result);

        api = c_2.a(this, "YOUR_WECHAT_APP_ID");
        api.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        api.a(intent, this);
    }

    @Override
    public void a(com.tencent.mm.sdk.c.a_2 req) {
    }

    @Override
    public void a(com.tencent.mm.sdk.c.b_2 resp) {
        System.out.println("onPayFinish, errCode = " + resp.a);
        if (resp.a() == 5) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_tip);
            builder.setMessage(getString(R.string.pay_result_callback_msg, String.valueOf(resp.a)));
            builder.show();
        }
    }
}
