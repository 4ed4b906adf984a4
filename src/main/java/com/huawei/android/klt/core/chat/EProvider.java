/*
 * Names the two connection backends a socket can be built on.
 */
package com.huawei.android.klt.core.chat;

public enum EProvider {
    OkHttp,
    JWS;

    private EProvider() {
    }

    public static EProvider[] getAll() {
        return new EProvider[]{OkHttp, JWS};
    }
}
