/*
 * Holds process-wide static state for the tenant's AI assistant: the last model status and the
 * logo URL. requestAiModelStatus queues receivers and sends one network request while earlier
 * callers are still waiting. On success or failure, each queued receiver is notified once and the
 * queue is cleared. fetchAiLogo refreshes aiLogoUrl with a seconds timestamp appended.
 * displayAiLogo shows the cached logo first and then the refreshed one, or shows a default icon
 * until the first fetch completes.
 */
package com.huawei.android.klt.widget.ai;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.resource.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * KLT AI助手
 *
 * <p> 获取AI导师配置地址，以及对租户下的人员是否显示AI导师入口做控制处理</p>
 */
public class KltAiHelper {
    /**
     * Set to null whenever a new request starts. Only a successful response with data fills it, so
     * isAiEntranceVisible is false while a request is pending.
     */
    public static KLTTenantAIModelStatus aiModelStatus;
    /**
     * A non-empty list means a status request is in flight.
     */
    public static final List<IAiModelReceiver> aiModelReceivers = new ArrayList<>();

    /**
     * After a fetch this carries the appended t query parameter.
     */
    public static String aiLogoUrl;

    public static String getAiLogoUrl() {
        return aiLogoUrl;
    }

    public static void setAiLogoUrl(String url) {
        aiLogoUrl = url;
    }

    public static void dispatchAiModelStatus() {
        notifyAiModelReceivers();
    }

    /**
     * Whether the AI entry is visible
     *
     * @return true：visible，otherwise invisible
     */
    public static boolean isAiEntranceVisible() {
        return aiModelStatus != null && aiModelStatus.aiEntranceVisibleToCurUser;
    }

    /**
     * 获取AI的配置
     *
     * @return AI logo
     */
    public static KLTAiLogo getAiLogoConfig() {
        return aiModelStatus != null ? aiModelStatus.aiLogoConfig : null;
    }

    public interface IAiModelReceiver {
        /**
         * 接收消息
         */
        void onModelReady();
    }

    /**
     * 通知已经接收到服务端数据
     */
    public static synchronized void notifyAiModelReceivers() {
        // Synchronized on the class, like requestAiModelStatus, so a new receiver cannot be added
        // in the middle of a dispatch.
        for (IAiModelReceiver aiModelReceiver : aiModelReceivers) {
            if (aiModelReceiver != null) {
                aiModelReceiver.onModelReady();
            }
        }
        // Clearing the list lets the next requestAiModelStatus call start a new request.
        aiModelReceivers.clear();
    }

    /**
     * 获取多租户AI模型状态信息
     *
     * @param receiver receiver
     */
    public static synchronized void requestAiModelStatus(IAiModelReceiver receiver) {
        aiModelReceivers.add(receiver);
        // Example: the first call makes size 1 and sends the request. A second call before the
        // reply makes size 2 and returns, and it is notified along with the first.
        if (aiModelReceivers.size() > 1) {
            // 已经在请求中…
            return;
        }
        aiModelStatus = null;

        RetrofitHelper.getDefault().createService(KltAiService.class)
                .getTenantAiModelStatus().enqueue(new Callback<KLTTenantAIModelStatusBean>() {
                    @Override
                    public void onFailure(Call<KLTTenantAIModelStatusBean> call, Throwable throwable) {
                        LogTool.logWarn("KltAiHelper", "获取AI机器人状态失败：" + throwable.getMessage());
                        // Receivers are still notified on failure; aiModelStatus stays null.
                        dispatchAiModelStatus();
                    }

                    @Override
                    public void onResponse(Call<KLTTenantAIModelStatusBean> call, Response<KLTTenantAIModelStatusBean> response) {
                        // An empty body or null data leaves the status null before notifying.
                        if (response.body() != null && response.body().data != null) {
                            aiModelStatus = response.body().data;
                        }
                        dispatchAiModelStatus();
                    }
                });
    }

    /**
     * 定义回调接口
     */
    public interface IAiLogoReceiver {
        /**
         * 接收ai logo
         */
        void onLogoFetched();
    }

    /**
     * 获取AI导师logo
     *
     * @param receiver receiver
     */
    public static void fetchAiLogo(IAiLogoReceiver receiver) {
        RetrofitHelper.getDefault().createService(KltAiService.class).getAiLogo().enqueue(new Callback<KltAiBean>() {
            @Override
            public void onFailure(Call<KltAiBean> call, Throwable throwable) {
                LogTool.logWarn("KltAiHelper", "获取ai导师logo失败：" + throwable.getMessage());
                // The receiver must be non-null; on failure it is called with aiLogoUrl unchanged.
                receiver.onLogoFetched();
            }

            @Override
            public void onResponse(Call<KltAiBean> call, Response<KltAiBean> response) {
                if (response.body() != null && response.body().data != null) {
                    // logoUrl may be null or empty, in which case no timestamp is appended.
                    setAiLogoUrl(response.body().data.logoUrl);
                    if (!TextUtils.isEmpty(getAiLogoUrl())) {
                        if (getAiLogoUrl().contains("?")) {
                            // An existing query string gets &t=, e.g. logo.png?v=2 becomes
                            // logo.png?v=2&t=<seconds>; otherwise ?t= is used.
                            setAiLogoUrl(getAiLogoUrl() + "&t=" + (System.currentTimeMillis() / 1000));
                        } else {
                            setAiLogoUrl(getAiLogoUrl() + "?t=" + (System.currentTimeMillis() / 1000));
                        }
                    }
                }
                receiver.onLogoFetched();
            }
        });
    }

    /**
     * 加载IconUrl
     *
     * @param view image view
     */
    public static void showAiLogo(ImageView[] view) {
        loadLogoIntoViews(false, view);
    }

    /**
     * 加载IconUrl，兜底是默认logo
     *
     * @param view image view
     */
    public static void showAiLogoWithPlaceholder(ImageView[] view) {
        loadLogoIntoViews(true, view);
    }

    public static void displayAiLogo(ImageView... view) {
        if (!TextUtils.isEmpty(aiLogoUrl)) {
            // 之前请求过AI的logo，先展示缓存的图片，然后更新logo
            loadLogoIntoViews(false, view);

            // 更新logo
            fetchAiLogo(() -> showAiLogo(view));
        } else {
            // 之前没有请求过AI的logo
            fetchAiLogo(() -> showAiLogoWithPlaceholder(view));
        }
    }

    public static void loadLogoIntoViews(boolean showDefault, ImageView... view) {
        for (ImageView imageView : view) {
            // Views whose activity is destroyed are skipped.
            if (!SystemUtil.isActivityDestroyed(imageView.getContext())) {
                if (showDefault) {
                    // The default icon stays visible if the logo fails to load.
                    imageView.setImageResource(R.drawable.common_ai_default_icon);
                }
                ImageLoader.getInstance().loadPath(aiLogoUrl).withListener(new BitmapListener() {
                    @Override
                    public boolean onLoadFinished(boolean isLoadedSuccess, Exception e) {
                        return false;
                    }

                    @Override
                    public boolean onBitmapReady(Bitmap bitmap, LoaderOptions options) {
                        if (bitmap != null) {
                            // An immutable ARGB_8888 copy of the loaded bitmap is shown, not the
                            // loaded instance itself.
                            imageView.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                        }
                        return false;
                    }
                }).withContext(imageView.getContext()).load();
            }
        }
    }
}
