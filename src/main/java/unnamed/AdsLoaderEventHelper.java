/*
 * Gives static entry points for ad loader events that take the listener as first argument; each
 * body is empty, so none reads the listener or its other arguments and calling any of them has no
 * effect.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

public abstract class AdsLoaderEventHelper {
    public static void onAdPeriodPrepared(AdsLoader.EventListener listener) {
    }

    public static void onAdLoadError(AdsLoader.EventListener listener, AdsMediaSource.AdLoadException error, DataSpec dataSpec) {
    }

    public static void onAdPlaybackState(AdsLoader.EventListener listener, AdPlaybackState adPlaybackState) {
    }

    public static void onAdPeriodReleased(AdsLoader.EventListener listener) {
    }
}
