/*
 * Lists the user's schools in a paged list and offers entries to create or join a school. onCreate
 * binds the views and asks SchoolListViewModel for a first fetch, and load-more asks for further
 * pages. Every result comes back through the schoolListLiveData observer set up in initViewModel.
 * That observer stops the load-more spinner, builds, replaces or appends to the adapter, and turns
 * further paging on or off. A "create_school_success" event sets schoolCreated, and the next
 * onResume reloads the list.
 */
package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.Utils.TrackEvent;
import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.bean.SchoolListData;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.school.adapter.MySchoolAdapter;
import com.huawei.android.klt.school.viewmodel.SchoolListViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchSchoolActivity extends BaseMvvmActivity {
    public MySchoolAdapter adapter;
    /**
     * Set by the event handler and consumed once in onResume, so the reload happens when this
     * screen is back in front.
     */
    public boolean schoolCreated;
    public SmartRefreshLayout refreshLayout;
    public ListView listView;
    public RelativeLayout createSchoolLayout;
    public RelativeLayout joinSchoolLayout;

    public final void openCreateSchool() {
        startActivity(new Intent(this, CreateSchoolActivity.class));
    }

    public final void openJoinSchool() {
        startActivity(new Intent(this, JoinHomeActivity.class));
    }

    public final void loadSchools() {
        // The first load and the reload after a school is created both go through this call.
        getViewModel(SchoolListViewModel.class).fetchSchoolsByRegion(false);
    }

    public final void initViews() {
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off, so load-more is the only gesture that starts a fetch.
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setEnableAutoLoadMore(true);
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more calls fetchSchools instead of fetchSchoolsByRegion, but its result
                // reaches the same LiveData observer.
                SwitchSchoolActivity.this.getViewModel(SchoolListViewModel.class).fetchSchools(false);
            }
        });
        this.listView = (ListView) findViewById(R.id.listview);
        // The view is inflated with attachToRoot false, so this call does not add it to the list.
        // Its click only shows a not-open toast.
        getLayoutInflater().inflate(R.layout.host_school_klt_view, this.listView, false).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                Utils.showToast(SwitchSchoolActivity.this, SwitchSchoolActivity.this.getString(R.string.host_function_not_open));
            }
        });
        this.createSchoolLayout = (RelativeLayout) findViewById(R.id.rl_create_school);
        this.createSchoolLayout.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SwitchSchoolActivity.this.openCreateSchool();
                Tracker.getInstance().trackClick(TrackEvent.CREATE_SCHOOL, view);
            }
        });
        this.joinSchoolLayout = (RelativeLayout) findViewById(R.id.rl_join_school);
        this.joinSchoolLayout.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SwitchSchoolActivity.this.openJoinSchool();
                Tracker.getInstance().trackClick(TrackEvent.JOIN_SCHOOL, view);
            }
        });
    }

    @Override // com.huawei.android.klt.core.mvvm.BaseMvvmActivity
    public void initViewModel() {
        getViewModel(SchoolListViewModel.class).schoolListLiveData.observe(this, new Observer<WrapListData<SchoolListData>>() {

            @Override
            public void onChanged(WrapListData<SchoolListData> wrapListData) {
                // The spinner is stopped before the null checks, so it ends even when the payload
                // is empty and nothing is updated.
                SwitchSchoolActivity.this.refreshLayout.finishLoadMore();
                if (wrapListData != null && wrapListData.data != null) {
                    SwitchSchoolActivity.this.updateSchoolList(wrapListData.data);
                }
            }
        });
        // This registration is balanced by the unregister call in onDestroy.
        EventBusHelper.register(this);
    }

    /**
     * The first payload always creates the adapter, whatever its page number. A later payload with
     * current 1 replaces the rows, and any other page is appended. For example, a payload with
     * current 2 and pages 3 appends rows and keeps load-more on, while current 3 and pages 3
     * appends rows and switches load-more off.
     */
    public final void updateSchoolList(SchoolListData schoolListDataX) {
        MySchoolAdapter schoolListAdapter = this.adapter;
        if (schoolListAdapter == null) {
            this.adapter = new MySchoolAdapter(this, schoolListDataX.getSchoolList());
            this.listView.setAdapter(this.adapter);
        } else if (schoolListDataX.current == 1) {
            schoolListAdapter.updateSchools(schoolListDataX.getSchoolList());
        } else {
            schoolListAdapter.addSchools(schoolListDataX.getSchoolList());
        }
        // Paging stays enabled only while the last page received is before the final page.
        if (schoolListDataX.current < schoolListDataX.pages) {
            this.refreshLayout.setEnableLoadMore(true);
            this.refreshLayout.setEnableAutoLoadMore(true);
            return;
        }
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setEnableAutoLoadMore(false);

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.host_switch_school_activity);
        initViews();
        loadSchools();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so schoolCreated is only touched on the UI thread, the same
     * thread as onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        if ("create_school_success".equals(eventBusData.action)) {
            // Other actions are ignored. The reload is deferred to onResume instead of being done
            // here.
            this.schoolCreated = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.schoolCreated) {
            loadSchools();
            // Cleared after the reload is triggered, so a later resume does not fetch again.
            this.schoolCreated = false;
        }
    }
}
