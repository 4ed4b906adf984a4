/*
 * Routes to the discussion detail page and then closes itself. It reads the resource id, community
 * id and tenant id from the intent, falling back to an empty community id and the current school
 * id. It forwards these to DetailAc as the discussion type, with sharing set to "false".
 */
package com.huawei.android.klt.knowledge.business.h5page;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

/**
 * 讨论详情
 */
public class ComH5DetailActivity extends BaseMvvmActivity {

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String resourceID = getIntent().getStringExtra("IdKey");
        String communityId = getIntent().getStringExtra("communityIdKey");
        if (TextUtils.isEmpty(communityId)) {
            communityId = "";
        }
        String tenantId = getIntent().getStringExtra("tenantId");
        if (TextUtils.isEmpty(tenantId)) {
            tenantId = SchoolManager.getInstance().getSchoolId();
        }
        // 1 discuss_type：讨论
        // 2 lib_type：文档
        H5OpenHelper.startDetailPage(this, "discuss_type", communityId, resourceID, tenantId,
                "false", getIntent().getStringExtra("sxz-lang"));
        // Finishing here keeps this routing activity out of the back stack.
        finish();
    }
}
