/*
 * Tells the user that account cancellation is blocked while they still hold permits, lists those
 * permits and offers a deny notice or a way back. It reads the permit list passed as the
 * permitList extra and estimates the list's height to choose one of two scroll containers. It then
 * shows the list through PermitAdapter. Leaving through "think again" posts think_again, which
 * closes the cancellation page behind this one, and then opens the main page.
 */
package com.huawei.android.klt.login.ui;

import android.os.Bundle;
import android.view.View;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.databinding.HostCancellationNopermissionActivityBinding;
import com.huawei.android.klt.login.adapter.PermitAdapter;
import com.huawei.android.klt.me.bean.PermitBean;
import com.huawei.android.klt.view.dialog.CancellationTipsDialog;
import com.huawei.android.klt.widget.R;

import java.util.ArrayList;
import java.util.List;

public class CancellationNoPerActivity extends BaseMvvmActivity {
    public List permitList = new ArrayList();
    public HostCancellationNopermissionActivityBinding binding;

    public PermitAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostCancellationNopermissionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readPermitList();
        setPermit();
        bindListeners();
    }

    /**
     * 读取权限列表
     */
    private void readPermitList() {
        permitList = (List) getIntent().getSerializableExtra("permitList");
    }

    /**
     * 使用Adapter显示权限信息
     */
    private void setPermit() {
        // The usable height in px is the display height minus the status bar. It is converted to
        // dp, and 250 is subtracted to give the limit the list is compared with.
        float height = (float) ((double) getWindowManager().getDefaultDisplay().getHeight() - DisplayUtils.getStatusBarHeight(this));
        int myHeight = DisplayUtils.px2dpWithContext(this, height) - 250;

        // Each permit adds 98 dp when isPermitDelete() is false and the user is admin or super
        // admin, and 77 dp otherwise.
        int listHeight = 0;
        for (int i = 0; i < permitList.size(); i++) {
            PermitBean bean = (PermitBean) permitList.get(i);
            if (!bean.isPermitDelete() && (bean.admin || bean.superAdmin)) {
                listHeight = listHeight + 98;
            } else {
                listHeight = listHeight + 77;
            }
        }
        // For example, a usable height of 780 dp gives a limit of 530. Six 98 dp rows sum to 588,
        // which exceeds 530, so scrollView1 is shown; at or below the limit, scrollView2 is shown.
        if (listHeight > myHeight) {
            binding.scrollView1.setVisibility(View.VISIBLE);
        } else {
            binding.scrollView2.setVisibility(View.VISIBLE);
        }
        // The adapter is created once and wraps the list object read from the intent.
        if (adapter == null) {
            adapter = new PermitAdapter(permitList, this);
        }
        binding.listView.setAdapter(adapter);
    }

    /**
     * 设置点击事件
     */
    private void bindListeners() {
        // 申请注销：提示暂无法注销
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = getString(com.huawei.android.klt.R.string.host_cancellation_apply_deny);
                CancellationTipsDialog tipsDialog = new CancellationTipsDialog(CancellationNoPerActivity.this, false);
                tipsDialog.setTitleAndContent(getString(R.string.host_statement_tips_title), content);
                tipsDialog.setOnConfirmListener(new CancellationTipsDialog.OnConfirmListener() {
                    // The confirm listener does nothing, so the dialog only informs the user.
                    @Override
                    public void onConfirm(View var) {
                    }
                }).show();
            }
        });

        // 我再想想
        binding.returnIndexText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event closes CancellationActivity, which listens for think_again, before
                // this page finishes and the main page opens.
                EventBusHelper.post(new EventBusData("think_again"));
                finish();
                Utils.goMainPage(CancellationNoPerActivity.this);
            }
        });
    }

    @Override
    public void initViewModel() {
    }
}
