/*
 * Popup of video-type tabs (follows, hot, all, latest), shared as a lazily created singleton. A
 * tab click highlights that tab through updateTabColors with codes "0" to "3", tells the optional
 * listener, then dismisses the popup. It starts with "all" highlighted. The latest tab and its
 * divider are hidden when Environment.isMobileEnabled() is false. The pin view is only shown or
 * hidden here and gets no click listener.
 */
package com.huawei.android.klt.compre.knowledgehelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;

/**
 * 小屏主页视频切换弹窗
 */
public class SelectVideoTypePop extends PopupWindow {
    /**
     * Keeps the context of the first getInstance call, so later callers get a popup built with
     * that context until clearInstance drops it.
     */
    public static volatile SelectVideoTypePop mInstance;
    public IVideoTypeSelected videoTypeListener;
    public Context context;
    public final View popView;
    public final TextView latestTextView;
    public final TextView allTextView;
    public final TextView hotTextView;
    public final TextView followsTextView;
    public final TextView pinTextView;

    public SelectVideoTypePop(Context context) {
        super(context);
        this.context = context;
        popView = View.inflate(context, R.layout.host_select_video_type_pop, null);
        latestTextView = popView.findViewById(R.id.tvTypeLatest);
        followsTextView = popView.findViewById(R.id.tvTypeFollows);
        hotTextView = popView.findViewById(R.id.tvTypeHot);
        allTextView = popView.findViewById(R.id.tvTypeAll);
        pinTextView = popView.findViewById(R.id.tvAllPint);
        // Hides both the latest tab and its divider view, so the other tabs leave no empty gap.
        if (!Environment.isMobileEnabled()) {
            latestTextView.setVisibility(View.GONE);
            popView.findViewById(R.id.vLatest).setVisibility(View.GONE);
        }

        this.setContentView(popView);
        // The initial highlight is "2", the all tab, matching the popup's starting state.
        updateTabColors("2");

        bindClickListeners();

        // Focusable plus outside-touchable lets a tap outside close the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(null);
        // Fixed width of 64 dp; the height follows however many tabs are visible.
        this.setWidth(DisplayUtils.dp2pxInt(64.0F));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Synchronized creation keeps concurrent first calls from building two popups; the context
     * argument is ignored once an instance exists.
     */
    public static synchronized SelectVideoTypePop getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new SelectVideoTypePop(context);
        }
        return mInstance;
    }

    /**
     * True only for VISIBLE, so both INVISIBLE and GONE count as hidden.
     */
    public boolean isPinShowing() {
        return pinTextView.getVisibility() == View.VISIBLE;
    }

    /**
     * Only the four type tabs get listeners; the pin view is not clickable through this class.
     */
    public final void bindClickListeners() {
        latestTextView.setOnClickListener(this::onLatestClicked);
        followsTextView.setOnClickListener(this::onFollowsClicked);
        hotTextView.setOnClickListener(this::onHotClicked);
        allTextView.setOnClickListener(this::onAllClicked);
    }

    /**
     * Each tab handler follows the same order: highlight, notify the listener if one is set, then
     * dismiss.
     */
    public final void onLatestClicked(View view) {
        updateTabColors("3");
        if (videoTypeListener != null) {
            videoTypeListener.onLatestSelected();
        }
        dismiss();
    }

    public final void onFollowsClicked(View view) {
        updateTabColors("0");
        if (videoTypeListener != null) {
            videoTypeListener.onFollowsSelected();
        }
        dismiss();
    }

    public final void onHotClicked(View view) {
        updateTabColors("1");
        if (videoTypeListener != null) {
            videoTypeListener.onHotSelected();
        }
        dismiss();
    }

    public final void onAllClicked(View view) {
        updateTabColors("2");
        if (videoTypeListener != null) {
            videoTypeListener.onAllSelected();
        }
        dismiss();
    }

    /**
     * Only drops the shared reference so the next getInstance builds a new popup; it does not
     * dismiss this one.
     */
    public void clearInstance() {
        if (null != mInstance) mInstance = null;
    }

    public void setPinVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden pin takes no space in the popup.
        pinTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setVideoTypeListener(IVideoTypeSelected listener) {
        this.videoTypeListener = listener;
    }

    /**
     * 更新文本色
     *
     * @param type 0： 关注 ，  1：最热， 2：全部, 3: 最新
     */
    public void updateTabColors(String type) {
        // The string switch compares with equals, so a null type throws NullPointerException, and
        // unknown codes leave all colours unchanged. Example: "1" gives the hot tab the selected
        // colour and turns follows, all and latest gray.
        switch (type) {
            case "0":
                followsTextView.setTextColor(context.getColor(R.color.host_tab_select_color));
                hotTextView.setTextColor(context.getColor(R.color.host_gray_33));
                allTextView.setTextColor(context.getColor(R.color.host_gray_33));
                latestTextView.setTextColor(context.getColor(R.color.host_gray_33));
                break;
            case "1":
                hotTextView.setTextColor(context.getColor(R.color.host_tab_select_color));
                followsTextView.setTextColor(context.getColor(R.color.host_gray_33));
                allTextView.setTextColor(context.getColor(R.color.host_gray_33));
                latestTextView.setTextColor(context.getColor(R.color.host_gray_33));
                break;
            case "2":
                allTextView.setTextColor(context.getColor(R.color.host_tab_select_color));
                hotTextView.setTextColor(context.getColor(R.color.host_gray_33));
                followsTextView.setTextColor(context.getColor(R.color.host_gray_33));
                latestTextView.setTextColor(context.getColor(R.color.host_gray_33));
                break;
            case "3":
                latestTextView.setTextColor(context.getColor(R.color.host_tab_select_color));
                allTextView.setTextColor(context.getColor(R.color.host_gray_33));
                hotTextView.setTextColor(context.getColor(R.color.host_gray_33));
                followsTextView.setTextColor(context.getColor(R.color.host_gray_33));
                break;
            default:
                // nothing to do
                break;
        }
    }

    /**
     * One callback per tab, each called just before the popup dismisses.
     */
    public interface IVideoTypeSelected {
        /**
         * 选择了关注类型
         */
        void onFollowsSelected();

        /**
         * 选择了最新类型
         */
        void onLatestSelected();

        /**
         * 选择了最热类型
         */
        void onHotSelected();

        /**
         * 选择了所有类型
         */
        void onAllSelected();
    }
}
