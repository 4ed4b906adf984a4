/*
 * Plays scrolling comments over the live view: plain text comments and comments that start with
 * the sender's avatar. bindViews starts the DanmakuView at once. The enabled flag decides whether
 * new comments are accepted; hiding the view clears the flag and showing it sets the flag again.
 * For an avatar comment, the image loader fetches a circular grayscale bitmap, and a worker thread
 * resizes it into an image span. submitSpan then posts that span back to the UI thread, where
 * postDanmaku builds the styled item. If the image fails, the default icon is used instead.
 * stopBarrage, which runs on the lifecycle destroy event, resets the player and sets the field to
 * null, and later items are then dropped.
 */
package com.huawei.android.klt.live.ui.livewidget.barrage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.compre.danmaku.DanmakuItem;
import com.huawei.android.klt.compre.danmaku.DanmakuView;
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveFullscreenBarrageViewLayoutBinding;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.widget.span.ImageMarginSpan;
import com.huawei.android.klt.widget.span.RoundBackgroundColorSpan;

/**
 * 弹幕播放器和添加弹幕
 */
public class BarrageView extends BaseRelativeLayout {
    public static final String TAG = "BarrageView";
    public LiveFullscreenBarrageViewLayoutBinding binding;
    public DanmakuView danmakuView;
    /**
     * Checked by both add methods. stopBarrage clears it and so does hiding the view; showing the
     * view sets it again.
     */
    public boolean enabled = true;

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attributeSet) {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindViews(View view) {
        binding = LiveFullscreenBarrageViewLayoutBinding.bind(view);
        danmakuView = binding.liveBarrageView;
        danmakuView.start();
    }

    @Override
    public int getLayout() {
        return R.layout.live_fullscreen_barrage_view_layout;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopBarrage();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming GONE releases the player. The field is kept, so setBarrageViewVisibility can
        // start it again later.
        if (visibility == GONE && danmakuView != null) {
            danmakuView.release();
        }
    }

    /**
     * 接收隐藏屏幕弹幕显示
     */
    public void setBarrageViewVisibility(boolean visible) {
        // The flag changes only when the paused state actually flips. With no player the flag is
        // left alone, but the view's visibility is still updated.
        if (visible) {
            if (danmakuView != null && danmakuView.isPaused()) {
                enabled = true;
                danmakuView.start();
            }
        } else {
            if (danmakuView != null && !danmakuView.isPaused()) {
                enabled = false;
                danmakuView.pause();
            }
        }
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Does nothing while disabled. size is 32 dp in pixels and serves both as the loader's
     * override size and as the resize target below.
     */
    public void addAvatarDanmaku(String name, String avatarPath) {
        if (enabled) {
            float textSize = dpToPx(16);
            float padding = dpToPx(10);
            int size = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 32f);
            ImageLoader.getInstance().loadPath(avatarPath)
                .withContext(getContext())
                .centerCrop()
                .withOverrideSize(size, size)
                .withCircleCrop(true)
                .withGrayscale(true)
                .withListener(new BitmapListener() {
                    @Override
                    public boolean onBitmapReady(Bitmap bitmap, LoaderOptions options) {
                        // Work continues only while the context is an Activity that is still
                        // usable. The resize and span building run on ThreadExecutor, away from
                        // the loader callback.
                        if (getContext() instanceof Activity && !ActivityUtil.isActivityUnavailable((Activity) getContext())) {
                            ThreadExecutor.getInstance().execute(() -> submitImageSpan(bitmap, size, padding, name, textSize));
                        }
                        return false;
                    }

                    // Scales the bitmap to size by size. A null result or any exception falls back
                    // to the default icon, so submitSpan always gets a span.
                    public final void submitImageSpan(Bitmap bitmap, int size, float padding, String name, float textSize) {
                        ImageMarginSpan imageMarginSpan;
                        try {
                            Bitmap zoomedBitmap = BitmapUtils.resizeBitmap(bitmap, size, size);
                            if (zoomedBitmap != null) {
                                imageMarginSpan = new ImageMarginSpan(getContext(), zoomedBitmap, 2, (int) padding);
                            } else {
                                imageMarginSpan = new ImageMarginSpan(getContext(), R.drawable.live_icon_default, 2, (int) padding);
                            }
                        } catch (Exception ignored) {
                            imageMarginSpan = new ImageMarginSpan(getContext(), R.drawable.live_icon_default, 2, (int) padding);
                        }
                        submitSpan(imageMarginSpan, name, textSize, padding);
                    }

                    @Override
                    public boolean onLoadFinished(boolean isFirstResource, Exception e) {
                        // When the listener reports isFirstResource as false and the activity is
                        // usable, the comment is still shown, with the default icon in place of
                        // the avatar.
                        if (!isFirstResource && getContext() instanceof Activity
                            && !ActivityUtil.isActivityUnavailable((Activity) getContext())) {
                            ImageMarginSpan imageMarginSpan =
                                new ImageMarginSpan(getContext(), R.drawable.live_icon_default, 2, (int) padding);
                            submitSpan(imageMarginSpan, name, textSize, padding);
                        }
                        return false;
                    }
                }).load();
        }
    }

    /**
     * 添加一条文本弹幕
     *
     * @param name 要添加的文本s
     */
    public void addDanmaku(String name) {
        LogTool.info(TAG, "addDanmaku: " + name);
        if (enabled) {
            float textSize = dpToPx(16);
            float padding = dpToPx(10);
            // The name is followed by a fixed suffix. Unlike avatar comments, line breaks are not
            // stripped here.
            SpannableString spannableString = new SpannableString(name + "发表了心得，去看看~");
            // One rounded background span covers the whole text, with a semi-transparent dark fill
            // and white text.
            spannableString.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#66333333"), Color.WHITE,
                textSize, padding, textSize / 2f), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            DanmakuItem item = new DanmakuItem(getContext(), spannableString, danmakuView.getWidth(), 100,
                -2, 20, 2);
            binding.liveBarrageView.addItem(item);
        }
    }

    public final void postDanmaku(String name, float textSize, float padding, ImageMarginSpan imageMarginSpan) {
        //防止直播中输入框带换行
        SpannableString spannableString = new SpannableString(name.replaceAll("\r|\n", ""));
        spannableString.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#66333333"), Color.parseColor("#ffffff"),
            textSize, padding, textSize / 2f), 0, spannableString.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The image span sits on a zero-length range at the very start of the text, so the avatar
        // draws before the name.
        spannableString.setSpan(imageMarginSpan, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This runs later from the view's message queue. If stopBarrage has nulled the player in
        // the meantime, the comment is dropped.
        if (danmakuView == null) {
            return;
        }
        DanmakuItem danmakuItem = new DanmakuItem(getContext(), spannableString, danmakuView.getWidth(), 100,
            com.huawei.android.klt.widget.R.color.host_image_blue, 20, 2);
        binding.liveBarrageView.addItem(danmakuItem);
    }

    /**
     * 停止播放
     */
    public void stopBarrage() {
        LogTool.info(TAG, "onActivityStopped: ");
        // Clearing the flag first makes later add calls return early. Nulling the player makes any
        // posted postDanmaku calls drop their items.
        enabled = false;
        if (danmakuView != null) {
            danmakuView.reset();
            danmakuView = null;
        }
    }

    public final void submitSpan(ImageMarginSpan imageMarginSpan, String name, float textSize, float padding) {
        // A null span or an empty name is ignored. post moves postDanmaku onto the UI thread,
        // because this method is reached from the executor thread.
        if (imageMarginSpan != null && !TextUtils.isEmpty(name)) {
            post(() -> postDanmaku(name, textSize, padding, imageMarginSpan));
        }
    }

    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Uses scaledDensity, which follows the user's font scale, and rounds half up; for
        // example, 16 dp at a scaledDensity of 3.0 gives 48.5, which truncates to 48.
        return (int) (dp * displayMetrics.scaledDensity + 0.5f);
    }
}
