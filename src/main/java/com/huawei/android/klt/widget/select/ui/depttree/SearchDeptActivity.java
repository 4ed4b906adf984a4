/*
 * Runs a department-tree picker. A DeptListFragment is put in the frame at start, a
 * DeptSearchFragment can be pushed on top of it, and selection changes arrive as event-bus
 * messages. Each change updates two records: selectedIds, which is passed to the search screen,
 * and selectedList, which is the result. A change on a group is passed down to every member
 * beneath it. The count label and confirm button follow the size of selectedList, and back
 * navigation uses the fragment back-stack depth to choose between popping and finishing.
 */
package com.huawei.android.klt.widget.select.ui.depttree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.SearchDeptBinding;
import com.huawei.android.klt.widget.select.constant.SelectConstants;
import com.huawei.android.klt.widget.select.fragment.dept.DeptListFragment;
import com.huawei.android.klt.widget.select.fragment.dept.DeptSearchFragment;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.widget.select.data.bean.SchoolDeptBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDeptActivity extends BaseActivity {

    public SearchDeptBinding binding;

    public List<SchoolDeptBean> selectedList = new ArrayList();

    public HashSet<String> selectedIds = new HashSet<>();

    /**
     * Keeps the id set and the list in step. A selected bean is appended only if no entry has its
     * id, and a deselected one removes every entry with its id. Example: selecting id "7" twice
     * leaves one entry in each.
     */
    public final void updateSelection(SchoolDeptBean schoolDeptBean) {
        if (schoolDeptBean.selected) {
            this.selectedIds.add(schoolDeptBean.id);
        } else {
            this.selectedIds.remove(schoolDeptBean.id);
        }
        if (schoolDeptBean.selected && !containsDept(schoolDeptBean, this.selectedList)) {
            this.selectedList.add(schoolDeptBean);
        } else if (!schoolDeptBean.selected && containsDept(schoolDeptBean, this.selectedList)) {
            Iterator<SchoolDeptBean> it = this.selectedList.iterator();
            while (it.hasNext()) {
                SchoolDeptBean next = it.next();
                if (TextUtils.equals(schoolDeptBean.id, next.id)) {
                    it.remove();
                }
            }
        }
    }

    // A group passes its selection state on to every member below it.
    public final void handleSelectChange(SchoolDeptBean schoolDeptBean) {
        List<SchoolDeptBean> members;
        if (schoolDeptBean == null) {
            return;
        }
        if (schoolDeptBean.isGroup()) {
            if (!schoolDeptBean.getChildList().isEmpty() && (members = collectMembers(schoolDeptBean)) != null && !members.isEmpty()) {
                for (int i = 0; i < members.size(); i++) {
                    updateSelection(members.get(i));
                }
                return;
            }
            return;
        }
        updateSelection(schoolDeptBean);
    }

    /**
     * Compares by id only. Returns false for a null bean or a null or empty list.
     */
    public final boolean containsDept(SchoolDeptBean schoolDeptBean, List<SchoolDeptBean> list) {
        if (schoolDeptBean != null && list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(schoolDeptBean.id, list.get(i).id)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    // Copies the group's selection state down the tree and returns the non-group members.
    public final List<SchoolDeptBean> collectMembers(SchoolDeptBean schoolDeptBean) {
        ArrayList arrayList = new ArrayList();
        for (SchoolDeptBean child : schoolDeptBean.getChildList()) {
            if (child == null) {
                continue;
            }
            // Each child's selected flag is overwritten in place, nested groups included, and null
            // children are skipped. Example: group G (selected) with member M and subgroup S
            // holding member N marks all three as selected and returns [M, N].
            child.selected = schoolDeptBean.selected;
            if (child.isGroup()) {
                if (!child.childList.isEmpty()) {
                    arrayList.addAll(collectMembers(child));
                }
            } else {
                arrayList.add(child);
            }
        }
        return arrayList;
    }

    /**
     * The hint text is "请输入成员名称/工号" in debug mode and "请输入成员名称" otherwise.
     */
    public final void initView() {
        updateSelectNum(0);
        if (Environment.isDebugMode()) {
            this.binding.tvSearch.setText("请输入成员名称/工号");
        } else {
            this.binding.tvSearch.setText("请输入成员名称");
        }
        this.binding.tvSelectNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchDeptActivity.this, MembersListActivity.class);
                intent.putExtra(SelectConstants.SELECTED_LIST, (Serializable) SearchDeptActivity.this.selectedList);
                SearchDeptActivity.this.startActivity(intent);
            }
        });
        this.binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchDeptActivity.this.showSearch();
            }
        });
        this.binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Taps are ignored while nothing is chosen, in addition to the button being made
                // unclickable.
                if (SearchDeptActivity.this.selectedList.isEmpty()) {
                    return;
                }
                Tracker.getInstance().trackClick("120702", view);
                // The result is sent 200 ms after the click is reported, as RESULT_OK with
                // the list under "selectData".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("selectData", (Serializable) SearchDeptActivity.this.selectedList);
                        SearchDeptActivity.this.setResult(Activity.RESULT_OK, intent);
                        SearchDeptActivity.this.finish();
                    }
                }, 200L);
            }
        });
        // The list fragment is the first back-stack entry, so a depth of 1 means only the list is
        // showing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.framelayout, new DeptListFragment());
        transaction.addToBackStack("DeptList");
        transaction.commit();
    }

    /**
     * Passes the current id set so the search screen can mark entries already chosen. Each call
     * adds a new search fragment as another back-stack entry.
     */
    public final void showSearch() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment deptSearchFragment = new DeptSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SelectConstants.SELECTED_IDS, this.selectedIds);
        deptSearchFragment.setArguments(bundle);
        transaction.add(R.id.framelayout, deptSearchFragment);
        transaction.addToBackStack("DeptList");
        transaction.commit();
        // onBackPressed hides the layout again when the search entry is popped.
        this.binding.searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A count of 0 disables the button with the normal tint and the plain label. Any other count
     * enables it, uses the pressed tint and formats the count into the label.
     */
    public final void updateSelectNum(int count) {
        this.binding.tvSelectNum.setText(String.format(getResources().getString(R.string.host_select_num), Integer.valueOf(count)));
        if (count == 0) {
            this.binding.btnConfirm.setClickable(false);
            this.binding.btnConfirm.setFocusable(false);
            this.binding.btnConfirm.setText(getResources().getString(R.string.host_btn_confirm));
            this.binding.btnConfirm.setBackground(ViewUtils.getTintedDrawable(R.drawable.host_shape_confirm_btn, R.color.host_select_normal));
            return;
        }
        this.binding.btnConfirm.setClickable(true);
        this.binding.btnConfirm.setFocusable(true);
        this.binding.btnConfirm.setBackground(ViewUtils.getTintedDrawable(R.drawable.host_shape_confirm_btn, R.color.host_select_press));
        this.binding.btnConfirm.setText(String.format(getResources().getString(R.string.host_select_confirm), Integer.valueOf(count)));
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
            this.binding.searchLayout.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.binding = SearchDeptBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        initView();
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        if (eventBusData != null && eventBusData.extra != null) {
            if (TextUtils.equals(SelectConstants.ACTION_SELECT_CHANGE, eventBusData.action)) {
                SchoolDeptBean schoolDeptBean = (SchoolDeptBean) eventBusData.extra.getSerializable(SelectConstants.KEY_SELECT_BEAN);
                if (schoolDeptBean == null) {
                    return;
                }
                handleSelectChange(schoolDeptBean);
                updateSelectNum(this.selectedList.size());
            } else if (TextUtils.equals(SelectConstants.ACTION_SEARCH_VISIBILITY, eventBusData.action)) {
                this.binding.searchLayout.setVisibility(eventBusData.extra.getBoolean(SelectConstants.KEY_VISIBLE) ? View.VISIBLE : View.GONE);
            }
        }
    }
}
