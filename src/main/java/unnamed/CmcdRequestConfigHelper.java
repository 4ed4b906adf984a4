/*
 * Gives fixed answers for CMCD request settings whatever config is passed: no custom headers, one
 * constant buffer length, and every key included.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.CmcdConfiguration;

import com.google.common.collect.ImmutableListMultimap;

public abstract class CmcdRequestConfigHelper {
    public static ImmutableListMultimap getCustomHeaders(CmcdConfiguration.RequestConfig requestConfig) {
        return ImmutableListMultimap.of();
    }

    public static int getBufferLength(CmcdConfiguration.RequestConfig requestConfig, int i) {
        // The int argument is ignored; -2147483647 comes back for any input.
        return -2147483647;
    }

    public static boolean shouldIncludeKey(CmcdConfiguration.RequestConfig requestConfig, String key) {
        return true;
    }
}
