/*
 * Lists the people currently selected, received from SearchDeptActivity as a serialized list under
 * "deptData", and keeps that list in step with selection changes while open. loadExtras fills
 * selectedMembers, and refreshList shows it with the count in the title. Each ACTION_SELECT_CHANGE
 * event appends or removes a member by id and redraws. The adapter is created on selectedMembers
 * the first time and refilled from it afterwards.
 */
package com.huawei.android.klt.compre.select.ui.depttree;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.compre.databinding.HostSelectPersonFragmentBinding;
import com.huawei.android.klt.compre.select.adapter.SelectDeptAdapter;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MembersListActivity extends BaseMvvmActivity {
    public HostSelectPersonFragmentBinding binding;
    public SelectDeptAdapter adapter;
    /**
     * Single source for both the title count and the adapter contents.
     */
    public List selectedMembers = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostSelectPersonFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadExtras();
        initView2();
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    /**
     * 获取传递的人员数据，进行列表填充
     */
    private void loadExtras() {
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        // Without extras the list is never drawn, so the title keeps its layout text and no
        // adapter is set.
        if (data == null) {
            return;
        }

        // A failed read or cast is only logged; refreshList below still runs with whatever
        // selectedMembers holds.
        try {
            List result = (List) data.getSerializable("deptData");
            if (selectedMembers == null) {
                selectedMembers = new ArrayList();
            }
            selectedMembers.clear();
            if (result != null) {
                selectedMembers.addAll(result);
            }
        } catch (Exception e) {
            LogTool.error("MembersListActivity", e.getMessage());
        }

        refreshList();
    }

    /**
     * List and title bar setup is done by initView2, which onCreate calls after loadExtras.
     */
    @Override
    public void initView() {
    }

    /**
     * 初始化列表及标题栏
     */
    private void initView2() {
        binding.listPerson.setPullLoadEnable(false);
        binding.listPerson.setPullRefreshEnable(false);
        // The title bar's right text closes this screen; no result is set.
        binding.titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        if (data == null || data.extra == null) {
            return;
        }
        if (!TextUtils.equals("ACTION_SELECT_CHANGE", data.action)) {
            return;
        }
        SchoolDeptBean tmpBean = (SchoolDeptBean) data.extra.getSerializable("deptStatus");
        if (tmpBean == null || selectedMembers == null) {
            return;
        }
        // A selected bean is appended as received; a cleared one is removed by id through
        // removeMember.
        if (tmpBean.selected) {
            selectedMembers.add(tmpBean);
        } else {
            removeMember(tmpBean);
        }
        refreshList();
    }

    public final void removeMember(SchoolDeptBean tmpBean) {
        if (selectedMembers.isEmpty()) {
            return;
        }
        Iterator iterator = selectedMembers.iterator();
        // Iteration continues after a match, so every entry sharing the id is removed, not just
        // the first; iterator.remove allows removal during the walk.
        while (iterator.hasNext()) {
            SchoolDeptBean dept = (SchoolDeptBean) iterator.next();
            if (!TextUtils.equals(tmpBean.id, dept.id)) {
                continue;
            }
            iterator.remove();
        }
    }


    public final void refreshList() {
        // Example: three members give the title "已选择3人".
        binding.titleBar.getCenterTextView().setText("已选择" + selectedMembers.size() + "人");

        if (adapter == null) {
            adapter = new SelectDeptAdapter(this, selectedMembers);
            binding.listPerson.setAdapter(adapter);
        } else {
            // setItems ignores an empty list, so the adapter's own copy is refilled here.
            adapter.getItems().clear();
            adapter.getItems().addAll(selectedMembers);
            adapter.notifyDataSetChanged();
        }
    }
}
