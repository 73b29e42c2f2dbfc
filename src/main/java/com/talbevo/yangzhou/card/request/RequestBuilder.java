/*
 * Builds the HTTP requests the app sends. Each public builder ends in buildRequest, which
 * serializes the payload to JSON and wraps it as a GET, a JSON POST, a form POST or a PUT. The
 * target URL comes from the static serverUrl, which buildPost and the two WithUrl methods
 * overwrite, so buildForm uses whichever URL was set last. serverAddress can redirect every
 * request to another host. Form posts given a timestamp get USERID, TIMESTAMPSTR and SIGN fields
 * from addSignature and md5Sign.
 */
package com.talbevo.yangzhou.card.request;

import android.net.Uri;
import android.text.TextUtils;

import okhttp3.RequestBody;

import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.vc.android.http.model.Request;
import com.vc.android.http.util.JsonUtils;
import com.vc.android.http.util.MediaTypes;

public class RequestBuilder {

    private static String serverUrl = "http://203.0.113.10:8061/appserver/appinterface";

    // scheme://host:port that replaces the host of every request URL (path and query kept); empty keeps the given URLs
    public static String serverAddress = System.getProperty("card.server", "");

    public static Request buildPost(Object requestData) {
        // Sends a form-encoded body, like buildFormWithUrl, not the JSON body that
        // buildPostWithUrl sends.
        return buildFormWithUrl(requestData, "http://203.0.113.10:8061/appserver/appinterface");
    }

    public static Request buildPostWithUrl(Object requestData, String url) {
        serverUrl = url;
        return buildRequest("POST", requestData, null);
    }

    public static Request buildFormWithUrl(Object requestData, String url) {
        serverUrl = url;
        return buildRequest("POST_FORM", requestData, null);
    }

    //表单请求，附带 USERID、时间戳和签名
    public static Request buildForm(Object requestData, String stampStr) {
        return buildRequest("POST_FORM", requestData, stampStr);
    }

    public static Request buildRequest(String type, Object requestData, String stampStr) {
        Request request = null;
        String json = JsonUtils.toJson(requestData);
        String url = TextUtils.isEmpty(serverAddress) ? serverUrl : serverAddress + serverUrl.replaceFirst("^\\w+://[^/]*", "");
        // An unknown type falls through to default, and the method returns null.
        switch (type) {
            case "GET":
                request = new Request.Builder()
                        .setUrl(url)
                        .build();
                LogUtil.debug("RequestBuilder", "---get,mUrl=" + serverUrl);
                break;
            case "POST": {
                RequestBody requestBody = RequestBody.create(MediaTypes.JSON, json);
                request = new Request.Builder()
                        .setUrl(url)
                        .post(requestBody)
                        .build();

                LogUtil.debug("RequestBuilder", "---post,mUrl=" + request.getUrl());
                LogUtil.debug("RequestBuilder", "---post,body=" + JsonUtils.toJson(requestData));
                break;
            }
            case "POST_FORM": {
                // The JSON becomes a single URL-encoded reqData field. The signature is appended
                // after encoding, so its values are added unencoded.
                json = "reqData=" + Uri.encode(json);
                if (!TextUtils.isEmpty(stampStr)) {
                    json = addSignature(json, stampStr);
                }
                RequestBody requestBody = RequestBody.create(MediaTypes.FORM_URLENCODED, json);
                request = new Request.Builder()
                        .setUrl(url)
                        .post(requestBody)
                        .build();

                LogUtil.debug("RequestBuilder", "---post,mUrl=" + request.getUrl());
                LogUtil.debug("RequestBuilder", "---post,body=" + json);
                break;
            }
            case "PUT": {
                // PUT sends the raw JSON under the form media type, without the reqData wrapper.
                RequestBody requestBody = RequestBody.create(MediaTypes.FORM_URLENCODED, json);
                request = new Request.Builder()
                        .setUrl(url)
                        .put(requestBody)
                        .build();

                LogUtil.debug("RequestBuilder", "---put,mUrl=" + request.getUrl());
                LogUtil.debug("RequestBuilder", "---put,body=" + JsonUtils.toJson(requestData));
                break;
            }

            default:
                break;
        }

        return request;
    }

    /**
     * SIGN is computed over the unsigned body, not over the body with USERID and TIMESTAMPSTR
     * already appended.
     */
    private static String addSignature(String bodyOri, String stampStr) {
        StringBuilder result = new StringBuilder(bodyOri);
        result.append("&").append("USERID=").append(GlobalConfig.cachedAccount)
                .append("&").append("TIMESTAMPSTR=").append(stampStr)
                .append("&").append("SIGN=").append(md5Sign(bodyOri, stampStr));
        LogUtil.debug("RequestBuilder", "body : " + result.toString());
        return result.toString();
    }

    /**
     * Hashes the body followed by USERID, TIMESTAMPSTR and TOKEN in that order. The token goes
     * into the digest only, never into the body, so any change to the field order or values
     * changes the signature.
     */
    private static String md5Sign(String bodyOri, String stampStr) {
        StringBuilder pinStr = new StringBuilder(bodyOri);
        pinStr.append("&").append("USERID=").append(GlobalConfig.cachedAccount)
                .append("&").append("TIMESTAMPSTR=").append(stampStr)
                .append("&").append("TOKEN=").append(GlobalConfig.cachedToken);
        String result = AppUtil.md5(pinStr.toString());
        LogUtil.debug("RequestBuilder", "after md5: " + result);
        return result;
    }
}
