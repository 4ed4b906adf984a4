package com.huawei.android.klt.video.home.h5page;

/**
 * What the short-video management page (android_asset/video/manage/index.html) asks of the native
 * side through {@link VideoManageJsInterface}.
 */
public interface VideoManageJsCallback {
    /**
     * Posts the video's title and description to url; the answer goes back to the JS function
     * functionName with callbackId.
     */
    void requestData(String videoId, String title, String desc, String url, String functionName, String callbackId);

    /**
     * @param json URL-encoded JSON of the video to play
     */
    void playVideo(String json);

    /**
     * @param json URL-encoded JSON of the video to edit
     */
    void editVideo(String json);

    void notifyRemoved();

    void openPage();
}
