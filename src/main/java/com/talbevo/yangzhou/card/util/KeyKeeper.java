package com.talbevo.yangzhou.card.util;

import android.content.Context;

public class KeyKeeper {
    static {
        // Static block loads the native library once, before getKey can run.
        System.loadLibrary("keeper-lib");
    }
    // Implemented in the native keeper-lib library
    public static native String getKey(Context context);
}
