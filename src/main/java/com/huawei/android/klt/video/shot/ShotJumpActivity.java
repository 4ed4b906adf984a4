/*
 * Routes from the shooting screen to an editor by the intent's type: an image goes straight to the
 * photo editor, while a video is first compiled into one draft file. makeDraft builds a timeline
 * from the shared EditTimeline clips and music, shows a loading dialog and starts an asynchronous
 * compile whose callback either opens the video editor or, through failed, shows a toast. An
 * unknown or missing type just closes the activity. dismissLoading runs on each exit path and in
 * onDestroy, so the dialog is taken down however the screen ends.
 */
package com.huawei.android.klt.video.shot;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.shot.edit.ClipInfo;
import com.huawei.android.klt.video.shot.edit.EditTimeline;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KnowledgeLoadingDialog;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

/**
 * Between shooting and editing. With type_key "image" it opens the photo editor for photoPath.
 * With "video" it joins the clips of EditTimeline (with the picked music) into the draft file and
 * opens the video editor on it. It closes itself either way.
 */
public class ShotJumpActivity extends BaseMvvmActivity {
    public static final String TAG = "ShotJumpActivity";

    public KnowledgeLoadingDialog loadingDialog;
    public NvsStreamingContext streamingContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A null intent leaves type null, which falls through to the final branch and closes the
        // activity.
        String type = intent == null ? null : intent.getStringExtra("type_key");
        if ("image".equals(type)) {
            Intent photo = new Intent(this, PhotoEditActivity.class);
            photo.putExtra("photoPath", intent.getStringExtra("photoPath"));
            startActivity(photo);
            finish();
        } else if ("video".equals(type)) {
            makeDraft();
        } else {
            finish();
        }
    }

    public final void makeDraft() {
        streamingContext = NvsStreamingContext.getInstance();
        // Initializes the streaming context with the bundled license asset only when no instance
        // exists yet.
        if (streamingContext == null) {
            streamingContext = NvsStreamingContext.init(getApplicationContext(), "assets:/LICENSE_PLACEHOLDER.lic", 1);
        }
        EditTimeline edit = EditTimeline.getInstance();
        String draftPath = TimelineUtils.getDraftPath();
        // Having no clips to join or no place to write the draft ends the flow with the failure
        // toast.
        if (edit.getClips().isEmpty() || draftPath == null) {
            failed();
            return;
        }
        NvsVideoResolution resolution = edit.getVideoResolution();
        // Without a recorded resolution the timeline falls back to portrait 720 x 1280.
        if (resolution == null) {
            resolution = new NvsVideoResolution();
            resolution.imageWidth = 720;
            resolution.imageHeight = 1280;
        }
        // The timeline runs at 25 frames per second with a default audio resolution.
        NvsTimeline timeline = streamingContext.createTimeline(resolution, new NvsRational(25, 1), new NvsAudioResolution());
        NvsVideoTrack track = timeline.appendVideoTrack();
        for (ClipInfo clip : edit.getClips()) {
            // A clip without a trim range (a picked file) is used whole.
            if (clip.getTrimOut() > clip.getTrimIn()) {
                track.appendClip(clip.getFilePath(), clip.getTrimIn(), clip.getTrimOut());
            } else {
                track.appendClip(clip.getFilePath());
            }
        }
        if (edit.getMusicPath() != null) {
            timeline.appendAudioTrack().appendClip(edit.getMusicPath());
        }
        // The dialog's listener is empty; only the compile callbacks and onDestroy take the dialog
        // down.
        loadingDialog = new KnowledgeLoadingDialog(this, false, dialog -> {
        });
        loadingDialog.setLoadingText(getString(R.string.video_edit_upload));
        loadingDialog.show();
        streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {
                LogTool.printWithTag(TAG, "onCompileProgress " + progress);
            }

            @Override
            public void onCompileFinished(NvsTimeline nvsTimeline) {
                // Clearing the callback and removing the timeline returns the shared streaming
                // context to an idle state before the editor is started.
                streamingContext.setCompileCallback(null);
                streamingContext.removeTimeline(nvsTimeline);
                dismissLoading();
                startActivity(new Intent(ShotJumpActivity.this, VideoEditActivity.class));
                finish();
            }

            @Override
            public void onCompileFailed(NvsTimeline nvsTimeline) {
                streamingContext.setCompileCallback(null);
                streamingContext.removeTimeline(nvsTimeline);
                failed();
            }
        });
        // compileTimeline returns false when the compile cannot start; no callback comes then, so
        // the cleanup and the failure handling are done here.
        if (!streamingContext.compileTimeline(timeline, 0, timeline.getDuration(), draftPath, 2, 2, 0)) {
            streamingContext.setCompileCallback(null);
            streamingContext.removeTimeline(timeline);
            failed();
        }
    }

    public final void failed() {
        dismissLoading();
        KltToast.makeText(this, getString(R.string.video_edit_video_not_edit)).show();
        finish();
    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the activity is destroyed mid-compile, so
        // the dialog window is not leaked.
        dismissLoading();
    }
}
