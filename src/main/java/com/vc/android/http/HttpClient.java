/*
 * Wraps one shared OkHttpClient, created lazily by the synchronized getInstance, with 20-second
 * connect and read timeouts, retry on connection failure and an in-memory cookie jar. The jar
 * merges each response's cookies into a per-host list and returns that list for later requests to
 * the same host. formatCookies logs only cookie names, with their values masked. newCall turns an
 * okhttp3 Request into a Call, which execute runs on the calling thread and enqueue hands to
 * OkHttp's dispatcher together with a callback.
 */
package com.vc.android.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import com.vc.android.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    /**
     * Set once, under getInstance's lock.
     */
    private static HttpClient instance = null;

    private OkHttpClient client = null;

    private HttpClient() {
        // Both timeouts are 20000 ms, so a stalled connect or read fails after 20 seconds.
        client = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .cookieJar(new CookieJar() {
                    // Cookies are keyed by url.host(), so every request whose url.host() matches shares
                    // one list. Calls run on several threads at once, so the map is a concurrent one.
                    private final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<String, List<Cookie>>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // merge new cookies with the stored ones, new ones win by name
                        List<Cookie> merged = new ArrayList<Cookie>();
                        // For example, stored [a=1, b=2] merged with incoming [b=3] gives [b=3,
                        // a=1]. Incoming cookies go first, then each old cookie whose name matches
                        // none of them, and names are the only thing compared.
                        List<Cookie> old = cookieStore.get(url.host());
                        if (old != null) {
                            merged.addAll(cookies);
                            for (Cookie cookie : old) {
                                boolean contain = false;
                                for (Cookie newcookie : cookies) {
                                    if (cookie.name().equals(newcookie.name())) {
                                        contain = true;
                                    }
                                }
                                if (!contain) {
                                    merged.add(cookie);
                                }
                            }
                        } else {
                            merged.addAll(cookies);
                        }
                        // The whole list for the host is replaced by the merged one.
                        cookieStore.put(url.host(), merged);
                        Logger.log("saveFromResponse:" + url + "," + formatCookies(merged));
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        Logger.log("loadForRequest:" + url + "," + formatCookies(cookies));
                        // Returns the stored list object itself, or a new empty list when the host
                        // has no cookies yet.
                        return cookies == null ? new ArrayList<Cookie>() : cookies;
                    }
                })
                .build();
    }

    /**
     * Returns "" for a null list. For example, cookies sid and lang give "sid=***; lang=***".
     */
    private String formatCookies(List<Cookie> cookies) {
        String txt = "";
        if (cookies != null) {
            StringBuilder sb = new StringBuilder();
            int size = cookies.size();
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    sb.append("; ");
                }
                Cookie cookie = cookies.get(i);
                // cookie values are masked so that session tokens do not end up in logs
                sb.append(cookie.name()).append('=').append("***");
            }
            txt = sb.toString();
        }
        return txt;
    }

    /**
     * synchronized, so two threads making the first call together still build only one client.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null)
            instance = new HttpClient();

        return instance;
    }

    /**
     * Blocks the calling thread. It returns null when request is null or the call throws
     * IOException, in which case the stack trace is printed. The status code is not checked, so an
     * error response still returns its body, and the caller must close that body.
     */
    public ResponseBody execute(Request request) {
        ResponseBody result = null;
        Call call = this.newCall(request);
        try {
            if (call != null)
                result = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void enqueue(Call call, Callback callback) {
        // When either argument is null this does nothing, so no callback ever fires.
        if (call != null && callback != null)
            call.enqueue(callback);
    }

    public Call newCall(Request request) {

        // Returns null for a null request instead of throwing.
        return client == null || request == null ? null : client.newCall(request);
    }
}
