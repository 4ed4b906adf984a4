/*
 * Static accessors for the application instance and the logged-in user's id; JvmStatic lets Java
 * call them without going through INSTANCE.
 */
package com.huawei.android.klt.widget.mydownload.manager

import android.app.Application

import com.huawei.android.klt.core.login.LoginManager
import com.huawei.android.klt.core.system.BasicApplication

object KltCAppProxy {
    @JvmStatic
    fun getApplication(): Application { return BasicApplication.getApplication() }

    @JvmStatic
    fun getUserId2() : String = LoginManager.getInstance().userId
}
