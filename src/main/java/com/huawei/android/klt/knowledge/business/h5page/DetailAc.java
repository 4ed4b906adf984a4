/*
 * A web view page for library documents, articles or discussions. Its URL is built from intent
 * extras before the base web activity is created. onCreate builds three URL format strings,
 * chooses one by the type and library id in the intent, and fills it with the user, library and
 * resource ids. It then appends tenant, share and language parameters, records a page view,
 * applies the module's screen setting and places the resulting URL on the intent.
 */
package com.huawei.android.klt.knowledge.business.h5page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.BuildTypeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.widget.web.KltWebViewActivity;
import com.huawei.android.klt.widget.web.jsbridge.network.upload.Urls;

/**
 * 详情页-知识库/文章
 */
public class DetailAc extends KltWebViewActivity {
    public String articleUrlFormat;

    public String libraryUrlFormat;

    public String communityUrlFormat;

    public String pageUrl;

    private void initFromIntent() {
        buildUrlFormats();

        loadData();
    }

    /**
     *  拼接url
     */
    public final void buildUrlFormats() {
        String rootPath = Urls.getBasePath();
        final String suffixUrl = "ih5-discuss/articleDetailPage.html";
        String h5BaseUrl = rootPath + suffixUrl;
        // The article format has three placeholders and leaves libId and communityId empty. The
        // ISV flag, when present, is appended after the trailing empty communityId.
        articleUrlFormat = h5BaseUrl + "?type=%s&userId=%s&resourceId=%s&libId=&communityId="
            + (BuildTypeUtils.isIsv() ? "&isvconsole=1" : "");

        libraryUrlFormat = h5BaseUrl + "?type=%s&userId=%s&libId=%s&resourceId=%s&communityId="
            + (BuildTypeUtils.isIsv() ? "&isvconsole=1" : "");

        // The community format fills communityId from the same class_id_key extra that the library
        // branch treats as libId.
        communityUrlFormat = h5BaseUrl + "?type=%s&userId=%s&communityId=%s&resourceId=%s"
            + (BuildTypeUtils.isIsv() ? "&isvconsole=1" : "");
    }

    @Override
    public boolean isNavBarAllowed() {
        return true;
    }

    /**
     * load data
     */
    public void loadData() {
        if (getIntent() == null) {
            return;
        }

        String dataType = getIntent().getStringExtra("type_KEY");
        String libId = getIntent().getStringExtra("class_id_key");
        String resourceId = getIntent().getStringExtra("id_key");

        SCREEN_SWITCH_MODULE module;

        // lib_type with a non-empty libId gives a library page. With libId="L1" and
        // resourceId="R1" the URL is
        // ...?type=library&userId=<uid>&libId=L1&resourceId=R1&communityId=. With an empty libId
        // it gives an article page. Any other type gives a discussion page.
        if ("lib_type".equals(dataType)) {
            if (!TextUtils.isEmpty(libId)) {
                pageUrl = String.format(libraryUrlFormat, "library", LoginManager.getInstance().getUserId(), libId,
                    resourceId);
                Tracker.getInstance().trackPageView("08020402", getClass().getSimpleName());
                module = SCREEN_SWITCH_MODULE.DOCUMENT_LIBRARY;
            } else {
                pageUrl = String.format(articleUrlFormat, "articles", LoginManager.getInstance().getUserId(),
                    resourceId);
                Tracker.getInstance().trackPageView("08020102", getClass().getSimpleName());

                module = SCREEN_SWITCH_MODULE.ARTICLE;
            }
        } else {
            pageUrl = String.format(communityUrlFormat, "community_discuss", LoginManager.getInstance().getUserId(),
                libId, resourceId);
            Tracker.getInstance().trackPageView("08020207", getClass().getSimpleName());
            module = SCREEN_SWITCH_MODULE.COMMUNITY;
        }
        GlobalScreenController.controlModuleScreen(this, module);

        String isShare = getIntent().getStringExtra("isShareDetail");
        // Every URL gets tenantId and isShare, and isShare defaults to "false" when the extra is
        // missing or empty.
        pageUrl += "&tenantId=" + getIntent().getStringExtra("tenant_id") + "&isShare=" + (
            TextUtils.isEmpty(isShare) ? "false" : isShare);

        String langCode = getIntent().getStringExtra("sxz_lang");
        if (!TextUtils.isEmpty(langCode)) {
            pageUrl += ("&sxz-lang=" + langCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The URL and page flags are placed on the intent before super.onCreate, so they are
            // already there when the base activity's creation runs.
            initFromIntent();
            intent.putExtra("url", pageUrl);
            intent.putExtra("isLearnDetails", true);
            intent.putExtra("rightShare", false);
            intent.putExtra("screenMode", true);
        }
        super.onCreate(savedInstanceState);
    }
}
