/*
 * Small Kotlin helpers: dp-to-pixel conversion from the system display density, view visibility
 * shortcuts, and null-to-default conversions for Boolean, Int and String.
 */
package com.huawei.android.klt.widget.mydownload.utils

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * dp 转 px（按系统屏幕密度，四舍五入）
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Example: at density 2.75, 10 gives 27.5 + 0.5 = 28 after truncation; the density comes from the
 * system resources, not from any Activity configuration.
 */
fun Int.dpToPx(): Int = this.dp

/**
 * 不带接收者的 dp 转 px
 */
fun toPixels(dp: Int): Int = dp.dp

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Switches only between VISIBLE and GONE, so a hidden view frees its layout space.
 */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 以当前 ViewGroup 为父布局加载视图（不添加到父布局）
 */
fun ViewGroup.inflateView(@LayoutRes layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

/**
 * null 视为 false
 */
fun Boolean?.isTrue(): Boolean = this == true

/**
 * The JVM name avoids a clash with the extension isTrue, which also compiles to a static method
 * taking a Boolean in this file's class; orFalseOf below exists for the same reason.
 */
@JvmName("isTrueOf")
fun isTrue(value: Boolean?): Boolean = value == true

fun Boolean?.isTrueValue(): Boolean = this == true

fun Boolean?.orFalse(): Boolean = this ?: false

@JvmName("orFalseOf")
fun orFalse(value: Boolean?): Boolean = value ?: false

fun Boolean?.toBooleanValue(): Boolean = this ?: false

fun Boolean?.toSafeBoolean(): Boolean = this ?: false

fun nonNullBoolean(value: Boolean?): Boolean = value ?: false

fun nonNullInt(value: Int?): Int = value ?: 0

fun String?.orEmptyString(): String = this ?: ""

fun String?.toNonNull(): String = this ?: ""
