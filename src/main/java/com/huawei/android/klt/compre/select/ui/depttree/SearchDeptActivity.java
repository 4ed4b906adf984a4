/*
 * Hosts the department picker. It places DeptHomeFragment, and later the search fragment, in its
 * framelayout, and keeps the running selection in two forms: selectedIds for the count on the
 * bottom bar and selectedPersons for the result. The Intent's preselected list seeds selectedIds,
 * and ACTION_SELECT_CHANGE events update both collections through applySelection.
 * ACTION_SELECT_LIST merges people found by the tree, and ACTION_SHOW_BOTTOM_VIEW toggles the bar.
 * Confirming returns selectedPersons under "selectData" with RESULT_OK, and the member count opens
 * MembersListActivity with the same list.
 */
package com.huawei.android.klt.compre.select.ui.depttree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.compre.databinding.HostSearchDeptActivityBinding;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDeptActivity extends BaseActivity {
    public HostSearchDeptActivityBinding binding;
    //保存选中的人员对象
    public ArrayList selectedPersons = new ArrayList();
    //选中的人员id
    public HashSet selectedIds = new HashSet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostSearchDeptActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        parseSelectList();
        initView();
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        if (data == null || data.extra == null) {
            return;
        }
        if (TextUtils.equals("ACTION_SELECT_CHANGE", data.action)) {
            // The instanceof test also rejects a missing key, since null is never an instance.
            if (!(data.extra.getSerializable("deptStatus") instanceof SchoolDeptBean)) {
                return;
            }
            SchoolDeptBean deptBean = (SchoolDeptBean) data.extra.getSerializable("deptStatus");
            if (deptBean == null) {
                return;
            }
            applySelection(deptBean);
            // The bar is recounted after every change, whether the change was to a single person
            // or to a whole group.
            updateConfirmButton(selectedIds.size());
        } else if (TextUtils.equals("ACTION_SHOW_BOTTOM_VIEW", data.action)) {
            boolean visible = data.extra.getBoolean("visible");
            binding.viewSelect.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (TextUtils.equals("ACTION_SELECT_LIST", data.action)) {
            //保存下级部门选中的人列表
            if (!(data.extra.getSerializable("selectPersons") instanceof SchoolDeptBean)) {
                return;
            }
            SchoolDeptBean schoolBean = (SchoolDeptBean) (data.extra.getSerializable("selectPersons"));
            if (schoolBean != null) {
                // Members already held in selectedPersons are skipped.
                for (Object member : schoolBean.getAllMemberList()) {
                    if (!containsMember((SchoolDeptBean) member, selectedPersons)) {
                        selectedPersons.add(member);
                    }
                }
            }
        }
    }

    /**
     * 解析数据
     */
    private void parseSelectList() {
        Intent intent = getIntent();
        if (intent == null) {
            // Each early exit still calls updateConfirmButton(0), so the bar starts in its
            // disabled state.
            updateConfirmButton(0);
            return;
        }
        Serializable serializable = intent.getSerializableExtra("select_list");
        if (!(serializable instanceof ArrayList)) {
            updateConfirmButton(0);
            return;
        }
        List selectList = (List) serializable;
        if (selectList.isEmpty()) {
            updateConfirmButton(0);
            return;
        }
        selectedIds.clear();
        // Departments are skipped, so the count covers people only, keyed by userId.
        // selectedPersons is not filled here: DeptHomeFragment sends the preselected people it
        // finds in the tree as ACTION_SELECT_LIST.
        for (SchoolDeptBean schoolDeptBean : (List<SchoolDeptBean>) selectList) {
            if (schoolDeptBean.isDepartment) {
                continue;
            }
            selectedIds.add(schoolDeptBean.userId);
        }
        updateConfirmButton(selectedIds.size());
    }

    private void initView() {
        if (Environment.isDebugMode()) {
            binding.tvTip.setText(getResources().getString(R.string.host_search_tip));
        } else {
            binding.tvTip.setText(getResources().getString(R.string.host_search_tip_name));
        }
        binding.tvSelectNum.setOnClickListener(this::onMembersClick);
        binding.tvTip.setOnClickListener(this::onSearchClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new DeptHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectList", selectedIds);
        fragment.setArguments(bundle);
        transaction.add(com.huawei.android.klt.compre.R.id.framelayout, fragment);
        // The home fragment is itself on the back stack; onBackPressed relies on this by finishing
        // at a count of one instead of popping it.
        transaction.addToBackStack("DeptList");
        transaction.commit();
    }

    private void onSearchClick(View view) {
        openSearchFragment();
    }

    public final void openSearchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SearchDeptPersonFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectList", selectedIds);
        fragment.setArguments(bundle);
        transaction.add(com.huawei.android.klt.compre.R.id.framelayout, fragment);
        transaction.addToBackStack("DeptList");
        transaction.commit();

        // Unlike the tree's home level, the search screen shows the bottom bar at once.
        binding.viewSelect.setVisibility(View.VISIBLE);
    }

    public final void onMembersClick(View view) {
        Intent intent = new Intent(SearchDeptActivity.this, MembersListActivity.class);
        intent.putExtra("deptData", selectedPersons);
        startActivity(intent);
    }

    private void updateConfirmButton(int size) {
        // Example: a size of 3 is formatted into both host_select_num and host_select_confirm; a
        // size of 0 makes the button unclickable and unfocusable, tints it host_select_normal and
        // shows the plain label.
        binding.tvSelectNum.setText(String.format(getResources().getString(R.string.host_select_num), size));
        if (size == 0) {
            binding.btnConfirm.setClickable(false);
            binding.btnConfirm.setFocusable(false);
            binding.btnConfirm.setText(getResources().getString(R.string.host_btn_confirm));
            binding.btnConfirm.setBackground(ViewUtils.getTintedDrawable(
                    com.huawei.android.klt.compre.R.drawable.host_shape_confirm_btn,
                    com.huawei.android.klt.widget.R.color.host_select_normal));
        } else {
            binding.btnConfirm.setClickable(true);
            binding.btnConfirm.setFocusable(true);
            binding.btnConfirm.setBackground(ViewUtils.getTintedDrawable(
                    com.huawei.android.klt.compre.R.drawable.host_shape_confirm_btn,
                    com.huawei.android.klt.widget.R.color.host_select_press));
            binding.btnConfirm.setText(String.format(getResources().getString(R.string.host_select_confirm), size));
        }
    }

    public final void onConfirmClick(View view) {
        // Confirming depends on selectedPersons, not on the selectedIds count shown on the button.
        if (selectedPersons.isEmpty()) {
            return;
        }
        Tracker.getInstance().trackClick("120702", view);
        // After the click is tracked, finishWithResult runs 200 ms later through a Handler on this
        // thread's looper.
        new Handler().postDelayed(this::finishWithResult, 200);
    }

    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selectData", selectedPersons);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void applySelection(SchoolDeptBean deptBean) {
        if (deptBean == null) {
            return;
        }
        //叶子节点，直接处理
        if (!deptBean.isGroup()) {
            updateSelection(deptBean);
            return;
        }
        //部门处理时，需要选择部门下叶子列表并进行处理
        List list = collectLeafMembers(deptBean);
        if (list.isEmpty()) {
            return;
        }
        for (int index = 0; index < list.size(); index++) {
            updateSelection((SchoolDeptBean) list.get(index));
        }
    }

    public final void updateSelection(SchoolDeptBean deptBean) {
        if (deptBean.selected) {
            // Example: a bean with id "d7" adds "d7", and one with an empty id and userId "u1"
            // adds "u1"; clearing removes the id if the set holds it, otherwise the userId.
            String id = TextUtils.isEmpty(deptBean.id) ? deptBean.userId : deptBean.id;
            selectedIds.add(id);
        } else {
            String id = selectedIds.contains(deptBean.id) ? deptBean.id : deptBean.userId;
            selectedIds.remove(id);
        }

        // selectedPersons is matched by id only, so this never adds a second entry with the same
        // id, and removal drops every entry with that id.
        if (deptBean.selected && !containsMember(deptBean, selectedPersons)) {
            selectedPersons.add(deptBean);
        } else if (!deptBean.selected && containsMember(deptBean, selectedPersons)) {
            Iterator iterator = selectedPersons.iterator();
            while (iterator.hasNext()) {
                SchoolDeptBean dept = (SchoolDeptBean) iterator.next();
                if (!TextUtils.equals(deptBean.id, dept.id)) {
                    continue;
                }
                iterator.remove();
            }
        }
    }

    public final boolean containsMember(SchoolDeptBean member, List selectedPersons) {
        // A null member, a null list or an empty list counts as not contained.
        if (member == null || selectedPersons == null || selectedPersons.isEmpty()) {
            return false;
        }
        for (int index = 0; index < selectedPersons.size(); index++) {
            SchoolDeptBean dept = (SchoolDeptBean) (selectedPersons.get(index));
            if (TextUtils.equals(member.id, dept.id)) {
                return true;
            }
        }
        return false;
    }

    public final List collectLeafMembers(SchoolDeptBean deptBean) {
        List list = new ArrayList();
        for (SchoolDeptBean child : deptBean.getChildList()) {
            if (child == null) {
                continue;
            }
            // Every non-null child, groups included, takes the parent's flag before any recursion,
            // so the whole subtree ends in one state.
            child.selected = deptBean.selected;
            if (!child.isGroup()) {
                list.add(child);
            } else {
                // Groups with no children contribute no members.
                if (child.childList.isEmpty()) {
                    continue;
                }
                list.addAll(collectLeafMembers(child));
            }
        }
        return list;
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // At one entry or fewer only the home fragment is left, so Back closes the activity
        // instead of emptying the container.
        if (count <= 1) {
            finish();
            return;
        }
        // Two entries mean Back returns to the home level, whose view was never removed and whose
        // setup does not run again, so the bar is hidden here.
        if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
            binding.viewSelect.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }
}
