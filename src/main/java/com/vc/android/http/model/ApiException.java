/*
 * Exception whose message comes from ErrorCode.getMessage for its integer code.
 */
package com.vc.android.http.model;

public class ApiException extends Exception {
    private int code;

    public ApiException(int code) {
        super(ErrorCode.getMessage(code));
        this.code = code;
    }
}
