/*
 * Static shortcut that hands a request and callback to the shared OkHttpManager and returns its
 * request id.
 */
package com.talbevo.yangzhou.card.net;

import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.Request;

public class RequestSender {

    public static String send(Request requestInfo, HttpCallback callback) {
        return OkHttpManager.getInstance().sendRequest(requestInfo, callback);
    }
}
