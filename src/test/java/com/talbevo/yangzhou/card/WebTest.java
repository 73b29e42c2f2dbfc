/*
 * Checks web-backed features under Robolectric: home tiles opening WebViewActivity pages or an
 * installed shop app, back navigation through the page history, the location plug-in's permission
 * and one-result behaviour, and the pay-result entry screen. The plug-in tests attach a new
 * plug-in to the activity's WebView through plugin(), then feed it fixes built by fix() through
 * its location client. Permission state is set before execute, since the tests expect the plug-in
 * to skip the request when both permissions are granted and to ask for them otherwise.
 */
package com.talbevo.yangzhou.card;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.location.BDLocation;
import com.talbevo.yangzhou.card.activity.MainActivity;
import com.talbevo.yangzhou.card.activity.WebViewActivity;
import com.talbevo.yangzhou.card.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.geolocation.BaiduLocation;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages (WebViewActivity from the home tiles), the location plug-in and the WeChat pay entry. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * Order matters: it is compared with the requested list, and the grant results below are given
     * index by index against it.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    @Rule
    public final AppRunner.ServerRule server = new AppRunner.ServerRule();

    @Test
    public void homeTilesOpenTheirPagesAndBackWalksThePageHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_zhlc).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The page WebView is taken as the first child of main_container.
        WebView page = webView(web);
        assertEquals("https://openapi.boc.cn/ezdb/mobileHtml/html/userCenter/index.html?channel=weiXin", shadowOf(page).getLastLoadedUrl());
        assertTrue(AppRunner.texts(AppRunner.root(web)).contains(web.getString(R.string.main_zhlc)));
        // Two history entries let the page go back, so a back press goes back instead of finishing
        // the activity.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("https://openapi.boc.cn/next.html");
        web.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The title bar's back button finishes the activity even with page history left.
        web.findViewById(R.id.btn_back).performClick();
        assertTrue(web.isFinishing());

        main.findViewById(R.id.tv_main_sc).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        // With no shop app installed, the tile opens the shop's web page.
        assertTrue(shop.getStringExtra("json_param").contains("http://m.shop.example/"));
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        taobao.applicationInfo = new ApplicationInfo();
        taobao.applicationInfo.packageName = taobao.packageName;
        shadowOf(main.getPackageManager()).installPackage(taobao);
        main.findViewById(R.id.tv_main_sc).performClick();
        // After the shop app's package is installed, the same tile starts a view of its own URL
        // scheme instead of the web page.
        assertEquals("taobao://shop.example/", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void locationPluginSendsOneResultWithTheFixItReceives() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        BaiduLocation plugin = plugin(web);
        CallbackContext callback = new CallbackContext();
        assertTrue(plugin.execute("getPermission", new JSONArray(), callback));
        // With both permissions granted, the plug-in keeps the callback open with NO_RESULT until
        // a fix arrives.
        assertEquals(PluginResult.Status.NO_RESULT, callback.getLastResult().getStatus());
        plugin.mLocationClient.deliver(fix(32.39, 119.42));
        JSONObject sent = new JSONObject(callback.getLastResult().getMessage());
        assertEquals(PluginResult.Status.OK, callback.getLastResult().getStatus());
        assertEquals(32.39, sent.getDouble("latitude"), 1e-9);
        assertEquals(119.42, sent.getDouble("longitude"), 1e-9);
        // The radius matches the 25 metres set in fix().
        assertEquals(25.0, sent.getDouble("radius"), 1e-9);
        assertEquals(BDLocation.TypeNetWorkLocation, sent.getInt("locType"));
        assertEquals("网络定位成功", sent.getString("describe"));
        // The client is stopped after the first fix.
        assertFalse(plugin.mLocationClient.isStarted());
        plugin.mLocationClient.deliver(fix(1, 2));
        // A second fix changes nothing: the last result still holds the first latitude.
        assertEquals(32.39, new JSONObject(callback.getLastResult().getMessage()).getDouble("latitude"), 1e-9);
    }

    @Test
    public void locationPluginAsksForThePermissionItLacks() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        BaiduLocation plugin = plugin(web);
        CallbackContext callback = new CallbackContext();
        assertTrue(plugin.execute("getPermission", new JSONArray(), callback));
        ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        assertEquals(java.util.Arrays.asList(LOCATION), java.util.Arrays.asList(asked.requestedPermissions));
        // One denied permission of the two is enough for the plug-in to report
        // ILLEGAL_ACCESS_EXCEPTION.
        web.onRequestPermissionsResult(asked.requestCode, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION, callback.getLastResult().getStatus());

        // A new callback keeps the denied result from the first attempt out of the check below.
        callback = new CallbackContext();
        plugin.execute("getPermission", new JSONArray(), callback);
        web.onRequestPermissionsResult(asked.requestCode, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        plugin.mLocationClient.deliver(fix(32.39, 119.42));
        assertEquals(PluginResult.Status.OK, callback.getLastResult().getStatus());
    }

    @Test
    public void payEntryShowsTheResultOfAPayResponse() {
        PayResp resp = new PayResp();
        // -2 is the code the dialog is expected to print.
        resp.errCode = -2;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The extras form the message the SDK's entry handling expects; the checksum is computed
        // by a.a from the same content, SDK version and package given beside it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "pay").putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a("pay", 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 5);
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        assertTrue(AppRunner.dialogShows("支付结果：-2"));
    }

    private static WebView webView(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.main_container)).getChildAt(0);
    }

    /**
     * Only the webView field is set on the plug-in; the tests drive it directly through execute
     * and its location client.
     */
    private static BaiduLocation plugin(Activity host) {
        BaiduLocation plugin = new BaiduLocation();
        plugin.webView = webView(host);
        return plugin;
    }

    private static BDLocation fix(double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setTime("2024-05-01 10:00:00");
        // A network fix, with the locType and 25-metre radius the first plug-in test asserts.
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setRadius(25f);
        return location;
    }
}
