/*
 * Process-wide client that sends Request objects through the shared HttpClient and reports results
 * on the main thread. sendRequest builds an OkHttp request that skips OkHttp's cache, registers
 * the callback and request under the request id, replays any stored body for the URL, then
 * enqueues the call. ResponseCallback looks both up by id when OkHttp answers, removes them and
 * posts the outcome to the main looper. Valid GET bodies are written to ACache by URL, which feeds
 * the early reply of the next request for that URL.
 */
package com.talbevo.yangzhou.card.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;

import com.talbevo.yangzhou.card.util.LogUtil;
import com.vc.android.base.BaseApplication;
import com.vc.android.cache.ACache;
import com.vc.android.util.AppConfig;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.HttpClient;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.ResponseValidator;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OkHttpManager {
    private static String logTag = "OKHttpManager";

    private static OkHttpManager instance = null;

    private HttpClient client;
    /**
     * These maps are keyed by request id and synchronized because sendRequest and the OkHttp
     * worker threads touch them concurrently.
     */
    private Map<String, Call> calls;
    private Map<String, HttpCallback> callbacks;
    private Map<String, Request> requestInfos;

    /**
     * While true, both response paths drop results without calling back or clearing the maps.
     */
    private boolean released;

    private Handler mainHandler;

    /**
     * Synchronized so two threads making the first call still share a single instance.
     */
    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    private OkHttpManager() {
        this.client = HttpClient.getInstance();

        calls = Collections.synchronizedMap(new HashMap<String, Call>());
        callbacks = Collections.synchronizedMap(new HashMap<String, HttpCallback>());
        requestInfos = Collections.synchronizedMap(new HashMap<String, Request>());

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the request's id, or null when requestInfo or callback is null; in those cases it
     * throws instead when debugEnabled is set. The callback first gets onSuccess with the cached
     * body for the URL, when there is one, then later gets one of onComplete or onFailure on the main thread.
     */
    public String sendRequest(Request requestInfo, HttpCallback callback) {
        String requestId = null;
        if (null == requestInfo) {
            if (AppConfig.debugEnabled) {
                throw new IllegalArgumentException("RequestInfo == null");
            }
        } else if (null == callback) {
            if (AppConfig.debugEnabled) {
                throw new IllegalArgumentException("ICallback == null");
            }
        } else {
            // Reusing the id of a request still in flight overwrites its entries: the first
            // response to arrive takes the newer callback and the other response finds nothing and
            // is dropped.
            requestId = requestInfo.getRequestId();
            // FORCE_NETWORK bypasses OkHttp's own cache, leaving ACache as the only cache; the id
            // is set as the tag so the call can be matched to it.
            okhttp3.Request request = new okhttp3.Request.Builder().cacheControl(CacheControl.FORCE_NETWORK)
                    .headers(requestInfo.getHeaders())
                    .method(requestInfo.getMethod(), requestInfo.getBody())
                    .url(requestInfo.getUrl())
                    .tag(requestId).build();
            Call call = client.newCall(request);

            // Registered before enqueue, since the response callback can run on a worker thread as
            // soon as the call is queued.
            callbacks.put(requestId, callback);
            requestInfos.put(requestId, requestInfo);

            // 先返回缓存数据
            String s = ACache.getInstance(BaseApplication.getContext()).get(requestInfo.getUrl());
            // The cached body is delivered on the caller's thread, with null headers and code 200,
            // before the network call even starts.
            if (s != null) callback.onSuccess(requestInfo, new Response(null, s, HttpURLConnection.HTTP_OK));

            client.enqueue(call, new ResponseCallback(requestId));
        }
        return requestId;
    }

    private class ResponseCallback implements Callback {
        private final String requestId;

        public ResponseCallback(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            if (released) {
                return;
            }
            // Removing the callback is the hand-off: whoever removes it reports the result, and a
            // null means the id is no longer registered, so nothing is reported.
            final HttpCallback callback = callbacks.remove(this.requestId);
            if (null != callback) {
                calls.remove(this.requestId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Network errors are all reported as ApiException(-2), whatever the
                        // IOException was.
                        callback.onFailure(requestInfos.remove(requestId), new ApiException(-2));
                        LogUtil.debug(logTag, "onError:e=  " + e.toString());
                    }
                });
            }
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) throws IOException {
            if (released) {
                return;
            }
            final HttpCallback callback = callbacks.remove(this.requestId);
            if (null != callback) {
                calls.remove(this.requestId);

                // The body is read on the worker thread because string() does I/O and can be read
                // only once.
                final Response result = new Response(response.headers(), response.body().string(), response.code());
                final Request request = requestInfos.remove(requestId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 200 counts as success; any other code, e.g. 404 or even 201,
                        // becomes ApiException with that code.
                        if (HttpURLConnection.HTTP_OK == result.getCode()) {
                            //需要进行校验的webservice接口这里自动进行校验，根据业务逻辑的要求，这里在不同的情况下可能会返回不同的异常信息
                            if (new ResponseValidator().isValid(result.getBody())) {
                                // A 200 body that fails the validator is reported as
                                // ApiException(-4) and is not cached.
                                callback.onComplete(request, result);
                                // Only GET bodies are cached, and only after onComplete has
                                // returned, keyed by URL for the next sendRequest.
                                if (TextUtils.equals("GET", request.getMethod())) {
                                    ACache.getInstance(BaseApplication.getContext()).put(request.getUrl(), result.getBody());
                                }
                            } else {
                                ApiException errorInfo = new ApiException(-4);
                                callback.onFailure(request, errorInfo);
                                LogUtil.debug(logTag, "onError:e=   " + errorInfo.toString());
                            }
                            LogUtil.debug(logTag, "onSuccess:responseInfo=  " + result.toString());
                        } else {
                            ApiException errorInfo = new ApiException(result.getCode());
                            callback.onFailure(request, errorInfo);
                            LogUtil.debug(logTag, "onError:e=   " + errorInfo.toString());
                        }
                    }
                });
            }
        }
    }
}
