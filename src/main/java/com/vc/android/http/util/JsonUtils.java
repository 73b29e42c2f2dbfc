package com.vc.android.http.util;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils {
    public static String toJson(Object obj) {
        // A new converter is built on every call.
        Gson gson = new GsonBuilder().serializeNulls().create();

        return gson.toJson(obj);
    }

    /**
     * Parsing is delegated to JSON.parseObject; its handling of malformed input is not handled here.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
