/*
 * Routes to the document detail page and then closes itself. It forwards the resource id, the
 * library id (empty when missing), the tenant id (falling back to the current school id), the
 * share flag and the language to DetailAc as lib_type. An empty library id makes DetailAc open an
 * article URL instead of a library URL.
 */
package com.huawei.android.klt.knowledge.business.h5page;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

/**
 * 发现 文档详情
 */
public class FindH5DetailActivity extends BaseMvvmActivity {

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String resourceID = getIntent().getStringExtra("IdKey");
        String libId = getIntent().getStringExtra("libIdKey");
        if (TextUtils.isEmpty(libId)) {
            libId = "";
        }
        String tenantId = getIntent().getStringExtra("tenantId");
        if (TextUtils.isEmpty(tenantId)) {
            tenantId = SchoolManager.getInstance().getSchoolId();
        }
        String isShare = getIntent().getStringExtra("isShareDetail");
        // 1 discuss_type：讨论
        // 2 lib_type：文档
        H5OpenHelper.startDetailPage(this, "lib_type", libId, resourceID, tenantId, isShare,
            getIntent().getStringExtra("sxz-lang"));
        // Finishing keeps this routing activity out of the back stack.
        finish();
    }
}
