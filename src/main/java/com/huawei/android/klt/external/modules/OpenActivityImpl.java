package com.huawei.android.klt.external.modules;

public class OpenActivityImpl extends OpenActivityLogin {
    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    public final String tag = getClass().getSimpleName();
}
