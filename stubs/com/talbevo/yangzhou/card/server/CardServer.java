/*
 * Answers the app's backend calls from memory on 127.0.0.1. GET paths get generated content: the
 * update package, flat-colour PNGs and news pages built from seed records. Every other request
 * goes through dispatch, which decodes the form or JSON body, accepts a signature only from a
 * logged-in user with a stamp issued by A000, and passes the parsed JSON to one handler per path
 * or TRANSCODE. Each handler reads and changes the one ServerState that start loads afresh, under
 * this object's lock. Bank payment and SMS delivery never happen by themselves; markPaid and
 * smsCode let a test play those parts.
 */
package com.talbevo.yangzhou.card.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talbevo.yangzhou.card.server.ServerState.Card;
import com.talbevo.yangzhou.card.server.ServerState.Order;
import com.talbevo.yangzhou.card.server.ServerState.Txn;
import com.talbevo.yangzhou.card.server.ServerState.User;
import com.talbevo.yangzhou.card.server.ServerState.Utility;
import com.talbevo.yangzhou.card.util.Des3Utils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (appserver, remote-controller, the BOC confirm/refund
 * controllers and the card-load gateway), which can't be had: one HTTP server on 127.0.0.1 that
 * answers every path, dispatching on TRANSCODE (the BOC calls on their path). State is in
 * {@link ServerState}, seeded from seed.json. Point the app at it with
 * RequestBuilder.serverAddress (property card.server) = {@link #start}'s result.
 * <p>
 * Seeded logins: 13800000001 / test1234 (card 3105270000000000012, account PIN 123456, service
 * password 654321, certified), 13800000002 / test1234 (no card). Bank (ZGYH) orders stay unpaid
 * unless {@link #markPaid} is called.
 * <p>
 * Card crypto, a plain scheme of this server's own that the virtual card follows. MD5x(s) =
 * first 8 chars of the upper-case hex MD5 of s upper-cased (all inputs are hex or digits).
 * <ul>
 * <li>New card (5312): MAC1 = MD5x(CRD_NO + RAND_NU + CURR_COUNT + CRD_BAL_BEF + TXN_AMT + "02" +
 * SAM_NO), checked; TXN_MAC2 = MD5x(CRD_NO + RAND_NU + CURR_COUNT + TXN_AMT + "02" + SAM_NO +
 * TXN_DT). CRD_NO is the card number's chars 3..19, SAM_NO "310000000001".</li>
 * <li>Old card, J005: sECC = UID(14) + internal no(8) + city(4) + auth code(8) + card no(16) +
 * card type(2) + RndB(16, the card's plain answer to 0A02). sECCreturn = RndA(16, random) +
 * RndB rotated left by one byte; the card checks it and answers 00 + RndA rotated left one byte.</li>
 * <li>J003: sECC = those first 52 chars + "00000000" + RndB2(16) + the card's last record(84);
 * sMAC must be Des3Utils.encryptData(md5hex(sStreamNo + iPrevAmount + iAmount + sECC +
 * sBatch)[8..24] upper). sECCreturn = RndA2 + rotl(RndB2) + new record(84) + MAC(8), MAC =
 * MD5x(UID + RndA2 + RndB2 + amount as 4-byte little-endian hex) for the card's credit command.
 * Record: "02" + yyyyMMddHHmmss + term code(12) + "00" + counter(4 hex, old record's [30..34]
 * + 1) + balance before, amount, balance after (8 hex each) + "0" fill to 84.</li>
 * <li>J004: sECC = UID + rotl(RndA2) + balance (little-endian hex); iwriteStatus 0 marks the
 * load done.</li>
 * </ul>
 */
public class CardServer {
    static final String OK = "000000";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern SIGNED = Pattern.compile("&USERID=(.*)&TIMESTAMPSTR=(.*)&SIGN=(.*)$", Pattern.DOTALL);
    private static final String SAM_NO = "310000000001";

    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;
    private ServerState st;
    private String base;
    private long seq;

    /** Starts on 127.0.0.1:port (0 = any free port) with fresh seeded state; returns the base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        st = ServerState.load(base);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return base;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    public String getBaseUrl() {
        return base;
    }

    /** Test hook: the bank reports the ZGYH order paid. False when no such unpaid bank order. */
    public synchronized boolean markPaid(String orderNo) {
        Order o = st.order(orderNo);
        if (o == null || !"ZGYH".equals(o.PAY_METHOD) || !"未支付".equals(o.ORDER_STATE)) return false;
        o.ORDER_STATE = "已支付";
        o.PAY_TIME = now("yyyyMMddHHmmss");
        o.TXN_DTL_ID = id();
        return true;
    }

    /** Test hook: the order numbers of a login name, newest first. */
    public synchronized List<String> orderIds(String loginName) {
        List<String> ids = new ArrayList<>();
        for (Order o : orders(loginName)) ids.add(o.ORDER_ID);
        return ids;
    }

    private List<Order> orders(String loginName) {
        List<Order> list = new ArrayList<>();
        for (Order o : st.orders.values()) if (o.loginName.equals(loginName)) list.add(0, o);
        return list;
    }

    public static void main(String[] args) throws IOException {
        String url = new CardServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8060);
        System.out.println("card server at " + url + " (run the app with -Dcard.server=" + url + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] out;
            String type = "application/json;charset=utf-8";
            int status = 200;
            if ("GET".equals(ex.getRequestMethod())) {
                Object[] r = file(path, ex.getRequestHeaders().getFirst("Range"));
                if (r == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                type = (String) r[0];
                out = (byte[]) r[1];
                status = (Integer) r[2];
                if (r.length > 3) ex.getResponseHeaders().set("Content-Range", (String) r[3]);
            } else {
                // Every non-GET method lands here, and the reply is always status 200; a failure
                // shows only in RTN_CODE.
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                out = GSON.toJson(dispatch(path, body)).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** GET: the update file (with Range), images and news pages. {type, bytes, status[, range]}. */
    private synchronized Object[] file(String path, String range) throws IOException {
        ServerState.App app = st.app;
        if (path.equals("/download/" + app.file)) {
            byte[] all = new byte[app.size];
            // The package bytes are generated, byte i being (i*31+7) cut to eight bits, so each
            // request yields the same content and a resumed download can be checked against a full
            // one.
            for (int i = 0; i < all.length; i++) all[i] = (byte) (i * 31 + 7);
            int from = 0;
            if (range != null && range.startsWith("bytes=")) {
                // Only the start of the range is read, clamped to the size, and any end is
                // ignored. With app.size 100, "bytes=40-" returns 60 bytes as "bytes 40-99/100",
                // and a start past the end gives an empty 206 body.
                from = Math.min(Integer.parseInt(range.substring(6, range.indexOf('-'))), all.length);
                byte[] part = java.util.Arrays.copyOfRange(all, from, all.length);
                return new Object[]{"application/vnd.android.package-archive", part, 206,
                        "bytes " + from + "-" + (all.length - 1) + "/" + all.length};
            }
            return new Object[]{"application/vnd.android.package-archive", all, 200};
        }
        if (path.startsWith("/img/") && st.images.containsKey(path.substring(5))) {
            ServerState.Img img = st.images.get(path.substring(5));
            BufferedImage bi = new BufferedImage(img.w, img.h, BufferedImage.TYPE_INT_RGB);
            // Each image is one colour from the seed's hex code, img.w by img.h pixels, encoded as
            // PNG anew on every request.
            int rgb = Color.decode(img.color).getRGB();
            for (int y = 0; y < img.h; y++) for (int x = 0; x < img.w; x++) bi.setRGB(x, y, rgb);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(bi, "png", bos);
            return new Object[]{"image/png", bos.toByteArray(), 200};
        }
        for (Map<String, String> n : st.news) {
            if (path.equals("/news/" + n.get("_id") + ".html")) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + n.get("newsTitle") + "</title></head><body><h3>"
                        + n.get("newsTitle") + "</h3><p>" + n.get("updateTime") + "</p><p>" + n.get("_content") + "</p></body></html>";
                return new Object[]{"text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8), 200};
            }
        }
        return null;
    }

    /** One request: form "reqData=<URL-encoded json>[&USERID=..&TIMESTAMPSTR=..&SIGN=..]" (signed as sent) or raw JSON. */
    synchronized Map<String, Object> dispatch(String path, String body) {
        String json = body, signedBy = null;
        if (body.startsWith("reqData=")) {
            int at = body.lastIndexOf("&USERID=");
            // The signed text is everything before the last "&USERID="; without that marker the
            // whole body is reqData and the request counts as unsigned.
            String signedPart = at < 0 ? body : body.substring(0, at);
            json = URLDecoder.decode(signedPart.substring(8), StandardCharsets.UTF_8);
            Matcher m = SIGNED.matcher(at < 0 ? "" : body.substring(at));
            if (m.find()) {
                User u = st.users.get(m.group(1));
                // SIGN must be the lower-case MD5 of that text plus USERID, TIMESTAMPSTR and the
                // user's current token. Otherwise signedBy stays null, and only the signed codes
                // below refuse that, with 000001.
                if (u != null && u.token != null && st.stamps.contains(m.group(2))
                        && md5(signedPart + "&USERID=" + m.group(1) + "&TIMESTAMPSTR=" + m.group(2) + "&TOKEN=" + u.token).equals(m.group(3))) {
                    signedBy = u.loginName;
                }
            }
        }
        JsonObject q = json.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        if (path.endsWith("remote-zgyhconfirm-controller")) return bocConfirm(q);
        if (path.endsWith("remote-zgyhrefund-controller")) return bocRefund(q);
        String code = s(q, "TRANSCODE");
        switch (code) {
            case "AS04": return sendCode(q);
            case "AS05": return register(q);
            case "AS06": return login(q);
            case "AS09": return changePassword(q);
            case "AS10": return resetPassword(q);
            case "AS11": return feedback(q);
            case "AS01": return newsList(q);
            case "AS02": return banners(q);
            case "A000": {
                String stamp = now("yyyyMMddHHmmssSSS") + seq++;
                st.stamps.add(stamp);
                return ok(code, "TIMESTAMPSTR", stamp);
            }
            case "N002": {
                List<Map<String, String>> all = new ArrayList<>();
                for (Map<String, String> x : st.stations) if (s(q, "TYPE").equals(x.get("_type"))) all.add(x);
                return ok(code, "TOTAL_COUNT", "" + all.size(), "LIST", items(page(clean(all), s(q, "PAGE_NO"), s(q, "PAGE_SIZE"))));
            }
            case "A101":
            case "0100": return registerSigned(q);
            case "A201":
            case "A203":
            case "A204":
            case "A221":
            case "A223":
            case "A224":
            case "A225":
            case "A226":
            case "A232":
                if (signedBy == null) return fail(code, "000001", "登录已失效，请重新登录");
                return signed(code, st.users.get(signedBy), q);
            case "A090": return update(q);
            case "A007": return outlets(q);
            case "A009": return ok(code, "TOTAL_COUNT", "" + st.merchantTypes.size(), "list", items(clean(st.merchantTypes)));
            case "A008": return merchants(q);
            case "A121":
            case "J006":
            case "A004": return cardQuery(code, q);
            case "A005": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Card c : st.cards.values()) {
                    if (c.paperNo.equals(s(q, "PAPER_NO"))) list.add(map("CARDP_CODE", c.cardpCode, "CITIZEN_CARD_NO", c.no, "FLAG", c.flag));
                }
                if (list.isEmpty()) return fail(code, "100001", "未查询到该证件号下的市民卡");
                return ok(code, "RTN_MSG", "查询成功", "list", items(list));
            }
            case "A002":
            case "J058": {
                String id = s(q, code.equals("A002") ? "PAPER_NO" : "CUST_ID");
                List<Map<String, String>> list = new ArrayList<>();
                for (Card c : st.cards.values()) {
                    if (c.park != null && c.paperNo.equals(id) && c.no.startsWith("310") == code.equals("A002")) {
                        Map<String, String> m = new LinkedHashMap<>(c.park);
                        m.put("CITIZEN_CARD_NO", c.no);
                        m.put("CARD_NO", c.no);
                        list.add(m);
                    }
                }
                return ok(code, "list", items(clean(list)));
            }
            case "A001":
            case "J001": {
                Card c = st.card(s(q, "CITIZEN_CARD_NO"));
                if (c == null || c.park == null) return fail(code, "100001", "该卡未开通园林卡");
                Map<String, Object> r = ok(code, "RTN_MSG", "查询成功");
                for (String k : new String[]{"PACKAGE", "DETAILS", "VALID_BEGIN", "VALID_END", "ATTRACTIONS"}) r.put(k, c.park.get(k));
                return r;
            }
            case "A096": return cardPassword(q);
            case "A070": return certification(q);
            case "A050": {
                List<Order> list = orders(s(q, "LOGIN_NAME"));
                return ok(code, "TOTAL_COUNT", "" + list.size(), "list", items(page(list, s(q, "PAGE_NO"), s(q, "PAGE_SIZE"))));
            }
            case "A010": {
                Card c = st.card(s(q, "CITIZEN_CARD_NO"));
                if (c == null) return fail(code, "100001", "该卡不存在");
                if (!"0".equals(c.status)) return fail(code, "100002", "该卡状态异常，不能充值");
                return ok(code, "CITIZEN_CARD_NO", c.no);
            }
            case "A020": return createOrder(q);
            case "A217": return payFromAccount(q);
            case "J008": return payFromOldAccount(q);
            case "J009": return reversal(q);
            case "A030": return refundPrepare(q);
            case "A218": return refundToAccount(q);
            case "A060": return savedAccounts(q);
            case "S011":
            case "S013":
            case "S015": return billQuery(code, q);
            case "S012":
            case "S014":
            case "S016": return billPay(code, q);
            case "5312": return mac2(q);
            case "5311": return chargeConfirm(q);
            case "J005": return oldCardAuth(q);
            case "J003": return oldCardLoad(q);
            case "J004": return oldCardWritten(q);
            default:
                return fail(code, "999998", "不支持的交易码：" + code);
        }
    }

    // ---- account (appserver "AS" calls answer in the data envelope) ----

    private Map<String, Object> sendCode(JsonObject q) {
        String mobile = s(q, "mobile"), source = s(q, "verifySource");
        if (mobile.length() != 11) return fail(null, "100001", "请输入正确的手机号");
        if ("0".equals(source) && st.users.containsKey(mobile)) return fail(null, "100002", "该手机号已注册");
        if ("1".equals(source) && !st.users.containsKey(mobile)) return fail(null, "100003", "该手机号未注册");
        // The code is only kept in st.codes for codeOk and smsCode; nothing is sent.
        String code = String.format("%06d", random.nextInt(1000000));
        st.codes.put(mobile, code);
        return ok(null, "RTN_MSG", "验证码已发送");
    }

    private boolean codeOk(String mobile, String code) {
        return !code.isEmpty() && code.equals(st.codes.get(mobile));
    }

    /** Test hook: the code last sent by SMS to the mobile (AS04) and not yet used, or null. */
    public synchronized String smsCode(String mobile) {
        return st.codes.get(mobile);
    }

    /** Test hook: the feedback received (AS11), each {mobile, content, time}, oldest first. */
    public synchronized List<String[]> feedback() {
        return new ArrayList<>(st.feedback);
    }

    private Map<String, Object> register(JsonObject q) {
        String name = s(q, "loginName");
        if (st.users.containsKey(name)) return fail(null, "100002", "该手机号已注册");
        if (!codeOk(name, s(q, "verifyCode"))) return fail(null, "100004", "验证码不正确");
        newUser(name, s(q, "password"));
        return ok(null, "RTN_MSG", "注册成功");
    }

    private User newUser(String name, String password) {
        User u = new User();
        u.loginName = u.mobile = name;
        u.password = password;
        u.userNo = String.format("U%08d", st.users.size() + 1);
        st.users.put(name, u);
        st.codes.remove(name);
        return u;
    }

    /** A101 / 0100 (signed, but sent before there is a login): register, 0100 also binds the card. */
    private Map<String, Object> registerSigned(JsonObject q) {
        String code = s(q, "TRANSCODE"), phone = s(q, "PHONE");
        if (st.users.containsKey(phone)) return fail(code, "100002", "该手机号已注册");
        if (!codeOk(phone, s(q, "PHONECODE"))) return fail(code, "100004", "验证码不正确");
        Card c = null;
        if (code.equals("0100")) {
            c = st.card(s(q, "CITIZEN_CARD_NO"));
            if (c == null || !c.paperNo.equals(s(q, "PAPER_NO"))) return fail(code, "100005", "市民卡号与证件号码不符");
        }
        User u = newUser(phone, s(q, "PASSWORD"));
        if (c != null) {
            u.citizenCardNo = c.no;
            u.paperNo = c.paperNo;
        }
        return ok(code, "RTN_MSG", "注册成功");
    }

    private Map<String, Object> login(JsonObject q) {
        User u = st.users.get(s(q, "loginName"));
        if (u == null || !u.password.equals(s(q, "password"))) return fail(null, "100006", "用户名或密码错误");
        u.token = md5(u.loginName + System.nanoTime() + random.nextLong());
        return ok(null, "RTN_MSG", "登录成功", "data", map("token", u.token, "loginName", u.loginName, "citizenCardNo", u.citizenCardNo));
    }

    private Map<String, Object> changePassword(JsonObject q) {
        User u = st.users.get(s(q, "loginName"));
        if (u == null || u.token == null || !u.token.equals(s(q, "token"))) return fail(null, "000001", "登录已失效，请重新登录");
        if (!u.password.equals(s(q, "oldPwd"))) return fail(null, "100007", "原密码错误");
        u.password = s(q, "newPwd");
        return ok(null, "RTN_MSG", "修改成功");
    }

    private Map<String, Object> resetPassword(JsonObject q) {
        User u = st.users.get(s(q, "loginName"));
        if (u == null) return fail(null, "100003", "该手机号未注册");
        if (!codeOk(u.loginName, s(q, "verifyCode"))) return fail(null, "100004", "验证码不正确");
        u.password = s(q, "password");
        u.token = null;
        st.codes.remove(u.loginName);
        return ok(null, "RTN_MSG", "修改成功");
    }

    private Map<String, Object> feedback(JsonObject q) {
        if (s(q, "content").isEmpty()) return fail(null, "100008", "请输入您的反馈意见");
        st.feedback.add(new String[]{s(q, "mobile"), s(q, "content"), now("yyyy-MM-dd HH:mm:ss")});
        return ok(null, "RTN_MSG", "提交成功");
    }

    private Map<String, Object> newsList(JsonObject q) {
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, String> n : st.news) {
            if (n.get("newsGroupCode").equals(s(q, "newsGroupCode")) && n.get("newsTitle").contains(s(q, "newsTitle"))) {
                Map<String, String> m = new LinkedHashMap<>(n);
                m.put("staticFilePath", base + "/news/" + n.get("_id") + ".html");
                all.add(m);
            }
        }
        return ok(null, "data", objectMap("total", "" + all.size(), "rows", page(clean(all), s(q, "pageNo"), s(q, "pageSize"))));
    }

    private Map<String, Object> banners(JsonObject q) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> b : st.banners) if (b.get("_type").equals(s(q, "photoTypeCode"))) list.add(b);
        return ok(null, "data", clean(list));
    }

    /** The signed calls; u is the user whose token signed the request. */
    private Map<String, Object> signed(String code, User u, JsonObject q) {
        Card card = st.card(u.citizenCardNo);
        switch (code) {
            case "A201": {
                Map<String, String> cert = u.cert == null ? Collections.<String, String>emptyMap() : u.cert;
                return ok(code, "USER_NO", u.userNo, "USER_NAME", cert.get("NAME"), "CITIZEN_CARD_NO", u.citizenCardNo,
                        "ADDR", cert.get("ADDRESS"), "PAPER_NO", u.paperNo, "PHONE", u.mobile);
            }
            case "A203": {
                Card c = st.card(s(q, "CITIZEN_CARD_NO"));
                if (c == null || !c.paperNo.equals(s(q, "PAPER_NO"))) return fail(code, "100005", "市民卡号与证件号码不符");
                u.citizenCardNo = c.no;
                u.paperNo = c.paperNo;
                return ok(code, "RTN_MSG", "绑定成功");
            }
            case "A204":
                if (!codeOk(s(q, "PHONE"), s(q, "PHONECODE"))) return fail(code, "100004", "验证码不正确");
                u.mobile = s(q, "PHONE");
                st.codes.remove(u.mobile);
                return ok(code, "RTN_MSG", "手机号修改成功");
            case "A232": {
                List<Map<String, String>> list = new ArrayList<>();
                if (card != null) {
                    for (int i = card.txns.size() - 1; i >= 0; i--) {
                        Txn t = card.txns.get(i);
                        list.add(map("CITIZEN_CARD_NO", card.no, "TXN_AMT", yuan(Math.abs(t.amt)), "TXN_ATTR", t.type, "TXN_DATE", t.date));
                    }
                }
                return ok(code, "TOTAL_COUNT", "" + list.size(), "LIST", items(page(list, s(q, "PAGE_NO"), s(q, "PAGE_SIZE"))));
            }
            default: { // A221 A223 A224 A225 A226: the records of the user's ID number
                Map<String, List<Map<String, String>>> recs = u.paperNo == null ? null : st.records.get(u.paperNo);
                if (recs == null || recs.get(code) == null) return fail(code, "100009", "未查询到您的记录，请先绑定市民卡");
                String date = s(q, "QUERY_DATE");
                String key = code.equals("A221") ? "HJNY" : code.equals("A225") ? "NY" : code.equals("A226") ? "ND" : null;
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> r : recs.get(code)) if (key == null || date.equals(r.get(key))) list.add(r);
                if (list.isEmpty()) return fail(code, "100010", "该时间段内没有记录");
                return ok(code, "LIST", items(list));
            }
        }
    }

    // ---- remote-controller ----

    private Map<String, Object> update(JsonObject q) {
        ServerState.App app = st.app;
        // compareVersions compares part by part as numbers, so 1.10 is newer than 1.9, a missing
        // or non-numeric part counts as 0, and 1.2 equals 1.2.0. IS_UPDATE is "0" when the seeded
        // version is newer.
        if (compareVersions(app.version, s(q, "VERSION")) > 0) {
            return ok("A090", "IS_UPDATE", "0", "SOURCE", "ANDROID", "VERSION", app.version, "VERSION_DETAIL", app.detail,
                    "VERSION_URL", base + "/download/" + app.file);
        }
        return ok("A090", "IS_UPDATE", "1", "SOURCE", "ANDROID", "VERSION", s(q, "VERSION"), "RTN_MSG", "已是最新版本");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private Map<String, Object> outlets(JsonObject q) {
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, String> o : st.outlets) {
            if ((s(q, "AREA").isEmpty() || s(q, "AREA").equals(o.get("_area"))) && o.get("BRANCHNAME").contains(s(q, "BRANCH_NAME"))) all.add(o);
        }
        return ok("A007", "TOTAL_COUNT", "" + all.size(), "list", items(page(clean(all), s(q, "PAGE_NO"), s(q, "PAGE_SIZE"))));
    }

    private Map<String, Object> merchants(JsonObject q) {
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, String> m : st.merchants) {
            if ((s(q, "AREA").isEmpty() || s(q, "AREA").equals(m.get("_area")))
                    && (s(q, "MERCHANT_TYPE").isEmpty() || s(q, "MERCHANT_TYPE").equals(m.get("_type")))
                    && (!"1".equals(s(q, "HAS_DISCOUNT")) || !m.get("DISCOUNT").isEmpty())
                    && (m.get("MERCHANT_NAME").contains(s(q, "MCT_NAME")) || m.get("MCT_NAME").contains(s(q, "MCT_NAME")))) {
                all.add(m);
            }
        }
        if (all.isEmpty()) return fail("A008", "999999", "暂无符合条件的商户");
        return ok("A008", "TOTAL_COUNT", "" + all.size(), "list", items(page(clean(all), s(q, "PAGE_NO"), s(q, "PAGE_SIZE"))));
    }

    private Map<String, Object> cardQuery(String code, JsonObject q) {
        Card c = st.card(s(q, "CITIZEN_CARD_NO"));
        if (c == null) return fail(code, "100001", "该卡不存在");
        boolean history = code.equals("A004");
        String pwd = history ? c.servicePwd : c.accountPwd;
        if (!md5(pwd).equals(s(q, history ? "SERVER_PASSWORD" : "PASSWORD"))) return fail(code, "100011", "密码错误");
        if (!history) return ok(code, "RTN_MSG", "查询成功", "TOTAL_BALANCE", yuan(c.balance), "ACCOUNT_TYPE", "00", "ACCOUNT_STATUS", c.status);
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = c.txns.size() - 1; i >= 0; i--) {
            Txn t = c.txns.get(i);
            list.add(map("TXN_TYPE", t.type, "TXN_AMT", yuan(t.amt), "TXN_DATE", t.date));
        }
        return ok(code, "TOTAL_BALANCE", yuan(c.balance), "TOTAL_COUNT", "" + list.size(),
                "list", items(page(list, s(q, "PAGE_NO"), s(q, "PAGE_SIZE"))));
    }

    private Map<String, Object> cardPassword(JsonObject q) {
        Card c = st.card(s(q, "CITIZEN_CARD_NO"));
        if (c == null) return fail("A096", "100001", "该卡不存在");
        boolean account = "1".equals(s(q, "FLAG"));
        if (!(account ? c.accountPwd : c.servicePwd).equals(s(q, "OLD_PASSWORD"))) return fail("A096", "100012", "原密码错误");
        if (account) c.accountPwd = s(q, "NEW_PASSWORD");
        else c.servicePwd = s(q, "NEW_PASSWORD");
        return ok("A096", "RTN_MSG", "密码修改成功");
    }

    private Map<String, Object> certification(JsonObject q) {
        User u = st.users.get(s(q, "USER_NAME"));
        if (u == null) return fail("A070", "000001", "登录已失效，请重新登录");
        if ("QUERY".equals(s(q, "CURD_FLAG"))) {
            if (u.cert == null) return fail("A070", "888888", "您尚未实名认证");
            Map<String, Object> r = ok("A070", "USER_NAME", u.loginName, "CURD_FLAG", "QUERY");
            r.putAll(u.cert);
            return r;
        }
        if (u.cert != null) return fail("A070", "100013", "您已实名认证");
        String phone = s(q, "PHONE");
        if (!codeOk(phone, s(q, "MY_VERIFY_CODE"))) {
            return fail("A070", "100004", "验证码不正确");
        }
        u.cert = map("NAME", s(q, "NAME"), "PAPER_TYPE", s(q, "PAPER_TYPE"), "PAPER_NO", s(q, "PAPER_NO"), "PHONE", phone,
                "ADDRESS", s(q, "ADDRESS"), "STATUS", "1");
        if (u.paperNo == null) u.paperNo = s(q, "PAPER_NO");
        st.codes.remove(phone);
        return ok("A070", "RTN_MSG", "实名认证成功");
    }

    // ---- orders and payments ----

    private Map<String, Object> createOrder(JsonObject q) {
        String type = s(q, "PAY_TYPE");
        Map<String, String> pt = st.payTypes.get(type);
        long fen = fen(s(q, "PAY_MONEY"));
        if (pt == null) return fail("A020", "100014", "不支持的缴费类型");
        if (fen <= 0) return fail("A020", "100015", "金额不正确");
        String other1;
        if (type.startsWith("YZCard")) {
            Card c = st.card(s(q, "USER_ID"));
            if (c == null) return fail("A020", "100001", "该卡不存在");
            other1 = c.no;
        } else {
            Utility ut = st.utility(type, s(q, "USER_ID"));
            if (ut == null) return fail("A020", "100016", "户号不存在");
            other1 = ut.name;
        }
        Order o = new Order();
        o.ORDER_DATE = now("yyyyMMddHHmmss");
        // The order number is the creation time plus the shared six-digit counter, which also
        // numbers stamps, detail ids and CT_SEQ values.
        o.ORDER_ID = o.ORDER_DATE + String.format("%06d", ++seq);
        o.ORDER_STATE = "未支付";
        o.MERCHANT_CODE = s(q, "MERCHANT_CODE");
        o.PAY_METHOD = s(q, "PAY_METHOD");
        o.PAY_MONEY = s(q, "PAY_MONEY");
        o.PAY_TYPE = type;
        o.PAY_UNIT = pt.get("unit");
        o.USER_ID = s(q, "USER_ID");
        o.CITIZEN_CARD_NO = s(q, "CITIZEN_CARD_NO");
        o.OTHER_MSG_1 = other1;
        o.OTHER_MSG_2 = pt.get("title");
        o.ORDER_SIGN = md5(o.ORDER_ID + o.PAY_MONEY + o.MERCHANT_CODE + "sign").toUpperCase();
        o.ORDER_URL = base + "/order/" + o.ORDER_ID;
        o.loginName = s(q, "LOGIN_NAME");
        o.fen = fen;
        st.orders.put(o.ORDER_ID, o);
        return ok("A020", "ORDER_ID", o.ORDER_ID, "ORDER_DATE", o.ORDER_DATE, "ORDER_SIGN", o.ORDER_SIGN, "ORDER_URL", o.ORDER_URL,
                "ORDER_STATE", o.ORDER_STATE, "MERCHANT_CODE", o.MERCHANT_CODE, "PAY_METHOD", o.PAY_METHOD, "PAY_MONEY", o.PAY_MONEY);
    }

    /** Debits the card account for the unpaid order; null when done, else the refusal {code, msg}. */
    private String[] debit(Order o, Card c, long fen) {
        if (o == null) return new String[]{"000018", "订单不存在"};
        if (c == null) return new String[]{"000018", "未查到该卡号的卡档案信息"};
        if (!"0".equals(c.status)) return new String[]{"000027", "该卡状态信息不是正常状态"};
        // All refusals come before any change, and the amount must equal the order's fen exactly:
        // a 50.00 order takes only 5000.
        if (!"未支付".equals(o.ORDER_STATE) || !"LJZH".equals(o.PAY_METHOD) || fen != o.fen) return new String[]{"100017", "订单状态或金额不符"};
        if (c.balance < fen) return new String[]{"000047", "账户余额不足"};
        c.balance -= fen;
        c.txns.add(new Txn(o.OTHER_MSG_2, -fen, now("yyyy-MM-dd HH:mm:ss")));
        o.ORDER_STATE = "已支付";
        o.PAY_TIME = now("yyyyMMddHHmmss");
        o.TXN_DTL_ID = id();
        o.CITIZEN_CARD_NO = c.no;
        return null;
    }

    private Map<String, Object> payFromAccount(JsonObject q) {
        Card c = st.card(s(q, "CITIZEN_CARD_NO"));
        // PASSWORD is the lower-case MD5 of the account PIN. With an unknown card this check is
        // skipped and debit refuses instead.
        if (c != null && !md5(c.accountPwd).equals(s(q, "PASSWORD"))) return fail("A217", "100011", "密码错误");
        Order o = st.order(s(q, "OUT_WARRANTID"));
        String[] err = debit(o, c, fen(s(q, "MONEY")));
        if (err != null) return fail("A217", err[0], err[1]);
        return ok("A217", "RTN_MSG", "支付成功", "BUSINESS_NO", o.ORDER_ID, "TXN_DTL_ID", o.TXN_DTL_ID);
    }

    private Map<String, Object> payFromOldAccount(JsonObject q) {
        Card c = st.card(s(q, "J_CARD_NO"));
        String pwd = c == null ? null : Des3Utils.encryptData(c.accountPwd), err[];
        if (c != null && pwd == null) {
            err = new String[]{"000039", "加密上送密码失败"};
        } else if (c != null && !pwd.equals(s(q, "J_PASSWD"))) {
            err = new String[]{"000035", "密码错误"};
        } else {
            err = debit(st.order(s(q, "J_SYS_NO")), c, toInt(s(q, "J_TXN_AMT"), -1));
        }
        return oldResp(q, "1210", err == null ? OK : err[0]);
    }

    private Map<String, Object> oldResp(JsonObject q, String type, String rtn) {
        return objectMap("TRANSCODE", s(q, "TRANSCODE"), "J_MSG_TYPE", type, "J_MSG_CODE", s(q, "J_MSG_CODE"), "J_RTN_CODE", rtn);
    }

    /** Puts the order's money back on the card account it came from. */
    private void credit(Order o) {
        Card c = st.card(o.CITIZEN_CARD_NO);
        c.balance += o.fen;
        c.txns.add(new Txn(o.OTHER_MSG_2 + "退款", o.fen, now("yyyy-MM-dd HH:mm:ss")));
        o.ORDER_STATE = "已退款";
    }

    private Map<String, Object> reversal(JsonObject q) {
        Order o = st.order(s(q, "J_SYS_NO"));
        if (o == null || !"已支付".equals(o.ORDER_STATE) || !"LJZH".equals(o.PAY_METHOD) || o.done) return oldResp(q, "1210", "000093");
        credit(o);
        return oldResp(q, "1210", OK);
    }

    private Map<String, Object> refundPrepare(JsonObject q) {
        Order o = st.order(s(q, "ORDER_ID"));
        if (o == null) return fail("A030", "100018", "订单不存在");
        // A030 opens the refund: the paid, not yet used order moves to 退款中 with a fresh detail id
        // and sign. A218 (LJZH) or the bank refund call (ZGYH) must echo these with the full
        // amount before the order becomes 已退款.
        if (!"已支付".equals(o.ORDER_STATE) || o.done || !o.TXN_DTL_ID.equals(s(q, "TXN_DTL_ID"))) {
            return fail("A030", "100019", "该订单不能退款");
        }
        o.refundDtlId = id();
        o.refundSign = md5(o.ORDER_ID + o.refundDtlId + "refund").toUpperCase();
        o.ORDER_STATE = "退款中";
        return ok("A030", "ORDER_ID", o.ORDER_ID, "ORDER_SIGN_REFUND", o.refundSign, "ORDER_STATE", o.ORDER_STATE,
                "ORDER_TXN_DTL_ID_REFUND", o.refundDtlId);
    }

    private Map<String, Object> refundToAccount(JsonObject q) {
        Order o = st.order(s(q, "BUSINESS_NO"));
        if (o == null || !"退款中".equals(o.ORDER_STATE) || !"LJZH".equals(o.PAY_METHOD) || !s(q, "SIGN_DATA").equals(o.refundSign)
                || fen(s(q, "MONEY")) != o.fen) {
            return fail("A218", "100020", "退款失败，订单信息不符");
        }
        credit(o);
        return ok("A218", "RTN_MSG", "退款成功");
    }

    private Map<String, Object> bocConfirm(JsonObject q) {
        Order o = st.order(s(q, "orderNo"));
        if (o == null || !o.ORDER_ID.equals(s(q, "orderNo"))) return fail(null, "100018", "订单不存在");
        return ok(null, "list", items(Collections.singletonList(o)));
    }

    private Map<String, Object> bocRefund(JsonObject q) {
        Order o = st.order(s(q, "orderNo"));
        String sign = URLDecoder.decode(s(q, "signData"), StandardCharsets.UTF_8);
        if (o == null || !"退款中".equals(o.ORDER_STATE) || !"ZGYH".equals(o.PAY_METHOD) || !s(q, "mRefundSeq").equals(o.refundDtlId)
                || !sign.equals(o.refundSign) || fen(s(q, "refundAmount")) != o.fen) {
            return fail(null, "100020", "退款失败，订单信息不符");
        }
        o.ORDER_STATE = "已退款";
        return ok(null, "RTN_MSG", "退款成功");
    }

    // ---- utility bills ----

    private static final String[][] BILL = {{"S011", "YZWaterPay", "SDQ_WATER_USER_NO"}, {"S013", "YZElectricPay", "SDQ_ELEC_USER_NO"},
            {"S015", "YZGasPay", "SDQ_GAS_USER_NO"}};

    private Map<String, Object> billQuery(String code, JsonObject q) {
        String[] b = BILL[code.equals("S011") ? 0 : code.equals("S013") ? 1 : 2];
        Utility u = st.utility(b[1], s(q, b[2]));
        if (u == null) return fail(code, "100016", "户号不存在，请核对后重新输入");
        if (!s(q, "LOGIN_NAME").isEmpty()) {
            // Each queried account is remembered once per LOGIN_NAME and moved to the end when
            // queried again; A060 lists and deletes these.
            List<Map<String, String>> list = st.saved.computeIfAbsent(s(q, "LOGIN_NAME"), k -> new ArrayList<>());
            list.removeIf(m -> m.get("PAY_TYPE").equals(u.type) && m.get("USER_ID").equals(u.userNo));
            list.add(map("PAY_TYPE", u.type, "USER_ID", u.userNo, "HOME_STYLE", s(q, "HOME_STYLE")));
        }
        return bill(code, u);
    }

    /** The bill of u as the query (and payment) answers give it. */
    private Map<String, Object> bill(String code, Utility u) {
        // This is what remains to pay after the held balance. Due 8000 with balance 1500 gives pay
        // 6500 and a current balance of 0; balance 5000 against due 3000 gives pay 0 and 2000
        // left.
        long pay = Math.max(u.due - u.balance, 0);
        Map<String, Object> r = ok(code, "RTN_MSG", "查询成功");
        if (u.type.equals("YZWaterPay")) {
            r.putAll(map("SDQ_WATER_USER_NO", u.userNo, "SDQ_WATER_NAME", u.name, "SDQ_WATER_ADDRESS", u.address,
                    "SDQ_WATER_LAST_BALANCE", "" + u.balance, "SDQ_WATER_ARR_AMOUNT", "" + u.due, "SDQ_WATER_ARR_COUNT", "" + u.items.size(),
                    "SDQ_WATER_PAY_AMOUNT", "" + pay, "SDQ_WATER_CURR_BALANCE", "" + (u.balance + pay - u.due)));
        } else if (u.type.equals("YZElectricPay")) {
            long delay = 0;
            for (Map<String, String> i : u.items) delay += toInt(i.get("SDQ_ELEC_DELAY_MONEY"), 0);
            r.putAll(u.extra);
            r.putAll(map("SDQ_ELEC_USER_NO", u.userNo, "SDQ_ELEC_NAME", u.name, "SDQ_ELEC_ADDRESS", u.address,
                    "SDQ_ELEC_TEMP_BALANCE", "" + u.balance, "SDQ_ELEC_ARR_AMOUNT", "" + u.due, "SDQ_ELEC_ARR_COUNT", "" + u.items.size(),
                    "SDQ_ELEC_DELAY_AMOUNT", "" + delay));
        } else {
            StringBuilder msg = new StringBuilder();
            for (Map<String, String> i : u.items) msg.append(msg.length() == 0 ? "" : "\n").append(i.get("detail"));
            r.putAll(map("SDQ_GAS_USER_NO", u.userNo, "SDQ_GAS_NAME", u.name, "SDQ_GAS_ADDRESS", u.address,
                    "SDQ_GAS_LAST_BALANCE", yuan(u.balance), "SDQ_GAS_CURR_MONEY", yuan(u.due), "SDQ_GAS_CURR_BALANCE", yuan(u.balance + pay - u.due),
                    "SDQ_GAS_CURR_PAY", yuan(pay), "SDQ_GAS_PAY_NO", u.extra.get("SDQ_GAS_PAY_NO"), "SDQ_GAS_PAY_MSG", msg.toString()));
        }
        if (!u.type.equals("YZGasPay")) r.put("list", items(clean(u.items)));
        return r;
    }

    private Map<String, Object> billPay(String code, JsonObject q) {
        String[] b = BILL[code.equals("S012") ? 0 : code.equals("S014") ? 1 : 2];
        Order o = st.order(s(q, "ORDER_SIGN"));
        Utility u = st.utility(b[1], s(q, b[2]));
        if (o == null || u == null || !"已支付".equals(o.ORDER_STATE) || o.done || !o.PAY_TYPE.equals(b[1]) || !o.USER_ID.equals(u.userNo)) {
            return fail(code, "100021", "缴费失败，订单未支付或已缴费");
        }
        // water and electricity echo the queried arrears (fen): a bill changed since the query is refused
        if (!code.equals("S016") && !s(q, b[2].replace("USER_NO", "ARR_AMOUNT")).equals("" + u.due)) {
            return fail(code, "100025", "账单已变更，请重新查询");
        }
        // water (fen) and gas (yuan) report the amount paid, which must be the order's
        if (code.equals("S012") ? !s(q, "SDQ_WATER_PAY_AMOUNT").equals("" + o.fen) : code.equals("S016") && fen(s(q, "SDQ_GAS_CURR_PAY")) != o.fen) {
            return fail(code, "100026", "缴费金额与订单不符");
        }
        o.done = true;
        u.balance += o.fen;
        // The order's money first fills the held balance. With due 8000 and balance 0, a 3000
        // payment leaves due 5000, while a 9000 payment clears the bill, empties its items and
        // leaves 1000 in balance.
        if (u.balance >= u.due) {
            u.balance -= u.due;
            u.due = 0;
            u.items.clear();
        } else {
            u.due -= u.balance;
            u.balance = 0;
        }
        if (code.equals("S014")) return ok(code, "RTN_MSG", "缴费成功", "SDQ_ELEC_USER_NO", u.userNo, "SDQ_ELEC_OPR_NO",
                u.extra.get("SDQ_ELEC_OPR_NO"), "SDQ_ELEC_RTN_MSG", "缴费成功");
        if (code.equals("S016")) return ok(code, "RTN_MSG", "缴费成功", "SDQ_GAS_COMM_FLAG", "0");
        Map<String, Object> r = bill(code, u);
        r.put("RTN_MSG", "缴费成功");
        return r;
    }

    private Map<String, Object> savedAccounts(JsonObject q) {
        List<Map<String, String>> list = st.saved.computeIfAbsent(s(q, "LOGIN_NAME"), k -> new ArrayList<>());
        if ("DELETE".equals(s(q, "CURD_FLAG"))) {
            boolean gone = list.removeIf(m -> m.get("PAY_TYPE").equals(s(q, "PAY_TYPE")) && m.get("USER_ID").equals(s(q, "USER_ID")));
            return gone ? ok("A060", "RTN_MSG", "删除成功") : fail("A060", "100022", "该户号不在查询记录中");
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : list) {
            Utility u = st.utility(m.get("PAY_TYPE"), m.get("USER_ID"));
            Map<String, String> f = new LinkedHashMap<>(m);
            f.putAll(map("OTHER_MSG_1", u.name, "OTHER_MSG_4", u.address, "TITLES", st.payTypes.get(u.type).get("title")));
            out.add(f);
        }
        return ok("A060", "list", items(out));
    }

    // ---- card loading ----

    /** 5312: MAC2 for the card's paid, not yet loaded top-up order of TXN_AMT (scheme in the class comment). */
    private Map<String, Object> mac2(JsonObject q) {
        String cardNo = s(q, "CITIZEN_CARD_NO"), amt = s(q, "TXN_AMT").toUpperCase();
        Order o = null;
        for (Order x : st.orders.values()) {
            // TXN_AMT is hex fen (00001388 is 5000); if several paid orders match, the last one
            // iterated is used.
            if (x.PAY_TYPE.equals("YZCardPay") && cardNo.equals(x.USER_ID) && "已支付".equals(x.ORDER_STATE) && !x.done
                    && x.fen == Long.parseLong(amt, 16)) o = x;
        }
        if (o == null) return fail("5312", "100023", "没有待圈存的已支付订单");
        String crd = s(q, "CRD_NO"), rnd = s(q, "RAND_NU").toUpperCase(), cnt = s(q, "CURR_COUNT").toUpperCase();
        String mac1 = md5x(crd + rnd + cnt + s(q, "CRD_BAL_BEF").toUpperCase() + amt + "02" + SAM_NO);
        if (!mac1.equals(s(q, "TXN_MAC1").toUpperCase())) return fail("5312", "100024", "MAC1校验失败");
        // 5312 does not finish the order: it records CT_SEQ and the card's balance before, which
        // 5311 then compares.
        o.ctSeq = String.format("%08d", ++seq);
        o.balBef = Long.parseLong(s(q, "CRD_BAL_BEF"), 16);
        return ok("5312", "BUSINESS_NO", o.ORDER_ID, "CT_SEQ", o.ctSeq,
                "TXN_MAC2", md5x(crd + rnd + cnt + amt + "02" + SAM_NO + s(q, "TXN_DT")));
    }

    /** 5311: the load happened when the card's balance after is the 5312 balance before plus the amount. */
    private Map<String, Object> chargeConfirm(JsonObject q) {
        Order o = st.order(s(q, "BUSINESS_NO"));
        if (o == null || o.ctSeq == null || !o.ctSeq.equals(s(q, "CT_SEQ"))) return fail("5311", "100018", "订单不存在");
        // With balance before 0x3E8 (1000) and 5000 loaded, CRD_BAL_AFT must be 0x1770 (6000). Any
        // other value still answers success but leaves the order loadable.
        if (Long.parseLong(s(q, "CRD_BAL_AFT"), 16) == o.balBef + o.fen) o.done = true;
        return ok("5311", "BUSINESS_NO", o.ORDER_ID);
    }

    private static final int PREFIX = 52;

    private Map<String, Object> oldCardAuth(JsonObject q) {
        String ecc = s(q, "sECC");
        // Fields are read by position: UID 0..14, card number 34..50, RndB 52..68. The answer is a
        // random RndA followed by RndB rotated left one byte, so 0011223344556677 becomes
        // 1122334455667700.
        Card c = ecc.length() < PREFIX + 16 ? null : st.card(ecc.substring(34, 50));
        if (c == null) return objectMap("sECCreturn", "", "sErrorMsg", "未查到该卡号的卡档案信息", "sResult", "1");
        if (!"0".equals(c.status)) return objectMap("sECCreturn", "", "sErrorMsg", "该卡状态信息不是正常状态", "sResult", "1");
        return objectMap("sECCreturn", hex8() + rotl(ecc.substring(PREFIX, PREFIX + 16)), "sErrorMsg", "", "sResult", "0");
    }

    private Map<String, Object> oldCardLoad(JsonObject q) {
        String ecc = s(q, "sECC"), stream = s(q, "sStreamNo");
        int prev = toInt(s(q, "iPrevAmount"), -1), amount = toInt(s(q, "iAmount"), -1);
        String mac = Des3Utils.encryptData(md5(stream + prev + amount + ecc + s(q, "sBatch")).substring(8, 24).toUpperCase());
        if (mac == null || !mac.equals(s(q, "sMAC"))) return objectMap("sECCreturn", "", "sErrorMsg", "MAC校验失败", "sResult", "1");
        Order o = st.order(stream);
        if (ecc.length() < PREFIX + 8 + 16 + 84 || o == null || !o.ORDER_ID.equals(stream) || !"已支付".equals(o.ORDER_STATE) || o.done
                || !o.PAY_TYPE.equals("YZCardPay") || o.fen != amount || !o.USER_ID.equals(ecc.substring(34, 50))) {
            return objectMap("sECCreturn", "", "sErrorMsg", "没有待圈存的已支付订单", "sResult", "1");
        }
        String uid = ecc.substring(0, 14), rndB = ecc.substring(PREFIX + 8, ecc.length() - 84), old = ecc.substring(ecc.length() - 84);
        String rndA = hex8();
        String record = "02" + now("yyyyMMddHHmmss") + (s(q, "sTermCode") + "000000000000").substring(0, 12) + "00"
                + String.format("%04X", (Integer.parseInt(old.substring(30, 34), 16) + 1) & 0xFFFF)
                + String.format("%08X%08X%08X", prev, amount, prev + amount);
        record = (record + "0".repeat(84)).substring(0, 84);
        // RndA is kept per UID together with the order, so that J004 can check the card's answer
        // and finish that order.
        st.oldLoads.put(uid, new String[]{o.ORDER_ID, rndA});
        // le writes the amount's bytes lowest first: 5000 (0x1388) becomes 88130000.
        return objectMap("sECCreturn", rndA + rotl(rndB) + record + md5x(uid + rndA + rndB + le(amount)), "sErrorMsg", "", "sResult", "0");
    }

    private Map<String, Object> oldCardWritten(JsonObject q) {
        String ecc = s(q, "sECC");
        String[] load = ecc.length() < 30 ? null : st.oldLoads.get(ecc.substring(0, 14));
        if (load == null || !ecc.substring(14, 30).equals(rotl(load[1]))) return objectMap("sErrorMsg", "未找到对应的圈存记录", "sResult", "1");
        // Any iwriteStatus other than 0 drops the pending load without marking the order done, so
        // a new J003 can load it again.
        if ("0".equals(s(q, "iwriteStatus"))) st.order(load[0]).done = true;
        st.oldLoads.remove(ecc.substring(0, 14));
        return objectMap("sErrorMsg", "", "sResult", "0");
    }

    // ---- helpers ----

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int toInt(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** Yuan text ("50.0", "12.5") to fen; -1 when not a number. */
    private static long fen(String yuan) {
        try {
            // Rounding absorbs binary error: "0.29" gives 29 rather than 28, and "12.5" gives
            // 1250.
            return Math.round(Double.parseDouble(yuan) * 100);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    private static <T> List<T> page(List<T> all, String pageNo, String pageSize) {
        // Page size defaults to 20 and page to 1, and both are at least 1. With 45 items and size
        // 20, page 3 gives items 40..44 and page 4 gives an empty list.
        int size = Math.max(toInt(pageSize, 20), 1), from = Math.min((Math.max(toInt(pageNo, 1), 1) - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** Copies of seed records without the server's own keys (those starting with "_"). */
    private static List<Map<String, String>> clean(List<Map<String, String>> list) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : list) {
            Map<String, String> c = new LinkedHashMap<>(m);
            c.keySet().removeIf(k -> k.startsWith("_"));
            out.add(c);
        }
        return out;
    }

    private static Map<String, Object> items(List<?> list) {
        return objectMap("ITEM", list);
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> objectMap(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String code, Object... kv) {
        Map<String, Object> m = objectMap("TRANSCODE", code, "RTN_CODE", OK, "RTN_MSG", "交易成功");
        m.putAll(objectMap(kv));
        return m;
    }

    private static Map<String, Object> fail(String code, String rtn, String msg) {
        return objectMap("TRANSCODE", code, "RTN_CODE", rtn, "RTN_MSG", msg);
    }

    private String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private String id() {
        return now("yyyyMMddHHmmss") + String.format("%06d", ++seq);
    }

    private String hex8() {
        byte[] b = new byte[8];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    private static String rotl(String hex) {
        return hex.substring(2) + hex.substring(0, 2);
    }

    private static String le(int v) {
        return String.format("%02X%02X%02X%02X", v & 0xFF, (v >> 8) & 0xFF, (v >> 16) & 0xFF, (v >>> 24) & 0xFF);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5x(String s) {
        // The input is upper-cased before hashing, so hex in either case gives the same
        // eight-character MAC.
        return md5(s.toUpperCase()).substring(0, 8).toUpperCase();
    }
}
