/*
 * Shows one level of a department tree and stacks a new instance of itself for each department
 * opened. The top level asks SearchDeptViewModel for the tree and receives it through
 * deptsLiveData. Deeper levels get their rows and breadcrumb path in the arguments built by
 * openDept and send no request. Each instance redraws on selection-change events from EventBus,
 * and postSearchVisibility lets any level, or DeptSearchFragment, toggle the host's search and
 * selection bar.
 */
package com.huawei.android.klt.widget.select.fragment.dept;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.select.adapter.MembersListAdapter;
import com.huawei.android.klt.widget.select.constant.SelectConstants;
import com.huawei.android.klt.widget.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.widget.select.viewmodel.SearchDeptViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One level of the school's department tree. Without arguments it is the top level and loads the
 * tree; tapping a department opens its members and sub-departments as a new level above it.
 * Checked rows go to the host as ACTION_SELECT_CHANGE.
 */
public class DeptListFragment extends BaseMvvmFragment {
    public TextView deptPathText;
    public ListView listView;
    public SimpleStateView stateView;
    public MembersListAdapter adapter;
    public SearchDeptViewModel viewModel;
    /**
     * Names of the departments above this level, joined by " > "; empty on the top level.
     */
    public String upperDept = "";

    @Override
    public void initViewModel() {
        viewModel = getViewModel(SearchDeptViewModel.class);
        viewModel.deptsLiveData.observe(this, this::showDepts);
        viewModel.stateLiveData.observe(this, this::showState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_select_dept_list_fragment, container, false);
        deptPathText = view.findViewById(R.id.tv_dept);
        listView = view.findViewById(R.id.list_dept);
        stateView = view.findViewById(R.id.loadingView);
        // Created with no rows; showDepts fills it, from the view model on the top level or from
        // the arguments below it.
        adapter = new MembersListAdapter(getActivity(), null);
        // Tapping a department row goes to openDept.
        adapter.setDeptClickListener(this::openDept);
        listView.setAdapter(adapter);
        Bundle arguments = getArguments();
        // No arguments means the top level: there is no path to show, and the tree is loaded for
        // the current school.
        if (arguments == null) {
            deptPathText.setVisibility(View.GONE);
            viewModel.loadDepts(SchoolManager.getInstance().getSchoolId());
        } else {
            upperDept = arguments.getString(SelectConstants.KEY_UPPER_DEPT, "");
            deptPathText.setVisibility(View.VISIBLE);
            deptPathText.setText(upperDept);
            // openDept stores this list as a Serializable ArrayList.
            showDepts((List<SchoolDeptBean>) arguments.getSerializable(SelectConstants.KEY_DEPT_LIST));
            // Selection happens on the lower levels, so the selection bar shows there.
            postSearchVisibility(true);
        }
        // Paired with the unregister in onDestroyView, so the redraw only runs while the list
        // exists.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    public final void showDepts(List<SchoolDeptBean> depts) {
        // Null or empty input shows the empty state and leaves the adapter's rows as they were.
        if (depts == null || depts.isEmpty()) {
            showState(SimpleStateView.State.EMPTY);
            return;
        }
        stateView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.setData(depts);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the department's members and sub-departments (departments first) on top of this level.
     */
    public final void openDept(SchoolDeptBean dept) {
        // A department with no children opens nothing, and without a fragment manager there is
        // nowhere to add the level.
        if (dept.getChildList().isEmpty() || getFragmentManager() == null) {
            return;
        }
        // The children are sorted as a copy, so the department's own child list keeps its order.
        List<SchoolDeptBean> children = new ArrayList<>(dept.getChildList());
        viewModel.sortGroupsFirst(children);
        Bundle bundle = new Bundle();
        // Example: on the top level, opening "A" gives "A"; on level "A", opening "B" gives "A >
        // B".
        bundle.putString(SelectConstants.KEY_UPPER_DEPT,
                TextUtils.isEmpty(upperDept) ? dept.getName() : upperDept + " > " + dept.getName());
        bundle.putSerializable(SelectConstants.KEY_DEPT_LIST, (Serializable) children);
        DeptListFragment fragment = new DeptListFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // add keeps this level's view underneath the new one, and popping the back-stack entry
        // returns to it.
        transaction.add(R.id.framelayout, fragment);
        transaction.addToBackStack("DeptList");
        transaction.commit();
    }

    /**
     * Static so other fragments can post it without an instance; the visibility travels under
     * KEY_VISIBLE in the extra bundle.
     */
    public static void postSearchVisibility(boolean visible) {
        EventBusData eventBusData = new EventBusData(SelectConstants.ACTION_SEARCH_VISIBILITY);
        Bundle bundle = new Bundle();
        bundle.putBoolean(SelectConstants.KEY_VISIBLE, visible);
        eventBusData.extra = bundle;
        EventBusHelper.post(eventBusData);
    }

    public void showState(SimpleStateView.State state) {
        // The state view is shown first; NORMAL hides it again, while EMPTY and ERROR also hide
        // the list behind a message.
        stateView.setVisibility(View.VISIBLE);
        switch (state) {
            case NORMAL:
                stateView.showNormal();
                stateView.setVisibility(View.GONE);
                break;
            case LOADING:
                stateView.showLoading();
                break;
            case EMPTY:
                listView.setVisibility(View.GONE);
                stateView.setStateWithMessage(SimpleStateView.State.EMPTY, getString(R.string.host_empty_error_no_data));
                break;
            case ERROR:
                listView.setVisibility(View.GONE);
                stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.host_empty_error_404));
                break;
            default:
                break;
        }
    }

    /**
     * The rows show the beans' selected flags, which a change on another level (a department
     * checked with all its members, or the search) may have set; the list redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        if (eventBusData != null && TextUtils.equals(SelectConstants.ACTION_SELECT_CHANGE, eventBusData.action)) {
            // The redraw is posted to the list's queue, so it runs after the current event
            // handling has finished.
            listView.post(() -> adapter.notifyDataSetChanged());
        }
    }
}
