/*
 * Holds a static table from negative error codes to messages, filled once by the static block
 * through register, which prefixes each name with "Error msg : ". getMessage returns null for
 * unregistered codes.
 */
package com.vc.android.http.model;

import java.util.HashMap;

public class ErrorCode {
    protected static final HashMap<Integer, String> MESSAGES = new HashMap<Integer, String>();

    static {
        register(-1, "ERROR_CODE_INPUT");
        register(-2, "ERROR_CODE_CONNECTION");
        register(-3, "ERROR_CODE_REDUNDANT");
        register(-4, "ERROR_CODE_PARSE_JSON");
        register(-100, "ERROR_CODE_UNKNOW");
    }

    protected static void register(int code, String message) {
        MESSAGES.put(code, "Error msg : " + message);
    }

    public static String getMessage(int code) {
        return MESSAGES.get(code);
    }
}
