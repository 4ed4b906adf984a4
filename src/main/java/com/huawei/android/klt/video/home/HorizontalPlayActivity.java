/*
 * Hosts one VideoPlayFragment in a fullscreen window. onCreate switches the window to fullscreen
 * before inflating the layout. It then reads the video DTO, a seek position and a playing flag
 * from the intent and places a fragment built from them in player_one_container. setFullScreen
 * also handles the reverse switch.
 */
package com.huawei.android.klt.video.home;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.video.R;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

public class HorizontalPlayActivity extends BaseMvvmActivity {
    public final void setFullScreen(boolean fullScreen) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (fullScreen) {
            // FLAG_FULLSCREEN is set through the attributes. FLAG_LAYOUT_NO_LIMITS is then added
            // so the content may extend past the screen decorations.
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            return;
        }
        // Only the fullscreen bit is cleared and the other flags are kept.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Left empty, since all the setup happens in onCreate.
     */
    @Override
    public void initView() {
    }

    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setFullScreen(true);
        setContentView(R.layout.video_player_one);
        SmallVideoDataDto smallVideoDataDto = (SmallVideoDataDto) getIntent().getSerializableExtra("video_home_horizontal");
        // A missing position defaults to 0 and a missing playing flag to false. A missing DTO
        // reaches newInstance as null.
        long longExtra = getIntent().getLongExtra("video_home_horizontal_seek_new_position", 0);
        boolean booleanExtra = getIntent().getBooleanExtra("video_home_horizontal_playing", false);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment is in the container. When the activity is recreated,
        // the restored fragment is therefore replaced by a new one built from the intent.
        beginTransaction.replace(R.id.player_one_container, VideoPlayFragment.newInstance(smallVideoDataDto, longExtra, booleanExtra));
        beginTransaction.commit();
    }
}
