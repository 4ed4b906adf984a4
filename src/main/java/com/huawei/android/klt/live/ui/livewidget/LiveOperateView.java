/*
 * An overlay of action icons for a live session: a quiz icon, a link-up icon with a guide bubble
 * and a waiting indicator, and a note icon with its own guide. Icon taps go to an OperateListener.
 * The link-up tap also reports lianmaiStatus, the state last stored by setLianMainIconStatus. The
 * link-up guide hides itself after 5 seconds through a delayed task kept in guideDisposable. That
 * task is cancelled whenever the guide is hidden, the icon is hidden or the view is detached.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LayoutLiveOperateViewBinding;
import com.huawei.android.klt.live.util.LiveManager;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 外部操作 包括测试 连麦 和note
 */
public class LiveOperateView extends ConstraintLayout {
    public OperateListener listener;
    public LayoutLiveOperateViewBinding binding;
    /**
     * Holds the pending auto-hide task for the link-up guide. startGuideTimer replaces it, and
     * cancelGuideTimer disposes it without clearing the field.
     */
    public Disposable guideDisposable;
    /**
     * 0, 1 or 2 as documented on setLianMainIconStatus; only that method changes it, and
     * onLianmaiClick passes it to the listener.
     */
    public int lianmaiStatus = 0;

    public LiveOperateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveOperateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_live_operate_view, this);
        binding = LayoutLiveOperateViewBinding.bind(view);
        setQuizStatus(false);
        // Starts with the link-up icon, its shadow and its guide hidden, and status 0 applied, so
        // the apply icon is in place.
        updateLianmaiState(false, lianmaiStatus);
        binding.examIcon.setOnClickListener(this::onQuizClick);
        binding.lianmaiIcon.setOnClickListener(this::onLianmaiClick);
        binding.lianmaiGuide.setOnClickListener(this::onGuideClick);
        binding.noteGuide.setOnClickListener(this::onNoteClick);
        setNoteGuideStatus(false);
    }

    private void onQuizClick(View v) {
        if (null != listener) {
            listener.onQuizClick(v);
        }
    }

    /**
     * The current status is reported before the guide is hidden, so the listener sees the state
     * that the icon shows.
     */
    private void onLianmaiClick(View v) {
        if (null != listener) {
            listener.onLianmaiClick(v, lianmaiStatus);
        }
        setLianmaiGuideStatus(false);
    }

    private void onGuideClick(View v) {
        setLianmaiGuideStatus(false);
    }

    private void onNoteClick(View v) {
        binding.noteGuide.setVisibility(GONE);
        // Records in LiveManager that note tips need not be shown again, besides hiding the bubble
        // now.
        LiveManager.getInstance().setNeedShowNoteTips(false);
    }

    /**
     * The guide can only be visible while the link-up icon is visible. Otherwise it is forced
     * hidden and any pending timer is cancelled. Showing it starts a fresh 5-second timer, and
     * hiding it cancels the timer.
     */
    private void setLianmaiGuideStatus(boolean show) {
        if (binding.lianmaiIcon.getVisibility() != VISIBLE) {
            binding.lianmaiGuide.setVisibility(GONE);
            cancelGuideTimer();
            return;
        }
        binding.lianmaiGuide.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            startGuideTimer();
        } else {
            cancelGuideTimer();
        }
    }

    /**
     * 设置连麦等待状态
     */
    private void setLianmaiWaitingStatus(boolean isWaiting) {
        binding.lianmaiWaiting.setVisibility(isWaiting ? VISIBLE : GONE);
    }

    public void release() {
        binding.noteIcon.release();
    }

    /**
     * The argument is ignored. This only hides the bubble; it is the target of the delayed task in
     * startGuideTimer.
     */
    public final void hideGuide(Object object) {
        binding.lianmaiGuide.setVisibility(GONE);
    }

    /**
     * needShowGuide is read before the icon's visibility is changed, so the guide appears only
     * when the icon goes from hidden to shown. For example, with the icon GONE, (true, 0) shows
     * the icon and the guide and starts the timer. A second call with (true, 1) finds the icon
     * already visible, so it hides the guide and cancels the timer.
     */
    public void updateLianmaiState(boolean isShow, int lianmaiStatus) {
        boolean needShowGuide = binding.lianmaiIcon.getVisibility() != VISIBLE;
        // 显示和关闭连麦icon
        binding.lianmaiIcon.setVisibility(isShow ? VISIBLE : GONE);
        binding.linkinShadow.setVisibility(isShow ? VISIBLE : GONE);
        if (!isShow) {
            setLianmaiWaitingStatus(false);
        }
        setLianMainIconStatus(lianmaiStatus);
        setLianmaiGuideStatus(isShow && needShowGuide);
    }

    public void showNote(boolean showRedDot, String note, String url) {
        binding.noteIcon.showNote(showRedDot, note, url);
    }

    /**
     * 开始隐藏引导的定时器
     */
    public final void startGuideTimer() {
        cancelGuideTimer();
        guideDisposable = KltAsyncTask.getInstance().runDelayed(this::hideGuide, 5 * 1000L);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelGuideTimer();
    }

    /**
     * Does nothing when no timer was started or it is already disposed.
     */
    public final void cancelGuideTimer() {
        if (guideDisposable != null && !guideDisposable.isDisposed()) {
            guideDisposable.dispose();
        }
    }

    /**
     * 问卷定时器tick
     */
    public void onQuizCountdown(long totalQuizTime) {
        // Only zero or a negative time hides the quiz icon group; a positive time leaves it as it
        // is and does not update examTime here.
        if (totalQuizTime <= 0) {
            setQuizStatus(false);
        }
    }

    /**
     * Only the note shadow is toggled; the note icon itself is left as it is.
     */
    public void setTipVisible(boolean visible) {
        if (visible) {
            binding.noteShadow.setVisibility(VISIBLE);
        } else {
            binding.noteShadow.setVisibility(GONE);
        }
    }

    /**
     * 设置连麦状态
     *
     * @param status 0 无上麦状态，1 上麦状态，2 等待上麦状态
     */
    public void setLianMainIconStatus(int status) {
        // The status is stored before the switch. A value outside 0-2 is still stored and passed
        // on clicks, but it changes neither the icon nor the waiting indicator. Statuses 1 and 2
        // share the hang-up icon and shadow colour and differ only in the waiting indicator.
        this.lianmaiStatus = status;
        switch (status) {
            case 1:
                binding.lianmaiIcon.setImageResource(R.drawable.live_icon_lianmai_hangup);
                binding.linkinShadow.setShadowColor(getResources().getColor(R.color.live_operator_shadow_linkin_hangup));
                setLianmaiWaitingStatus(false);
                break;
            case 2:
                binding.lianmaiIcon.setImageResource(R.drawable.live_icon_lianmai_hangup);
                binding.linkinShadow.setShadowColor(getResources().getColor(R.color.live_operator_shadow_linkin_hangup));
                setLianmaiWaitingStatus(true);
                break;
            case 0:
                binding.lianmaiIcon.setImageResource(R.drawable.live_icon_lianmai_apply);
                binding.linkinShadow.setShadowColor(getResources().getColor(R.color.live_operator_shadow_linkin_apply));
                setLianmaiWaitingStatus(false);
        }
    }

    public void setNoteGuideStatus(boolean show) {
        binding.noteGuide.setVisibility(show ? VISIBLE : GONE);
    }

    public void setNoteStatus(boolean show) {
        binding.noteIcon.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnOperateListener(OperateListener listener) {
        this.listener = listener;
    }

    /**
     * The icon, its countdown text and its shadow are always shown or hidden together.
     */
    public void setQuizStatus(boolean show) {
        binding.examIcon.setVisibility(show ? VISIBLE : GONE);
        binding.examTime.setVisibility(show ? VISIBLE : GONE);
        binding.quizShadow.setVisibility(show ? VISIBLE : GONE);
    }

    public interface OperateListener {
        void onQuizClick(View v);

        void onLianmaiClick(View v, int lianmaiStatus);
    }
}
