/*
 * Sends an invite code on to the join-school web page and closes at once. onCreate inflates the
 * layout, reads three string extras, logs two of them, opens the route with the code and then
 * finishes.
 */
package com.huawei.android.klt.school.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.databinding.HostQrJoinSchoolActivityBinding;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 加入学校：邀请码需要进一步处理时（需审核、人数上限、已失效等，codeCheckResult 为服务端返回码），
 * 由 CodeJoinSchoolActivity 转到此页，此页带上邀请码打开 H5 加入学校页面，由其完成后续流程。
 * Extras: "code" the invite code, "codeCheckResult" the server code, "isShowUpperLimit" "1" when
 * the school has reached its member limit.
 */
public class QRJoinSchoolActivity extends BaseMvvmActivity {
    public HostQrJoinSchoolActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is filled by hand. The layout is inflated with no parent, so its root's
        // layout params are not resolved against one, and the cast throws unless that root is a
        // ConstraintLayout.
        binding = new HostQrJoinSchoolActivityBinding();
        binding.rootView = (ConstraintLayout) LayoutInflater.from(this)
            .inflate(R.layout.host_qr_join_school_activity, null);
        setContentView(binding.getRoot());

        // A missing extra reads as null, and code goes to the route as it is.
        String code = getIntent().getStringExtra("code");
        String codeCheckResult = getIntent().getStringExtra("codeCheckResult");
        String isShowUpperLimit = getIntent().getStringExtra("isShowUpperLimit");
        // codeCheckResult and isShowUpperLimit are only logged here. Nothing else in this page
        // uses them.
        LogTool.i("QRJoinSchoolActivity", "codeCheckResult=" + codeCheckResult + ", upperLimit=" + isShowUpperLimit);
        // 打开H5加入学校页面，本页关闭，返回时不再回到本页
        KltRouteUtils.openJoinSchool(this, code);
        finish();
    }

    @Override
    public void initViewModel() {

    }
}
