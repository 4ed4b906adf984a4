/*
 * An empty class that holds no members or behaviour.
 */
package com.huawei.android.klt.live.player;

public class LiveEventHelper {
}
