/*
 * Holds an HTTP result: headers, the body already read as a String, and the status code. toString
 * joins the code and body into one line.
 */
package com.vc.android.http.model;

import okhttp3.Headers;

public class Response {
    private Headers headers;
    private String body;
    private int code;

    public Response(Headers headers, String body, int code) {
        this.headers = headers;
        this.body = body;
        this.code = code;
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "code=" + code + " ;response=" + body;
    }
}
