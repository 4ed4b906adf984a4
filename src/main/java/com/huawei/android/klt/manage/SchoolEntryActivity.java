/*
 * A screen with no UI of its own: it reads an "openPage" key or a Base64-encoded "url" from its
 * launch intent, forwards to the matching screen, and then finishes. openPage takes precedence
 * over url when both are present. openPage maps each fixed key to one target activity or router
 * call, while openUrl picks its target from substrings of the decoded URL and passes on its query
 * parameters. Exceptions raised while forwarding are logged, and finish is reached either way.
 */
package com.huawei.android.klt.manage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.learningmap.ui.LearningMapListActivity;
import com.huawei.android.klt.login.ui.CancellationActivity;
import com.huawei.android.klt.login.ui.GuideCreateActivity;
import com.huawei.android.klt.login.ui.ScanLoginActivity;
import com.huawei.android.klt.manage.ui.AdvancedFeatureActivity;
import com.huawei.android.klt.manage.ui.MemberAuditActivity;
import com.huawei.android.klt.school.ui.JoinHomeActivity;
import com.huawei.android.klt.widget.route.KltRouteUtils;

public class SchoolEntryActivity extends BaseActivity {
    private static final String TAG = "SchoolEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both start as null so that a missing extra counts as empty in the TextUtils.isEmpty
        // checks below.
        String openPage = null;
        String url = null;
        if (getIntent().hasExtra("openPage")) {
            openPage = getIntent().getStringExtra("openPage");
        }
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        // Decoding and starting activities can throw, so the catch keeps control flowing on to
        // finish().
        try {
            if (!TextUtils.isEmpty(openPage)) {
                openPage(openPage);
            } else if (!TextUtils.isEmpty(url)) {
                // The extra arrives Base64-encoded and must be decoded before openUrl parses it as
                // a Uri.
                url = StringUtils.base64Decode(url);
                openUrl(url);
            } else {
                LogTool.warn(TAG, "openPage or url is null");
            }
        } catch (Exception ex) {
            LogTool.warn(TAG, ex.getMessage());
        }
        // Runs on every path, including unknown keys and caught exceptions, so this screen never
        // stays on the stack.
        finish();
    }

    /**
     * A key that matches no branch starts nothing, and the caller still finishes this screen.
     */
    public final void openPage(String openPage) {
        Intent intent = new Intent();
        if ("createSchool".equals(openPage)) {
            intent.setClass(SchoolEntryActivity.this, GuideCreateActivity.class);
            startActivity(intent);
        } else if ("joinSchool".equals(openPage)) {
            intent.setClass(SchoolEntryActivity.this, JoinHomeActivity.class);
            startActivity(intent);
        } else if ("schoolManage".equals(openPage)) {
            // The router helper opens management itself, so the prepared intent is not used in
            // this branch.
            KltRouteUtils.openSchoolManagement(this);
        } else if ("manageBench".equals(openPage)) {
            intent.setClass(SchoolEntryActivity.this, AdvancedFeatureActivity.class);
            startActivity(intent);
        } else if ("mapList".equals(openPage)) {
            intent.setClass(SchoolEntryActivity.this, LearningMapListActivity.class);
            startActivity(intent);
        } else if ("invitation".equals(openPage)) {
            intent.setClass(SchoolEntryActivity.this, MemberAuditActivity.class);
            // The "id" extra is copied only when the incoming intent carries it, so
            // MemberAuditActivity may receive no id.
            if (getIntent().hasExtra("id")) {
                intent.putExtra("id", getIntent().getStringExtra("id"));
            }
            startActivity(intent);
        } else if ("cancellation".equals(openPage)) {
            intent.setClass(SchoolEntryActivity.this, CancellationActivity.class);
            startActivity(intent);
        }
    }

    public final void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        // Matching is by substring on the whole URL. Join links such as the one
        // SchoolHelper.getJoinCollegeUrl builds are checked first, and the "code" query value is
        // passed on, which is null when absent.
        if (url.contains("/joinCollegePage.htm")) {
            KltRouteUtils.openJoinSchool(this, uri.getQueryParameter("code"));
        } else if (url.contains("type=scanLogin") && url.contains("sessionId=")) {
            intent.setClass(SchoolEntryActivity.this, ScanLoginActivity.class);
            intent.putExtra("sessionId", uri.getQueryParameter("sessionId"));
            startActivity(intent);
        }
    }
}
