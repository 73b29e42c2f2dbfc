/*
 * Opens a Cordova web view on the link of a news item passed as JSON in the "KEY_VALUE" extra, and
 * uses the item's title as the activity title.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.model.NewsListResp;
import com.talbevo.yangzhou.card.view.ResizeLayout;
import com.vc.android.http.util.JsonUtils;

import org.apache.cordova.CordovaActivity;

public class PluginActivity extends CordovaActivity {

    private ResizeLayout resizeLayout;

    private int resultCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resizeLayout = (ResizeLayout) findViewById(R.id.main_container);

        Intent intent = getIntent();
        if (intent != null) {
            String itemBeanJson = intent.getStringExtra("KEY_VALUE");
            // If the extra is absent, cannot be parsed or has no link, launchUrl is left as it
            // was; an empty title leaves the title unchanged.
            if (!TextUtils.isEmpty(itemBeanJson)) {
                NewsListResp.LISTBean.ITEMBean itembean = JsonUtils.fromJson(itemBeanJson, NewsListResp.LISTBean.ITEMBean.class);
                if (itembean != null) {
                    if (!TextUtils.isEmpty(itembean.getLINK())) {
                        launchUrl = itembean.getLINK();
                    }
                    if (!TextUtils.isEmpty(itembean.getTITLE())) {
                        this.setTitle(itembean.getTITLE());
                    }
                }
            }
        }
        // launchUrl has to be settled before init and loadUrl run, since loadUrl opens it.
        super.init();
        loadUrl(launchUrl);
    }

    @Override
    public void onDestroy() {
        // Hands resultCode back to the calling screen as this activity closes.
        setResult(resultCode);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        super.onDestroy();
    }

}
