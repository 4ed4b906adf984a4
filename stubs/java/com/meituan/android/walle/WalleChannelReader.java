/*
 * Stand-in for Meituan Walle's channel reader (com.meituan.android.walle:library), which no registry
 * here serves. Walle reads a channel id that the packaging step writes into the APK signing block;
 * this build writes none, so no channel is found and null is returned, as the real reader does for
 * an APK without channel info. The caller stores whatever is returned.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /**
     * @return the channel written into the APK, or null when the APK carries none
     */
    public static String getChannel(Context context) {
        return null;
    }
}
