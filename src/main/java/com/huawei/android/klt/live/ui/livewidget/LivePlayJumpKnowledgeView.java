/*
 * A card for the end of a live session that links to a knowledge page. It inflates its layout
 * during construction and starts a one-off slide animation on the end-state view. A tap anywhere
 * on the card calls the listener. The listener may be null, and then the tap does nothing.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LayoutLivePlayJumpKnowledgeBinding;

import org.jetbrains.annotations.NotNull;

/**
 * 直播完成可跳转知识图谱页面的小卡片
 */
public class LivePlayJumpKnowledgeView extends FrameLayout {
    public LayoutLivePlayJumpKnowledgeBinding binding;

    public OnLiveEndKnowledgeClickListener listener;

    public LivePlayJumpKnowledgeView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // The inflater comes from the application context rather than the constructor's context,
        // so layout attributes resolve against the application's theme.
        binding = LayoutLivePlayJumpKnowledgeBinding.inflate(LayoutInflater.from(SystemUtil.getAppContext()), this, true);
        Animation loadAnimation = AnimationUtils.loadAnimation(SystemUtil.getAppContext(),
                R.anim.live_side_up_out);
        loadAnimation.setFillAfter(true); //表示将动画效果停留在最后一帧
        // The animation starts during construction, before the view is attached, and runs only
        // this once.
        binding.stateEndAnimation.startAnimation(loadAnimation);

        // The listener sits on the whole card rather than on a child view, and it is checked for
        // null on each tap, so it can be set or replaced at any time.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onKnowledgeClick();
                }
            }
        });
    }

    public void setOnLiveEndKnowledgeClickListener(OnLiveEndKnowledgeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        // Only calls super; no animation or listener is released here.
        super.onDetachedFromWindow();
    }

    public interface OnLiveEndKnowledgeClickListener {
        void onKnowledgeClick();
    }
}
