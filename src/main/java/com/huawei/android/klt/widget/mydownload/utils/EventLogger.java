/*
 * Extends the media3 EventLogger and overrides its player callbacks so each one writes a short
 * line through LogTool. Elapsed times are measured from construction with
 * SystemClock.elapsedRealtime and printed in seconds with two decimals. One Timeline.Window and
 * one Timeline.Period are reused for every timeline callback. The static helpers map player
 * constants to short codes and return "?" for any value they do not list.
 */
package com.huawei.android.klt.widget.mydownload.utils;

import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import com.huawei.android.klt.core.log.LogTool;

import java.text.NumberFormat;
import java.util.Locale;

@UnstableApi
public final class EventLogger extends androidx.media3.exoplayer.util.EventLogger implements Player.Listener, MetadataOutput {
    private static final String TAG = "EventLogger";
    /**
     * Locale.US fixes the decimal point as a dot. Exactly two fraction digits and no grouping mean
     * 1234567 ms prints as "1234.57", not "1,234.567".
     */
    public static final NumberFormat timeFormat;

    static {
        timeFormat = NumberFormat.getInstance(Locale.US);
        timeFormat.setMinimumFractionDigits(2);
        timeFormat.setMaximumFractionDigits(2);
        timeFormat.setGroupingUsed(false);
    }

    /**
     * These are scratch objects that getPeriod and getWindow fill in place, so their contents are
     * only meaningful right after that call.
     */
    public final Timeline.Window window;
    public final Timeline.Period period;
    /**
     * Base time for getElapsedTime; it is set once in the constructor.
     */
    public final long startTimeMs;

    public EventLogger(MappingTrackSelector trackSelector) {
        super(trackSelector);
        this.window = new Timeline.Window();
        this.period = new Timeline.Period();
        this.startTimeMs = SystemClock.elapsedRealtime();
    }

    /**
     * AUTO_TRANSITION is labelled "PERIOD_TRANSITION"; any reason not listed here prints "?".
     */
    public static String getDiscontinuityReasonString(int reason) {
        switch (reason) {
            case Player.DISCONTINUITY_REASON_INTERNAL:
                return "INTERNAL";
            case Player.DISCONTINUITY_REASON_AUTO_TRANSITION:
                return "PERIOD_TRANSITION";
            case Player.DISCONTINUITY_REASON_SEEK:
                return "SEEK";
            case Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT:
                return "SEEK_ADJUSTMENT";
            default:
                return "?";
        }
    }

    public static String getStateString(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                return "B";
            case Player.STATE_ENDED:
                return "E";
            case Player.STATE_IDLE:
                return "I";
            case Player.STATE_READY:
                return "R";
            default:
                return "?";
        }
    }

    public static String getRepeatModeString(int repeatMode) {
        switch (repeatMode) {
            case Player.REPEAT_MODE_ALL:
                return "ALL";
            case Player.REPEAT_MODE_OFF:
                return "OFF";
            case Player.REPEAT_MODE_ONE:
                return "ONE";
            default:
                return "?";
        }
    }

    public static String getTimeString(long timeMs) {
        // C.TIME_UNSET prints "?". Otherwise the milliseconds are divided by 1000 as a float, so
        // 2500 gives "2.50".
        return timeMs == C.TIME_UNSET ? "?" : timeFormat.format((float) timeMs / 1000);
    }

    /**
     * Time since construction in seconds, e.g. "12.34".
     */
    public final String getElapsedTime() {
        return getTimeString(SystemClock.elapsedRealtime() - startTimeMs);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        LogTool.info(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onMetadata(Metadata metadata) {
        LogTool.info(TAG, "onMetadata");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        // Uses String.format with the default locale, so unlike timeFormat the decimal separator
        // may vary; speed 1.5 and pitch 1 print as "[speed=1.50, pitch=1.00]" where the separator
        // is a dot.
        LogTool.info(TAG, "playbackParameters " + String.format("[speed=%.2f, pitch=%.2f]", parameters.speed, parameters.pitch));
    }

    /**
     * Logs elapsed time, whether play is requested, and the one-letter state code.
     */
    @SuppressWarnings("deprecation") // Implementing deprecated method.
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        LogTool.info(TAG, "state [" + getElapsedTime() + ", " + playWhenReady + ", " + getStateString(state) + "]");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        LogTool.info(TAG, "positionDiscontinuity [" + getDiscontinuityReasonString(reason) + "]");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        LogTool.info(TAG, "repeatMode [" + getRepeatModeString(repeatMode) + "]");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        LogTool.info(TAG, "shuffleModeEnabled [" + shuffleModeEnabled + "]");
    }

    @Override
    public void onPlayerError(PlaybackException e) {
        // Passes the exception to LogTool.error together with the elapsed time.
        LogTool.error(TAG, "playerFailed [" + getElapsedTime() + "]", e);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // Logs the counts, then at most the first three periods and three windows, adding "..."
        // when there are more. With 5 periods you get three period lines and then "...".
        int periodCount = timeline.getPeriodCount();
        int windowCount = timeline.getWindowCount();
        // The bracket opened here is closed by the lone "]" logged at the end of the method.
        LogTool.info(TAG, "sourceInfo [periodCount=" + periodCount + ", windowCount=" + windowCount);

        for (int i = 0; i < Math.min(periodCount, 3); i++) {
            timeline.getPeriod(i, period);
            LogTool.info(TAG, "  period [" + getTimeString(period.getDurationMs()) + "]");
        }
        if (periodCount > 3) {
            LogTool.info(TAG, "  ...");
        }
        for (int i = 0; i < Math.min(windowCount, 3); i++) {
            timeline.getWindow(i, window);
            // Each window line shows duration, then isSeekable, then isDynamic.
            LogTool.info(TAG, "  window [" + getTimeString(window.getDurationMs()) + ", " + window.isSeekable + ", " + window.isDynamic + "]");
        }
        if (windowCount > 3) {
            LogTool.info(TAG, "  ...");
        }
        LogTool.info(TAG, "]");
    }
}
