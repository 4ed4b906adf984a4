/*
 * A title bar for the course player that switches its controls between a full-screen layout and a
 * normal layout and passes button clicks to one listener. The clarity flag and the listener are
 * set from outside, and the title and clarity text are pushed in. setFullScreenMode reads the
 * clarity flag when it is called, so the flag must be set before the mode is applied. Clicks are
 * matched by view id and forwarded, and the listener is not checked for null.
 */
package com.huawei.android.klt.home.index.widget.course.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.CoursePlayerLandTitleBarBinding;
import com.huawei.android.klt.home.index.widget.course.player.listener.InFullScreenTitleBarListener;

/**
 * 描述 :  直播顶部标题控制层
 */
public class CoursePlayerLandTitleBarWidget extends BaseLinearLayout implements View.OnClickListener {
    public CoursePlayerLandTitleBarBinding mBinding;
    /**
     * Read only by setFullScreenMode. Changing it through setClarityVisable has no visible effect
     * until setFullScreenMode runs again.
     */
    public boolean mClarityVisible;
    /**
     * onClick calls this listener without a null check, so it must be set before any of the six
     * buttons can be tapped.
     */
    public InFullScreenTitleBarListener mTitleBarListener;

    public CoursePlayerLandTitleBarWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initListener() {
        mBinding.liveFullscreenBack.setOnClickListener(this);
        mBinding.coursePlayerSpeed.setOnClickListener(this);
        mBinding.liveFullVideoText.setOnClickListener(this);
        mBinding.coursePlayerAudio.setOnClickListener(this);
        mBinding.coursePlayerMenu.setOnClickListener(this);
        mBinding.liveFullShareBtn.setOnClickListener(this);
    }

    @Override
    public void initAttrs(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindView(View view) {
        mBinding = CoursePlayerLandTitleBarBinding.bind(view);
    }

    /**
     * In full screen, the title, back, share, menu and speed buttons are shown, and 30dp of right
     * padding is added. Outside full screen, share and menu are GONE, while title, back and speed
     * become INVISIBLE and keep their space in the layout. When mClarityVisible is false, the
     * clarity text is GONE in both modes.
     */
    public void setFullScreenMode(boolean isFullScreenMode) {
        if (isFullScreenMode) {
            setPadding(0, 0, DisplayUtils.dp2pxWithContext(getContext(), 30.0F), 0);
            mBinding.videoTitle.setVisibility(View.VISIBLE);
            mBinding.liveFullscreenBack.setVisibility(View.VISIBLE);
            mBinding.liveFullShareBtn.setVisibility(View.VISIBLE);
            mBinding.coursePlayerMenu.setVisibility(View.VISIBLE);
            mBinding.coursePlayerSpeed.setVisibility(View.VISIBLE);
            if (mClarityVisible) {
                mBinding.liveFullVideoText.setVisibility(View.VISIBLE);
            } else {
                mBinding.liveFullVideoText.setVisibility(View.GONE);
            }
        } else {
            setPadding(0, 0, 0, 0);
            mBinding.liveFullShareBtn.setVisibility(View.GONE);
            mBinding.coursePlayerMenu.setVisibility(View.GONE);
            mBinding.videoTitle.setVisibility(View.INVISIBLE);
            mBinding.liveFullscreenBack.setVisibility(View.INVISIBLE);
            mBinding.coursePlayerSpeed.setVisibility(View.INVISIBLE);
            if (mClarityVisible) {
                // With clarity enabled, the text is only hidden in the normal layout, so it keeps
                // its space and comes back when full screen is turned on again.
                mBinding.liveFullVideoText.setVisibility(View.INVISIBLE);
            } else {
                mBinding.liveFullVideoText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.course_player_land_title_bar;
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view's id against the six ids wired in initListener. The audio
        // button is one of them, even though setFullScreenMode never changes its visibility.
        int resId = v.getId();
        if (resId == R.id.live_fullscreen_back) {
            mTitleBarListener.onBackClick();
        } else if (resId == R.id.course_player_speed) {
            mTitleBarListener.onSpeedClick();
        } else if (resId == R.id.live_full_video_text) {
            mTitleBarListener.onClarityClick();
        } else if (resId == R.id.course_player_audio) {
            mTitleBarListener.onAudioClick();
        } else if (resId == R.id.course_player_menu) {
            mTitleBarListener.onMenuClick();
        } else if (resId == R.id.live_full_share_btn) {
            mTitleBarListener.onShareClick();
        }
    }

    public void setClarityText(String clarityText) {
        mBinding.liveFullVideoText.setText(clarityText);
    }


    /**
     * Only stores the flag; it takes effect the next time setFullScreenMode runs.
     */
    public void setClarityVisable(boolean clarityVisible) {
        this.mClarityVisible = clarityVisible;
    }

    public void setInFullScreenTitleBarListener(InFullScreenTitleBarListener titleBarListener) {
        this.mTitleBarListener = titleBarListener;
    }


    public void setVideoTitle(String videoTitle) {
        mBinding.videoTitle.setText(videoTitle);
    }
}
