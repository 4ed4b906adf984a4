/*
 * Bound service that plays a list of course audio items through the shared media player and
 * mirrors playback in a foreground notification and a floating window. A client binds, then calls
 * prepareAndPlay on the returned binder. startPlayback switches the player source when the block
 * id changes, seeks, resumes or pauses, and then rebuilds the notification's click intents. Player
 * callbacks and notification button broadcasts both lead to showPlayingState or showPausedState,
 * which start or stop a one-second timer that writes elapsed seconds back into the current bean.
 * These paths share remoteViews, courseList and currentIndex, and the binder exists only after
 * onBind, so playback calls must follow binding.
 */
package com.huawei.android.klt.widget.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.huawei.android.klt.core.glide.BitmapListener;
import com.bumptech.glide.load.Transformation;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.glide.transformation.RoundTransformation;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.integral.util.TimerTaskTool;
import com.huawei.android.klt.widget.player.MediaPlayHelper;
import com.huawei.android.klt.widget.web.jsbridge.course.CourseAudioBean;

import java.util.List;

public class CourseService extends Service {
    public CourseBroadCastReceiver broadReceiver;

    public List<CourseAudioBean> courseList;

    public volatile int currentIndex; // 当前播放的下标

    /**
     * Empty until the first playback, so the first bean with a non-empty block id counts as a new
     * block and gets its URL loaded.
     */
    public String currentBlockId = "";

    /**
     * Created only in onBind; startPlayback and the listeners call through it, so they require the
     * service to have been bound first.
     */
    public MyBinder binder;

    public MediaPlayHelper mediaPlayHelper;

    /**
     * Size of courseList captured in prepareAndPlay; several listener bounds checks use this
     * snapshot, while isIndexInvalid reads the live list size.
     */
    public int listSize;

    public Notification notification;
    public CourseNotifyHelper notifyHelper;

    /**
     * URL of the last cover that loaded successfully; loadCover skips reloading when the next bean
     * has the same image URL.
     */
    public String lastImageUrl;

    public TimerTaskTool timerTask;
    public RemoteViews remoteViews;
    /**
     * Guards unregisterReceiver in onDestroy, which throws if the receiver was never registered.
     */
    public boolean receiverRegistered = false;

    public boolean previousEnabled = true;
    public boolean nextEnabled = true;

    /**
     * Set to false for the duration of onDelete so updateNotification does not re-post while the
     * current item is being paused.
     */
    public boolean notificationEnabled = true;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a fresh binder and stores it in the field that the playback code calls
        // through.
        return binder = new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notifyHelper = CourseNotifyHelper.getInstance();
        mediaPlayHelper = MediaPlayHelper.getInstance(this);
        broadReceiver = new CourseBroadCastReceiver();
        // One RemoteViews instance is reused for the whole service life; every state change
        // mutates it and then rebuilds or re-posts the notification.
        remoteViews = new RemoteViews(getPackageName(), R.layout.home_course_notification_playing);
        if (!receiverRegistered) {
            registerBroadcastReceiver();
        }
        notifyHelper.setEnabled(true);

        AudioFocusUtils.getInstance().setAudioFocus(true);
    }

    @Override
    public void onDestroy() {

        notifyHelper.cancelNotifications();
        // Drops foreground status together with its notification before the timer and receiver are
        // torn down.
        stopForeground(true);

        stopProgressTimer();

        // 销毁广播接收者
        if (broadReceiver != null && receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(broadReceiver);
        }

        notifyHelper.setEnabled(false);

        AudioFocusUtils.getInstance().setAudioFocus(false);

        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    public final void registerBroadcastReceiver() {
        Intent intent = new Intent(this, CourseBroadCastReceiver.class);
        PackageManager pm = getPackageManager();
        // If the manifest declares this receiver class, dynamic registration is skipped, which
        // leaves receiverRegistered false and attaches no listener here.
        List<ResolveInfo> list = pm.queryBroadcastReceivers(intent, 0);
        if (list != null && !list.isEmpty()) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        // Only these four actions reach MyBroadListener through this registration; the
        // notification buttons send onPause and onPrepared.
        filter.addAction(CourseAudioUtil.buildAction("onPrepared"));
        filter.addAction(CourseAudioUtil.buildAction("onPause"));
        filter.addAction(CourseAudioUtil.buildAction("onCompleted"));
        filter.addAction(CourseAudioUtil.buildAction("onDelete"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 added the export flag to registerReceiver. This registration passes
            // RECEIVER_NOT_EXPORTED.
            registerReceiver(broadReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadReceiver, filter);
        }
        receiverRegistered = true;
        broadReceiver.setListener(new MyBroadListener());

    }

    // 业务逻辑方法

    public final void startPlayback(CourseAudioBean bean, int progress) {
        //  是否是另外一个课时
        boolean isOtherBlock = !currentBlockId.equals(bean.blockId);

        // 设置音频是否好播放
        AudioFocusUtils.getInstance().setAudioFocus(true);
        // A null blockId on the bean also counts as another block, because equals(null) is false.
        // Only a block change stops the player and swaps the URL; the same block only seeks, so
        // the loaded source is kept.
        if (isOtherBlock) {
            // 是另外一个课时
            mediaPlayHelper.stop();
            mediaPlayHelper.setUrl(bean.audioUrl);
            currentBlockId = bean.blockId;
            binder.updateDisplay(bean);
        }
        // progress is in seconds and the player works in milliseconds, e.g. 75 becomes 75000 for
        // both the stored position and the seek.
        mediaPlayHelper.setPosition(progress * 1000);
        mediaPlayHelper.seekTo(progress * 1000);
        // Status 1 resumes and 0 pauses; any other value leaves the player state as it is.
        if (bean.status == 1) {
            //播放状态
            mediaPlayHelper.resume();
        } else if (bean.status == 0) {
            //暂停状态
            mediaPlayHelper.pause();
        }
        // The bean's elapsed time is set to the requested progress so the notification text
        // matches the seek.
        bean.time = progress;
        mediaPlayHelper.setSpeed(bean.rate);
        // Rebinds the button intents and reloads the cover, which re-posts the notification.
        buildNotificationView(this, bean);

    }

    /**
     * Marks the item at currentIndex as selected, refreshes the views, then plays from the seconds
     * stored in its time field; an invalid index returns silently.
     */
    public final void playCurrent() {
        if (isIndexInvalid()) {
            return;
        }
        CourseAudioBean current = courseList.get(currentIndex);
        current.selected = true;
        binder.updateDisplay(current);
        startPlayback(current, current.time);
    }

    public final boolean isIndexInvalid() {
        // True for a null list, an index outside the live list, or a null entry.
        return courseList == null || currentIndex < 0 || currentIndex >= courseList.size()
                || courseList.get(currentIndex) == null;
    }

    public final void updateNotification() {
        if (!notificationEnabled) {
            return;
        }
        if (notification != null) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the same id as startForeground so the foreground notification is replaced
            // rather than duplicated; does nothing until updateForegroundNotification has built
            // one.
            notificationManager.notify(4097, notification);
        }
    }

    public final void loadCover(CourseAudioBean bean) {
        if (bean == null) {
            // A null bean falls back to the placeholder image.
            remoteViews.setImageViewResource(R.id.iv_course_cover, com.huawei.android.klt.resource.R.drawable.common_placeholder);
            updateNotification();
            return;
        }
        // A matching URL means the bitmap already in the views is current, so only a re-post is
        // needed.
        if (lastImageUrl != null && lastImageUrl.equals(bean.cardImageUrl)) {
            updateNotification();
            return;
        }
        // Requested at 53 by 30 dp with a RoundTransformation of 6; the result arrives
        // asynchronously in onBitmapReady.
        ImageLoader.getInstance().loadPath(bean.cardImageUrl)
                .withContext(getApplicationContext())
                .withOverrideSize(DisplayUtils.dp2pxWithContext(this, 53.0F), DisplayUtils.dp2pxWithContext(this, 30.0F))
                .withCircleCrop(false)
                .withGrayscale(false)
                .withTransformations(new Transformation[]{new RoundTransformation(6)})
                .withListener(new BitmapListener() {
                    @Override
                    public boolean onBitmapReady(Bitmap resource, LoaderOptions options) {
                        // A null or recycled bitmap shows the placeholder and leaves lastImageUrl
                        // unchanged, so the next call tries the load again.
                        if (resource == null || resource.isRecycled()) {
                            remoteViews.setImageViewResource(R.id.iv_course_cover, com.huawei.android.klt.resource.R.drawable.common_placeholder);
                        } else {
                            lastImageUrl = bean.cardImageUrl;
                            // The views receive a separate immutable copy, not the loader's own
                            // bitmap instance.
                            Bitmap bitmap = resource.copy(resource.getConfig(), false);
                            remoteViews.setImageViewBitmap(R.id.iv_course_cover, bitmap);
                        }
                        updateNotification();
                        return true;
                    }

                    @Override
                    public boolean onLoadFinished(boolean isFirstResource, Exception e) {
                        return false;
                    }

                })
                .load();
    }

    /**
     * onPrepared, onCompleted and onPause only change the current bean's state and the views;
     * onPlayLast, onPlayNext and onDelete also drive playback.
     */
    public class MyBroadListener implements CourseBroadCastReceiver.BroadListener {

        @Override
        public void onPrepared() {
            // Bounds come from the listSize snapshot, not the live list.
            if (currentIndex < 0 || currentIndex >= listSize) {
                return;
            }
            CourseAudioBean current = courseList.get(currentIndex);
            if (current != null) {
                binder.showPlayingState(current);
            }
        }

        @Override
        public void onCompleted() {
            if (isIndexInvalid()) {
                return;
            }
            // 当前播放时长
            CourseAudioBean bean = courseList.get(currentIndex);
            if (bean != null) {
                // A finished item is rewound to 0 seconds and reported as complete.
                bean.time = 0;
                binder.showPausedState(bean, true);
            }
        }

        @Override
        public void onPause() {
            if (currentIndex < 0 || currentIndex >= listSize) {
                return;
            }
            CourseAudioBean bean = courseList.get(currentIndex);
            if (bean != null) {
                binder.showPausedState(bean, false);
            }
        }

        @Override
        public void onPlayLast() {
            // Skipped entirely while previous navigation is disabled.
            if (!previousEnabled) {
                return;
            }
            if (currentIndex < 0 || currentIndex >= listSize || courseList.get(currentIndex) == null) {
                return;
            }
            CourseAudioBean current = courseList.get(currentIndex);
            current.selected = false;
            // At index 0 there is no previous item, so the method returns without playing.
            if (currentIndex > 0) {
                currentIndex--;
            } else {
                return;
            }
            if (currentIndex >= listSize) {
                return;
            }
            playCurrent();
        }

        @Override
        public void onPlayNext() {
            if (!nextEnabled) {
                return;
            }
            if (currentIndex < 0 || currentIndex >= listSize || courseList.get(currentIndex) == null) {
                return;
            }
            CourseAudioBean current = courseList.get(currentIndex);
            current.selected = false;
            // The index is advanced before the end check, e.g. with 3 items index 2 becomes 3 and
            // nothing plays.
            currentIndex++;
            if (currentIndex >= listSize) {
                return;
            }
            playCurrent();
        }

        @Override
        public void onDelete() {
            notificationEnabled = false;
            if (currentIndex >= 0 && currentIndex < listSize) {
                CourseAudioBean course = courseList.get(currentIndex);
                if (course != null) {
                    stopProgressTimer();
                    // Forcing status 0 makes startPlayback pause the item at its stored time
                    // instead of resuming it.
                    course.status = 0;
                    CourseAudioUtil.reportSelectedProgress(false);
                    startPlayback(course, course.time);
                    // The floating window receives the paused item's data.
                    KltFloatManager.getInstance().setFloatData(CourseAudioUtil.toFloatData(course));
                }
            }
            notificationEnabled = true;
        }
    }

    public final void startProgressTimer() {
        // Stopping first keeps a single timer running even when the playing state is shown
        // repeatedly.
        stopProgressTimer();
        if (timerTask == null) {
            timerTask = new TimerTaskTool();
        }
        // First tick fires immediately, then every 1000 ms.
        timerTask.configure(0L, 1000L, this::postProgressUpdate).start();
    }

    public void stopProgressTimer() {
        if (timerTask != null) {
            timerTask.stop();
            timerTask = null;
        }
    }

    public final void postProgressUpdate() {
        // Each tick is forwarded to the main thread, where updateProgress reads the player and
        // updates the views.
        ThreadExecutor.getInstance().postToMainThread(this::updateProgress);
    }

    public final void updateProgress() {
        if (isIndexInvalid()) {
            return;
        }
        // Milliseconds become whole seconds rounded up, e.g. 12300 ms gives 12.3 and then 13.
        float time = mediaPlayHelper.getCurrentPosition() / 1000f;
        CourseAudioBean bean = courseList.get(currentIndex);
        if (bean != null) {
            bean.time = (int) Math.ceil(time);
            binder.updateProgressText(bean);
        }
    }

    public class MyBinder extends Binder {
        /**
         * The list comes from the notify helper, not the caller; a null list resets listSize and
         * returns before any playback. The index is stored before validation, the player listener
         * is installed even for an invalid index, and the bean passed in is what plays, not
         * necessarily the entry at index.
         */
        public void prepareAndPlay(int index, CourseAudioBean bean, int time) {
            courseList = notifyHelper.getAudioList();
            if (courseList == null) {
                listSize = 0;
                return;
            }
            listSize = courseList.size();
            currentIndex = index;
            mediaPlayHelper.setListener(new MyIMediaPlayListener());
            if (isIndexInvalid()) {
                return;
            }
            startPlayback(bean, time);
        }

        public void showPlayingState(CourseAudioBean bean) {
            // While playing, iv_course_play shows the pause image and iv_course_stop is hidden;
            // buildNotificationView wires iv_course_play to the onPause action.
            startProgressTimer();
            bean.status = 1;
            remoteViews.setImageViewResource(R.id.iv_course_play, com.huawei.android.klt.resource.R.drawable.host_course_pause);
            remoteViews.setViewVisibility(R.id.iv_course_play, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.iv_course_stop, View.GONE);
            refreshControls(bean);
        }

        public void showPausedState(CourseAudioBean bean, boolean isComplete) {
            stopProgressTimer();
            bean.status = 0;
            CourseAudioUtil.reportSelectedProgress(isComplete);
            // The paused state shows iv_course_stop with the play image; that view sends the
            // onPrepared action, which leads back to showPlayingState.
            remoteViews.setImageViewResource(R.id.iv_course_stop, com.huawei.android.klt.resource.R.drawable.host_course_play);
            remoteViews.setViewVisibility(R.id.iv_course_stop, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.iv_course_play, View.GONE);
            refreshControls(bean);
        }

        public final void refreshControls(CourseAudioBean bean) {
            // Previous and next images are set to their unable variants on every refresh.
            remoteViews.setImageViewResource(R.id.iv_last, com.huawei.android.klt.resource.R.drawable.host_course_previous_unable);
            remoteViews.setImageViewResource(R.id.iv_next, com.huawei.android.klt.resource.R.drawable.host_course_next_unable);
            loadCover(bean);
            KltFloatManager.getInstance().setFloatData(CourseAudioUtil.toFloatData(bean));
        }

        public final void updateDisplay(CourseAudioBean bean) {
            // updateProgressText also rebuilds the foreground notification, so each call builds it
            // twice.
            remoteViews.setTextViewText(R.id.tv_course_title, bean.displayName);
            updateProgressText(bean);
            updateForegroundNotification();
            KltFloatManager.getInstance().setFloatData(CourseAudioUtil.toFloatData(bean));
        }

        public void updateProgressText(CourseAudioBean bean) {
            if (bean == null) {
                return;
            }
            loadCover(bean);
            int total = bean.duration;
            // Elapsed time is clamped to the duration, e.g. 310 against 300 becomes 300.
            if (bean.time >= total) {
                bean.time = total;
            }
            // A clamped item that is still playing shows 00:00 over the duration; otherwise the
            // formatted elapsed time is shown over the duration.
            if (bean.time == total && bean.status == 1) {
                remoteViews.setTextViewText(R.id.tv_progress, "00:00" + "/" + DateTimeUtils.formatDuration(bean.duration));
            } else {
                remoteViews.setTextViewText(R.id.tv_progress,
                        DateTimeUtils.formatDuration(bean.time) + "/" + DateTimeUtils.formatDuration(bean.duration));
            }
            updateForegroundNotification();
            KltFloatManager.getInstance().updateCourseProgress(bean);
        }

        public final void updateForegroundNotification() {
            String appName = getString(com.huawei.android.klt.widget.R.string.host_app_name);
            // Channel creation is requested on every rebuild, before the builder that uses the
            // same channel id.
            notifyHelper.createChannel("shixizhi_course", appName);
            Notification.Builder notificationBuilder = notifyHelper
                    .createNotificationBuilder(
                            CourseService.this,
                            "shixizhi_course",
                            appName,
                            remoteViews
                    );

            // The built notification is kept so updateNotification can re-post it after an
            // asynchronous cover load.
            notification = notificationBuilder.build();
            startForeground(4097, notification);
        }

        /**
         * Routes player callbacks into the same state methods used by the broadcast listener; the
         * empty callbacks have no effect here.
         */
        public class MyIMediaPlayListener implements MediaPlayHelper.IMediaPlayListener {
            @Override
            public void onStart() {

            }

            /**
             * A reported duration is treated as the start of playback.
             */
            @Override
            public void onDuration(int position) {
                if (isIndexInvalid()) {
                    return;
                }
                MyBinder.this.showPlayingState(getService().courseList.get(currentIndex));
            }

            @Override
            public void onPause() {
                if (isIndexInvalid()) {
                    return;
                }
                MyBinder.this.showPausedState(getService().courseList.get(currentIndex), false);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String error, int position) {

            }

            @Override
            public void onCompletion() {
                if (isIndexInvalid()) {
                    return;
                }
                CourseAudioBean bean = courseList.get(currentIndex);
                bean.time = 0;
                MyBinder.this.showPausedState(getService().courseList.get(currentIndex), true);
                // Resets the shared player's stored position to 0, matching the bean's time of 0.
                MediaPlayHelper.getInstance(SystemUtil.getAppContext()).setPosition(0);
            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onVideoSize(int progress, int total, float percent) {

            }

            @Override
            public void onReady() {

            }
        }

        /**
         * 获取外部的service对象
         */
        final CourseService getService() {
            return CourseService.this;
        }
    }

    /**
     * Rebinds the three click targets on remoteViews, then reloads the cover; context is used to
     * create the PendingIntents.
     */
    public void buildNotificationView(Context context, CourseAudioBean bean) {

        PendingIntent intentPlay;
        // android12 强制区分，默认使用FLAG_IMMUTABLE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Intent playIntent = new Intent(CourseAudioUtil.buildAction("onPause"));
            // The broadcast is limited to this app's package.
            playIntent.setPackage(SystemUtil.getAppPackageName());
            intentPlay = PendingIntent.getBroadcast(context, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent playIntent = new Intent(CourseAudioUtil.buildAction("onPause"));
            playIntent.setPackage(SystemUtil.getAppPackageName());
            intentPlay = PendingIntent.getBroadcast(context, 0, playIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_course_play, intentPlay);

        PendingIntent intentStop;
        // android12 强制区分，默认使用FLAG_IMMUTABLE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Play and stop share request code 0 but have different actions, so they remain
            // separate PendingIntents.
            Intent stopIntent = new Intent(CourseAudioUtil.buildAction("onPrepared"));
            stopIntent.setPackage(SystemUtil.getAppPackageName());
            intentStop = PendingIntent.getBroadcast(context, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent stopIntent = new Intent(CourseAudioUtil.buildAction("onPrepared"));
            stopIntent.setPackage(SystemUtil.getAppPackageName());
            intentStop = PendingIntent.getBroadcast(context, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_course_stop, intentStop);

        PendingIntent pendingIntentContent = null;
        Intent showIntent = new Intent(context, NotifyHelpActivity.class);
        // NotifyHelpActivity reads this index to find the item to open.
        showIntent.putExtra("current", currentIndex);
        // Math.random is in [0, 1), so the code ranges from 1 to 1000, e.g. 0.4567 gives 456 + 1 =
        // 457.
        int requestCode = (int) (Math.random() * 1000.0) + 1;

        // android12 强制区分，默认使用FLAG_IMMUTABLE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            pendingIntentContent = PendingIntent.getActivity(context, requestCode, showIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentContent = PendingIntent.getActivity(context, requestCode, showIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.rl_course, pendingIntentContent);

        loadCover(bean);
    }

}
