/*
 * Gets one device location fix through the Baidu location client and hands it to the JavaScript
 * side of a Cordova app. The only action, "getPermission", checks both location permissions, asks
 * for them if needed, and otherwise creates, configures and starts the client. The same setup runs
 * in the permission callback once the user grants access. When a fix arrives, the registered
 * listener turns it into a JSON object plus a log text, sends it to the stored callback, and stops
 * the client. The callback context field is shared by all these paths and is overwritten on each
 * execute call, so results always go to the most recent caller.
 */
package org.apache.cordova.geolocation;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.apache.cordova.PermissionHelper;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduLocation extends CordovaPlugin {

    /**
     * Used as the tag for both Android Log and Cordova LOG output.
     */
    String TAG = "GeolocationPlugin";

    /**
     * Set at the start of every execute call and read later by the listener and the permission
     * callback. The client is only created after this is set, so the listener never runs before it
     * exists.
     */
    CallbackContext context;

    /**
     * Both coarse and fine access are required. hasPermisssion needs every entry granted, and the
     * permission callback fails if any entry is denied.
     */
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Created lazily on the first granted request, then reused for the plugin's lifetime.
     */
    public LocationClient mLocationClient = null;

    // 监听函数，有新位置的时候，格式化成字符串输出到日志，并回传给JS，之后停止定位
    public BDLocationListener myListener = new BDLocationListener() {

        // Runs once per delivered fix.
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                // These five fields are added for every location type. The branches below only add
                // extra keys.
                JSONObject obj=new JSONObject();

                obj.put("time",location.getTime());
                obj.put("locType",location.getLocType());
                obj.put("latitude",location.getLatitude());
                obj.put("longitude",location.getLongitude());
                obj.put("radius",location.getRadius());

                // Builds a human-readable log text alongside the JSON, with matching fields.
                StringBuilder str = new StringBuilder(256);
                str.append("time : ");
                str.append(location.getTime());
                str.append("\n");
                str.append("error code : ");
                str.append(location.getLocType());
                str.append("\n");
                str.append("latitude : ");
                str.append(location.getLatitude());
                str.append("\n");
                str.append("longitude : ");
                str.append(location.getLongitude());
                str.append("\n");
                str.append("radius : ");
                str.append(location.getRadius());
                // Only the GPS and network branches add "addr". The offline and error types add
                // just "describe". Any other type leaves the object with the five base fields
                // only.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    str.append("\n");
                    str.append("speed : ");
                    str.append(location.getSpeed());
                    str.append("\n");
                    str.append("satellite : ");
                    str.append(location.getSatelliteNumber());
                    str.append("\n");
                    str.append("height : ");
                    str.append(location.getAltitude());
                    str.append("\n");
                    str.append("direction : ");
                    str.append(location.getDirection());
                    str.append("\n");
                    str.append("addr : ");
                    str.append(location.getAddrStr());
                    str.append("\n");
                    str.append("describe : ");
                    str.append("gps定位成功");

                    obj.put("speed",location.getSpeed());
                    obj.put("satellite",location.getSatelliteNumber());
                    obj.put("height",location.getAltitude());
                    obj.put("direction",location.getDirection());
                    obj.put("addr",location.getAddrStr());
                    obj.put("describe","gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    str.append("\n");
                    str.append("addr : ");
                    str.append(location.getAddrStr());
                    str.append("\n");
                    // 运营商信息
                    str.append("operationers : ");
                    str.append(location.getOperators());
                    str.append("\n");
                    str.append("describe : ");
                    str.append("网络定位成功");

                    obj.put("addr",location.getAddrStr());
                    // 运营商信息
                    obj.put("operationers",location.getOperators());
                    obj.put("describe","网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    str.append("\n");
                    str.append("describe : ");
                    str.append("离线定位成功，离线定位结果也是有效的");

                    obj.put("describe","离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    str.append("\n");
                    str.append("describe : ");
                    str.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");

                    obj.put("describe","服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    str.append("\n");
                    str.append("describe : ");
                    str.append("网络不同导致定位失败，请检查网络是否通畅");

                    obj.put("describe","网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    str.append("\n");
                    str.append("describe : ");
                    str.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");

                    obj.put("describe","无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }

                LOG.i(TAG, str.toString());
                // Status is OK even for the error location types; the caller must inspect locType
                // or describe to tell them apart.
                PluginResult result = new PluginResult(PluginResult.Status.OK, obj);
                // Keeping the callback lets a later fix, after another start, reach the same
                // JavaScript callback.
                result.setKeepCallback(true);
                context.sendPluginResult(result);
            } catch (JSONException e) {
                String str = e.getMessage();
                LOG.e(TAG, str, e);
                PluginResult result = new PluginResult(PluginResult.Status.ERROR, str);
                result.setKeepCallback(true);
                context.sendPluginResult(result);
            } finally {
                // Runs whether sending succeeded or threw. Locating stops after each fix until
                // execute or the permission callback calls start again.
                mLocationClient.stop();
            }
        }
    };

    /**
     * Returns true for "getPermission" in both the granted and the not-yet-granted paths. The
     * actual location arrives later through the listener.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Log.d(TAG, "We are entering execute");
        context = callbackContext;

        if (action.equals("getPermission")) {
            if (hasPermisssion()) {
                // NO_RESULT with keep-callback tells the bridge nothing is ready yet while leaving
                // the callback open for the fix.
                PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
                r.setKeepCallback(true);
                context.sendPluginResult(r);
                // Registering the listener only on creation means repeated calls do not add
                // duplicate listeners. Each fix reaches myListener once.
                if (mLocationClient == null) {
                    // 声明mLocationClient类实例变量
                    mLocationClient = new LocationClient(webView.getContext());
                    // 注册监听器
                    mLocationClient.registerLocationListener(myListener);

                    initLocation();
                }
                mLocationClient.start();
                return true;
            }
            // We don't have permission, so let's ask for them.
            PermissionHelper.requestPermissions(this, 0, permissions);
            // Locating starts from onRequestPermissionResult once the user answers, not from here.
            // The action is valid, so true keeps the callback open for that result.
            return true;
        }
        // Any other action returns false, which Cordova reports to JavaScript as an invalid
        // action.
        return false;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) throws JSONException {
        // Guards against a permission result arriving before any execute call has stored a
        // callback.
        if (context == null) {
            return;
        }
        // A single denial among the results fails the whole request. ILLEGAL_ACCESS_EXCEPTION is
        // sent without keep-callback, so the callback closes. An empty result array skips the loop
        // and is treated as granted.
        for (int r : grantResults) {
            if (r == PackageManager.PERMISSION_DENIED) {
                LOG.d(TAG, "Permission Denied!");
                PluginResult result = new PluginResult(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION);
                context.sendPluginResult(result);
                return;
            }
        }

        // Same lazy setup as in execute: create the client, register the listener once, configure
        // it, then start.
        if (mLocationClient == null) {
            // 声明mLocationClient类实例变量
            mLocationClient = new LocationClient(webView.getContext());
            // 注册监听器
            mLocationClient.registerLocationListener(myListener);

            initLocation();
        }
        mLocationClient.start();
    }

    /**
     * Returns false as soon as one permission is missing; for example, coarse granted but fine
     * denied gives false.
     */
    public boolean hasPermisssion() {
        for (String p : permissions) {
            if (!PermissionHelper.hasPermission(this, p)) {
                return false;
            }
        }
        return true;
    }

    /*
     * Requests the location permissions of this plugin.
     *
     * @param requestCode The code to get request action with
     */
    public void requestPermissions(int requestCode) {
        // onRequestPermissionResult ignores the request code, so any code given here leads to the
        // same handling.
        PermissionHelper.requestPermissions(this, requestCode, permissions);
    }

    /**
     * 初始化定位参数配置
     */
    private void initLocation() {
        // mLocationClient must already be assigned, because the options are applied to it at the
        // end. Both callers create the client before calling this.
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // 设置返回经纬度坐标类型：bd09ll（百度经纬度坐标）
        option.setCoorType("bd09ll");

        // 设置使用gps
        option.setOpenGps(true);

        // 设置GPS有效时不按照1S/1次频率输出GPS结果
        option.setLocationNotify(false);

        // 将配置应用到LocationClient
        mLocationClient.setLocOption(option);
    }
}
