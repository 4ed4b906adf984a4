/*
 * Opens the community and library H5 pages in the in-app web view. Each function builds a URL from
 * Environment.getServerUrl() plus a page under /ih5-discuss/, appends the current SchoolManager
 * school id and isupply=false, and passes it to KltWebUtils.startWebViewActivity with the H5
 * navigation bar allowed. The functions share no state and can be called in any order. The server
 * URL and school id are read at call time, so each page gets the values current when it is opened.
 */
package com.huawei.android.klt.knowledge.core

import android.content.Context
import com.huawei.android.klt.core.login.SchoolManager
import com.huawei.android.klt.core.system.Environment
import com.huawei.android.klt.widget.web.utils.KltWebUtils

object KltOpenPageHelper {

    @JvmStatic
    fun openCommunityListType1(context: Context?) {
        // The three list functions differ only in the type query value (1, 2 or 3); all three open
        // the same commonCommunityList.html page.
        val url =
            "${Environment.getServerUrl()}/ih5-discuss/commonCommunityList.html?type=1&schoolId=${SchoolManager.getInstance().schoolId}&isupply=false"
        KltWebUtils.startWebViewActivity(
            context,
            KltWebUtils.WebStartBuilder()
                .setUrl(url)
                .setAllowH5ShowNavigationBar(true)
        )
    }

    @JvmStatic
    fun openCommunityDetail(context: Context?, communityId: String) {
        // communityId is inserted into the query string as given, without URL encoding, so it must
        // already be URL-safe.
        val url =
            "${Environment.getServerUrl()}/ih5-discuss/communityH5Detail.html?communityId=$communityId&schoolId=${SchoolManager.getInstance().schoolId}&isupply=false"
        KltWebUtils.startWebViewActivity(
            context,
            KltWebUtils.WebStartBuilder()
                .setUrl(url)
                .setAllowH5ShowNavigationBar(true)
        )
    }

    @JvmStatic
    fun openCommunityListType2(context: Context?) {
        val url =
            "${Environment.getServerUrl()}/ih5-discuss/commonCommunityList.html?type=2&schoolId=${SchoolManager.getInstance().schoolId}&isupply=false"
        KltWebUtils.startWebViewActivity(
            context,
            KltWebUtils.WebStartBuilder()
                .setUrl(url)
                .setAllowH5ShowNavigationBar(true)
        )
    }

    @JvmStatic
    fun openCommunitySearch(context: Context?) {
        // Opens the search results page scoped to moduleType=community with type=2 and an empty
        // keyword, so the page starts with no search term.
        val url =
            "${Environment.getServerUrl()}/ih5-discuss/communitySearchResult.html?moduleType=community&isupply=false&type=2&schoolId=${SchoolManager.getInstance().schoolId}&keyword="
        KltWebUtils.startWebViewActivity(
            context,
            KltWebUtils.WebStartBuilder()
                .setUrl(url)
                .setAllowH5ShowNavigationBar(true)
        )
    }

    @JvmStatic
    fun openCommunityListType3(context: Context?) {
        val url =
            "${Environment.getServerUrl()}/ih5-discuss/commonCommunityList.html?type=3&schoolId=${SchoolManager.getInstance().schoolId}&isupply=false"
        KltWebUtils.startWebViewActivity(
            context,
            KltWebUtils.WebStartBuilder()
                .setUrl(url)
                .setAllowH5ShowNavigationBar(true)
        )
    }

    @JvmStatic
    fun openCommunityCreate(context: Context?) {
        val url =
            "${Environment.getServerUrl()}/ih5-discuss/communityCreate.html?isupply=false&schoolId=${SchoolManager.getInstance().schoolId}"
        KltWebUtils.startWebViewActivity(
            context,
            KltWebUtils.WebStartBuilder()
                .setUrl(url)
                .setAllowH5ShowNavigationBar(true)
        )
    }

    @JvmStatic
    fun openLibrarySearch(context: Context?, libId: String, catalogId: String) {
        // Library search uses the same results page as community search, but with
        // moduleType=library and type=1. libId and catalogId are appended unencoded after the
        // empty keyword.
        val url =
            "${Environment.getServerUrl()}/ih5-discuss/communitySearchResult.html?moduleType=library&isupply=false&type=1&schoolId=${SchoolManager.getInstance().schoolId}&keyword=&libId=$libId&catalogId=$catalogId"
        KltWebUtils.startWebViewActivity(
            context,
            KltWebUtils.WebStartBuilder()
                .setUrl(url)
                .setAllowH5ShowNavigationBar(true)
        )
    }
}
