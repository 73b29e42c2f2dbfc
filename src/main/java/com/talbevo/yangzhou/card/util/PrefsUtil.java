/*
 * Wraps SharedPreferences in two ways. The key methods store many keys in the one preferences file
 * named by prefsName. The file methods create one preferences file per name and use that name as
 * the key. Writes use commit, which returns whether the write succeeded.
 */
package com.talbevo.yangzhou.card.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好存储工具
 */
public class PrefsUtil {

    /**
     * Public and mutable: changing it points every later putString and getString call at a
     * different preferences file.
     */
    public static String prefsName = "TrineaAndroidCommon";

    public static boolean putString(Context context, String key, String value){
        SharedPreferences settings =
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent, unlike getStringInFile, which returns "".
        return getStringOrDefault(context, key, null);
    }

    public static String getStringOrDefault(Context context, String key,
                                            String defaultValue) {
        SharedPreferences settings =
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    public static boolean putStringInFile(Context context, String fileName, String content) {
        // The file name is also used as the key, so each file holds exactly one value.
        SharedPreferences spf = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return spf.edit().putString(fileName, content).commit();
    }

    public static String getStringInFile(Context context, String fileName) {
        String res = "";

        SharedPreferences spf = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        res = spf.getString(fileName, "");

        return res;
    }
}
