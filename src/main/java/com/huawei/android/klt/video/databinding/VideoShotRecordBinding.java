/*
 * Wraps the views of the video_shot_record layout in one object. inflate creates the layout and
 * passes its root to bind. bind looks up twenty required child views by id, from liveWindow to
 * videoTabIndicator, and builds the binding only when every one is present. The first absent id
 * stops the search and is reported in a thrown NullPointerException. The result exposes each view
 * as a public final field and the FrameLayout root through getRoot.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.shot.view.RecordButton;
import com.huawei.android.klt.video.shot.view.TimeDownView;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.meicam.sdk.NvsLiveWindow;

/**
 * Binding of video_shot_record, the camera screen: the live window with its focus box, the title bar (record progress, tips), the timer and countdown, camera and music buttons, and the bottom panel (album, record, delete, next, photo/video tabs).
 */
public final class VideoShotRecordBinding implements ViewBinding {

    /**
     * Root of the layout. bind casts the view it receives to FrameLayout, so a root of another
     * type fails with a ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NvsLiveWindow liveWindow;

    @NonNull
    public final ImageView focusImage;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final Chronometer chronometer;

    @NonNull
    public final TextView switchCamera;

    @NonNull
    public final TextView music;

    @NonNull
    public final TimeDownView timeDownView;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final LinearLayout album;

    @NonNull
    public final ImageView albumImage;

    @NonNull
    public final RecordButton recordButton;

    @NonNull
    public final TextView delete;

    @NonNull
    public final TextView next;

    @NonNull
    public final LinearLayout modeTabs;

    @NonNull
    public final LinearLayout shotTab;

    @NonNull
    public final TextView shotTabText;

    @NonNull
    public final View shotTabIndicator;

    @NonNull
    public final LinearLayout videoTab;

    @NonNull
    public final TextView videoTabText;

    @NonNull
    public final View videoTabIndicator;

    /**
     * Stores the views as given with no checks. bind is the path that proves each one exists
     * before calling this.
     */
    public VideoShotRecordBinding(@NonNull FrameLayout rootView,
            @NonNull NvsLiveWindow liveWindow,
            @NonNull ImageView focusImage,
            @NonNull KltTitleBar titleBar,
            @NonNull Chronometer chronometer,
            @NonNull TextView switchCamera,
            @NonNull TextView music,
            @NonNull TimeDownView timeDownView,
            @NonNull LinearLayout bottomPanel,
            @NonNull LinearLayout album,
            @NonNull ImageView albumImage,
            @NonNull RecordButton recordButton,
            @NonNull TextView delete,
            @NonNull TextView next,
            @NonNull LinearLayout modeTabs,
            @NonNull LinearLayout shotTab,
            @NonNull TextView shotTabText,
            @NonNull View shotTabIndicator,
            @NonNull LinearLayout videoTab,
            @NonNull TextView videoTabText,
            @NonNull View videoTabIndicator) {
        this.rootView = rootView;
        this.liveWindow = liveWindow;
        this.focusImage = focusImage;
        this.titleBar = titleBar;
        this.chronometer = chronometer;
        this.switchCamera = switchCamera;
        this.music = music;
        this.timeDownView = timeDownView;
        this.bottomPanel = bottomPanel;
        this.album = album;
        this.albumImage = albumImage;
        this.recordButton = recordButton;
        this.delete = delete;
        this.next = next;
        this.modeTabs = modeTabs;
        this.shotTab = shotTab;
        this.shotTabText = shotTabText;
        this.shotTabIndicator = shotTabIndicator;
        this.videoTab = videoTab;
        this.videoTabText = videoTabText;
        this.videoTabIndicator = videoTabIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoShotRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoShotRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build layout params for the root.
        // Attaching is done by hand below, so inflate returns the layout root itself rather than
        // the parent, and bind receives that root.
        View root = inflater.inflate(R.layout.video_shot_record, parent, false);
        // When attachToParent is true the parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoShotRecordBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. Each step sets it before searching, so after a
        // break it still names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.liveWindow;
            // A null result means no view with this id exists under rootView. The break leaves the
            // block, skipping all later lookups and the constructor.
            NvsLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
            if (liveWindow == null) {
                break missingId;
            }

            id = R.id.focusImage;
            // The order of these lookups decides which id is reported. If both focusImage and next
            // are missing, the message names focusImage, because the block is left at the first
            // null.
            ImageView focusImage = ViewBindings.findChildViewById(rootView, id);
            if (focusImage == null) {
                break missingId;
            }

            id = R.id.titleBar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.chronometer;
            Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
            if (chronometer == null) {
                break missingId;
            }

            id = R.id.switchCamera;
            TextView switchCamera = ViewBindings.findChildViewById(rootView, id);
            if (switchCamera == null) {
                break missingId;
            }

            id = R.id.music;
            TextView music = ViewBindings.findChildViewById(rootView, id);
            if (music == null) {
                break missingId;
            }

            id = R.id.timeDownView;
            TimeDownView timeDownView = ViewBindings.findChildViewById(rootView, id);
            if (timeDownView == null) {
                break missingId;
            }

            id = R.id.bottomPanel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.album;
            LinearLayout album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }

            id = R.id.albumImage;
            ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
            if (albumImage == null) {
                break missingId;
            }

            id = R.id.recordButton;
            RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }

            id = R.id.delete;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.next;
            TextView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.modeTabs;
            LinearLayout modeTabs = ViewBindings.findChildViewById(rootView, id);
            if (modeTabs == null) {
                break missingId;
            }

            id = R.id.shotTab;
            LinearLayout shotTab = ViewBindings.findChildViewById(rootView, id);
            if (shotTab == null) {
                break missingId;
            }

            id = R.id.shotTabText;
            TextView shotTabText = ViewBindings.findChildViewById(rootView, id);
            if (shotTabText == null) {
                break missingId;
            }

            id = R.id.shotTabIndicator;
            // Assigned to plain View, so any kind of view under this id is accepted. The typed
            // lookups instead need the found view to be of their declared class, or the assignment
            // fails with a ClassCastException.
            View shotTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (shotTabIndicator == null) {
                break missingId;
            }

            id = R.id.videoTab;
            LinearLayout videoTab = ViewBindings.findChildViewById(rootView, id);
            if (videoTab == null) {
                break missingId;
            }

            id = R.id.videoTabText;
            TextView videoTabText = ViewBindings.findChildViewById(rootView, id);
            if (videoTabText == null) {
                break missingId;
            }

            id = R.id.videoTabIndicator;
            View videoTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (videoTabIndicator == null) {
                break missingId;
            }

            // Reached only when all twenty lookups found a view. The arguments must follow the
            // constructor's parameter order, because many share a type (TextView, LinearLayout,
            // View) and a swap would still compile.
            return new VideoShotRecordBinding((FrameLayout) rootView, liveWindow, focusImage, titleBar, chronometer, switchCamera, music, timeDownView, bottomPanel, album, albumImage, recordButton, delete, next, modeTabs, shotTab, shotTabText, shotTabIndicator, videoTab, videoTabText, videoTabIndicator);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, a layout lacking videoTab fails here with that id's name after the first
        // seventeen lookups passed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
