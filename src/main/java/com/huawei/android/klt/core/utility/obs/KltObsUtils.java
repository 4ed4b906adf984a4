/*
 * Builds OBS image-processing URLs and fetches image metadata. fetchImageInfo appends the info
 * query through appendInfoParam, sends it asynchronously through a Retrofit KltObsService, and
 * reports the parsed ImageInfo, or null, to the callback. buildResizeUrl only builds a URL and
 * makes no request.
 */
package com.huawei.android.klt.core.utility.obs;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KltObsUtils {
    public static KltObsUtils getInstance() {
        return SyncObsInner.INSTANCE;
    }

    public static class SyncObsInner {
        public static final KltObsUtils INSTANCE = new KltObsUtils();
    }

    public KltObsUtils() {
        // no implementation
    }

    /**
     * 获取OBS图片信息
     */
    public void fetchImageInfo(String url, KltObsImageInfoCallback callback) {
        // Without a callback there is nothing to report to, so no request is made.
        if (callback == null) {
            return;
        }
        KltObsService obs = RetrofitHelper.getDefault().createService(KltObsService.class);
        obs.getImageInfo(appendInfoParam(url)).enqueue(new Callback<ImageInfo>() {
            @Override
            public void onResponse(Call<ImageInfo> call, Response<ImageInfo> response) {
                // HTTP error codes and empty bodies are reported the same way as network failures,
                // as null.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onImageInfo(null);
                    return;
                }
                callback.onImageInfo(response.body());
            }

            @Override
            public void onFailure(Call<ImageInfo> call, Throwable t) {
                LogTool.error("KltObsUtils", t.getMessage());
                callback.onImageInfo(null);
            }
        });
    }

    public final String appendInfoParam(String url) {
        return url + "?x-image-process=image/info";
    }

    /**
     * 构造缩放url
     */
    public String buildResizeUrl(String url, int dstWidth) {
        // Example: url .../a.jpg with dstWidth 200 gives
        // .../a.jpg?x-image-process=image/resize,w_200,limit_1.
        String scale = "?x-image-process=image/resize,w_" + dstWidth + ",limit_1";
        return url + scale;
    }
}
