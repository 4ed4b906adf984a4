/*
 * Floating bar view that shows one FloatData item (title, description, cover and type tag) and
 * slides in from or out to the bottom. For audio items of type 200 it shows a play button. That
 * button pauses or resumes the shared MediaPlayHelper and broadcasts the new state within the app
 * package. The view also registers as the player's listener, so it can update its icon, mark the
 * matching course in CourseNotifyHelper's list as playing or paused, and report progress. Tapping
 * the content opens floatData.openUri, and the close button resets audio through KltFloatManager.
 * Any touch on the view clears the manager's scroll flag.
 */
package com.huawei.android.klt.widget.floating;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostLayoutFloatingBinding;
import com.huawei.android.klt.widget.notification.CourseAudioUtil;
import com.huawei.android.klt.widget.notification.CourseNotifyHelper;
import com.huawei.android.klt.widget.player.MediaPlayHelper;
import com.huawei.android.klt.widget.web.jsbridge.course.CourseAudioBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.List;

public class KltFloatView extends FrameLayout implements MediaPlayHelper.IMediaPlayListener {

    public Context context;
    public FloatData floatData;
    public HostLayoutFloatingBinding binding;
    /**
     * Reused broadcast Intent. Only its action and package are set before each send, so the
     * previous action is overwritten.
     */
    public Intent intent;
    /**
     * Raw list set only in setTag for type 200, from CourseNotifyHelper.getAudioList. onPlaying
     * and onPause change bean status inside it.
     */
    public List courseList;

    public KltFloatView(@NonNull Context context) {
        this(context, null);
    }

    public KltFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KltFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starting with null means the first bindData can never take the equal-data early return.
        this.floatData = null;
        initView(context);
    }

    /**
     * Null data forces a hide. When the content is already in the requested state nothing happens,
     * so the animation only runs on a real change.
     */
    public void setFloatViewStatus(boolean visible) {
        if (this.floatData == null) {
            visible = false;
        }
        final boolean showing = isFloatViewShown();
        if (showing == visible) {
            return;
        }
        Animation animation = createSlideAnimation(visible);
        this.binding.floatingContent.startAnimation(animation);
        this.binding.floatingContent.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Y moves by a multiple of the content's own height. Showing goes from 1 (one full height
     * below) to 0, hiding goes from 0 to 1, each over 200 ms.
     */
    public final Animation createSlideAnimation(boolean visible) {
        // visible为true时从底部滑入，否则向底部滑出
        Animation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF, visible ? 1f : 0f, Animation.RELATIVE_TO_SELF, visible ? 0f : 1f);
        mAnimation.setDuration(200);
        return mAnimation;
    }

    public final void initView(Context context) {
        this.context = context;
        // View.inflate with this as the root attaches the layout to the frame; the binding is
        // built on the returned root.
        this.binding = HostLayoutFloatingBinding.bind(View.inflate(context, R.layout.host_layout_floating, this));

        this.binding.floatingContentClick.setOnClickListener((view) -> {
            onFloatViewClick(context, view);
        });
        this.binding.rlPlay.setOnClickListener(new MyOnClickListener(context));
        this.binding.floatingClose.setOnClickListener((view) -> {
            onCloseClick(view);
        });
        // Returning false leaves the touch unconsumed, so clicks still reach the children after
        // the scroll flag is cleared.
        setOnTouchListener((view, motionEvent) -> {
            KltFloatManager.getInstance().clearScrollHandled();
            return false;
        });
    }

    /**
     * Static, because it only calls the manager, which stops audio, hides the bar and clears the
     * data and the cached course.
     */
    public static void onCloseClick(View view) {
        KltFloatManager.getInstance().resetCourseAudio();
    }

    public class MyOnClickListener implements OnClickListener {
        public final Context context;

        public MyOnClickListener(Context context) {
            this.context = context;
        }

        /**
         * FastClickUtil drops rapid repeat taps. Each tap toggles the player and sends one
         * broadcast whose action names the new state.
         */
        @Override
        public void onClick(View v) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // 悬浮窗中播放
            if (intent == null) {
                intent = new Intent();
            }
            if (MediaPlayHelper.getInstance(context).isPlaying()) {
                MediaPlayHelper.getInstance(context).pause();
                intent.setAction(CourseAudioUtil.buildAction("onPause"));
                binding.ivPlayState.setImageResource(com.huawei.android.klt.resource.R.drawable.common_float_play);
            } else {
                // If the last play reached the end (position >= duration), it rewinds to 0, so
                // resume starts again instead of staying at the end.
                if (MediaPlayHelper.getInstance(context).getCurrentPosition()
                        >= MediaPlayHelper.getInstance(context).getDuration()) {
                    MediaPlayHelper.getInstance(context).setPosition(0);
                }
                MediaPlayHelper.getInstance(context).resume();
                // A view built from the cache reloads the cached course, which shows its
                // notification again.
                if (floatData.isCacheView) {
                    KltFloatManager.getInstance().loadCourseFromCache();
                }
                intent.setAction(CourseAudioUtil.buildAction("onPrepared"));
                binding.ivPlayState.setImageResource(com.huawei.android.klt.resource.R.drawable.common_float_pause);
                CourseNotifyHelper.getInstance().setEnabled(true);
            }
            // Setting the package limits the broadcast to receivers in this app.
            intent.setPackage(SystemUtil.getAppPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * Does nothing without an openUri. The scheme handler gets the first chance; only if it
     * declines is the link opened as a web page or a route.
     */
    public final void onFloatViewClick(Context context, View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (this.floatData != null && !TextUtils.isEmpty(floatData.openUri)) {
            if (App.getApi().handleSchemeUri(context, this.floatData.openUri)) {
                return;
            }
            // A web item is opened as the server URL followed by openUri. Any exception while
            // opening is caught, so the tap then has no effect.
            try {
                if (floatData.isWeb) {
                    KltWebUtils.openWebPageWithFlags(context, Environment.getServerUrl() + this.floatData.openUri, false,
                            false);
                } else {
                    Route.getApi().openUrl(context, this.floatData.openUri);
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean isFloatViewShown() {
        return this.binding.floatingContent.getVisibility() == VISIBLE;
    }

    public void bindData(FloatData floatData) {
        // Data equal to the current data skips rebinding, so the cover is not reloaded and no
        // animation restarts.
        if (this.floatData != null && this.floatData.equals(floatData)) {
            return;
        }
        // With a destroyed activity nothing is bound and the old floatData stays.
        if (SystemUtil.isActivityDestroyed(getContext())) {
            return;
        }

        this.floatData = floatData;
        if (this.floatData == null) {
            setFloatViewStatus(false);
            return;
        }
        // An int argument picks the private setTag(int) below over View.setTag(Object), so no view
        // tag is stored.
        setTag(this.floatData.type);
        this.binding.floatingTitle.setText(this.floatData.title);
        this.binding.floatingDesc.setText(this.floatData.desc);
        // Status 0 shows the play icon; any other status shows the pause icon.
        if (this.floatData.status == 0) {
            this.binding.ivPlayState.setImageResource(com.huawei.android.klt.resource.R.drawable.common_float_play);
        } else {
            this.binding.ivPlayState.setImageResource(com.huawei.android.klt.resource.R.drawable.common_float_pause);
        }
        if (!TextUtils.isEmpty(this.floatData.cover)) {
            ImageLoader.getInstance().loadPath(this.floatData.cover).withContext(getContext())
                    .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                    .into(this.binding.floatingCover);
        } else {
            this.binding.floatingCover.setImageResource(com.huawei.android.klt.resource.R.drawable.common_placeholder);
        }
        // Shows the bar unless the manager is locked.
        setFloatViewStatus(!KltFloatManager.getInstance().isLocked());
    }

    /**
     * Type 200 also refreshes courseList and replaces the Intent. Unknown types hide both the tag
     * and the button.
     */
    private void setTag(int mType) {
        // Only 200 shows the play button.
        switch (mType) {
            case 100: // 直播
                this.binding.floatingTag.setVisibility(VISIBLE);
                this.binding.floatingTag.setText(R.string.host_floating_tag_live);
                this.binding.rlPlay.setVisibility(GONE);
                break;
            case 101: // 直播回放
                this.binding.floatingTag.setVisibility(VISIBLE);
                this.binding.floatingTag.setText(R.string.host_floating_tag_live_playback);
                this.binding.rlPlay.setVisibility(GONE);
                break;
            case 200: // 音频
                this.binding.floatingTag.setVisibility(View.VISIBLE);
                this.binding.floatingTag.setText(R.string.host_sign_comp_dialog_tips_course);
                this.binding.rlPlay.setVisibility(View.VISIBLE);
                this.courseList = CourseNotifyHelper.getInstance().getAudioList();
                this.intent = new Intent();
                break;
            default:
                this.binding.floatingTag.setVisibility(GONE);
                this.binding.rlPlay.setVisibility(GONE);
                break;
        }
    }

    public void stopCourseAudio() {
        CourseAudioUtil.stopPlayback(SystemUtil.getAppContext());
    }

    /**
     * 给音频悬浮窗添加播放监听
     */
    public void attachPlayListener() {
        if (this.floatData == null) {
            return;
        }
        // Other types leave the player's current listener in place.
        if (this.floatData.type == 200) { // 音频
            MediaPlayHelper.getInstance(context).setListener(this);
        }
    }

    /**
     * 更新播放进度
     */
    public void updateProgress(CourseAudioBean bean) {
        this.binding.floatingDesc.setText(DateTimeUtils.formatDuration(bean.time) + "/" +
                DateTimeUtils.formatDuration(bean.duration));
        // The max is set before the progress, because ProgressBar clamps progress to its current
        // max. For example, time 90 with duration 300 shows 90 of 300.
        this.binding.progressBar.setMax(bean.duration);
        this.binding.progressBar.setProgress(bean.time);
    }

    /**
     * The position passed to onPlaying is not used there; the course is matched by floatData.id.
     */
    @Override
    public void onStart() {
        // 开始播放：标记当前音频为播放中
        onPlaying(MediaPlayHelper.getInstance(context).getCurrentPosition());
    }

    @Override
    public void onDuration(int duration) {
        // 不做处理
    }

    @Override
    public void onVideoSize(int w, int h, float aspectRatio) {
        // 不做处理
    }

    @Override
    public void onReady() {
        // 不做处理
    }

    @Override
    public void onLoading() {
        // 不做处理
    }

    /**
     * Reports progress with true before the icon change and the broadcast.
     */
    @Override
    public void onCompletion() {
        // 播放完成：更新播放按钮并发送广播
        CourseAudioUtil.reportSelectedProgress(true);
        this.binding.ivPlayState.setImageResource(com.huawei.android.klt.resource.R.drawable.common_float_play);
        if (this.intent == null) {
            this.intent = new Intent();
        }
        this.intent.setAction(CourseAudioUtil.buildAction("onCompleted"));
        this.intent.setPackage(SystemUtil.getAppPackageName());
        this.context.sendBroadcast(this.intent);
    }

    @Override
    public void onPrepare() {
    }

    /**
     * Every bean whose audioId equals floatData.id is marked 1, duplicates included; other beans
     * keep their status.
     */
    public void onPlaying(int index) {
        if (this.floatData == null) {
            return;
        }
        for (CourseAudioBean bean : (List<CourseAudioBean>) this.courseList) {
            if (bean != null && !TextUtils.isEmpty(bean.audioId) && bean.audioId.equals(this.floatData.id)) {
                bean.status = 1;
            }
        }
    }

    public void onStopped() {
    }

    @Override
    public void onError(String error, int code) {
    }

    public void onProgress(int progress, int position, float playSpeed) {
        // 不做处理
    }

    public void onReleased() {
        // 不做处理
    }

    /**
     * With no floatData nothing changes.
     */
    @Override
    public void onPause() {
        if (this.floatData == null) {
            return;
        }
        // Progress is reported once for each matching bean, so duplicate entries report more than
        // once.
        for (CourseAudioBean bean : (List<CourseAudioBean>) this.courseList) {
            if (bean != null && !TextUtils.isEmpty(bean.audioId) && bean.audioId.equals(this.floatData.id)) {
                CourseAudioUtil.reportSelectedProgress(false);
                bean.status = 0;
            }
        }
    }
}
