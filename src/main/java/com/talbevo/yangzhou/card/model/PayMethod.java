/*
 * Maps the four payment codes to display names in a static table, filled once when the class
 * loads.
 */
package com.talbevo.yangzhou.card.model;

import java.util.HashMap;

/**
 * Description :统一管理支付方式
 */
public class PayMethod {
    public static final String ZFB = "ZFB";
    public static final String LJZH = "LJZH";
    public static final String ZGYH = "ZGYH";
    public static final String WXZF = "WXZF";

    private static HashMap<String, String> methodMap = new HashMap<>();

    static {
        methodMap.put(ZFB, "支付宝");
        methodMap.put(LJZH, "联机账户");
        methodMap.put(ZGYH, "中国银行");
        methodMap.put(WXZF, "微信支付");
    }

    /**
     * A plain map lookup: ZFB gives its name, while an unknown code or null gives null.
     */
    public static String getName(String PAY_METHOD) {
        return methodMap.get(PAY_METHOD);
    }


}
