package com.huawei.android.klt.knowledge.core;

/**
 * 模块事件定义
 */
public class KEventCode {

    /**
     * 文库
     */
    public static class lib {
    }

    /**
     * 社区
     */
    public static class Community {
    }

    /**
     * home
     */
    public static class Home {
    }

    /**
     * view
     */
    public static class View {
    }
}
