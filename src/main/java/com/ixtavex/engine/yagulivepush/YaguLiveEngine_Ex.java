/*
 * Wraps two push engines behind one interface: a camera engine backed by the "pushengine" native
 * library and a screen-capture engine. Most calls check the engine type and forward to whichever
 * engine exists; lifecycle, configuration and listener calls go to both. Starting a push first
 * consults a licence flag that a verification callback updates later, and probes the microphone.
 * Switching between camera and screen hands the active side's PushEngine to the other side and
 * then stops the first side's video, so one connection keeps carrying the stream. Two static
 * helpers probe microphone access and measure upload speed through curl subprocesses.
 */
package com.ixtavex.engine.yagulivepush;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;

import androidx.annotation.RequiresApi;

import com.ixtavex.engine.YaguLog;
import com.ixtavex.engine.live.BeautyFlag;
import com.ixtavex.engine.live.CameraCapture;
import com.ixtavex.engine.live.EffectParam;
import com.ixtavex.engine.live.MAudioRecord;
import com.ixtavex.engine.live.YaguEngine_Push;
import com.ixtavex.engine.push.BaseEngine;
import com.ixtavex.engine.push.PushEngine;
import com.ixtavex.engine.push.screencapture.ScreenPushEngine;
import com.ixtavex.engine.render.YaguGLSurfaceView;
import com.ixtavex.engine.render.YaguImageRenderer;
import com.ixtavex.engine.utils.Verification;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.khronos.egl.EGLContext;

public class YaguLiveEngine_Ex extends YaguLiveEngine {

    /**
     * Camera engine; it stays null if construction throws, and it is set back to null by uinit,
     * after which the null-checked forwards do nothing.
     */
    private  YaguEngine_Push myaguengine=null;
    /**
     * Screen-capture engine; it is created only in the constructor, and only when the engine type
     * matches.
     */
    private ScreenPushEngine mScreenEngine;//屏幕录制
    /**
     * Compared against Engine_Type.yaguengine.ordinal(), which is 0 because that enum has a single
     * constant; any other value makes every type-checked method a no-op or a -1 return.
     */
    private int mEngine_Type;//引擎类型yaguengine
    /**
     * Set to camera or screen each time a push starts or switches source.
     */
    private Push_Video_Type mPushVideoType;//推流类型camera或screen
    /**
     * Remembered by startPush and startScreenCapture so that the switch methods can restart on the
     * other source with the same URL.
     */
    private String mPushUrl="";
    private int mBeauty_Type;//美颜类型
    /**
     * Starts false and is set only by the verification callback in valid(), as the negation of the
     * reported result.
     */
    private boolean isForbidden=false;
    /**
     * The first two assignments are defaults that the arguments immediately replace. Both engines
     * are built only when engine_type is 0. The screen engine is created even when loading the
     * native library or building the camera engine throws, so screen pushing can work without the
     * camera engine.
     */
    public YaguLiveEngine_Ex(YaguGLSurfaceView YaguGLSurfaceView, Context context, int engine_Type, int beauty_Type, boolean v4_mute) {
        mEngine_Type=Engine_Type.yaguengine.ordinal();
        mBeauty_Type=BeautyFlag.YAGU_ENGINE;
        mEngine_Type=engine_Type;
        mBeauty_Type=beauty_Type;
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
           if(myaguengine==null){
              try{
                   System.loadLibrary("pushengine");
                   myaguengine=new YaguEngine_Push(YaguGLSurfaceView,context,mEngine_Type,mBeauty_Type,v4_mute);
              }catch (Exception e){
                     e.printStackTrace();
            }
        }
        if(mScreenEngine==null){
            mScreenEngine=new ScreenPushEngine(context);
         }
      }
  }

    /*
   * @function 设置log
   */
    public void setLog(boolean v){
        YaguLog.setLog(v);
    }

    /*
   * @function 初始化推流模块
   */
    @Override
    public void  init(Context context, int pushOrientation){
        // The camera engine gets the orientation and the context, while the screen engine's init
        // takes no arguments.
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(myaguengine!=null){
                myaguengine.init(context,pushOrientation);
            }
            if(mScreenEngine!=null){
                mScreenEngine.init();
            }
        }
      }


    /*
    * @function 设置推流参数
    */
    @Override
    public void configEngine(YaguPushConfig yaguPushConfig){
        // The same config object is applied to both engines, so camera and screen pushes share
        // stream settings.
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                myaguengine.configEngine(yaguPushConfig);
            }
            if(null!=mScreenEngine){
                mScreenEngine.configEngine(yaguPushConfig);
            }
        }
      }

    /*
    * @function 销毁推流配置参数
   */

    @Override
    public void destroyEngine(){
        // Tears down both engines but keeps the references; uinit is the call that drops them.
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                myaguengine.destroyEngine();
            }
            if(null!=mScreenEngine){
                mScreenEngine.destroyEngine();
            }
        }
    }

    /*
    * @function 反初始化推流模块
    */
    @Override
    public void uinit(){
        // The camera engine is uninitialized and then dropped. The screen engine is only dropped,
        // with no call on it, so its teardown in this class comes from destroyEngine or stopPush.
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                myaguengine.uinit();
                myaguengine=null;
            }

            if(mScreenEngine!=null){
                mScreenEngine=null;
            }
        }
    }


    /*
    * @function 动态设置码率
    */
    @Override
    public void setBitrateOnFly(int nettype){
        // Forwarded only to the camera engine; compare setIsAdaptiveBitrate, which also reaches
        // the screen engine.
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                myaguengine.setBitrateOnFly(nettype);
            }
        }
    }

    /*
    * @function 进入后台
    */

    @Override
    public void enterBackGround(boolean v){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                myaguengine.enterBackGround(v);
            }
        }
    }

    /*
  * @function 启动推流
  */
    public int startPush( String pushUrl, boolean autoReconnect){
        // Returns -1 when verification has already failed, the microphone cannot record or no
        // camera push engine exists.
        // Otherwise the result comes from the camera push engine.
        if(valid()==false){
            return -1;
        }
        if(isHasMicPermission()==false){
            return  -1;
        }
        // The URL is stored before the engine checks, so it is kept even when this call returns
        // -1.
        this.mPushUrl=pushUrl;
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null==myaguengine){
                return -1;
            }
            // Passing null as the PushEngine lets the camera engine use its own connection; the
            // switch methods pass a shared one instead.
            mPushVideoType=Push_Video_Type.camera;
            return myaguengine.startPush(pushUrl,null, autoReconnect);
        }else{
            return -1;
        }
    }

    /**
     * When not yet forbidden, this registers a fresh listener and returns true at once, so the
     * first start always passes. The real answer arrives later through onValid: a negative result
     * sets isForbidden and stops the push from inside the callback. Only calls made after that
     * return false, and they stop the push again.
     */
    private boolean valid(){
        //验证是否在有效期内
        if(!isForbidden)
        {
            Verification.getInstance().setVerificationListener(new Verification.VerificationListener() {
                @Override
                public void onValid(boolean valid) {
                    isForbidden = !valid;
                    if(!valid)
                    {
                        Log.d("PushEngine","抱歉，使用期限已结束");
                        stopPush();
                    }
                }
            });
        }
        else
        {
            Log.d("PushEngine","抱歉，使用期限已结束");
            stopPush();
            return false;
        }

        return true;
    }

    /*
   * @function 停止推流
   */
    @Override
    public int stopPush(){
        // Screen capture is stopped before the camera engine check, so a screen push ends even
        // when no camera engine exists. The return value reports only the camera engine.
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=mScreenEngine){
                mScreenEngine.stopScreenCapture();
            }
            if(null==myaguengine){
                return -1;
            }
            return  myaguengine.stopPush();
        }else{
            return -1;
        }

    }

    /*
      * @function 切换摄像头
      */

    @Override
    public int switchCamera(){
        // Returns -1 when no camera engine exists; otherwise the camera engine's own result is
        // returned.
        if(myaguengine!=null)
        {
            return myaguengine.switchCamera();
        }
        else
            return -1;
    }

    /*
    * @function 切换摄像头
    */

    public int switchCamera(int type){
        if(myaguengine!=null)
        {
            return myaguengine.switchCamera(type);
        }
        else
            return -1;
    }

    /*
    * @function 设置后台推流图片
    */
    @Override
    public void setStickPicNew(String url){
        if(null!=myaguengine){
            myaguengine.setStickPicNew(url);
        }
    }

    /*
    * @function 设置预览尺寸比例
    */
    @Override
    public void setPreviewSizeType(CameraCapture.PreviewSizeType mPreviewSizeType){
        if(null!=myaguengine){
            myaguengine.setPreviewSizeType(mPreviewSizeType);
        }
    }

    /*
    * @function 推外部图片
    */
    @Override
    public void pushExternalPic(Bitmap mBitmap,boolean isPushExternalBuffer){
        if(null!=myaguengine){
            myaguengine.pushExternalPic(mBitmap,isPushExternalBuffer);
        }
    }

    /*
    * @function 设置音频处理
    */
    @Override
    public void setAudioProcess(boolean isUse){
        if(null!=myaguengine){
            myaguengine.setAudioProcess(isUse);
        }
    }

    /*
    * @function 切换暂停状态
    */
    public void changePauseState(boolean isPause){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            myaguengine.changePauseState(isPause);
        }
    }


    /*
    * @function 设置美颜类型
    */
    @Override
    public void setEffectType(int effectType, EffectParam.BeautyParam param) {
        if (null != myaguengine) {
            myaguengine.setEffectType(effectType,param);
        }
      }

    /*
    * @function 设置美颜参数
    */
    @Override
    public void setBeautyPara(int type, int param) {
        if (null != myaguengine) {
            myaguengine.setBeautyPara(type,param);
        }
    }

    /*
    * @function 设置磨皮等级
    */
    @Override
    public void setFaceSkinSoftenLevel(int level) {
        if (null != myaguengine) {
            myaguengine.setFaceSkinSoftenLevel(level);
        }
    }
    /*
    * @function 设置美白等级
    */
    @Override
    public void setFaceBrightLevel(int level){
        if (null != myaguengine) {
            myaguengine.setFaceBrightLevel(level);
        }
      }
    /*
    @function 设置美颜类型
    */
    public void setEffectType_Ex(int type){
        if (null != myaguengine) {
            myaguengine.setEffectType_Ex(type);
        }
    }


    /*
    * 开始截图
    */
    @Override
    public void startSnap(boolean bSnap) {
        if (null != myaguengine) {
            myaguengine.startSnap(bSnap);
        }
    }

    /*
    * 获取预览图尺寸
    */
    @Override
    public Camera.Size getPreviewSize() {
        if (null != myaguengine) {
            return myaguengine.getPreviewSize();
        }
        return null;
    }

    /*
    * @function 获取推流ip
    */
    @Override
    public String getPushIp() {
        if (null != myaguengine) {
            return myaguengine.getPushIp();
        }
        return null;
    }

    /*
    * @function 获取直播sdk版本号
    */
    public String getYaguLiveEngineVersion(){
        return "";
    }

    /*
    * 获取摄像头
    */
    @Override
    public CameraCapture getCamCapture() {
        if (null != myaguengine) {
            return myaguengine.getCamCapture();
        }
        return null;
    }

    /*
    * 获取外部贴图
    */
    @Override
    public Bitmap getBmp() {
        if (null != myaguengine) {
            return myaguengine.getBmp();
        }
        return null;
    }

    /*
    * @function 设置消息回调
    */
    @Override
    public void setOnMessageListener(YaguImageRenderer.OnPreviewMessageListener onPreviewMessageListener, BaseEngine.OnPushMessageListener onPushMsgListener, MAudioRecord.AudioInterface audioInterface, YaguImageRenderer.OnGetMixTextureListener onGetMixTextureListener) {
        // The camera engine takes all four listeners. The screen engine takes only the
        // push-message listener, so preview, audio and mix-texture events come from the camera
        // path alone.
        if (null != myaguengine) {
            myaguengine.setOnMessageListener(onPreviewMessageListener,onPushMsgListener,audioInterface,onGetMixTextureListener);
        }

        if (null != mScreenEngine) {
            mScreenEngine.setOnMessageListener(onPushMsgListener);
        }
    }

    @Override
    public void setAudioDataCallbackInterface(MAudioRecord.AudioDataCallbackInterface audioDataCallbackInterface) {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                myaguengine.setAudioDataCallbackInterface(audioDataCallbackInterface);
            }
        }
        return ;
    }

    @Override
    public void setSoftEncode(boolean isSoftEncode) {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                myaguengine.setSoftEncode(isSoftEncode);
            }
        }
        return ;
    }

    @Override
    public void switchLand(boolean isLand,int Init_Type) {
        if(null!=myaguengine){
            myaguengine.switchLand(isLand,Init_Type);
            // Effect parameters are refreshed for the new orientation only in this overload; the
            // single-argument switchLand below does not refresh them.
            updateEffectParams(isLand);
        }
    }

    public void switchLand(boolean isLand) {
        if(null!=myaguengine){
            myaguengine.switchLand(isLand);
        }

        // This overload also rotates the screen engine, which the Init_Type overload never
        // touches.
        if(null!=mScreenEngine){
            mScreenEngine.switchLand(isLand);
        }

    }

    @Override
    public void setIsAdaptiveBitrate(boolean isAdaptiveBitrate, int level) {
        // The adaptive-bitrate setting goes to both engines, so it still applies after a switch
        // between camera and screen.
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                myaguengine.setIsAdaptiveBitrate(isAdaptiveBitrate,level);
            }

            if(null!=mScreenEngine){
                mScreenEngine.setIsAdaptiveBitrate(isAdaptiveBitrate,level);
            }

        }
    }

    /*
    * @function 设置参数
    */
    @Override
    public void setParameters(String key) {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if (null != myaguengine) {
                myaguengine.setParameters(key);
            }
        }

      }
    /*
    * @function 触摸对焦
    */
    @Override
    public void focusOnTouch(MotionEvent event) {
        if (null != myaguengine) {
            myaguengine.focusOnTouch(event);
        }
    }

    /*
    * @function 设置镜像
     */
    @Override
    public  void setFlipHorizontal(boolean isFlipHorizontal){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            myaguengine.setFlipHorizontal(isFlipHorizontal);
        }
    }
    /**
     * @function  设置是否开启混响
     */
    @Override
    public int enableReverb( boolean enabled){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                return myaguengine.enableReverb(enabled);
            }
        }
        // The fallback here is 0, as in the speakerphone and voice-change methods, whereas the
        // mixing and effect methods fall back to -1.
        return 0;
    }
    /**
     * @function 设置扬声器
    * @experience true为使用扬声器，false为不使用
     */
    public int setEnableSpeakerphone(boolean on){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                return  myaguengine.setEnableSpeakerphone(on);
            }
        }
        return 0;
    }
    /**
     * @function 设置扬声器音量
    */
    @Override
    public int setSpeakerphoneVolume(int volume){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                return  myaguengine.setSpeakerphoneVolume(volume);
            }
        }
        return 0;
    }

    /**
     * @function 设置变声
     */
    @Override
    public  int voiceChange(int effectType){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                return  myaguengine.voiceChange(effectType);
            }
        }
        return 0;
    }

    /**
     * @function 设置音量
     */
    @Override
    public  void setVolume(int uid,int volume){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                myaguengine.setVolume(uid,volume);
            }
        }
    }

    /*
    * @function 开始录制
    */
    @Override
    public int startRecord(int localOrCos, String cusKey, String secId){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            return  myaguengine.startRecord(localOrCos,cusKey,secId);
        }
        return -1;
    }

    /*
    * @function 结束录制
    */
    @Override
    public int stopRecord(){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            return  myaguengine.stopRecord();
        }
        return -1;
    }

    /*
    * @function 设置打开相机失败回调
    */

    public void setCamFailListener(YaguEngine_Push.OpenCamFailListener camFailListener)
    {
        if(null != myaguengine)
        {
            myaguengine.setCamFailListener(camFailListener);
        }
    }

    /*
     * @function 设置焦点
     */
    @Override
    public void setFocus(int evX, int evY) {
        if (null != myaguengine) {
            myaguengine.setFocus(evX,evY);
        }
    }
    /*
   * @function 拉流
   */
    @Override
    public  void doRenderRemote(final int uid, final SurfaceView SurfaceView, final  int renderMode){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            myaguengine.doRenderRemote(uid,SurfaceView,renderMode);
        }
    }

    @Override
    public  void setRemoteVideoStreamType(final int uid, final  int streamType){
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            myaguengine.setRemoteVideoStreamType(uid,streamType);
        }
    }

    public void setFlash(boolean flag) {

    }

    public void setCarmerZoom(int zoom) {
        if(null!=myaguengine){
            myaguengine.setCarmerZoom(zoom);
        }
    }

    @Override
    public int startAudioMixing(String filePath, Boolean loopback, Boolean replace, int cycle
     ) {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                return myaguengine.startAudioMixing(filePath,loopback,replace,cycle);
            }
        }
        return -1;
    }

    @Override
    public int stopAudioMixing() {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                return myaguengine.stopAudioMixing();
            }
        }
        return -1;
    }

    @Override
    public void pauseAudioMixing(boolean isPause) {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                myaguengine.pauseAudioMixing(isPause);
            }
        }
    }

    @Override
    public int pauseEffect(int soundId) {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                return myaguengine.pauseEffect(soundId);
            }
        }
        return -1;
    }

    @Override
    public int pauseAllEffects() {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                return myaguengine.pauseAllEffects();
            }
        }
        return -1;
    }

    @Override
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan,
     double gain, boolean publish) {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                return myaguengine.playEffect(soundId,filePath,loopCount,pitch,pan,gain,publish);
            }
        }
        return -1;
    }

    @Override
    public int mutedRemoteStream( int uid, boolean mute, int type, boolean isOnlyAudiod) {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
                return myaguengine.mutedRemoteStream(uid,mute,type,isOnlyAudiod);
        }
        return -1;
    }


    @Override
    public int mutedLocalStream(int type, int pushType, boolean isMuted) {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            // The camera engine's result is returned. The screen engine receives the same mute
            // request, but its result is ignored.
            int result = myaguengine.mutedLocalStream(type,pushType,isMuted);
            mScreenEngine.mutedLocalStream(type,pushType,isMuted);
            return result;
        }
        return -1;
    }

    public  boolean startPreview(final int uid, final SurfaceView SurfaceView, final  int renderMode, boolean isTop){
        if(null!=myaguengine){
            return myaguengine.startPreview(uid,SurfaceView,renderMode,isTop);
        }else {
            return false;
        }
    }

    @Override
    public boolean startPreview(int uid, SurfaceView SurfaceView, int renderMode, boolean isTop, int isWhiteBack) {
        if(null!=myaguengine){
            return myaguengine.startPreview(uid,SurfaceView,renderMode,isTop,isWhiteBack);
        }else {
            return false;
        }
    }

    @Override
    public void stopPreview() {
        if(null!=myaguengine){
             myaguengine.stopPreview();
        }
    }

    @Override
    public void changedWorkMode(int isThread) {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            if(null!=myaguengine){
                 myaguengine.changedWorkMode(isThread);
            }
        }
    }

    /**
     * Returns 0 without starting anything; the working pushes go through startPush(String,
     * boolean) and the switch methods.
     */
    @Override
    public int startPush(String url,PushEngine classPushEngine, boolean autoReconnect) {
        return 0;
    }

    /**
     * Single constant, so its ordinal is 0, the only engine type that enables the engines.
     */
    public enum Engine_Type {
        yaguengine
    }

    public enum Push_Mode {
        fit_in,
        fit_out
    }

    public enum  AdaptiveBitrate_level
    {
        AdaptiveBitrate_1,
        AdaptiveBitrate_2,
    }

    public enum  Push_Video_Type{
        camera,
        screen
    }

    public enum  Render_Mode {
        fit_in,
        fit_out
    }

    public enum  CamZoomType{
        CurrentZoom,
        MaxZoom
    };



    /**
     * One entry per measured address: mCurrentIp holds an output line from curl, and
     * mCurrentUploadspeed holds that address's parsed speed multiplied by 8.
     */
    public static  class networkSpeedTest_Result{
        public  String mCurrentIp;
        public  int mCurrentUploadspeed;
    }


    /*
    * 判断是否有MIC录制权限
    * */
    public static boolean isHasMicPermission() {
        // Probes the microphone by opening a 44.1 kHz stereo 16-bit PCM recorder and starting it.
        // Success means the recorder actually reached RECORDSTATE_RECORDING, not merely that a
        // permission is declared. The recorder is released on every path, so the microphone is
        // free again before the push opens it.
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
        try {
            audioRecord.startRecording();

            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.release();
                return false;
            }
            audioRecord.stop();
            audioRecord.release();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            audioRecord.release();
            return false;
        }
    }


    /**
     * Returns nothing, so a failed licence check, a failed microphone probe or a missing screen
     * engine all end silently.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void startScreenCapture(String pushUrl, MediaProjection mediaProjection){
        if(valid()==false){
            return;
        }
        if(isHasMicPermission()==false){
            return;
        }
        this.mPushUrl=pushUrl;
        if(null!=mScreenEngine)
        {
            mPushVideoType= Push_Video_Type.screen;
            // The null PushEngine means there is no connection to share, unlike
            // switchPushScreenCapture, which hands over the camera engine's connection.
            mScreenEngine.startScreenCapture(pushUrl,mediaProjection,null);
        }
    }


    /**
     * Moves a running screen push to the camera and does nothing unless the screen engine is
     * currently pushing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void switchPushCamera(){
        if(null==mScreenEngine){
            return;
        }

        if(mScreenEngine.isStartPush()==false){
            return;
        }
        // The screen engine's live PushEngine is reused, so the camera frames continue on the same
        // connection and the stored URL is not reconnected separately.
        PushEngine pushEngine= mScreenEngine.getPushEngine();
        if(null!=myaguengine){
            mPushVideoType= Push_Video_Type.camera;
            // The camera starts on the shared engine before the screen video stops, and
            // autoReconnect is forced to true. The return value of this startPush is discarded.
            myaguengine.startPush(mPushUrl,pushEngine,true);
            if(null!=mScreenEngine){
                mScreenEngine.stopVideo();
            }
        }
    }

    /**
     * Mirror of switchPushCamera: it needs a camera push already running, hands its PushEngine to
     * screen capture with the stored URL, and then stops the camera video.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void switchPushScreenCapture(MediaProjection mediaProjection){
        if(null==myaguengine){
            return;
        }

        if(myaguengine.isStartPush()==false){
            return;
        }
        PushEngine pushEngine= myaguengine.getPushEngine();
        if(null!=mScreenEngine){
            mPushVideoType= Push_Video_Type.screen;
            mScreenEngine.startScreenCapture(mPushUrl,mediaProjection,pushEngine);
            if(null!=myaguengine){
                myaguengine.stopVideo();
            }
        }
    }



    /*
    * 获取相机缩放值
    * */
    public int getCameraZoom(int type) {
        if(null!=myaguengine){
            return    myaguengine.getCameraZoom(type);
        }
        else
        {
            return -1;
        }

    }

    public EGLContext getEglContext() {
        if(null!=myaguengine){
            return    myaguengine.getEglContext();
        }
        else
        {
            return null;
        }
    }

    public Bitmap getCatureScreenBmp() {
        // Stays null when the engine type does not match.
        Bitmap mBitmap = null;
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            mBitmap = myaguengine.getCatureScreenBmp();
        }
        return mBitmap;
    }

    public void setSpeed(float speed) {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            myaguengine.setSpeed(speed);
        }
    }

    public void updateEffectParams(boolean isLand) {
        if(null!=myaguengine){
            myaguengine.updateEffectParam(isLand);
        }
    }

    public void delPreVClip() {
        if(mEngine_Type==Engine_Type.yaguengine.ordinal()){
            myaguengine.delPreVClip();
        }
    }

    public String getOutputPath() {
        if(null!=myaguengine){
            return myaguengine.getOutputPath();
        }else {
            return null;
        }
    }

    public void openSecondCam(int id, int viewType, SurfaceView mLocalSurfaceView,
                                 Context mContext) {
        if(null!=myaguengine){
            myaguengine.openSecondCam(id,viewType,mLocalSurfaceView,mContext);
        }
    }

    public void closeSecondCam()
    {
        if (null != myaguengine) {
            myaguengine.closeSecondCam();
        }
    }

    /*
     * 网络测速
     */
    public static networkSpeedTest_Result[] networkSpeedTest(String wsHost, String filePath) {
        // The result array always has three entries, created up front. Addresses that are never
        // found keep a null IP and a speed of 0. The call blocks the calling thread until every
        // curl run finishes, because each measurement runs synchronously inside the read loop.
        networkSpeedTest_Result mResult[];
        mResult = new networkSpeedTest_Result[3];
        for (int i = 0; i < 3; i++) {
            mResult[i] = new networkSpeedTest_Result();
        }


        ProcessBuilder mProcessBuilder;
        // Requests three addresses through custom headers. -v sends curl's diagnostic lines to
        // stderr, and redirectErrorStream(true) merges them into the same stream as the response
        // body.
        mProcessBuilder = new ProcessBuilder("curl", "-v", "sdk.wscdns.com", "-H",
         "WS_URL: " + wsHost, "-H", "WS_RETIP_NUM: 3", "-H", "WS_URL_TYPE: 1");
        mProcessBuilder.redirectErrorStream(true);
        BufferedReader reader = null;

        boolean isUploadSuc = false;
        int mnum = 0;
        try {
            Process mProcess = mProcessBuilder.start();
            reader = new BufferedReader(new InputStreamReader(mProcess.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines before the closing-connection marker are verbose diagnostics. Lines after
                // it are treated as the returned addresses, one per line.
                if (line.equals("* Closing connection 0") == true) {
                    isUploadSuc = true;
                    continue;
                }

                // At most three lines are taken, matching the array size. Extra lines are still
                // read to the end of the stream but ignored.
                if (isUploadSuc == true && mnum < 3) {
                    mResult[mnum].mCurrentIp = line;
                    // The measured value is scaled by 8; for example, a parsed 1250 is stored as
                    // 10000.
                    mResult[mnum].mCurrentUploadspeed =
                     cdnIP_networkSpeedTest(wsHost, filePath, line) * 8;
                    mnum++;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mResult;
    }

    /*
     * 针对某一个ip进行测速
     */
    private static int cdnIP_networkSpeedTest(String wsHost, String filePath, String Ip) {
        // Uploads filePath as a multipart POST to the given address, with the host passed as a
        // query parameter, then reads curl's merged progress output to obtain a speed.
        ProcessBuilder mProcessBuilder;
        mProcessBuilder = new ProcessBuilder("curl", "-X", "POST", "-F",
         "filename=@" + filePath, "http://" + Ip + "/chinanetcenter/" + filePath +
         "?wsHost=" + wsHost);
        mProcessBuilder.redirectErrorStream(true);

        BufferedReader reader = null;
        String line;
        // Stays 0 when curl cannot start or no progress line parses, so the caller records 0 for
        // that address.
        double Upload_Speed = 0;
        try {
            Process mProcess = mProcessBuilder.start();
            reader = new BufferedReader(new InputStreamReader(mProcess.getInputStream()));
            while ((line = reader.readLine()) != null) {
                if (line.length() > 3) {
                    // Only progress rows whose first three characters are "100" are considered; a
                    // line of exactly three characters is skipped by the length check above.
                    if (line.substring(0, 3).equals("100") == true) {
                        // The speed is read from column 72 up to the last character, with spaces
                        // removed. A later line starting with "100" overwrites an earlier one. A
                        // line that is too short or whose slice is not an integer is skipped.
                        try {
                            // For an 80-character line the slice is characters 72 through 78. A
                            // value with a non-digit suffix fails parseInt and leaves the previous
                            // value in place.
                            Upload_Speed =
                             Integer.parseInt(line.substring(72, line.length() - 1)
                              .replace(" ", ""));
                        } catch (NumberFormatException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The double only ever holds an int from parseInt, so the cast loses nothing.
        return (int) Upload_Speed;
    }

}
