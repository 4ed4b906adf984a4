// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.yagulivepush;

/** The push settings: encoder, bitrates, frame rate, size and flags. */
public class YaguPushConfig {
    public enum Push_Video_Size {
        SIZE_360,
        SIZE_480,
        SIZE_540,
        SIZE_720,
        SIZE_1080
    }

    private int encodeType;
    private int videoBitRate;
    private int audioBitRate;
    private int crf;
    private boolean noVideo;
    private int videoFormat;
    private int videoFrameRate;
    private int profile;
    private int videoFlip;
    private boolean dynamicRate;
    private int logFlag;
    private Push_Video_Size videoSize;

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setCrf(int crf) {
        this.crf = crf;
    }

    public int getCrf() {
        return crf;
    }

    public void setNoVideo(boolean noVideo) {
        this.noVideo = noVideo;
    }

    public boolean getNoVideo() {
        return noVideo;
    }

    public void setVideoFormat(int videoFormat) {
        this.videoFormat = videoFormat;
    }

    public int getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public int getProfile() {
        return profile;
    }

    public void setVideoFlip(int videoFlip) {
        this.videoFlip = videoFlip;
    }

    public int getVideoFlip() {
        return videoFlip;
    }

    public void setDynamicRate(boolean dynamicRate) {
        this.dynamicRate = dynamicRate;
    }

    public boolean getDynamicRate() {
        return dynamicRate;
    }

    public void setLogFlag(int logFlag) {
        this.logFlag = logFlag;
    }

    public int getLogFlag() {
        return logFlag;
    }

    public void setVideoSize(Push_Video_Size videoSize) {
        this.videoSize = videoSize;
    }

    public Push_Video_Size getVideoSize() {
        return videoSize;
    }
}
