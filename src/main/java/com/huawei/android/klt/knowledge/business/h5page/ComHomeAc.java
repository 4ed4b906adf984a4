/*
 * Routes to the community detail page using the intent's community id, with an empty string when
 * none was given, and then finishes so it does not stay in the back stack.
 */
package com.huawei.android.klt.knowledge.business.h5page;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.knowledge.core.KltOpenPageHelper;

/**
 * 讨论首页
 */
public class ComHomeAc extends BaseMvvmActivity {
    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String communityId = getIntent().getStringExtra("communityIdKey");
        if (TextUtils.isEmpty(communityId)) {
            communityId = "";
        }
        KltOpenPageHelper.openCommunityDetail(this, communityId);
        finish();
    }
}
