/*
 * Empty holder class whose only member is an empty nested Http class.
 */
package com.huawei.android.klt.video.core;

public class VideoConstans {

    /**
     * url path
     */
    public static class Http {
    }

}
