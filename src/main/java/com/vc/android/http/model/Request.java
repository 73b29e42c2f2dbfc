/*
 * Describes an HTTP request built through Request.Builder. The builder defaults to GET with empty
 * headers, and put and post switch the method and attach a body. build copies url, method, body
 * and headers into a Request and gives it a fresh random UUID as requestId. Methods are checked
 * against the POST, GET, PUT list, and a null body becomes an empty form-urlencoded body.
 */
package com.vc.android.http.model;

import okhttp3.Headers;
import okhttp3.RequestBody;

import com.vc.android.http.util.MediaTypes;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class Request {

    private static final String[] METHODS = {
            "POST",
            "GET",
            "PUT",
    };

    private Headers headers;
    private RequestBody body;
    private String url;
    private String method;
    private String requestId;
    private Request.Builder builder;
    /**
     * Lookup set for isValidMethod, built from METHODS when the class loads.
     */
    private static final Set<String> ALLOWED_METHODS = new LinkedHashSet<String>(Arrays.asList(METHODS));

    private Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.body = builder.body;
        this.headers = builder.headers;
        if (builder.body != null) {
            headers.newBuilder().add("Content-Type", builder.body.contentType().toString());
        }
        // A new UUID is drawn on each build, so building twice from one builder gives two
        // different ids.
        requestId = UUID.randomUUID().toString();
        this.builder = builder;
    }

    public Headers getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getRequestId() {
        return requestId;
    }

    public static class Builder {
        private String method = "GET";
        /**
         * Defaults to an empty Headers, so a built Request never has null headers.
         */
        private Headers headers = new Headers.Builder().build();
        /**
         * url has no default and build does not check it, so getUrl returns null if setUrl was
         * never called.
         */
        private String url;
        private RequestBody body;

        public Builder() {
        }

        public Request.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Request.Builder put(RequestBody body) {
            setMethod("PUT", body);
            return this;
        }

        public Request.Builder post(RequestBody body) {
            setMethod("POST", body);
            return this;
        }

        public Request build() {
            return new Request(this);
        }

        private void setMethod(String method, RequestBody body) {
            // A name outside ALLOWED_METHODS leaves both method and body as they were.
            if (this.isValidMethod(method)) {
                this.method = method;
                // For example, post(null) sends a zero-length body with the form-urlencoded
                // content type, not a request with no body.
                this.body = body == null ? RequestBody.create(MediaTypes.FORM_URLENCODED, new byte[0]) : body;
            }
        }

        private boolean isValidMethod(String method) {
            return method != null && ALLOWED_METHODS.contains(method);
        }
    }
}
