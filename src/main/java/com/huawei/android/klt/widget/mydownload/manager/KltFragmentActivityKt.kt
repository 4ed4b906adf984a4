/*
 * Extension that replaces the fragment in a container, callable from Java as
 * KltFragmentActivityKt.
 */
@file:JvmName("KltFragmentActivityKt")

package com.huawei.android.klt.widget.mydownload.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.replaceFragment(fragment: Fragment, containerId: Int, tag: String?) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(containerId, fragment, tag) 
    // This avoids the exception thrown after the activity's state is saved, but the change can be
    // lost when the activity is restored.
    transaction.commitAllowingStateLoss() 
}
