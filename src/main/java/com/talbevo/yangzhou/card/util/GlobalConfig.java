package com.talbevo.yangzhou.card.util;

import android.os.Environment;

import com.baidu.mapapi.model.LatLng;
import com.talbevo.yangzhou.card.model.UserInfo;

/**
 * 全局变量类
 */
public class GlobalConfig {

	//数据缓存目录
	public static final String dataDir = Environment.getExternalStorageDirectory() + "/Android/data/com.dcone.smartcore/files/";
    //屏幕宽度(像素)
    public static int screenWidth = 1080;
    //屏幕高度(像素)
    public static int screenHeight = 720;
    //屏幕密度
    public static float screenDensity = 2.0f;
    //当前定位的位置
    public static LatLng currentLocation = null;
    //登录后的凭证
    public static String cachedToken = "";
    //上次登录的用户账号
    public static String cachedAccount = "";
    //绑定的市民卡号
    public static String cachedCardNo = "";
    //登录后的用户信息
    public static UserInfo currentUser = null;
}
