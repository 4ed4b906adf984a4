/*
 * Parcelable pair of a position and a mutable played flag.
 */
package com.huawei.android.klt.widget.mydownload.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class KltVideoTrick(
    val position: Long,
    var played: Boolean
) : Parcelable
