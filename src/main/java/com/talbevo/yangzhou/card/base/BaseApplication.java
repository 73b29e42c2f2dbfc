/*
 * Application object that, at process start, records itself as the shared instance and context,
 * chains a crash handler in front of the previous default one, creates the Bluetooth LE manager
 * and location service after initializing the map SDK, and stores screen size and density in
 * GlobalConfig for the rest of the app. MultiDex is installed in attachBaseContext, which runs
 * before onCreate. The Bluetooth manager is released in onTerminate.
 */
package com.talbevo.yangzhou.card.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.location.service.LocationService;
import com.baidu.mapapi.SDKInitializer;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.plk.bluetoothlesdk.BluetoothLeManager;

public class BaseApplication extends com.vc.android.base.BaseApplication implements Thread.UncaughtExceptionHandler {

    /**
     * 登录状态
     */
    public static boolean loggedIn = false;
    /**
     * 全局application
     */
    public static Context appContext;

    private static BaseApplication instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Once onCreate has run, instance holds the application object the system created, so this
     * returns that object; the lazy branch only builds one when called before then.
     */
    public static synchronized BaseApplication getInstance() {
        if (null == instance) {
            instance = new BaseApplication();
        }
        return instance;
    }

    private BluetoothLeManager bluetoothManager;

    /**
     * onCreate already creates the manager, so after startup this returns that same object rather
     * than building a second one.
     */
    public BluetoothLeManager getBluetoothManager() {
        if (bluetoothManager == null) {
            bluetoothManager = new BluetoothLeManager(this);
        }
        return bluetoothManager;
    }

    public LocationService locationService;
    public static String extraInfo = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // uncaughtException prints the stack trace and hands the exception on to the platform's default handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler has to be read before this call replaces it; otherwise
        // uncaughtException would only see this object and the crash would never reach the
        // platform's handler.
        Thread.setDefaultUncaughtExceptionHandler(this);
        LogUtil.setDebug(false);

        appContext = this;
        bluetoothManager = new BluetoothLeManager(this);

        //初始化引擎
        SDKInitializer.initialize(getApplicationContext());
        //获取定位服务
        locationService = new LocationService(getApplicationContext());
        instance = this;
        setupScreenData();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes in secondary dex files load when onCreate
        // first touches them.
        MultiDex.install(this);
    }

    /**
     * Description: 设置base数据
     */
    private void setupScreenData() {
        // 获取屏幕信息
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics from the default display in pixels, e.g. a 1080x1920 screen at 480 dpi
        // gives screenWidth 1080, screenHeight 1920 and screenDensity 3.0; densityDpi itself is
        // only logged.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        /***
         * 获取设备屏幕的各项参数，分别为设备的宽、高、densityDpi。
         */
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        int densityDpi = displayMetrics.densityDpi;

        GlobalConfig.screenHeight = heightPixels;
        GlobalConfig.screenWidth = widthPixels;
        GlobalConfig.screenDensity = displayMetrics.density;

        LogUtil.debug(
                "BaseApplication",
                "setupBaseData, SCREEN_WIDTH = " + widthPixels
                        + ", SCREEN_HEIGHT = " + heightPixels
                        + ", densityDpi = " + densityDpi);
    }


    /*
	 * 全局异常捕获
	 */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        // defaultHandler is null when no default handler existed before onCreate, and then the
        // exception is only printed.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

	/**
	 * 应用程序关闭
	 */
    @Override
    public void onTerminate() {
        super.onTerminate();
        // Null only if neither onCreate nor getBluetoothManager created the manager.
        if (null != bluetoothManager) {
            // 蓝牙相关，注销操作
            bluetoothManager.release();
        }
    }
}
