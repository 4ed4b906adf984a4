package com.huawei.android.klt.video.shot.edit;

import android.content.Context;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.shot.edit.music.MusicDialog;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * Keeps the music picked on the shooting screen as the background music of the edit (it replaces
 * the recorded sound when the takes are joined) and tells the user.
 */
public class ShotMusicSelectListener implements MusicDialog.OnMusicSelectListener {
    public final Context context;

    public ShotMusicSelectListener(Context context) {
        this.context = context;
    }

    @Override
    public void onMusicSelected(String path, String title) {
        EditTimeline.getInstance().setMusicPath(path);
        if (path == null) {
            KltToast.makeText(context, context.getString(R.string.video_more_music_cleared)).show();
        } else {
            KltToast.makeText(context, context.getString(R.string.video_more_music_selected, title)).show();
        }
    }
}
