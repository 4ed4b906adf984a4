/*
 * Declares an empty marker interface with no members of its own.
 */
package com.huawei.android.klt.widget.mydownload.contract

interface FullScreenView
