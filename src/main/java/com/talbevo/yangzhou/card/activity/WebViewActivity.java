/*
 * Opens a Cordova web page whose address and optional title come from a "json_param" JSON extra. A
 * missing or empty URL leaves launchUrl as it was. onClick either closes the screen or steps back
 * through the web view's history.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.route.ParamBean;

import org.apache.cordova.CordovaActivity;

/**
 * 显示浏览器界面,通过intent传递的参数有：
 * json_param 传递json字符串参数,包含加载的网络地址和标题栏内容
 */
public class WebViewActivity extends CordovaActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json_param = getIntent().getStringExtra("json_param");
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing extra skips both updates below.
        ParamBean paramBean = gson.fromJson(json_param, ParamBean.class);
        if (paramBean != null) {
            if (!TextUtils.isEmpty(paramBean.getUrl())) {
                launchUrl = paramBean.getUrl();
            }
            if (!TextUtils.isEmpty(paramBean.getTitle())) {
                tvTitle.setText(paramBean.getTitle());
            }
        }
        // 加载网络地址
        loadUrl(launchUrl);
    }

    @Override
    public void onClick(View v) {
        // btn_topleft always closes the screen. btn_back goes back one page while there is history
        // and closes the screen when there is none. When appView is null, btn_back does nothing.
        if (v.getId() == R.id.btn_topleft) {
            finish();
        } else if (v.getId() == R.id.btn_back && appView != null) {
            if (appView.canGoBack())
                appView.goBack();//后退
            else finish();
        }
    }
}
