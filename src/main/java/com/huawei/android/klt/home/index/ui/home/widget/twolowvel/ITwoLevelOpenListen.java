/*
 * Declares an empty interface with no methods or constants.
 */
package com.huawei.android.klt.home.index.ui.home.widget.twolowvel;

public interface ITwoLevelOpenListen {
}
