/*
 * Image button in the live room that opens the note popup shared through LiveXinDePopUtils. A
 * click passes a fast-click guard and records a tracking event chosen by room type. It then runs
 * share, which sends logged-out users to login. For live rooms, share lets the popup open only
 * while the stream is ongoing, not paused by a link and actually playing. The button also holds
 * the experience dialog that showNote opens and release dismisses. trackAndOpenNote and share cast
 * the context to LiveMainActivity without checking, so the button must be placed in that activity.
 */
package com.huawei.android.klt.live.ui.livewidget.buttons;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.LivePlayerView;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.player.util.LivePlayStatusModel;
import com.huawei.android.klt.live.player.util.LiveTypeModel;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.ui.fragment.LiveWebViewDialogFragment;
import com.huawei.android.klt.live.ui.livewidget.popup.LiveXinDePopUtils;
import com.huawei.android.klt.live.util.LiveShareManager;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltBasePop;

public class LiveEditButton extends AppCompatImageView {

    /**
     * Popup show/hide callbacks. On show, devices below Android 8.0 (API 26) hide this button and
     * LiveMainActivity turns orientation changes off. On hide, the button reappears on those
     * devices, and the activity calls updateOrientation(true) and makes its controls visible.
     */
    public KltBasePop.OnShowingStatusListener statusListener;

    /**
     * The experience page opened by showNote, dismissed by release.
     */
    public LiveWebViewDialogFragment experienceDialog;

    public LiveEditButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Registers this view with the shared click hook, passing the two event codes as given.
        HookOnClickListener.getInstance().hookView(LiveEditButton.this, "072209", "072309");
        setImageDrawable(getResources().getDrawable(R.drawable.live_icon_note));
        statusListener = new KltBasePop.OnShowingStatusListener() {
            @Override
            public void onShow() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    setVisibility(View.GONE);
                }
                if (getContext() instanceof LiveMainActivity) {
                    ((LiveMainActivity) getContext()).setOrientationEnabled(false);
                }
            }

            @Override
            public void onHide() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    setVisibility(View.VISIBLE);
                }
                if (getContext() instanceof LiveMainActivity) {
                    ((LiveMainActivity) getContext()).updateOrientation(true);
                    ((LiveMainActivity) getContext()).setControlsVisible(true);
                }
            }
        };
        setOnClickListener(this::handleClick);
    }

    /**
     * Picks the toast text for a live room that is not ongoing. The ended states ("ended",
     * "expiredEnded") get the end message, and the not-started and expired states get the general
     * note message. Any other status, or a context that is not LiveMainActivity, yields an empty
     * string.
     */
    private String getNote() {
        if (getContext() instanceof LiveMainActivity) {
            switch (((LiveMainActivity) getContext()).getPlayStatusModel().getType()) {
                case "ended":
                case "expiredEnded":
                    return getContext().getString(R.string.live_bookmark_live_note_end);
                case "beginning":
                case "notStart":
                case "expired":
                case "expiredDisplayable":
                    return getContext().getString(R.string.live_bookmark_live_note);
                default:
                    return "";
            }
        }
        return "";
    }

    /**
     * Records the click, then opens the note flow. Playback rooms log one event. Live rooms log
     * one of two events depending on the activity's noteTipsShown flag, which is cleared here, so
     * only the first click after the tip was shown logs the tip event. Other room types log
     * nothing. The note guide is hidden before share runs with buffering not ignored.
     */
    public void trackAndOpenNote() {
        LiveTypeModel liveTypeModel = ((LiveMainActivity) getContext()).getLiveTypeModel();
        if (liveTypeModel.getType().equals("playback")) {
            Tracker.getInstance().trackClick("07230901", this);
        } else if (liveTypeModel.getType().equals("live")) {
            if (((LiveMainActivity) getContext()).noteTipsShown) {
                ((LiveMainActivity) getContext()).noteTipsShown = false;
                Tracker.getInstance().trackClick("07220902", this);
            } else {
                Tracker.getInstance().trackClick("07220901", this);
            }
        }
        ((LiveMainActivity) getContext()).hideNoteGuide(null);
        share(false, "", "");
    }

    /**
     * A room opened from a note link (show true) opens that experience page; otherwise nothing
     * happens.
     */
    public void showNote(boolean show, String experienceId, String experienceType) {
        if (show) {
            experienceDialog = LiveShareManager.getInstance().showExperienceDialog(getContext(), experienceId, experienceType);
        }
    }

    /**
     * Dismisses the experience dialog only if it is still attached. The state-loss variant avoids
     * an exception when the activity state has already been saved. The reference is dropped either
     * way, so a second call does nothing.
     */
    public void release() {
        if (experienceDialog != null && experienceDialog.isAdded()) {
            experienceDialog.dismissAllowingStateLoss();
        }
        experienceDialog = null;
    }

    /**
     * Sets the shared popup's editState to 1 before showing it; the share path shows the popup
     * without touching editState.
     */
    public void showXinDePop() {
        LiveXinDePopUtils popUtils = LiveXinDePopUtils.getInstance();
        popUtils.editState = 1;
        popUtils.show();
    }

    public final void handleClick(View view) {
        // Ignores taps that FastClickUtils reports as coming too close together.
        if (FastClickUtils.isFastClick()) return;
        trackAndOpenNote();
    }

    /**
     * Gate for opening the note popup. A logged-out user is sent to the login route and nothing
     * else happens. For live rooms, three checks run in order, and each one shows a toast and
     * returns on failure. The first fails when the status is not "ongoing", with text from
     * getNote, which may be empty. The second fails when linkInPaused is set. The third fails when
     * the player is not playing, unless ignoreBuffer is true. Playback rooms skip all three
     * checks.
     */
    public void share(boolean ignoreBuffer, String studyLecturer, String courseId) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            ((LiveMainActivity) getContext()).startLoginRoute(getContext());
            return;
        }
        LiveTypeModel liveTypeModel = ((LiveMainActivity) getContext()).getLiveTypeModel();
        LivePlayStatusModel liveStatusModel = ((LiveMainActivity) getContext()).getPlayStatusModel();
        LivePlayerView playerView = ((LiveMainActivity) getContext()).getPlayerView();
        if (liveTypeModel.getType().equals("live")) {
            if (!TextUtils.equals(liveStatusModel.getType(), "ongoing")) {
                KltToast.makeText(getContext(), getNote()).show();
                return;
            }
            if (((LiveMainActivity) getContext()).linkInPaused) {
                KltToast.makeText(getContext(), getContext().getString(R.string.click_go_on_see_to_write_note))
                    .show();
                return;
            }
            // Example: in an ongoing live room that is still buffering, a click (ignoreBuffer
            // false) shows the loading toast, while a caller passing true goes straight to the
            // popup.
            if (!playerView.isPlayGoing() && !ignoreBuffer) {
                KltToast.makeText(getContext(), getContext().getString(R.string.live_bookmark_live_loading)).show();
                return;
            }
        }
        LiveXinDePopUtils.getInstance().show();
    }
}
