/*
 * Player callback for one small-video page, holding its SmallVideoPagePlayFragment, video data,
 * list position, cover image and controller view. It reads and writes the fragment's private state
 * through static access helpers. When the player is prepared, it reports a learning event, sets
 * the controller state, and pauses if the page is not in front. It may then clock in, notifies the
 * fragment, and after 500 ms hides the cover and controller view and hands them back to the
 * fragment.
 */
package com.huawei.android.klt.video.home;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.widget.integral.helper.KltIntegralTipsHelper;
import com.huawei.android.klt.widget.integral.helper.KltSignInHelper;
import com.huawei.android.klt.widget.player.IExoMediaPlayer;
import com.huawei.android.klt.widget.player.MediaPlayHelper;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

class SmallVideoPagePlayFragmentPreparedListener implements IExoMediaPlayer.OnPreparedListener {
    public final SmallVideoPagePlayFragment fragment;
    public final ImageView coverImage;
    public final View controllerView;
    public final int position;
    public final SmallVideoDataDto videoData;

    public SmallVideoPagePlayFragmentPreparedListener(SmallVideoPagePlayFragment smallVideoPagePlayFragment, SmallVideoDataDto smallVideoDataDto, int i, ImageView imageView, View view) {
        this.fragment = smallVideoPagePlayFragment;
        this.videoData = smallVideoDataDto;
        this.position = i;
        this.coverImage = imageView;
        this.controllerView = view;
    }

    @Override // com.huawei.android.klt.widget.player.IExoMediaPlayer.OnPreparedListener
    public void onPrepareDone(MediaPlayHelper player) {
        // The cover is hidden here only once playback has moved past position 0; a null cover is
        // skipped.
        if (SmallVideoPagePlayFragment.accessVideoView(this.fragment).getCurrentPosition() <= 0 || this.coverImage == null) {
            return;
        }
        this.coverImage.setVisibility(View.GONE);
    }

    @Override // com.huawei.android.klt.widget.player.IExoMediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayHelper player) {
        if (App.getApi().isSchoolLogin()) {
            KltIntegralTipsHelper.reportLearnEvent(this.fragment.getActivity(), this.videoData.getId(), "smallVideo");
        }
        SmallVideoPagePlayFragment.accessMediaController(this.fragment).setCurrentState(333);
        // Pauses when the fragment is hidden, not visible or marked paused, unless it was opened
        // from an external entry. The paused flag is then reset to false, because the pause has
        // been applied.
        if ((SmallVideoPagePlayFragment.accessIsHidden(this.fragment)
                || !SmallVideoPagePlayFragment.accessIsFragmentVisible(this.fragment)
                || SmallVideoPagePlayFragment.accessIsPaused(this.fragment))
                && !SmallVideoPagePlayFragment.accessIsExternalEntry(this.fragment)) {
            SmallVideoPagePlayFragment.accessVideoView(this.fragment).pause();
            SmallVideoPagePlayFragment.accessSetPaused(this.fragment, false);
        }
        // Clocks in only for the first item, and only if the video is still playing after the
        // pause check above.
        if (App.getApi().isSchoolLogin() && this.position == 0 && SmallVideoPagePlayFragment.accessVideoView(this.fragment).isPlaying()) {
            KltSignInHelper.clockIn(this.fragment.getActivity(), this.videoData.getId(), "smallVideo");
        }
        SmallVideoPagePlayFragment.accessOnVideoPrepared(this.fragment, this.videoData);
        // A one-shot 500 ms timer whose onTick does nothing; only onFinish matters.
        new CountDownTimer(500L, 500L) {

            @Override // android.os.CountDownTimer
            public void onFinish() {
                if (SmallVideoPagePlayFragmentPreparedListener.this.coverImage != null) {
                    SmallVideoPagePlayFragmentPreparedListener.this.coverImage.setVisibility(View.GONE);
                    SmallVideoPagePlayFragment.accessSetCoverImageView(SmallVideoPagePlayFragmentPreparedListener.this.fragment, SmallVideoPagePlayFragmentPreparedListener.this.coverImage);
                    SmallVideoPagePlayFragmentPreparedListener.this.controllerView.setVisibility(View.GONE);
                    SmallVideoPagePlayFragment.accessSetVideoBlackView(SmallVideoPagePlayFragmentPreparedListener.this.fragment, SmallVideoPagePlayFragmentPreparedListener.this.controllerView);
                }
            }

            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }
}
