/*
 * Binds the bottom strip of a "my learning" card from a ProcessModel that the card helper fills.
 * It sizes the strip with the same width mode as the cover and sets the title. It then shows
 * either a progress row, with a bar, an optional status icon and a coloured count, or a plain
 * count text instead. The bar is hidden when the model has no progress drawable.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveMyLearningCardBottomViewBinding;

/**
 * 门户-响应式我的学习--【我的学习】
 */
public class KLTPortalMyLearningCardBottomViewHelper {
    /**
     * 进度条信息
     */
    public static class ProcessModel {
        /**
         * Fields are public and also have accessors; bindBottom reads them through the getters. A
         * new model starts with both flags false, progress 0, null drawable and text, and 0 for
         * iconRes and textColor.
         */
        public boolean showIcon;
        /**
         * This flag picks which row is shown: progress row or plain count. The icon flag and the
         * text colour only take effect when it is true.
         */
        public boolean showProgress;
        public int progress;
        /**
         * A null drawable makes applyProgressDrawable hide the bar, even inside a visible progress
         * row.
         */
        public Drawable progressDrawable;
        public String text;
        public int iconRes;
        public int textColor;

        public String getText() {
            return text;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getProgress() {
            return progress;
        }

        public Drawable getProgressDrawable() {
            return progressDrawable;
        }

        public int getTextColor() {
            return textColor;
        }

        public boolean isShowIcon() {
            return showIcon;
        }

        public boolean isShowProgress() {
            return showProgress;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setProgressDrawable(Drawable progressDrawable) {
            this.progressDrawable = progressDrawable;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
        }

        public void setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
        }
    }

    /**
     * 为 ProgressBar 设置进度 Drawable，Drawable 为空时隐藏进度条。
     *
     * @param progressBar      要应用进度条样式的 ProgressBar。
     * @param progressDrawable 要应用的进度 Drawable。
     */
    public static void applyProgressDrawable(ProgressBar progressBar, Drawable progressDrawable) {
        // The bar is made visible first so that one hidden by an earlier bind of a reused view
        // comes back once a drawable is supplied.
        progressBar.setVisibility(View.VISIBLE);
        if (progressDrawable == null) {
            progressBar.setVisibility(View.GONE);
        } else {
            // The tiled variant is used to apply the drawable.
            progressBar.setProgressDrawableTiled(progressDrawable);
        }
    }

    /**
     * 设置【我的学习】卡片底部UI
     * @param bottomViewBinding 当前绑定类
     * @param coverConfig 封面配置
     * @param title 文本标题
     * @param model 进度条信息
     */
    public static void bindBottom(HomeListItemResponsiveMyLearningCardBottomViewBinding bottomViewBinding, HomeResponsivePortalUtil.KLTPortalCardCoverConfig coverConfig, String title, ProcessModel model) {
        // The cast needs the strip to sit in a ConstraintLayout, or it throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomViewBinding.getRoot().getLayoutParams();
        // Visible mode treats the cover width as a percentage of the parent with match-constraint
        // (width 0). Otherwise the width is cast to pixels.
        if (coverConfig.isVisible()) {
            layoutParams.width = 0;
            layoutParams.matchConstraintPercentWidth = coverConfig.getWidth();
        } else {
            layoutParams.width = (int) coverConfig.getWidth();
        }
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomViewBinding.getRoot().setLayoutParams(layoutParams);

        bottomViewBinding.tvTitle.setText(title);

        if (model.isShowProgress()) {
            bottomViewBinding.layoutProgress.setVisibility(View.VISIBLE);
            bottomViewBinding.tvCountInProgress.setVisibility(View.GONE);

            // The clip is reapplied on every bind because the progress row can be shown again
            // after being hidden.
            ViewUtils.clipRoundRect(bottomViewBinding.layoutProgress, DisplayUtils.dp2px(12));

            applyProgressDrawable(bottomViewBinding.progress, model.getProgressDrawable());
            // The progress value is set even when the bar was just hidden because the drawable was
            // null.
            bottomViewBinding.progress.setProgress(model.getProgress());

            if (model.isShowIcon()) {
                bottomViewBinding.ivPassStatus.setVisibility(View.VISIBLE);
                bottomViewBinding.ivPassStatus.setImageResource(model.getIconRes());
            } else {
                bottomViewBinding.ivPassStatus.setVisibility(View.GONE);
            }
            bottomViewBinding.tvCount.setText(model.getText());
            // The text colour is applied only here. The plain count view in the other branch keeps
            // its own colour.
            bottomViewBinding.tvCount.setTextColor(model.getTextColor());
        } else {
            bottomViewBinding.layoutProgress.setVisibility(View.GONE);
            bottomViewBinding.tvCountInProgress.setVisibility(View.VISIBLE);
            // The same text field feeds the plain count when the progress row is hidden.
            bottomViewBinding.tvCountInProgress.setText(model.getText());
        }

    }
}
