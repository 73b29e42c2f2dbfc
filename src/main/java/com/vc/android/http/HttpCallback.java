/*
 * Receives a request's outcome: onFailure with an ApiException, onSuccess and onComplete with the
 * Request and a Response.
 */
package com.vc.android.http;

import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;

public interface HttpCallback {
    void onFailure(Request request, ApiException e);

    void onSuccess(Request request, Response response);

    void onComplete(Request request, Response data);
}
