/*
 * Builds a plain list dialog from a MediaStore query of the device's music. Entry 0 is "none" and
 * each later entry is one track, so a tap index maps back to the query result by subtracting one.
 * The pick goes to musicSelectListener and then the dialog closes; with no listener set, a tap
 * only closes it.
 */
package com.huawei.android.klt.video.shot.edit.music;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick background music from the music on the device, or no music. The choice goes
 * to the OnMusicSelectListener (a null path for no music).
 */
public class MusicDialog extends DialogFragment {
    public static final String TAG = "MusicDialog";

    public interface OnMusicSelectListener {
        /**
         * @param path  file of the music, null for none
         * @param title its title, null for none
         */
        void onMusicSelected(String path, String title);
    }

    public OnMusicSelectListener musicSelectListener;

    public void setOnMusicSelectListener(OnMusicSelectListener listener) {
        this.musicSelectListener = listener;
    }

    /**
     * Titles and paths of the device's music, newest first; empty when it can't be read.
     */
    public static List<String[]> queryMusic(Context context) {
        // Each entry is {title, path}, in the query's newest-first order.
        List<String[]> result = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty, and so does a query exception caught below.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    String path = cursor.getString(1);
                    // Rows without a path can't be played, so they are dropped; a missing title
                    // falls back to the path so the list never shows a blank row.
                    if (path != null) {
                        result.add(new String[]{title == null ? path : title, path});
                    }
                }
            }
        } catch (RuntimeException e) {
            LogTool.warn(TAG, "music query failed: " + e.getMessage());
        }
        return result;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final List<String[]> music = queryMusic(requireContext());
        // Holds one more slot than there are tracks, for the "none" entry at index 0; e.g. 3
        // tracks give 4 items.
        String[] items = new String[music.size() + 1];
        items[0] = getString(R.string.video_more_music_none);
        for (int i = 0; i < music.size(); i++) {
            items[i + 1] = music.get(i)[0];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.video_more_music_title)
                .setItems(items, (dialog, which) -> {
                    if (musicSelectListener != null) {
                        if (which == 0) {
                            musicSelectListener.onMusicSelected(null, null);
                        } else {
                            // A tap on which 2 reads music.get(1), the second track, because index
                            // 0 is "none".
                            String[] item = music.get(which - 1);
                            musicSelectListener.onMusicSelected(item[1], item[0]);
                        }
                    }
                    dialog.dismiss();
                });
        // With no music the only item is "none", and the title changes to say the list is empty.
        if (music.isEmpty()) {
            builder.setTitle(R.string.video_more_music_empty);
        }
        return builder.create();
    }
}
