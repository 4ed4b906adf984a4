package com.huawei.android.klt.external.modules;

public class OpenH5Impl implements IOpenH5 {
    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    public String tag = getClass().getSimpleName();
}
