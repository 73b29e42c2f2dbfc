package com.vc.android.http.util;

import com.a.a.a;
import com.b.a.g;

public class JsonUtils {
    public static String toJson(Object obj) {
        // A new converter is built on every call.
        g gson = new g().a().b();

        return gson.a(obj);
    }

    /**
     * Parsing is delegated to a.a; its handling of malformed input is not handled here.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return a.a(json, clazz);
    }
}
