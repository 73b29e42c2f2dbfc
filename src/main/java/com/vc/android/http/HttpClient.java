package com.vc.android.http;

import b.aa;
import b.e;
import b.f;
import b.l;
import b.m;
import b.r;
import b.u;
import b.x;

import com.vc.android.util.Logger2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    private static HttpClient instance = null;

    private u client = null;

    /**
     * Both timeouts are 20000 ms; the cookie jar below keeps cookies in memory only, so they are
     * lost when the process ends.
     */
    private HttpClient() {
        client = new u.a()
                .a(20000, TimeUnit.MILLISECONDS)
                .b(20000, TimeUnit.MILLISECONDS)
                .a(true)
                .a(new m() {
                    // Cookies are keyed by url.f(), so every request whose url.f() matches shares
                    // one list. The map is not synchronized.
                    private final HashMap<String, List<l>> cookieStore = new HashMap<String, List<l>>();

                    @Override
                    public void a(r url, List<l> cookies) {
                        // merge new cookies with the stored ones, new ones win by name
                        List<l> temp = new ArrayList<l>();
                        // When a host has stored cookies, the new list holds the incoming cookies
                        // first, then each stored cookie whose name no incoming cookie uses.
                        // Stored {a,b} plus incoming {b',c} gives {b',c,a}.
                        List<l> old = cookieStore.get(url.f());
                        if (old != null) {
                            temp.addAll(cookies);
                            for (l cookie : old) {
                                boolean contain = false;
                                for (l newcookie : cookies) {
                                    if (cookie.a().equals(newcookie.a())) {
                                        contain = true;
                                    }
                                }
                                if (!contain) {
                                    temp.add(cookie);
                                }
                            }
                        } else {
                            // Nothing stored yet, so the incoming cookies are kept as they are.
                            temp.addAll(cookies);
                        }
                        cookieStore.put(url.f(), temp);
                        Logger2.log("saveFromResponse:" + url + "," + formatCookies(temp));
                    }

                    @Override
                    public List<l> a(r url) {
                        List<l> cookies = cookieStore.get(url.f());
                        Logger2.log("loadForRequest:" + url + "," + formatCookies(cookies));
                        // An empty list is returned instead of null when nothing is stored for
                        // this key.
                        return cookies == null ? new ArrayList<l>() : cookies;
                    }
                })
                .a();
    }

    /**
     * Returns "" for null, otherwise "name=***" pairs joined by "; ".
     */
    private String formatCookies(List<l> cookies) {
        String txt = "";
        if (cookies != null) {
            StringBuilder sb = new StringBuilder();
            int size = cookies.size();
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    sb.append("; ");
                }
                l cookie = cookies.get(i);
                // cookie values are masked so that session tokens do not end up in logs
                sb.append(cookie.a()).append('=').append("***");
            }
            txt = sb.toString();
        }
        return txt;
    }

    /**
     * Synchronized so concurrent first calls build only one client and one cookie store.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null)
            instance = new HttpClient();

        return instance;
    }

    /**
     * Runs the call on the calling thread and returns null on IOException or on a null request, so
     * callers must check for null.
     */
    public aa execute(x request) {
        aa result = null;
        try {
            result = this.newCall(request).a().e();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does nothing when either argument is null; the callback is never invoked in that case.
     */
    public void enqueue(e call, f callback) {
        if (call != null && callback != null)
            call.a(callback);
    }

    public e newCall(x request) {

        // Returns null when the request is null.
        return client == null || request == null ? null : client.a(request);
    }
}
