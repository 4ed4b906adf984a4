/*
 * Fragment extensions that forward status bar and navigation bar show and hide calls to the host
 * activity's extensions of the same name.
 */
package com.huawei.android.klt.widget.mydownload.utils

import androidx.fragment.app.Fragment
import com.huawei.android.klt.widget.mydownload.manager.hideNavigationBar
import com.huawei.android.klt.widget.mydownload.manager.hideStatusBar
import com.huawei.android.klt.widget.mydownload.manager.showNavigationBar
import com.huawei.android.klt.widget.mydownload.manager.showStatusBar

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.hideStatusBar() {
    // Does nothing while the fragment has no activity, for example before attach or after detach.
    activity?.also { it.hideStatusBar() }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.showStatusBar() {
    activity?.also { it.showStatusBar() }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.hideNavigationBar() {
    activity?.also { it.hideNavigationBar() }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.showNavigationBar() {
    activity?.also { it.showNavigationBar() }
}
