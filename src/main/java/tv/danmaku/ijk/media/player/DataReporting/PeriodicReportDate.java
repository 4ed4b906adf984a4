/*
 * Static store of playback metrics: player callbacks write through the setters and MyHandler reads
 * them into reports. Values come in two tiers: per-interval counts, durations and timestamp
 * buffers that cleanData resets after each periodic report, and flow totals (allOf* and *Sum
 * counters, start and play time, lastSeek) that cleanDataForFirst resets at flow start and end.
 * The counter and duration setters add their argument instead of assigning it, feeding both tiers
 * in one call. The timestamp buffers collect comma-separated entries up to a length cap built from
 * NUMBER_OF_DATA and the entry-length constants.
 */
package tv.danmaku.ijk.media.player.DataReporting;

import tv.danmaku.ijk.media.player.LogUtils;

public class PeriodicReportDate {


    public static String domainId;
    public static String userId;
    /**
     * 默认vod(点播)
     */
    public static boolean isLive = false;

    /**
     * Boxed and null until setIsDataReport runs; MyHandler unboxes it on every message.
     */
    public static Boolean isDataReport;

    /**
     * Player的播放地址
     */
    public static String playUrl = "";
    /**
     * Native IJK的播放地址
     */

    public static String nativeUrl = "";

    public static String getNativeUrl() {
        return nativeUrl;
    }

    public static void setNativeUrl(String nativeUrl) {
        PeriodicReportDate.nativeUrl = nativeUrl;
    }

    /**
     * 进入app的启动时间
     */
    public static String appStartTime = "";

    /**
     * 开始加载的时间, ms 时间戳
     */
    public static long startTime = 0;

    /**
     * 持续时长, ms
     */
    public static long playTime = 0;

    /**
     * 拖动播放的次数
     */
    public static int seekTimes = 0;

    /**
     * 最后一次拖动的时间戳
     * */
    public static long lastSeek=0;

    /**
     * 所有拖动播放的次数
     */
    public static int allOfSeekTimes = 0;

    /**
     * 拖动播放的持续时间
     */
    public static long seekDuration = 0;

    /**
     * 所有拖动播放总的持续时间
     */
    public static long seekDurationSum = 0;

    /**
     * 缓冲的次数
     */
    public static int bufferTimes = 0;

    /**
     * 所有缓冲的次数
     */
    public static int allOfBufferTimes = 0;

    /**
     * 缓冲持续的时间
     */
    public static long bufferDuration = 0;

    /**
     * 所有缓冲总共持续的时间
     */
    public static long bufferDurationSum = 0;

    /**
     * 播放暂停的时间戳
     */
    public static StringBuffer pause = new StringBuffer("");

    /**
     * 播放开始的时间戳
     */
    public static StringBuffer play = new StringBuffer("");

    /**
     * 拖动的状态时间戳
     */
    public static StringBuffer seek = new StringBuffer("");

    /**
     * 拖动的状态时间戳第二个
     */
    public static StringBuffer seekForSecend = new StringBuffer("");

    /**
     * Only stored and returned here; nothing in these methods reads it.
     */
    public static Boolean onSeek=false;

    public static Boolean getOnSeek() {
        return onSeek;
    }

    public static void setOnSeek(Boolean onSeek) {
        PeriodicReportDate.onSeek = onSeek;
    }

    /**
     * 用于标记播放状态的值
     */
    public static int playerStatus;

    /**
     * 帧率
     */
    public static String fps;

    /**
     * 倍速播放
     */
    public static StringBuffer playRate = new StringBuffer("");


    /**
     * 本地下载状态
     */
    public static String downLoadState;
    /**
     * 本地下载进度
     */
    public static String downLoadProgress;


    /**
     * 上报的音频/视频 码率
     */
    public static String spd;
    /**
     * Not reset by either clean method.
     */
    public static String res;
    /**
     * The buffer cap is TIME_STAMP_LENGTH * NUMBER_OF_DATA = 104 characters; with 13-character
     * entries the buffer lengths go 13, 27, 41, 55, 69, 83, 97, 111. Appends are allowed only
     * while the length is below 104, so at most 8 entries are kept.
     */
    public static int NUMBER_OF_DATA = 8;
    public static int TIME_STAMP_LENGTH = 13;
    /**
     * setSeek uses one less than this as its threshold for replacing, so a 12-character seek
     * buffer is still replaced rather than appended to.
     */
    public static int SEEK_TIME_STAMP_LENGTH = 13;

    /**
     * Getter & Setter
     */
    public static String getPlayUrl() {
        return playUrl;
    }

    public static void setPlayUrl(String playUrl) {
        PeriodicReportDate.playUrl = playUrl;
    }

    public static String getRes() {
        return res;
    }

    public static void setRes(String res) {
        PeriodicReportDate.res = res;
    }

    public static String getSpd() {
        return spd;
    }

    public static void setSpd(String spd) {
        PeriodicReportDate.spd = spd;
    }

    public static String getDownLoadState() {
        return downLoadState;
    }

    public static void setDownLoadState(String downLoadState) {
        PeriodicReportDate.downLoadState = downLoadState;
    }

    public static String getDownLoadProgress() {
        return downLoadProgress;
    }

    public static void setDownLoadProgress(String downLoadProgress) {
        PeriodicReportDate.downLoadProgress = downLoadProgress;
    }

    public static String getDomainId() {
        return domainId;
    }

    /**
     * 设置domainId
     *
     * @param domainId
     */
    public static void setDomainId(String domainId) {
        PeriodicReportDate.domainId = domainId;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * 设置userId
     *
     * @param userId
     */
    public static void setUserId(String userId) {
        PeriodicReportDate.userId = userId;
    }

    public static boolean getIsLive() {
        return isLive;
    }

    public static void setIsLive(boolean isLive) {
        PeriodicReportDate.isLive = isLive;
    }

    public static Boolean getIsDataReport() {
        return isDataReport;
    }

    /**
     * 是否开启数据上报
     *
     * @param isDataReport
     */
    public static void setIsDataReport(Boolean isDataReport) {
        PeriodicReportDate.isDataReport = isDataReport;
    }

    public static String getAppStartTime() {
        return appStartTime;
    }

    /**
     * 设置为app的启动的时间
     *
     * @param appStartTime
     */
    public static void setAppStartTime(String appStartTime) {
        PeriodicReportDate.appStartTime = appStartTime;
    }

    public static long getStartTime() {
        return startTime;
    }

    /**
     * 播放时间时间戳
     */
    public static void setStartTime(long startTime) {
        PeriodicReportDate.startTime = startTime;
    }

    public static long getPlayTime() {
        return playTime;
    }

    public static void setPlayTime(long playTime) {
        PeriodicReportDate.playTime = playTime;
    }

    public static long getLastSeek() {
        return lastSeek;
    }

    public static int getSeekTimes() {
        return seekTimes;
    }

    public static void setSeekTimes(int seekTimes) {
        // Adds to both counters despite the name, e.g. two calls of setSeekTimes(1) raise
        // seekTimes and allOfSeekTimes by 2 each.
        PeriodicReportDate.seekTimes += seekTimes;
        PeriodicReportDate.allOfSeekTimes += seekTimes;
    }

    public static long getSeekDuration() {
        return seekDuration;
    }

    public static long getSeekDurationSum() {
        return seekDurationSum;
    }

    public static int getAllOfSeekTimes() {
        return allOfSeekTimes;
    }

    /**
     * Adds the duration to both the interval value and the flow total, so cleanData can zero the
     * former without losing the latter.
     */
    public static void setSeekDuration(long seekDuration) {
        PeriodicReportDate.seekDurationSum += seekDuration;
        PeriodicReportDate.seekDuration += seekDuration;
    }

    public static int getBufferTimes() {
        return bufferTimes;
    }

    public static int getAllOfBufferTimes() {
        return allOfBufferTimes;
    }


    public static StringBuffer getPause() {
        return pause;
    }


    public static StringBuffer getPlayRate() {
        return playRate;
    }

    /**
     * While the stored buffer is shorter than one entry it is replaced by the caller's object, so
     * later appends modify that caller's buffer. Once it reaches 104 characters further values are
     * silently dropped.
     */
    public static void setPlayRate(StringBuffer playRate) {

        if (PeriodicReportDate.playRate.toString().length() < TIME_STAMP_LENGTH)
            PeriodicReportDate.playRate = playRate;
        else if (PeriodicReportDate.playRate.toString().length() < TIME_STAMP_LENGTH * NUMBER_OF_DATA)
            PeriodicReportDate.playRate = PeriodicReportDate.playRate.append("," + playRate);
    }

    /**
     * Returns a boxed Long, unlike the other duration getters.
     */
    public static Long getBufferDuration() {
        return bufferDuration;
    }

    public static long getBufferDurationSum() {
        return bufferDurationSum;
    }

    /**
     * Accumulates like setSeekDuration, e.g. two 300 ms stalls add 600 to both bufferDuration and
     * bufferDurationSum.
     */
    public static void setBufferDuration(long bufferDuration) {
        PeriodicReportDate.bufferDuration += bufferDuration;
        PeriodicReportDate.bufferDurationSum += bufferDuration;
    }

    /**
     * Called with an increment, usually 1, and adds to both tiers the same way.
     */
    public static void setBufferTimes(int bufferTimes) {
        PeriodicReportDate.bufferTimes += bufferTimes;
        PeriodicReportDate.allOfBufferTimes += bufferTimes;
    }

    /**
     * Same replace-then-append rule and 104-character cap as setPlayRate.
     */
    public static void setPause(StringBuffer pause) {
        LogUtils.d("PeriodicReportDate.pause.toString().length(): " + PeriodicReportDate.pause.toString().length());
        if (PeriodicReportDate.pause.toString().length() < TIME_STAMP_LENGTH)
            PeriodicReportDate.pause = pause;
        else if (PeriodicReportDate.pause.toString().length() < TIME_STAMP_LENGTH * NUMBER_OF_DATA)
            PeriodicReportDate.pause = PeriodicReportDate.pause.append("," + pause);
    }

    public static StringBuffer getPlay() {
        return play;
    }

    /**
     * Same replace-then-append rule and 104-character cap as setPause.
     */
    public static void setPlay(StringBuffer play) {
        if (PeriodicReportDate.play.toString().length() < TIME_STAMP_LENGTH)
            PeriodicReportDate.play = play;
        else if (PeriodicReportDate.play.toString().length() < TIME_STAMP_LENGTH * NUMBER_OF_DATA)
            PeriodicReportDate.play = PeriodicReportDate.play.append("," + play);
    }

    public static StringBuffer getSeek() {
        return seek;
    }

    public static void setSeek(StringBuffer seek) {
        // Replacement happens only while the buffer is under 12 characters, so a buffer holding 12
        // or more characters takes appends.
        if (PeriodicReportDate.seek.toString().length() < SEEK_TIME_STAMP_LENGTH -1 )
            PeriodicReportDate.seek = seek;
        else if (PeriodicReportDate.seek.toString().length() < SEEK_TIME_STAMP_LENGTH * NUMBER_OF_DATA)
            PeriodicReportDate.seek = PeriodicReportDate.seek.append("," + seek);
        LogUtils.d("PeriodicReportDate.seek: " + PeriodicReportDate.seek);
        // The argument must hold a plain number string, or parseLong throws NumberFormatException
        // after the buffer has already been updated.
        lastSeek = Long.parseLong(seek.toString());
    }
    /**
     * Returns the buffer that cleanData resets; no setter in this class writes to it.
     */
    public static StringBuffer getSeekForSecend() {
        return seekForSecend;
    }

    public static String getSuspend() {
        return suspend;
    }

    public static void setSuspend(String suspend) {
        PeriodicReportDate.suspend = suspend;
    }

    /**
     * Plain strings replaced on each set and not cleared by either clean method, so the last value
     * repeats in later periodic reports.
     */
    public static String suspend;

    public static String getResume() {
        return resume;
    }

    public static void setResume(String resume) {
        PeriodicReportDate.resume = resume;
    }

    public static String resume;

    public static int getPlayerStatus() {
        return playerStatus;
    }

    public static void setPlayerStatus(int playerStatus) {
        PeriodicReportDate.playerStatus = playerStatus;
    }

    public static void setFps(String fps) {
        PeriodicReportDate.fps = fps;
    }

    public static String getFps() {
        return fps;
    }

    /**
     * Assigning fresh buffers detaches any caller-owned buffer that was stored, instead of
     * emptying the caller's object.
     */
    public static void cleanData() {
        bufferDuration = 0;
        bufferTimes = 0;
        seekDuration = 0;
        seekTimes = 0;
        pause = new StringBuffer("");
        play = new StringBuffer("");
        seek = new StringBuffer("");
        playRate = new StringBuffer("");
        seekForSecend = new StringBuffer("");
    }

    /**
     * Leaves the per-interval fields alone; those are cleared separately by cleanData after each
     * periodic report.
     */
    public static void cleanDataForFirst(){
        allOfBufferTimes = 0;
        bufferDurationSum = 0;
        allOfSeekTimes = 0;
        seekDurationSum = 0;
        startTime = 0;
        playTime = 0;
        lastSeek=0;
    }
}
