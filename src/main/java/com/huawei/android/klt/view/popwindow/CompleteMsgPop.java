/*
 * Shows a tip text in a popup beside an anchor view, below it, above it, or in an automatically
 * chosen place. The Builder copies its settings and inflates the bottom layout for DROPDOWN or the
 * top layout otherwise. In auto mode, showPopup calls tryShowBelow, which measures a separately
 * inflated bottom layout and swaps it in only if it fits under the anchor; otherwise showAbove is
 * used with the top layout. A tap on the content dismisses the popup.
 */
package com.huawei.android.klt.view.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.databinding.HostMemberNamePopBottomBinding;

public class CompleteMsgPop extends PopupWindow {
    public ShowPos position;
    public int horizontalMargin;
    public int verticalMargin;
    public int bottomOffset;
    public String tipText;

    public enum ShowPos {

        // 下面
        DROPDOWN("显示在下面"), // 上面
        SHOW_ABOVE("显示在上面"), // 自动，优先显示在下面，下面不足显示在上面
        SHOW_AUTO("自动显示，优先下面");

        /**
         * The label only describes each mode; the code compares the constants themselves.
         */
        public final String label; // 保存枚举成员的label

        ShowPos(String label) {
            this.label = label;
        }
    }

    public CompleteMsgPop() {
    }

    public final void inflateContentView(Context context) {
        View contentView;
        // SHOW_ABOVE and SHOW_AUTO both start with the top layout, which auto mode may later
        // replace.
        if (position == ShowPos.DROPDOWN) {
            // 显示在下面的弹窗
            contentView = LayoutInflater.from(context).inflate(R.layout.host_member_name_pop, null);
        } else {
            // 显示在上面的弹窗
            contentView = LayoutInflater.from(context).inflate(R.layout.host_member_name_pop_top, null);
        }
        setupPopup(contentView);
    }

    public final void setupPopup(@NonNull View contentView) {
        bindTipText(contentView);
        contentView.setOnClickListener(this::onContentClick);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside lets a tap outside dismiss the popup. Width and
        // height wrap the content until a show method sets an exact width.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public final void onContentClick(View view) {
        dismiss();
    }

    public void showPopup(@NonNull View anchorView) {
        if (position == ShowPos.DROPDOWN) {
            // 显示在下面
            showBelow(anchorView);
        } else if (position == ShowPos.SHOW_ABOVE) {
            // 显示在上面
            showAbove(anchorView);
        } else {
            // 自动判断位置显示，如果下面空间足够大优先显示在下面
            boolean success = tryShowBelow(anchorView, anchorView.getContext());
            if (!success) {
                // 下面空间不足，再显示在上面
                showAbove(anchorView);
            }
        }
    }

    /**
     * Measures the content, capped at the anchor width minus both horizontal margins and at the
     * screen height. It then centres the content on the anchor and places its bottom
     * verticalMargin above the anchor's top. Example: anchor at x=100 and 300 wide with content
     * 200 wide gives x = 100 + 50 = 150. Exceptions are logged and nothing is shown.
     */
    public final void showAbove(@NonNull View anchorView) {
        try {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            View view = getContentView();
            view.measure(
                View.MeasureSpec.makeMeasureSpec(anchorView.getWidth() - 2 * horizontalMargin,
                    View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(anchorView.getContext()),
                    View.MeasureSpec.AT_MOST));
            setWidth(view.getMeasuredWidth());
            showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0]
                    + (anchorView.getWidth() - view.getMeasuredWidth()) / 2,
                location[1] - getContentView().getMeasuredHeight() - verticalMargin);
        } catch (Exception e) {
            LogTool.logError("MemberNamePop", e.getMessage());
        }
    }

    public final void showBelow(@NonNull View anchorView) {
        try {
            // Uses the standard drop-down position raised by 8dp, so the popup overlaps the
            // anchor's bottom edge.
            showAsDropDown(anchorView, DisplayUtils.dp2pxInt(0f), -DisplayUtils.dp2pxInt(8f));
        } catch (Exception ex) {
            LogTool.logError("MemberNamePop", ex.getMessage());
        }
    }

    public final boolean tryShowBelow(@NonNull View anchorView, @NonNull Context context) {
        try {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            HostMemberNamePopBottomBinding binding = HostMemberNamePopBottomBinding.inflate(LayoutInflater.from(context));
            bindTipText(binding.getRoot());
            binding.getRoot().measure(
                View.MeasureSpec.makeMeasureSpec(anchorView.getWidth() - 2 * horizontalMargin,
                    View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(anchorView.getContext()),
                    View.MeasureSpec.AT_MOST));

            // This value is the popup's top y: the anchor's bottom plus bottomOffset. Example:
            // anchor top 1500, height 100, offset 0 and content height 300 on an 1800 px screen
            // gives 1600 + 300 > 1800, so the method returns false.
            int right = location[1] + anchorView.getHeight() + bottomOffset;
            if (right + binding.getRoot().getMeasuredHeight() > ScreenUtils.getScreenHeight(anchorView.getContext())) {
                return false;
            } else {
                // 下面的
                setupPopup(binding.getRoot());
                setWidth(binding.getRoot().getMeasuredWidth());
                showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0]
                        + (anchorView.getWidth() - binding.getRoot().getMeasuredWidth()) / 2,
                    right);
                return true;
            }
        } catch (Exception e) {
            LogTool.logError("MemberNamePop", e.getMessage());
            // An exception counts as shown here, so showPopup does not then try the position
            // above.
            return true;
        }
    }

    /**
     * Every layout passed in must contain a TextView with id tv_tips.
     */
    public final void bindTipText(@NonNull View contentView) {
        TextView tvTips = contentView.findViewById(R.id.tv_tips);
        tvTips.setText(tipText);
    }

    /**
     * Defaults to DROPDOWN. build inflates the content immediately, so the context must be usable
     * at that point.
     */
    public static class Builder {
        public final Context context;
        public ShowPos position = ShowPos.DROPDOWN;
        public int horizontalMargin;
        public int verticalMargin;
        public int bottomOffset;
        public String tipText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalMargin(int px) {
            this.horizontalMargin = px;
            return this;
        }

        public Builder setVerticalMargin(int px) {
            this.verticalMargin = px;
            return this;
        }

        public Builder setPosition(ShowPos position) {
            this.position = position;
            return this;
        }

        public Builder setTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        public CompleteMsgPop build() {
            CompleteMsgPop pop = new CompleteMsgPop();
            pop.position = position;
            pop.horizontalMargin = horizontalMargin;
            pop.verticalMargin = verticalMargin;
            pop.bottomOffset = bottomOffset;
            pop.tipText = tipText;
            pop.inflateContentView(context);
            return pop;
        }
    }
}
