/*
 * Keeps the source-application parameter in a static field that any caller can set and read.
 */
package com.autonavi.foundation.network;

/**
 * 网络请求的公共参数
 */
public class NetworkParam {
    private static String sSa;  // 来源应用

    public static void setSa(String sa) {
        sSa = sa;
    }

    public static String getSa() {
        return sSa;
    }
}
