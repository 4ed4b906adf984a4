/*
 * Process-wide static slot for one push action handler. setHandler replaces any earlier handler,
 * and getHandler returns null until one is set.
 */
package com.huawei.android.klt.compre.push;

import android.content.Context;

public class KltPushActionList {
    public static IPushLiveAction handler;

    public static IPushLiveAction getHandler() {
        return handler;
    }

    public static void setHandler(IPushLiveAction handler) {
        KltPushActionList.handler = handler;
    }

    public interface IPushLiveAction {
        boolean handlePushAction(Context context, String action, String detail);
    }
}
