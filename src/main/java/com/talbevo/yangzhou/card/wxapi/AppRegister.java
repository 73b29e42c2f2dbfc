package com.talbevo.yangzhou.card.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.e.a_2;
import com.tencent.mm.sdk.e.c_2;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        a_2 api = c_2.a(context, null);
        api.a("YOUR_WECHAT_APP_ID");
    }
}
