/*
 * A marker interface with no members, so it has nothing to implement.
 */
package com.huawei.android.klt.live.player;

public interface InKeyParams {
}
