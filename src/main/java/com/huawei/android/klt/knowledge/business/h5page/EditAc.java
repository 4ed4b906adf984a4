/*
 * A web view page for editing articles, library articles or discussions, chosen by type and ids
 * taken from the intent. buildUrlFormats must run before initFromIntent, because the second fills
 * the formats the first builds. The chosen URL and page flags are then placed on the intent before
 * the base web activity is created. Each case with a resource id opens a detail URL; otherwise the
 * list URL for that type opens.
 */
package com.huawei.android.klt.knowledge.business.h5page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.utility.BuildTypeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.widget.web.KltWebViewActivity;
import com.huawei.android.klt.widget.web.jsbridge.network.upload.Urls;

/**
 * 编辑页-知识库/文章
 */
public class EditAc extends KltWebViewActivity {
    public String communityUrlFormat;

    public String articlesUrl;

    public String libraryArticlesUrl;

    public String discussDetailUrlFormat;

    public String articleDetailUrlFormat;

    public String libraryDetailUrlFormat;

    public String pageUrl;

    @Override
    public boolean isNavBarAllowed() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();

        if (intent != null) {
            buildUrlFormats();
            initFromIntent();
            intent.putExtra("url", pageUrl);
            intent.putExtra("rightShare", false);
            intent.putExtra("screenMode", true);
        }

        super.onCreate(savedInstanceState);
    }

    private void buildUrlFormats() {
        communityUrlFormat = Urls.getBasePath() + "ih5-discuss/discuss.html?communityId=%s"
            + (BuildTypeUtils.isIsv() ? "&isvconsole=1" : "");
        // articlesUrl has no placeholder and always carries isvconsole, with a value of 1 or 0.
        // The other two bases add it only for ISV builds.
        articlesUrl =
            Urls.getBasePath() + "ih5-discuss/articles.html?isvconsole=" + (BuildTypeUtils.isIsv() ? "1" : "0");
        libraryArticlesUrl =
            Urls.getBasePath() + "ih5-discuss/libArticles.html?libId=%s" + (BuildTypeUtils.isIsv() ? "&isvconsole=1" : "");
        // The detail formats append one more placeholder to their base. In an ISV build that gives
        // ...discuss.html?communityId=%s&isvconsole=1&discussId=%s, filled in order with the
        // community id and the resource id.
        discussDetailUrlFormat = communityUrlFormat + "&discussId=%s";
        articleDetailUrlFormat = articlesUrl + "&articleId=%s";
        libraryDetailUrlFormat = libraryArticlesUrl + "&resourceId=%s";
    }

    /**
     * init data
     */
    public void initFromIntent() {
        if (getIntent() == null) {
            return;
        }

        String dataType = getIntent().getStringExtra("type_KEY");
        String communityId = getIntent().getStringExtra("community_id_key");
        String libId = getIntent().getStringExtra("libId_key");
        String resourceId = getIntent().getStringExtra("id_key");

        SCREEN_SWITCH_MODULE module;

        // lib_type with an empty libId opens the article list, or one article when resourceId is
        // set. A non-empty libId opens that library's articles. Every other type opens the
        // community page. No page view is tracked for that branch.
        if ("lib_type".equals(dataType)) {
            if (TextUtils.isEmpty(libId)) {
                if (!TextUtils.isEmpty(resourceId)) {
                    // With resourceId="A7" this yields articlesUrl + "&articleId=A7".
                    pageUrl = String.format(articleDetailUrlFormat, resourceId);
                } else {
                    pageUrl = articlesUrl;
                }
                Tracker.getInstance().trackPageView("08020103", getClass().getSimpleName());
                module = SCREEN_SWITCH_MODULE.ARTICLE;
            } else {
                if (!TextUtils.isEmpty(resourceId)) {
                    pageUrl = String.format(libraryDetailUrlFormat, libId, resourceId);
                } else {
                    pageUrl = String.format(libraryArticlesUrl, libId);
                }
                Tracker.getInstance().trackPageView("08020403", getClass().getSimpleName());
                module = SCREEN_SWITCH_MODULE.DOCUMENT_LIBRARY;
            }
        } else {
            if (!TextUtils.isEmpty(resourceId)) {
                pageUrl = String.format(discussDetailUrlFormat, communityId, resourceId);
            } else {
                pageUrl = String.format(communityUrlFormat, communityId);
            }
            module = SCREEN_SWITCH_MODULE.COMMUNITY;
        }
        GlobalScreenController.controlModuleScreen(this, module);
    }
}
