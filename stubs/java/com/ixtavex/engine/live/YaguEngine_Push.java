// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.ixtavex.engine.push.BaseEngine;
import com.ixtavex.engine.push.PushEngine;
import com.ixtavex.engine.render.YaguGLSurfaceView;
import com.ixtavex.engine.render.YaguImageRenderer;
import com.ixtavex.engine.yagulivepush.YaguPushConfig;

import javax.microedition.khronos.egl.EGLContext;

/**
 * The camera push engine (native). No camera opens here; a push to a URL connects at once: startPush returns 0 and
 * the push-message listener gets YAGUPUSH_MSG_CONNECT_SUCCESS on the main thread. Other start calls report -1.
 */
public class YaguEngine_Push {
    /** PushMsg.YAGUPUSH_MSG_CONNECT_SUCCESS. */
    public static final int MSG_CONNECT_SUCCESS = 0x10000000;
    public interface OpenCamFailListener {
        void onOpenCamFail();
    }

    private boolean pushing;
    private BaseEngine.OnPushMessageListener pushListener;

    public YaguEngine_Push(YaguGLSurfaceView surfaceView, Context context, int engineType, int beautyType, boolean v4Mute) {
    }

    public void changePauseState(boolean isPause) {
    }

    public void closeSecondCam() {
    }

    public void delPreVClip() {
    }

    public int getCameraZoom(int type) {
        return -1;
    }

    public Bitmap getCatureScreenBmp() {
        return null;
    }

    public EGLContext getEglContext() {
        return null;
    }

    public String getOutputPath() {
        return "";
    }

    public PushEngine getPushEngine() {
        return null;
    }

    public boolean isStartPush() {
        return pushing;
    }

    public void openSecondCam(int id, int viewType, SurfaceView surfaceView, Context context) {
    }

    public void setCamFailListener(OpenCamFailListener listener) {
    }

    public void setCarmerZoom(int zoom) {
    }

    public void setEffectType_Ex(int type) {
    }

    public int setEnableSpeakerphone(boolean on) {
        return -1;
    }

    public void setSpeed(float speed) {
    }

    public void stopVideo() {
        pushing = false;
    }

    public void updateEffectParam(boolean isLand) {
    }

    public int switchCamera(int type) {
        return -1;
    }

    public void switchLand(boolean isLand) {
    }

    public boolean startPreview(int uid, SurfaceView surfaceView, int renderMode, boolean isTop) {
        return false;
    }

    public void init(Context context, int pushOrientation) {
    }

    public void configEngine(YaguPushConfig yaguPushConfig) {
    }

    public void destroyEngine() {
    }

    public void uinit() {
    }

    public void setBitrateOnFly(int nettype) {
    }

    public void enterBackGround(boolean v) {
    }

    public void onValid(boolean valid) {
    }

    public int stopPush() {
        pushing = false;
        return 0;
    }

    public int switchCamera() {
        return -1;
    }

    public void setStickPicNew(String url) {
    }

    public void setPreviewSizeType(CameraCapture.PreviewSizeType mPreviewSizeType) {
    }

    public void pushExternalPic(Bitmap mBitmap,boolean isPushExternalBuffer) {
    }

    public void setAudioProcess(boolean isUse) {
    }

    public void setEffectType(int effectType, EffectParam.BeautyParam param) {
    }

    public void setBeautyPara(int type, int param) {
    }

    public void setFaceSkinSoftenLevel(int level) {
    }

    public void setFaceBrightLevel(int level) {
    }

    public void startSnap(boolean bSnap) {
    }

    public Camera.Size getPreviewSize() {
        return null;
    }

    public String getPushIp() {
        return null;
    }

    public CameraCapture getCamCapture() {
        return null;
    }

    public Bitmap getBmp() {
        return null;
    }

    public void setOnMessageListener(YaguImageRenderer.OnPreviewMessageListener onPreviewMessageListener, BaseEngine.OnPushMessageListener onPushMsgListener, MAudioRecord.AudioInterface audioInterface, YaguImageRenderer.OnGetMixTextureListener onGetMixTextureListener) {
        pushListener = onPushMsgListener;
    }

    public void setAudioDataCallbackInterface(MAudioRecord.AudioDataCallbackInterface audioDataCallbackInterface) {
    }

    public void setSoftEncode(boolean isSoftEncode) {
    }

    public void switchLand(boolean isLand,int Init_Type) {
    }

    public void setIsAdaptiveBitrate(boolean isAdaptiveBitrate, int level) {
    }

    public void setParameters(String key) {
    }

    public void focusOnTouch(MotionEvent event) {
    }

    public void setFlipHorizontal(boolean isFlipHorizontal) {
    }

    public int enableReverb(boolean enabled) {
        return -1;
    }

    public int setSpeakerphoneVolume(int volume) {
        return -1;
    }

    public int voiceChange(int effectType) {
        return -1;
    }

    public void setVolume(int uid,int volume) {
    }

    public int startRecord(int localOrCos, String cusKey, String secId) {
        return -1;
    }

    public int stopRecord() {
        return -1;
    }

    public void setFocus(int evX, int evY) {
    }

    public void doRenderRemote(int uid, SurfaceView SurfaceView, int renderMode) {
    }

    public void setRemoteVideoStreamType(int uid, int streamType) {
    }

    public int startAudioMixing(String filePath, Boolean loopback, Boolean replace, int cycle) {
        return -1;
    }

    public int stopAudioMixing() {
        return -1;
    }

    public void pauseAudioMixing(boolean isPause) {
    }

    public int pauseEffect(int soundId) {
        return -1;
    }

    public int pauseAllEffects() {
        return -1;
    }

    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        return -1;
    }

    public int mutedRemoteStream(int uid, boolean mute, int type, boolean isOnlyAudiod) {
        return -1;
    }

    public int mutedLocalStream(int type, int pushType, boolean isMuted) {
        return -1;
    }

    public boolean startPreview(int uid, SurfaceView SurfaceView, int renderMode, boolean isTop, int isWhiteBack) {
        return false;
    }

    public void stopPreview() {
    }

    public void changedWorkMode(int isThread) {
    }

    public int startPush(String url,PushEngine classPushEngine, boolean autoReconnect) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        pushing = true;
        BaseEngine.OnPushMessageListener listener = pushListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (pushing) {
                    listener.onPushMessage(MSG_CONNECT_SUCCESS, 0, null);
                }
            });
        }
        return 0;
    }

}
