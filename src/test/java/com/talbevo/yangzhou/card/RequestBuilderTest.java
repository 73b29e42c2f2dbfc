/*
 * Checks request serialization without any server. Model objects go to and from JSON under their
 * upper-case wire key names. RequestBuilder's form body is the URL-encoded reqData, then USERID
 * and TIMESTAMPSTR, then a SIGN that is the MD5 of everything before it plus the token. The
 * serverAddress override is static, so tearDown resets it.
 */
package com.talbevo.yangzhou.card;

import com.talbevo.yangzhou.card.model.KyeReq;
import com.talbevo.yangzhou.card.model.KyeResp;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.vc.android.http.model.Request;
import com.vc.android.http.util.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.Buffer;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wire format every server call rests on: JSON keys, the form body, its signature and the address setting. */
@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {

    @After
    public void tearDown() {
        // Static: if it were left set, it would redirect requests in later tests.
        RequestBuilder.serverAddress = "";
    }

    @Test
    public void jsonUsesTheWireNamesBothWays() {
        KyeReq req = new KyeReq();
        req.setTRANSCODE("A121");
        req.setCITIZEN_CARD_NO("3105270000000000012");
        String json = JsonUtils.toJson(req);
        assertTrue(json, json.contains("\"TRANSCODE\":\"A121\"") && json.contains("\"CITIZEN_CARD_NO\":\"3105270000000000012\""));

        KyeResp resp = JsonUtils.fromJson("{\"RTN_CODE\":\"000000\",\"RTN_MSG\":\"ok\",\"TOTAL_BALANCE\":\"12.30\"}", KyeResp.class);
        assertTrue(resp.isSuccess());
        assertEquals("12.30", resp.getTOTAL_BALANCE());
        // An RTN_CODE of 000001 is not treated as success; 000000 is.
        assertFalse(JsonUtils.fromJson("{\"RTN_CODE\":\"000001\"}", KyeResp.class).isSuccess());
    }

    @Test
    public void signedFormCarriesUserStampAndMd5SignAndGoesToTheSetAddress() throws Exception {
        GlobalConfig.cachedAccount = "13800000001";
        GlobalConfig.cachedToken = "TOKEN1";
        RequestBuilder.serverAddress = "http://127.0.0.1:1234";
        KyeReq req = new KyeReq();
        req.setTRANSCODE("A221");
        // The &, =, +, space and % characters force URL encoding, and decoding the form must give
        // back exactly the JSON of the request.
        req.setCITIZEN_CARD_NO("a&b=c+d 100%");
        RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller");
        Request request = RequestBuilder.buildForm(req, "20240301120000");

        // The URL keeps the path passed to buildFormWithUrl but takes its scheme, host and port
        // from serverAddress.
        assertEquals("http://127.0.0.1:1234/appweb/http/remote-controller", request.getUrl());
        Buffer buffer = new Buffer();
        request.getBody().writeTo(buffer);
        String body = buffer.readUtf8();
        // The token never appears in the body; it goes only into the hashed text.
        String stamp = "&USERID=13800000001&TIMESTAMPSTR=20240301120000";
        String form = body.substring(0, body.indexOf(stamp));
        assertEquals(JsonUtils.toJson(req), URLDecoder.decode(form.substring("reqData=".length()), "UTF-8"));
        // For example, with the values above, SIGN = md5(form +
        // "&USERID=13800000001&TIMESTAMPSTR=20240301120000&TOKEN=TOKEN1"), and it is appended
        // last.
        assertEquals(form + stamp + "&SIGN=" + AppUtil.md5(form + stamp + "&TOKEN=TOKEN1"), body);
    }
}
