// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.yagulivepush;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.ixtavex.engine.live.CameraCapture;
import com.ixtavex.engine.live.EffectParam;
import com.ixtavex.engine.live.MAudioRecord;
import com.ixtavex.engine.push.BaseEngine;
import com.ixtavex.engine.push.PushEngine;
import com.ixtavex.engine.render.YaguImageRenderer;

/** The push engine's interface: set-up, push, camera, beauty, audio and remote-stream controls. */
public abstract class YaguLiveEngine {
    public enum Engine_Type {
        yaguengine
    }

    public enum Push_Video_Type {
        camera,
        screen
    }

    public enum Render_Mode {
        fit_in,
        fit_out,
        fill
    }

    /** Receives a snapped frame. */
    public interface BitmapReadyCallbacks {
        void onBitmapReady(Bitmap bitmap);
    }

    private static SensorManager sensorManager;
    private static final SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // the device's tilt turns the native encoder's picture, which the stand-in lacks
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /** Listens to the accelerometer while the push screen is in front. */
    public static void registerAccelerometer(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(accelerometerListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static void unregisterAccelerometer() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(accelerometerListener);
            sensorManager = null;
        }
    }

    /** Creates the native encoder with the configured settings; the stand-in's start of a push needs none. */
    public void createEngine() {
    }

    public abstract void init(Context context, int pushOrientation);

    public abstract void configEngine(YaguPushConfig yaguPushConfig);

    public abstract void destroyEngine();

    public abstract void uinit();

    public abstract void setBitrateOnFly(int nettype);

    public abstract void enterBackGround(boolean v);

    public abstract int stopPush();

    public abstract int switchCamera();

    public abstract void setStickPicNew(String url);

    public abstract void setPreviewSizeType(CameraCapture.PreviewSizeType mPreviewSizeType);

    public abstract void pushExternalPic(Bitmap mBitmap,boolean isPushExternalBuffer);

    public abstract void setAudioProcess(boolean isUse);

    public abstract void setEffectType(int effectType, EffectParam.BeautyParam param);

    public abstract void setBeautyPara(int type, int param);

    public abstract void setFaceSkinSoftenLevel(int level);

    public abstract void setFaceBrightLevel(int level);

    public abstract void startSnap(boolean bSnap);

    public abstract Camera.Size getPreviewSize();

    public abstract String getPushIp();

    public abstract CameraCapture getCamCapture();

    public abstract Bitmap getBmp();

    public abstract void setOnMessageListener(YaguImageRenderer.OnPreviewMessageListener onPreviewMessageListener, BaseEngine.OnPushMessageListener onPushMsgListener, MAudioRecord.AudioInterface audioInterface, YaguImageRenderer.OnGetMixTextureListener onGetMixTextureListener);

    public abstract void setAudioDataCallbackInterface(MAudioRecord.AudioDataCallbackInterface audioDataCallbackInterface);

    public abstract void setSoftEncode(boolean isSoftEncode);

    public abstract void switchLand(boolean isLand,int Init_Type);

    public abstract void setIsAdaptiveBitrate(boolean isAdaptiveBitrate, int level);

    public abstract void setParameters(String key);

    public abstract void focusOnTouch(MotionEvent event);

    public abstract void setFlipHorizontal(boolean isFlipHorizontal);

    public abstract int enableReverb(boolean enabled);

    public abstract int setSpeakerphoneVolume(int volume);

    public abstract int voiceChange(int effectType);

    public abstract void setVolume(int uid,int volume);

    public abstract int startRecord(int localOrCos, String cusKey, String secId);

    public abstract int stopRecord();

    public abstract void setFocus(int evX, int evY);

    public abstract void doRenderRemote(int uid, SurfaceView SurfaceView, int renderMode);

    public abstract void setRemoteVideoStreamType(int uid, int streamType);

    public abstract int startAudioMixing(String filePath, Boolean loopback, Boolean replace, int cycle);

    public abstract int stopAudioMixing();

    public abstract void pauseAudioMixing(boolean isPause);

    public abstract int pauseEffect(int soundId);

    public abstract int pauseAllEffects();

    public abstract int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    public abstract int mutedRemoteStream(int uid, boolean mute, int type, boolean isOnlyAudiod);

    public abstract int mutedLocalStream(int type, int pushType, boolean isMuted);

    public abstract boolean startPreview(int uid, SurfaceView SurfaceView, int renderMode, boolean isTop, int isWhiteBack);

    public abstract void stopPreview();

    public abstract void changedWorkMode(int isThread);

    public abstract int startPush(String url,PushEngine classPushEngine, boolean autoReconnect);

}
