// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.push;

/** The screen push's settings: encoder, audio and video bitrates, size, frame rate, profile and flags. */
public class PushParam {
    private int encodeType;
    private int audioBitRate;
    private int audioChannel;
    private int audioSampleRate;
    private int logFlag;
    private boolean dynamicRate;
    private int videoBitRate;
    private int profile;
    private int videoWidth;
    private int videoHeight;
    private int videoFrameRate;

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public void setAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setLogFlag(int logFlag) {
        this.logFlag = logFlag;
    }

    public void setDynamicRate(boolean dynamicRate) {
        this.dynamicRate = dynamicRate;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }
}
