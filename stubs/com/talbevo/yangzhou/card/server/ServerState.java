/*
 * Keeps all of the replacement backend's data in memory, built by load from a JSON seed through
 * Gson. Gson skips transient fields, so orders, codes, stamps, feedback and oldLoads start empty
 * on every run. Each user's loginName and each card's no come from its map key. Lookups scan in
 * seed or insertion order, and the first match wins.
 */
package com.talbevo.yangzhou.card.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement backend's data, all in memory. Seeded from seed.json (next to this class);
 * "${base}" in the seed becomes the server's own address. Amounts are fen.
 */
class ServerState {
    static final String SEED = "stubs/com/talbevo/yangzhou/card/server/seed.json";

    static class User {
        String loginName, password, mobile, userNo, citizenCardNo, paperNo;
        Map<String, String> cert;
        transient String token;
    }

    static class Txn {
        String type, date;
        long amt;

        Txn(String type, long amt, String date) {
            this.type = type;
            this.amt = amt;
            this.date = date;
        }
    }

    static class Card {
        String no, altNo, paperNo, cardpCode, flag, accountPwd, servicePwd, status;
        long balance;
        List<Txn> txns = new ArrayList<>();
        Map<String, String> park;
    }

    static class Utility {
        String type, userNo, name, address;
        long balance, due;
        List<Map<String, String>> items = new ArrayList<>();
        Map<String, String> extra = new HashMap<>();
    }

    /** An order as the app reads it (wire names); transient fields are the server's own. */
    static class Order {
        String ORDER_ID, ORDER_DATE, ORDER_SIGN, ORDER_URL, ORDER_STATE, MERCHANT_CODE, PAY_METHOD,
                PAY_MONEY, PAY_TYPE, PAY_TIME, PAY_UNIT, TXN_DTL_ID, USER_ID, CITIZEN_CARD_NO,
                OTHER_MSG_1, OTHER_MSG_2, OTHER_MSG_3, OTHER_MSG_4;
        transient String loginName, refundSign, refundDtlId, ctSeq;
        transient long fen, balBef;
        transient boolean done; // top-up written to the card / bill settled
    }

    static class App {
        String version, detail, file;
        int size;
    }

    static class Img {
        int w, h;
        String color;
    }

    Map<String, User> users = new LinkedHashMap<>();
    Map<String, Card> cards = new LinkedHashMap<>();
    List<Utility> utilities = new ArrayList<>();
    Map<String, List<Map<String, String>>> saved = new HashMap<>();
    List<Map<String, String>> outlets, merchantTypes, merchants, banners, news, stations;
    Map<String, Map<String, List<Map<String, String>>>> records = new HashMap<>();
    Map<String, Map<String, String>> payTypes = new HashMap<>();
    App app;
    Map<String, Img> images = new HashMap<>();

    transient Map<String, Order> orders = new LinkedHashMap<>();
    transient Map<String, String> codes = new HashMap<>();
    transient List<String> stamps = new ArrayList<>();
    transient List<String[]> feedback = new ArrayList<>();
    transient Map<String, String[]> oldLoads = new HashMap<>(); // UID -> {orderId, RndA}

    /** Reads the seed from the file system (property card.seed, default SEED) or the classpath. */
    static ServerState load(String base) throws IOException {
        File f = new File(System.getProperty("card.seed", SEED));
        String text;
        if (f.isFile()) {
            text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = ServerState.class.getResourceAsStream("seed.json")) {
                if (in == null) throw new IOException("seed not found: " + f);
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        ServerState st = new Gson().fromJson(text.replace("${base}", base), ServerState.class);
        for (Map.Entry<String, User> e : st.users.entrySet()) e.getValue().loginName = e.getKey();
        for (Map.Entry<String, Card> e : st.cards.entrySet()) e.getValue().no = e.getKey();
        return st;
    }

    Card card(String no) {
        if (no == null) return null;
        for (Card c : cards.values()) {
            if (no.equals(c.no) || no.equals(c.altNo)) return c;
        }
        return null;
    }

    Utility utility(String type, String userNo) {
        for (Utility u : utilities) {
            if (u.type.equals(type) && u.userNo.equals(userNo)) return u;
        }
        return null;
    }

    /** The order whose id is orderNo, or ends with it (the old-card calls send the last 15 chars). */
    Order order(String orderNo) {
        if (orderNo == null || orderNo.isEmpty()) return null;
        Order o = orders.get(orderNo);
        if (o != null) return o;
        for (Order x : orders.values()) {
            // The suffix check runs only when there is no exact key. When several ids share the
            // suffix, the earliest order inserted is returned.
            if (x.ORDER_ID.endsWith(orderNo)) return x;
        }
        return null;
    }
}
