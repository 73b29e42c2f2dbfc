/*
 * Builds, once per instance, a title bar above a ResizeLayout that holds a plain WebView.
 * Permission answers are routed to the plugin recorded under their request code.
 */
package org.apache.cordova;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ResizeLayout;

import org.json.JSONException;

/**
 * Stand-in for the app's fork of Apache Cordova's CordovaActivity (the web-app host, not served):
 * an Activity showing a title bar (btn_topleft, btn_back, tvTitle) above main_container, a
 * ResizeLayout holding appView, a real WebView. A subclass that is a View.OnClickListener gets the
 * two buttons' clicks. Back goes back through the page history before leaving. A plugin's
 * permission request is asked here and the answer handed back to that plugin.
 */
public class CordovaActivity extends Activity {

    protected String launchUrl;
    protected WebView appView;
    protected TextView tvTitle;

    private final SparseArray<CordovaPlugin> permissionRequests = new SparseArray<CordovaPlugin>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /** Builds the screen once; later calls keep it. */
    protected void init() {
        if (appView != null) {
            return;
        }
        appView = new WebView(this);
        appView.getSettings().setJavaScriptEnabled(true);
        appView.setWebViewClient(new WebViewClient());

        ImageButton btnTopLeft = new ImageButton(this);
        btnTopLeft.setId(R.id.btn_topleft);
        btnTopLeft.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ImageButton btnBack = new ImageButton(this);
        btnBack.setId(R.id.btn_back);
        btnBack.setImageResource(android.R.drawable.ic_menu_revert);
        if (this instanceof View.OnClickListener) {
            btnTopLeft.setOnClickListener((View.OnClickListener) this);
            btnBack.setOnClickListener((View.OnClickListener) this);
        }
        tvTitle = new TextView(this);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.addView(btnTopLeft);
        titleBar.addView(btnBack);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        ResizeLayout container = new ResizeLayout(this);
        container.setId(R.id.main_container);
        container.addView(appView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    public void loadUrl(String url) {
        appView.loadUrl(url);
    }

    public void postUrl(String url, byte[] postData) {
        appView.postUrl(url, postData);
    }

    @Override
    public void onBackPressed() {
        if (appView != null && appView.canGoBack()) {
            appView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        // A second request that uses the same code replaces the plugin recorded for the first, so
        // only the later plugin gets the answer.
        permissionRequests.put(requestCode, plugin);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CordovaPlugin plugin = permissionRequests.get(requestCode);
        // Each entry is removed once it is answered, so a repeated result for the same code
        // reaches no plugin.
        permissionRequests.remove(requestCode);
        if (plugin != null) {
            try {
                plugin.onRequestPermissionResult(requestCode, permissions, grantResults);
            } catch (JSONException e) {
                LOG.e("CordovaActivity", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appView != null) {
            appView.destroy();
        }
    }
}
