/*
 * Shows the top level of the school department tree inside the host activity's framelayout and
 * routes tree navigation and selection events. The selected ids in the arguments go to the view
 * model's loadDepts. groupsLiveData then feeds updateDepts, which fills allDepts and deptTree and
 * drives the adapter, and selectedLiveData is forwarded to the activity as ACTION_SELECT_LIST. A
 * group click arrives as ACTION_JUMP_TO_NEXT and pushes a SelectListFragment with a breadcrumb and
 * that group's children. A selection change arrives as ACTION_SELECT_CHANGE, is copied into
 * deptTree, and then ACTION_REFRESH is posted.
 */
package com.huawei.android.klt.compre.select.ui.depttree;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.compre.databinding.HostDeptListFragmentBinding;
import com.huawei.android.klt.compre.select.adapter.SelectDeptAdapter;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.compre.select.viewmodel.SearchDeptViewModel;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeptHomeFragment extends BaseMvvmFragment {
    /**
     * Grouped tree built from allDepts by the view model; findChildList and updateSelectState
     * search only this, so it is rebuilt each time allDepts is refilled.
     */
    public List deptTree = new ArrayList();
    /**
     * Flat list of every loaded entry; this, not deptTree, is what the adapter displays.
     */
    public List allDepts = new ArrayList();
    public HostDeptListFragmentBinding binding;
    public SearchDeptViewModel viewModel;
    public SelectDeptAdapter adapter;

    //选中的人员id列表
    public HashSet selectedIds = new HashSet();
    /**
     * Breadcrumb prefix from the last ACTION_JUMP_TO_NEXT event; it stays empty at the top level,
     * so the first child screen gets only the department name.
     */
    public String upperDeptName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HostDeptListFragmentBinding.inflate(inflater);
        loadSelectList();
        initView();
        // Registration lasts until onDestroy rather than onDestroyView, so events from child
        // screens stacked on top still reach this fragment.
        EventBusHelper.registerIfNeeded(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Override
    public void initViewModel() {
        if (viewModel == null) {
            viewModel = getViewModel(SearchDeptViewModel.class);
        }
        // Department data goes to updateDepts, the selected members are re-posted for the
        // activity, and load state goes to the loading view.
        viewModel.groupsLiveData.observe(this, this::updateDepts);
        viewModel.selectedLiveData.observe(this, DeptHomeFragment::sendSelectList);
        viewModel.stateLiveData.observe(this, this::showState);
    }

    private void loadSelectList() {
        Bundle data = getArguments();
        if (data != null) {
            // Replaces the empty default with the set the activity passed under "selectList"; that
            // set is what loadDepts receives below.
            selectedIds = (HashSet) data.getSerializable("selectList");
        }

        String schoolId = SchoolManager.getInstance().getSchoolId();
        // loadDepts runs only if the view model already exists at this point.
        if (viewModel != null) {
            viewModel.loadDepts(schoolId, selectedIds);
        }
    }

    /**
     * 初始化界面
     */
    public void initView() {
        // Asks the host activity, through an ACTION_SHOW_BOTTOM_VIEW event, to hide its selection
        // bar while the tree's top level is shown.
        showBottomView(false);
        binding.tvDept.setVisibility(View.GONE);
        binding.listDept.setPullLoadEnable(false);
        binding.listDept.setPullRefreshEnable(false);

        if (Environment.isDebugMode()) {
            binding.tvTip.setText(getResources().getString(R.string.host_search_tip));
        } else {
            binding.tvTip.setText(getResources().getString(R.string.host_search_tip_name));
        }
    }

    private void updateDepts(List data) {
        // Null or empty data only switches to the empty state; allDepts, deptTree and the adapter
        // keep their previous contents.
        if (data == null || data.isEmpty()) {
            // 展示空界面
            showState(SimpleStateView.State.EMPTY);
            return;
        }
        allDepts.clear();
        allDepts.addAll(data);
        // deptTree is rebuilt from the fresh flat list so later id lookups see the new data.
        deptTree = viewModel.getGroups(allDepts);
        updateAdapter(allDepts);
    }

    /**
     * 刷新适配器
     */
    private void updateAdapter(List data) {
        // The first call creates a non-checkable adapter and attaches it; later calls swap its
        // items and redraw.
        if (adapter == null) {
            adapter = new SelectDeptAdapter(getActivity(), data);
            adapter.setCheckable(false);
            binding.listDept.setAdapter(adapter);
        } else {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps the selected members in a SchoolDeptBean's allMemberList and posts ACTION_SELECT_LIST,
     * which SearchDeptActivity merges into its selectedPersons, skipping ids it already holds.
     */
    private static void sendSelectList(List selectList) {
        SchoolDeptBean schoolDeptBean = new SchoolDeptBean();
        schoolDeptBean.allMemberList = selectList;

        EventBusData busData = new EventBusData("ACTION_SELECT_LIST");
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectPersons", schoolDeptBean);
        busData.extra = bundle;
        EventBusHelper.post(busData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        // Events without an extra bundle are ignored for every action handled here.
        if (data == null || data.extra == null) {
            return;
        }
        // 当点击列表，如选中状态发生变化时，需要更新当前界面的状态
        if (TextUtils.equals("ACTION_SELECT_CHANGE", data.action)) {
            SchoolDeptBean tmpBean = (SchoolDeptBean) data.extra.getSerializable("deptStatus");
            if (tmpBean == null) {
                return;
            }
            // The new flag is written into deptTree before ACTION_REFRESH is posted, so the tree
            // already holds it when listeners redraw.
            updateSelectState(tmpBean);
            // 刷新当前列表界面
            data = new EventBusData("ACTION_REFRESH");
            EventBusHelper.post(data);
        } else if (TextUtils.equals("ACTION_JUMP_TO_NEXT", data.action)) {
            // 记录当前点击的部门信息
            upperDeptName = data.extra.getString("upperDept");
            SchoolDeptBean deptBean = (SchoolDeptBean) data.extra.getSerializable("deptData");
            if (deptBean == null) {
                return;
            }
            // 跳转到下级列表
            openChildFragment(deptBean);
        }
    }

    /**
     * Adds SelectListFragment on top of this one instead of replacing it and puts it on the back
     * stack, so Back returns here with this view intact; nothing happens when no manager is
     * available.
     */
    public final void openChildFragment(SchoolDeptBean dept) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new SelectListFragment();
        Bundle bundle = buildArguments(dept);
        fragment.setArguments(bundle);
        transaction.add(com.huawei.android.klt.compre.R.id.framelayout, fragment);
        transaction.addToBackStack("DeptList");
        transaction.commit();
    }

    //构建下级列表参数：部门层级名称及子列表
    public final Bundle buildArguments(SchoolDeptBean deptBean) {
        Bundle bundle = new Bundle();
        //拼接部门名字，表示层级
        if (TextUtils.isEmpty(upperDeptName)) {
            bundle.putString("upperDept", deptBean.getName());
        } else {
            String upDept = upperDeptName + " > " + deptBean.getName();
            bundle.putString("upperDept", upDept);
        }
        List childList = findChildList(deptBean);
        // findChildList gives null for an empty id or an id that is not at the tree's top level;
        // an empty list is sent instead, so the child screen always receives a list.
        if (childList == null) {
            childList = new ArrayList();
        }
        // The view model orders the children before they are stored, so the child screen gets them
        // already sorted.
        viewModel.sortGroupsFirst(childList);
        bundle.putSerializable("deptList", (Serializable) childList);
        return bundle;
    }

    /**
     * Matches by id against the top-level entries of deptTree only; deeper departments are not
     * searched.
     */
    public final List findChildList(SchoolDeptBean deptBean) {
        if (deptBean == null || TextUtils.isEmpty(deptBean.id)) {
            return null;
        }
        for (SchoolDeptBean dept : (List<SchoolDeptBean>) deptTree) {
            if (TextUtils.equals(deptBean.id, dept.id)) {
                return dept.getChildList();
            }
        }
        return null;
    }

    /**
     * SearchDeptActivity reads the "visible" flag and shows or hides its viewSelect bar from it.
     */
    public final void showBottomView(boolean show) {
        EventBusData busData = new EventBusData("ACTION_SHOW_BOTTOM_VIEW");
        Bundle bundle = new Bundle();
        bundle.putBoolean("visible", show);
        busData.extra = bundle;
        EventBusHelper.post(busData);
    }

    /**
     * Copies the selected flag onto the first entry whose id equals deptBean's and reports whether
     * one was found; a null bean or an empty list returns false without searching.
     */
    public final boolean updateSelectedInList(SchoolDeptBean deptBean, List deptList) {
        if (deptBean == null || deptList.isEmpty()) {
            return false;
        }
        Iterator iterator = deptList.iterator();
        while (iterator.hasNext()) {
            SchoolDeptBean dept = (SchoolDeptBean) iterator.next();
            if (!TextUtils.equals(dept.id, deptBean.id)) {
                continue;
            }
            dept.selected = deptBean.selected;
            return true;
        }
        return false;
    }

    /**
     * 更新当前部门树列表部分部门的选中状态，为后续多人选择提供数据
     */
    public final void updateSelectState(SchoolDeptBean deptBean) {
        // Searches three levels: the top-level entries, then the children of each top-level group,
        // then those children's children. The first id match ends the search.
        if (updateSelectedInList(deptBean, deptTree)) {
            return;
        }

        //逐层匹配更新数据
        outerloop:
        for (SchoolDeptBean parent : (List<SchoolDeptBean>) deptTree) {
            // Non-group entries and groups without children have nothing below them to search.
            if (!parent.isGroup() || parent.getChildList().isEmpty()) {
                continue;
            }
            if (updateSelectedInList(deptBean, parent.getChildList())) {
                return;
            }
            for (SchoolDeptBean group : parent.getChildList()) {
                if (updateSelectedInList(deptBean, group.getChildList())) {
                    break outerloop;
                }
            }
        }
    }

    public void showState(final SimpleStateView.State state) {
        // The loading view is made visible for every state, NORMAL included; the matching show
        // call then sets what it displays.
        binding.loadingView.setVisibility(View.VISIBLE);
        switch (state) {
            case NORMAL:
                binding.loadingView.showNormal();
                break;
            case LOADING:
                binding.loadingView.showLoading();
                break;
            case EMPTY:
                binding.loadingView.showEmptyMessage(getString(R.string.host_empty_error_no_data));
                break;
            case ERROR:
                binding.loadingView.showErrorMessage(getString(R.string.host_empty_error_404));
                break;
            default:
                break;
        }
    }
}
