/*
 * Wraps a camera push engine in a layout. The constructor builds a GL surface, creates the engine
 * on it, starts the camera preview and prepares the push settings, so the view is previewing as
 * soon as it is constructed. startPush applies those settings and streams to a URL, and engine
 * messages arrive in onPushMessage. There, connect and failure messages are logged and posted to
 * OnPushListener, while speed reports go through onPushSpeed on the calling thread. previewStarted
 * tracks the preview so stopPreview and resume do not stop or start it twice, and release stops
 * the push, then the preview, then destroys the engine.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.R;
import com.ixtavex.engine.live.BeautyFlag;
import com.ixtavex.engine.live.CameraCapture;
import com.ixtavex.engine.live.EffectParam;
import com.ixtavex.engine.live.MAudioRecord;
import com.ixtavex.engine.push.BaseEngine;
import com.ixtavex.engine.render.YaguGLSurfaceView;
import com.ixtavex.engine.render.YaguImageRenderer;
import com.ixtavex.engine.yagulivepush.YaguLiveEngine_Ex;
import com.ixtavex.engine.yagulivepush.YaguPushConfig;

public class LiveView extends RelativeLayout implements SurfaceHolder.Callback, View.OnClickListener,
    View.OnTouchListener, BaseEngine.OnPushMessageListener, MAudioRecord.AudioInterface,
    YaguImageRenderer.OnPreviewMessageListener, YaguImageRenderer.OnGetMixTextureListener,
    MAudioRecord.AudioDataCallbackInterface {
    public int previewType = 1;
    public OnPushListener pushListener;

    public YaguGLSurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    /**
     * Ordinal of the engine type enum, passed both to the engine constructor and to init.
     */
    public int engineType = YaguLiveEngine_Ex.Engine_Type.yaguengine.ordinal();
    public YaguLiveEngine_Ex engine;
    public YaguPushConfig pushConfig;
    public EffectParam.BeautyParam beautyParam = null;
    public int beautyFlag = BeautyFlag.YAGU_ENGINE;
    /**
     * True between startPreview and the next stopPreview. It keeps stopPreview from stopping twice
     * and lets resume restart a preview that surfaceDestroyed stopped.
     */
    public boolean previewStarted = false;
    public boolean statusFlag = false;
    /**
     * This class only reads the flag, so whoever sets it decides whether surface loss and return
     * switch the engine's background mode.
     */
    public boolean inBackground = false;
    public boolean optionFlag = false;
    public boolean modeFlag = false;
    public boolean extraFlag = false;
    /**
     * Time of the last startPush. At -1 the difference from the current time is far above 2000 ms,
     * so isPushCooldown starts out false.
     */
    public long lastPushTimeMillis = -1L;

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs the whole setup inside the constructor, so the camera preview starts during
        // inflation.
        initLive();
    }

    public void initSurfaceView() {
        surfaceView = new YaguGLSurfaceView(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(params);
        surfaceView.setIsRemoveOrAdd(true);
        this.addView(surfaceView);

        surfaceHolder = surfaceView.getHolder();
        // Registers for surface callbacks so a destroyed surface stops the preview.
        surfaceHolder.addCallback(this);
        surfaceView.setPreserveEGLContextOnPause(true);
        surfaceView.setOnTouchListener(this);
        surfaceView.setKeepScreenOn(true);
    }

    public final void notifyConnectTimeout() {
        if (pushListener != null) {
            pushListener.onConnectTimeout();
        }
    }

    public final void notifyConnectFailed() {
        if (pushListener != null) {
            pushListener.onConnectFailed();
        }
    }

    public final void notifyPushFailed() {
        if (pushListener != null) {
            pushListener.onPushFailed();
        }
    }

    public final void notifyConnectSuccess() {
        if (pushListener != null) {
            pushListener.onConnectSuccess();
        }
    }

    /**
     * The order is needed: the surface must exist before the engine is built on it, and the engine
     * before startPreview. The push settings are only used later by startPush.
     */
    public final void initLive() {
        initBeautyParam();
        initSurfaceView();
        initEngine();
        startPreview();
        initPushConfig();
    }

    public void initBeautyParam() {
        beautyParam = new EffectParam.BeautyParam();
        beautyParam.bright = 0.7f;
        beautyParam.red = 0.7f;
        beautyParam.strength = 0.7f;
    }

    public void initPushConfig() {
        pushConfig = new YaguPushConfig();
        pushConfig.setEncodeType(2);
        // 2,500,000 bit/s is 2.5 Mbit/s of video, at 30 frames per second and the 720 size set
        // below.
        pushConfig.setVideoBitRate(2500000);
        pushConfig.setAudioBitRate(50000);// 50 kbit/s
        pushConfig.setCrf(26);
        pushConfig.setNoVideo(false);
        pushConfig.setVideoFormat(17);
        pushConfig.setVideoFrameRate(30);
        pushConfig.setVideoSize(YaguPushConfig.Push_Video_Size.SIZE_720);
        pushConfig.setProfile(3);
        pushConfig.setVideoFlip(0);
        pushConfig.setDynamicRate(false);
        pushConfig.setLogFlag(2);
    }

    /**
     * 初始化推流引擎
     */
    public void initEngine() {
        engine = new YaguLiveEngine_Ex(surfaceView, getContext(), engineType, beautyFlag, true);
        engine.init(getContext(), engineType);
        engine.setLog(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogTool.info("LiveView", "onConfigurationChanged:" + newConfig.orientation);
        // Other orientation values leave the engine's landscape setting unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (engine != null) {
                engine.switchLand(true);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (engine != null) {
                engine.switchLand(false);
            }
        }
    }

    @Override
    public void onPushMessage(int msgType, Object arg, Object extra) {
        // Message codes are matched as raw integers; types not listed here are ignored, as are all
        // preview messages.
        if (msgType == 268435461) {
            LogTool.info("LiveView", " onPushMessage PushMsg.YAGUPUSH_MSG_CONNECT_TIMEOUT");
            post(this::notifyConnectTimeout);
        } else if (msgType == 268435456) {
            LogTool.info("LiveView", "onPushMessage YAGUPUSH_MSG_CONNECT_SUCCESS");
            post(this::notifyConnectSuccess);
        } else if (msgType == 268435462) {
            LogTool.info("LiveView", "onPushMessage YAGUPUSH_MSG_CONNECT_FAILED");
            post(this::notifyConnectFailed);
        } else if (msgType == 268435463) {
            LogTool.info("LiveView", "onPushMessage YAGUPUSH_MSG_PUSH_FAILED");
            // The push is stopped inside this callback before the failure is posted, so the
            // listener sees an already stopped push.
            engine.stopPush();
            post(this::notifyPushFailed);
        } else if (msgType == 268435468) {
            LogTool.info("LiveView", "onPushMessage YAGUPUSH_MSG_PUSH_SPEED, o = " + arg + ", o1 = " + extra);
            // Handled without post, so onPushSpeedChanged runs on whatever thread delivered the
            // message.
            onPushSpeed(arg);
        }
    }

    @Override
    public void onPreviewMessage(int msgType, Object arg, Object extra) {

    }

    @Override
    public void volumeChange(int volume) {

    }

    public void onPushSpeed(Object object) {
        // Reports arriving within 2000 ms of startPush are dropped.
        if (isPushCooldown()) {
            return;
        }

        if ((pushListener != null) && object instanceof Integer) {
            int speed = ((Integer) object).intValue();
            // Speeds fall into three bands: below 100 gives signal -1, 100 to 149 gives 0, and 150
            // and up gives 1. For example, speed 120 reports 0 with the general text; arguments
            // that are not Integer are ignored.
            if (speed < 100) {
                pushListener.onPushSpeedChanged(-1,
                        getResources().getString(R.string.live_prepare_live_push_speed_poor));
            } else if ((speed >= 100) && (speed < 150)) {
                pushListener.onPushSpeedChanged(0,
                        getResources().getString(R.string.live_prepare_live_push_speed_general));
            } else if (speed >= 150) {
                pushListener.onPushSpeedChanged(1,
                        getResources().getString(R.string.live_prepare_live_push_speed_fine));
            }
        }
    }

    public final boolean isPushCooldown() {
        // Math.abs makes the window symmetric, so a clock set back by less than 2 s also counts.
        // Example: last push at 10,000 ms and now 11,500 ms gives 1,500 < 2,000, so the result is
        // true.
        return Math.abs(System.currentTimeMillis() - this.lastPushTimeMillis) < 2000L;
    }

    @Override
    public void audioDataCallback(byte[] bytes) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Focus is taken only when the finger lifts; returning true consumes every touch on
            // the surface.
            engine.focusOnTouch(event);
        }
        return true;
    }

    public void startPreview() {
        // A display rotation of 90 or 270 degrees tells the engine to start the preview in
        // landscape.
        int rota = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
            .getRotation();
        engine.setPreviewSizeType(CameraCapture.PreviewSizeType.PREVIEWSIZE16_9);
        engine.startPreview(previewType, null,
            YaguLiveEngine_Ex.Render_Mode.fit_out.ordinal(),
            (rota == Surface.ROTATION_90) || (rota == Surface.ROTATION_270));
        previewStarted = true;
    }


    @Override
    public int onGetMixTextureCallBack() {
        return -1;
    }

    /**
     * Pushes the preview to url; engine messages (connect, failure, speed) then reach the
     * OnPushListener.
     */
    public void startPush(String url) {
        if (engine == null) {
            return;
        }
        // Listeners are attached on each push start, and configEngine runs before startPush so
        // pushConfig applies to this push.
        engine.setOnMessageListener(this, this, this, this);
        engine.configEngine(pushConfig);
        // Speed reports in the first 2 s after the start are dropped by isPushCooldown.
        lastPushTimeMillis = System.currentTimeMillis();
        engine.startPush(url, true);
    }

    public void stopPush() {
        if (engine != null) {
            engine.stopPush();
        }
    }

    public void stopPreview() {
        // previewStarted makes repeated calls do nothing, for example surfaceDestroyed followed by
        // release.
        if (engine != null && previewStarted) {
            engine.stopPreview();
            previewStarted = false;
        }
    }

    public void switchCamera() {
        if (engine != null) {
            engine.switchCamera();
        }
    }

    /**
     * The page went to the background; the engine keeps its state until resume.
     */
    public void pause() {
        if (engine != null) {
            engine.enterBackGround(true);
        }
    }

    /**
     * The page is in front again: the engine leaves the background and the preview restarts if it
     * was stopped.
     */
    public void resume() {
        if (engine == null) {
            return;
        }
        engine.enterBackGround(false);
        // Restarts the preview only if stopPreview ran, such as after the surface was destroyed.
        if (!previewStarted) {
            startPreview();
        }
    }

    /**
     * Stops pushing and preview and frees the engine; the view cannot push afterwards.
     */
    public void release() {
        if (engine != null) {
            // The push stops before the preview, and the engine is destroyed last.
            engine.stopPush();
            stopPreview();
            engine.destroyEngine();
        }
    }

    public void setOnPushListener(OnPushListener onPushListener) {
        pushListener = onPushListener;
    }

    public static interface OnPushListener {
        void onConnectTimeout();

        void onConnectFailed();

        void onConnectSuccess();

        void onPushFailed();

        /**
         * signal is -1, 0 or 1 as chosen in onPushSpeed, and text is the matching localized
         * string.
         */
        void onPushSpeedChanged(int signal, String text);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogTool.info("LiveView", "LiveView: --------surfaceCreated-----");
        // Leaves background mode only when inBackground is set; the preview itself is restarted by
        // resume, not here.
        if (inBackground && engine != null) {
            engine.enterBackGround(false);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogTool.info("LiveView", "LiveView: --------surfaceChanged-----");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogTool.info("LiveView", "LiveView: --------surfaceDestroyed-----");
        // The preview stops whenever the surface goes away, and previewStarted turns false so
        // resume restarts it.
        stopPreview();
        if (inBackground && engine != null) {
            engine.enterBackGround(true);
        }
    }

    public static class NetWorkStatus {
    }
}
