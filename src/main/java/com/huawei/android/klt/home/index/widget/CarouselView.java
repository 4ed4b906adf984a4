/*
 * Rotates a ViewSwitcher through a list of pass records, showing one record at a time with push-in
 * and push-out animations. A caller fills dynamics, sets autoScrollInterval and calls
 * scheduleNextAutoScroll to start the loop. Each delayed message reaches CarouselHandler, which
 * calls showNextItem to bind the next record into the hidden child and switch to it, then
 * schedules the next message. The loop keeps going only while there are at least two records.
 * bindItem fills one child layout with an avatar, a masked name with the exam name, a relative
 * time and a click callback that reports the record's index.
 */
package com.huawei.android.klt.home.index.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.home.data.bean.HomePageBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 轮播视图
 */
public class CarouselView extends ViewSwitcher {

    public Context context;
    //轮播间隔时间
    public int autoScrollInterval;
    // 轮播信息
    public ArrayList<HomePageBean.Dynamic> dynamics;
    // 当前轮播项索引
    public int currentIndex;
    /**
     * Receives the index of a tapped record; while null, taps are ignored.
     */
    public OnCarouselClickListener listener;
    /**
     * Created once in initData; every scheduled message goes through it, so clearing its messages
     * stops the rotation.
     */
    public CarouselHandler handler;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initData();
        initAnimations();
    }

    public final void initAnimations() {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.host_exams_push_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.host_exams_push_out));
    }

    public final void initData() {
        dynamics = new ArrayList<>();
        handler = new CarouselHandler(this);
    }

    public void showNextItem() {
        // With zero or one record there is nothing to rotate, so the current child stays as it is.
        if (dynamics != null && dynamics.size() >= 2) {
            // Wraps to the start: with 3 records, index 2 becomes 0, and index 0 becomes 1.
            currentIndex = currentIndex == dynamics.size() - 1 ? 0 : currentIndex + 1;
            // The record is bound into the hidden child before showNext, so the new content is
            // already in place when it animates in.
            bindItem(dynamics.get(currentIndex), getNextView(), currentIndex);
            showNext();
        }
    }

    public void scheduleNextAutoScroll() {
        if (dynamics != null && dynamics.size() >= 2) {
            // Clears any pending message first, so repeated calls keep a single timer instead of
            // stacking several.
            handler.removeCallbacksAndMessages(null);
            // The delay is in milliseconds; if autoScrollInterval was never set it is 0 and the
            // next switch comes at once.
            handler.sendEmptyMessageDelayed(0, autoScrollInterval);
        }
    }

    // 布局轮播消息item
    public final void bindItem(HomePageBean.Dynamic dynamic, View carouseItemLayout, int position) {

        ShapeableImageView avatar = carouseItemLayout.findViewById(R.id.iv_exams_user_icon);
        TextView name = carouseItemLayout.findViewById(R.id.tv_exams_user_content);
        TextView time = carouseItemLayout.findViewById(R.id.tv_exams_time);

        // Without a context neither the image load nor the string lookup below can run, so the
        // item is left as it was.
        if (context == null) {
            return;
        }
        // 头像
        LoaderOptions imageRequestBuilder = ImageLoader.getInstance().loadPath(dynamic.avatarUrl == null ? "" : dynamic.avatarUrl);
        imageRequestBuilder.withContext(context);
        imageRequestBuilder.withPlaceholder(R.drawable.common_placeholder);
        imageRequestBuilder.withOverrideSize(DisplayUtils.dp2pxWithContext(context, 40.0F), DisplayUtils.dp2pxWithContext(context, 40.0F));
        imageRequestBuilder.into(avatar);
        //内容
        String maskedName = "--";
        if (!TextUtils.isEmpty(dynamic.nickName)) {
            // Keeps only the first character, e.g. "abc" becomes "a**"; user_name is used only
            // when nickName is empty, and "--" when both are.
            maskedName = dynamic.nickName.substring(0, 1) + "**";
        } else if (!TextUtils.isEmpty(dynamic.user_name)) {
            maskedName = dynamic.user_name.substring(0, 1) + "**";
        }
        // The format string receives the masked name first and the exam name second, with an empty
        // string when the exam name is null.
        name.setText(String.format(context.getString(R.string.host_exams_pass), maskedName, dynamic.examName != null ? dynamic.examName : ""));
        // 时间
        time.setText(DateTimeUtils.formatSmartDate(DateTimeUtils.utcToLocal(dynamic.modifiedTime, "yyyy-MM-dd'T'HH:mm:ss.SSS", null)));
        // 点击事件
        carouseItemLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type; it only stores the
     * per-item callback.
     */
    public void setOnClickListener(OnCarouselClickListener listener) {
        this.listener = listener;
    }

    public interface OnCarouselClickListener {
        void onItemClick(int position);
    }

    public static class CarouselHandler extends Handler {
        /**
         * Held weakly, so a pending message does not keep a detached view alive; once it is
         * collected, messages do nothing.
         */
        public WeakReference<CarouselView> viewRef;

        public CarouselHandler(CarouselView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CarouselView carouselView = viewRef.get();
            if (carouselView != null) {
                // Advance first and then reschedule, so each message yields exactly one switch and
                // one new timer.
                carouselView.showNextItem();
                carouselView.scheduleNextAutoScroll();
            }
        }
    }
}
