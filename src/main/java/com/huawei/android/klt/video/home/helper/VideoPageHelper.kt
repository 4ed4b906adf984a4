/*
 * Opens video series pages and a user's portal page in the in-app web view by building URLs on
 * Environment.getServerUrl() and passing them to KltWebUtils.startWebViewActivity, with no
 * navigation-bar option set.
 */
package com.huawei.android.klt.video.home.helper

import android.content.Context
import com.huawei.android.klt.core.login.SchoolManager
import com.huawei.android.klt.core.system.Environment
import com.huawei.android.klt.widget.web.utils.KltWebUtils
import java.net.URLEncoder

object VideoPageHelper {

    @JvmStatic
    fun openGroupSeries(context: Context?, setId: String?, authorId: String?, fromId: String?) {
        // Nullable arguments go through string templates, so a null id appears in the URL as the
        // text null.
        val url =
            "${Environment.getServerUrl()}/ih5-video/groupSeries.html?setId=$setId&authorId=$authorId&fromId=$fromId"
        KltWebUtils.startWebViewActivity(context, KltWebUtils.WebStartBuilder().setUrl(url))
    }

    @JvmStatic
    fun openSeriesByTags(
        context: Context?,
        tags: String?,
        authorId: String?,
        videoId: String?
    ) {
        // Drops a single leading '#', then URL-encodes the result as UTF-8. For example, "#Java
        // Basics" becomes "Java+Basics", which is then sent as setId with type=tags.
        var tagsTmp: String = tags ?: ""
        if (tagsTmp.startsWith('#')) {
            tagsTmp = tagsTmp.substring(1)
        }

        tagsTmp = URLEncoder.encode(
            tagsTmp,
            "UTF-8"
        )

        val url =
            "${Environment.getServerUrl()}/ih5-video/groupSeries.html?setId=$tagsTmp&authorId=$authorId&videoId=$videoId&type=tags"
        KltWebUtils.startWebViewActivity(context, KltWebUtils.WebStartBuilder().setUrl(url))
    }

    @JvmStatic
    fun openUserPage(context: Context?, userId: String?) {
        // The user route sits after the '#' fragment marker, with the school id and userId as path
        // segments; userId is not encoded.
        val url =
            "${Environment.getServerUrl()}/h5/weportal/#/user/${SchoolManager.getInstance().schoolId}/$userId?type=1"
        KltWebUtils.startWebViewActivity(context, KltWebUtils.WebStartBuilder().setUrl(url))
    }
}
