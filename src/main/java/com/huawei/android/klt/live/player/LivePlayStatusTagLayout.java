/*
 * An overlay for a live player that shows a cover image, a status note (preparing or ended), a
 * loading indicator and a stop-background image, all based on the status string held in
 * statusModel. When the view is hosted in a LiveBaseActivity, it reads the live type from that
 * activity and registers itself on the event bus, so status, online and countdown events arrive in
 * onEventMainThread. Callers provide the player view, cover URL, lesson ids and flags.
 * setCoverData and the events then lead into showPreparing, updateCover, checkEndedStatus or
 * showEndStatus. showEndStatus may notify the end listener and hand the screen back to
 * LiveMainActivity.
 */
package com.huawei.android.klt.live.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveStatusLayoutBinding;
import com.huawei.android.klt.live.player.activity.LiveBaseActivity;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.live.player.util.LivePlayStatusModel;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayStatusTagLayout extends BaseRelativeLayout {
    public static final String TAG = "LivePlayStatusTagLayout";
    /**
     * This value is static, so it is shared by every instance. resetMargin stores the last type it
     * was given, and showEndStatus reapplies that type.
     */
    public static int marginType = 0;
    public LiveStatusLayoutBinding binding;
    /**
     * When this is true, setCoverData shows the preparing note for the not-started states.
     */
    public boolean boolExpired;
    public String coverUrl = "";
    public InPlayingEndListener endListener;
    public String liveId;
    public String liveType;
    public String lessonId;
    /**
     * This flag decides what an offline signal does. handleOnlineStatus shows the end state only
     * when the flag is false, while a false live_online_action event shows it only when the flag
     * is true.
     */
    public boolean playingType;
    public LivePlayerView playerView;
    public LivePlayStatusModel statusModel = new LivePlayStatusModel();

    public interface InPlayingEndListener {
        void onPlayingEnd();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void readAttributes(Context context, AttributeSet attributeSet) {
    }

    public LivePlayStatusTagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews(View view) {
        this.binding = LiveStatusLayoutBinding.bind(view);
        // In any other host, liveType stays null and no event registration happens, so
        // onEventMainThread receives nothing.
        if (getContext() instanceof LiveBaseActivity) {
            this.liveType = ((LiveBaseActivity) getContext()).getLiveTypeModel().getType();
            // The singleton manager keeps a reference to this view until its unregisterAll runs.
            LiveEventBusObserveManager.getInstance().registerEvent(this);
            this.statusModel = ((LiveBaseActivity) getContext()).getPlayStatusModel();
        }
    }

    public void handleOnlineStatus() {
        if (!this.playingType) {
            showEndStatus();
        }
    }

    public LiveStatusLayoutBinding getBinding() {
        return this.binding;
    }

    @Override
    public int getLayout() {
        return R.layout.live_status_layout;
    }

    public String getStatus() {
        return this.statusModel.getType();
    }

    public void checkEndedStatus() {
        LogTool.info(TAG, "endedStatus: " + this.statusModel.getType());
        // Only these two status strings count as ended. "expired" and the other states leave the
        // overlay as it is.
        if ("expiredEnded".equals(this.statusModel.getType()) || "ended".equals(this.statusModel.getType())) {
            showEndStatus();
        }
    }

    public final void hideCover() {
        this.binding.livePlayerCover.setVisibility(View.GONE);
    }

    public void showPreparing() {
        showNoteView(true);
        // The cast requires the note's background to be a GradientDrawable. Any other drawable
        // type throws a ClassCastException.
        GradientDrawable noteDrawable = (GradientDrawable) this.binding.livePlayerStatusNote.getBackground();
        noteDrawable.setColor(getResources().getColor(R.color.live_color_player_status_bg));
        this.binding.livePlayerStatusNote.setBackground(noteDrawable);
        this.binding.livePlayerStatusNote.setText(getResources().getString(R.string.live_preparing));
        // The cover becomes visible at once, and its image is loaded if the host activity is still
        // usable.
        updateCover(true);
    }

    public void resetMargin(int type) {
        marginType = type;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 230 dp value is converted to pixels for either type, but type 0 is the only one that
        // uses it as a margin.
        int dp2pxWithContext = DisplayUtils.dp2pxWithContext(getContext(), 230.0f);
        // Type 0 places the note below a 230 dp top margin. Type 1 uses a single addRule rule. Any
        // other type gets fresh wrap-content params with no rule, so the note sits at the default
        // position.
        if (type == 0) {
            lp.topMargin = dp2pxWithContext;
            lp.addRule(14);
        } else if (type == 1) {
            lp.addRule(13);
        }
        LogTool.info(TAG, "resetMargin: " + dp2pxWithContext + "   " + type);
        this.binding.livePlayerStatusNote.setLayoutParams(lp);
    }

    public void setLessonInfo(String lessonId, String liveId) {
        // The ids are stored only as a pair. If either one is empty, both earlier values are kept.
        // showEndStatus needs both set before it takes the restoreMainLayout path.
        if (!StringUtils.isEmpty(lessonId) && !StringUtils.isEmpty(liveId)) {
            this.lessonId = lessonId;
            this.liveId = liveId;
        }
    }

    public void restoreMainLayout() {
        // Outside LiveMainActivity, this method only hides the note. Inside it, the method shows
        // the activity's cover view if it exists and calls onLiveEnded.
        if (getContext() instanceof LiveMainActivity) {
            if (((LiveMainActivity) getContext()).getCoverView() != null) {
                ((LiveMainActivity) getContext()).getCoverView().setVisibility(View.VISIBLE);
            }
            ((LiveMainActivity) getContext()).onLiveEnded();
        }
        this.binding.livePlayerStatusNote.setVisibility(View.GONE);
    }

    public void updateCover(boolean isShow) {
        // A hide is not immediate. hideCover is posted to run after 200 ms, while a show is
        // applied straight away.
        if (!isShow) {
            postDelayed(new Runnable() {
                @Override
                public final void run() {
                    LivePlayStatusTagLayout.this.hideCover();
                }
            }, 200L);
            return;
        }
        this.binding.livePlayerCover.setVisibility(View.VISIBLE);
        this.binding.liveStopBg.setVisibility(View.GONE);
        // isShow is already true at this point. The image loads only when the context is an
        // Activity that ActivityUtil does not report as unavailable; otherwise the cover is shown
        // with whatever it already held.
        if (isShow && (getContext() instanceof Activity) && !ActivityUtil.isActivityUnavailable((Activity) getContext())) {
            ImageLoader.getInstance().loadPath(this.coverUrl).withContext(getContext()).withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder).into(this.binding.livePlayerCover);
            LogTool.info(TAG, "showCover: " + this.coverUrl);
        }
    }

    public void showEndStatus() {
        String text = null;
        // When the device is offline and the status is anything except plain "ended", only the
        // network tip is shown and text stays null. For example, "expiredEnded" while offline
        // leads to a hidden note.
        if (!NetworkUtils.isNetworkConnected() && !"ended".equals(this.statusModel.getType())) {
            updateNetworkTip(true);
        } else {
            InPlayingEndListener inPlayingEndListener = this.endListener;
            if (inPlayingEndListener != null) {
                // The end listener is called each time this branch runs, so repeated end events
                // notify it repeatedly.
                inPlayingEndListener.onPlayingEnd();
            }
            text = getResources().getString(R.string.live_ended_status);
            updateNetworkTip(false);
        }
        // The stop background is shown with its image cleared, because showLogo passes -1.
        showLogo(true, true);
        if (TextUtils.isEmpty(text)) {
            this.binding.livePlayerStatusNote.setVisibility(View.GONE);
        } else {
            // Text set in the other branch always equals this ended string. The check therefore
            // reduces to whether both lessonId and liveId are set, and if so the note is hidden by
            // restoreMainLayout.
            if (getResources().getString(R.string.live_ended_status).equals(text) && !StringUtils.isEmpty(this.lessonId) && !StringUtils.isEmpty(this.liveId)) {
                restoreMainLayout();
            } else {
                this.binding.livePlayerStatusNote.setVisibility(View.VISIBLE);
                if ((getContext() instanceof LiveMainActivity) && ((LiveMainActivity) getContext()).getCoverView() != null) {
                    ((LiveMainActivity) getContext()).getCoverView().setVisibility(View.GONE);
                }
            }
            // The background colour and text are applied even when restoreMainLayout has just
            // hidden the note.
            GradientDrawable noteDrawable = (GradientDrawable) this.binding.livePlayerStatusNote.getBackground();
            noteDrawable.setColor(getResources().getColor(R.color.live_player_end_status_bg));
            this.binding.livePlayerStatusNote.setBackground(noteDrawable);
            this.binding.livePlayerStatusNote.setText(text);
            // The note is placed again using the last margin type stored in the static field.
            resetMargin(marginType);
        }
        // Every path through this method schedules the delayed cover hide.
        updateCover(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        LogTool.info(TAG, "onEventMainThread: " + eventBusData.action);
        // Events with null data are ignored for every action.
        if (eventBusData.data != null) {
            if (TextUtils.equals(eventBusData.action, "live_player_status_action")) {
                // The data is cast to String, so a non-String payload for this action throws here.
                this.statusModel.setType((String) eventBusData.data);
                LogTool.info(TAG, "onEventMainThread-----: " + eventBusData.data.toString());
                String status = this.statusModel.getType();
                switch (status) {
                    // The "ongoing" case also calls checkEndedStatus, which does nothing for that
                    // status.
                    case "ongoing":
                    case "ended":
                    case "expiredEnded":
                        checkEndedStatus();
                        break;
                    default:
                        break;
                }
            }
            // The data is cast to Boolean. A false value means offline, and the end state is shown
            // only while playingType is true.
            if (TextUtils.equals(eventBusData.action, "live_online_action") && !((Boolean) eventBusData.data).booleanValue() && this.playingType) {
                showEndStatus();
            }
            if (TextUtils.equals(eventBusData.action, "live_calendar_count_end_action")) {
                Object obj = eventBusData.data;
                // A true value shows the preparing note and the cover. A false value hides the
                // note and the blur. Any non-Boolean payload is ignored.
                if (obj instanceof Boolean) {
                    if (((Boolean) obj).booleanValue()) {
                        showPreparing();
                    } else {
                        showNoteView(false);
                    }
                }
            }
        }
    }

    public void updateNetworkTip(boolean isShow) {
        boolean hasEndStatus = false;
        // For any type other than "live", including a null type, the loading indicator simply
        // follows isShow.
        if (!"live".equals(this.liveType)) {
            this.binding.liveLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            String status = this.statusModel.getType();
            // For a live session that has already ended, a request to show the loader is ignored
            // and only a hide takes effect.
            if (status.equals("ended") || status.equals("expiredEnded")) {
                hasEndStatus = true;
                if (!isShow) {
                    this.binding.liveLoading.setVisibility(View.GONE);
                }
            } else {
                this.binding.liveLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
        // refreshNetworkTips is called on each pass, so it can also clear the tip. When the
        // no-network tip is shown, the loading indicator is hidden so the two never show together.
        if (getContext() instanceof LiveMainActivity) {
            // The no-network view replaces the loading indicator only while the live has not ended
            boolean showNoNetwork = (hasEndStatus || !isShow) ? false : !NetworkUtils.hasInternetCapability();
            ((LiveMainActivity) getContext()).refreshNetworkTips(showNoNetwork);
            if (showNoNetwork) {
                this.binding.liveLoading.setVisibility(View.GONE);
            }
        }
    }

    public void showNoteView(boolean isShow) {
        LogTool.info(TAG, "showNote: " + isShow);
        // The blur and the note always share the same visibility.
        this.binding.liveCoverBlur.setVisibility(isShow ? View.VISIBLE : View.GONE);
        this.binding.livePlayerStatusNote.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showLogo(boolean isShow, boolean haveBg) {
        // Passing -1 means no image, so the stop background's bitmap is cleared.
        updateLogo(isShow, haveBg, -1);
    }

    public void updateLogo(boolean isShow, boolean haveBg, int resId) {
        int i = 8;
        // The stop background is visible only when isShow and haveBg are both true; isShow alone
        // leaves it hidden.
        if (isShow && haveBg) {
            i = 0;
        }
        this.binding.liveStopBg.setVisibility(i);
        if (resId != -1) {
            this.binding.liveStopBg.setImageResource(resId);
        } else {
            this.binding.liveStopBg.setImageBitmap(null);
        }
    }

    /**
     * The host's avatar over the video (camera off), size x size px in the middle of the video.
     */
    public void updateLogo(boolean isShow, boolean haveBg, int resId, int size) {
        updateLogo(isShow, haveBg, resId);
        // The size is in pixels and is written into the existing layout params. Later updateLogo
        // calls that take no size keep it.
        this.binding.liveStopBg.getLayoutParams().width = size;
        this.binding.liveStopBg.getLayoutParams().height = size;
        this.binding.liveStopBg.requestLayout();
    }

    public void setBoolExpired(boolean boolExpired) {
        this.boolExpired = boolExpired;
    }

    /**
     * The ongoing, unknownType and not-started cases call playerView.isPlayGoing, so setPlayerView
     * must be called before this method for those states.
     */
    public void setCoverData(String coverUrl) {
        this.coverUrl = coverUrl;
        LogTool.info(TAG, "setCoverData: " + this.statusModel.getType() + "  coverUrl: " + coverUrl);
        String status = this.statusModel.getType();
        switch (status) {
            case "ongoing":
            case "unknownType":
                // The cover is shown only when the player is not already playing, so a running
                // stream is not covered.
                if (!this.playerView.isPlayGoing()) {
                    updateCover(true);
                }
                break;
            case "expired":
            case "beginning":
            case "notStart":
            case "expiredDisplayable":
                // showPreparing already calls updateCover(true). When the player is idle, the
                // cover is then requested a second time.
                if (this.boolExpired) {
                    showPreparing();
                }
                if (!this.playerView.isPlayGoing()) {
                    updateCover(true);
                }
                break;
            case "ended":
            case "expiredEnded":
                // If the end state is shown, showEndStatus has already scheduled the hide, so this
                // call posts a second delayed hide.
                checkEndedStatus();
                updateCover(false);
                break;
            default:
                break;
        }
    }

    public void setInPlayingEndListener(InPlayingEndListener listener) {
        this.endListener = listener;
    }

    public void setPlayerView(LivePlayerView livePlayerView) {
        this.playerView = livePlayerView;
    }

    public void setPlayingType(boolean boolPlaying) {
        this.playingType = boolPlaying;
    }

    /**
     * Only the model is updated here. No view changes until another method, such as setCoverData
     * or checkEndedStatus, reads it.
     */
    public void setStatus(String status) {
        this.statusModel.setType(status);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
