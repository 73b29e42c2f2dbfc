/*
 * Loads a payment page in the Cordova web view by POSTing a request body to a URL, both read from
 * a JSON intent extra. When the user leaves, it hands the order id back to the caller. The system
 * back key and both back buttons routed through onClick all end in onBackPressed, which sets that
 * result.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.route.ParamBean;

import org.apache.cordova.CordovaActivity;

/**
 * Describe:H5支付
 */
public class ZHPayH5Activity extends CordovaActivity implements View.OnClickListener {

    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, Gson gets null JSON and returns null, so nothing is loaded.
        String jsonStr = getIntent().getStringExtra("json_param");
        Gson parser = new Gson();
        ParamBean bean = parser.fromJson(jsonStr, ParamBean.class);
        if (null != bean) {
            if (!TextUtils.isEmpty(bean.getUrl())) {
                launchUrl = bean.getUrl();
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                tvTitle.setText(bean.getTitle());
            }
            orderId = bean.getOrderId();
            try {
                // An empty URL keeps Cordova's default launchUrl. A null body throws here and is
                // only logged, so no POST is made.
                postUrl(launchUrl, bean.getBody().getBytes("utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_topleft) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // setResult runs before super.onBackPressed so the result is already in place when the
        // activity closes.
        setResult(1, new Intent().putExtra("KEY_VALUE", orderId));
        super.onBackPressed();
    }
}
