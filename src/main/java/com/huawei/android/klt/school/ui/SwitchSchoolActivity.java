package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.m.o;

import c.o.a.a.e.j_2;
import c.o.a.a.i.b_2;

import com.app.android.common.KltUtils;
import com.app.android.common.KltUtils.TrackEvent;
import com.app.android.common.core.event.EventBusHelper;
import com.app.android.common.school.viewmodel.SchoolViewModel;
import com.app.android.common.statistics.StatisticsManager;
import com.app.android.common.ui.adapter.SchoolListAdapter;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.data.bean.school.SchoolListDataX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchSchoolActivity extends BaseMvvmActivity {
    public SchoolListAdapter adapter;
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
        getViewModel(SchoolViewModel.class).load();
    }

    public final void initViews() {
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        this.refreshLayout.P(false);
        this.refreshLayout.M(true);
        this.refreshLayout.b(true);
        this.refreshLayout.S(new b_2() {

            @Override
            public void f(@NonNull j_2 refreshLayout) {
                SwitchSchoolActivity.this.getViewModel(SchoolViewModel.class).refresh();
            }
        });
        this.listView = (ListView) findViewById(R.id.listview);
        getLayoutInflater().inflate(R.layout.host_school_klt_view, this.listView, false).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                KltUtils.showToast(SwitchSchoolActivity.this, SwitchSchoolActivity.this.getString(R.string.host_function_not_open));
            }
        });
        this.createSchoolLayout = (RelativeLayout) findViewById(R.id.rl_create_school);
        this.createSchoolLayout.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SwitchSchoolActivity.this.openCreateSchool();
                StatisticsManager.getInstance().track(TrackEvent.CREATE_SCHOOL, view);
            }
        });
        this.joinSchoolLayout = (RelativeLayout) findViewById(R.id.rl_join_school);
        this.joinSchoolLayout.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SwitchSchoolActivity.this.openJoinSchool();
                StatisticsManager.getInstance().track(TrackEvent.JOIN_SCHOOL, view);
            }
        });
    }

    @Override // com.huawei.android.klt.core.mvvm.BaseMvvmActivity
    public void initData() {
        getViewModel(SchoolViewModel.class).schoolListData.g(this, new o<SchoolListDataX>() {

            @Override
            public void a(SchoolListDataX schoolListDataX) {
                // Runs for every emission, including null. Null data leaves the list and adapter
                // as they are.
                SwitchSchoolActivity.this.refreshLayout.u();
                if (schoolListDataX != null) {
                    SwitchSchoolActivity.this.updateSchoolList(schoolListDataX);
                }
            }
        });
        // Paired with unregister in onDestroy, so events stop reaching a destroyed activity.
        EventBusHelper.register(this);
    }

    public final void updateSchoolList(SchoolListDataX schoolListDataX) {
        SchoolListAdapter schoolListAdapter = this.adapter;
        // The first non-null result builds the adapter from whatever page it holds. After that,
        // current == 1 replaces the rows and any other page appends, so page 2 lands after page 1.
        if (schoolListAdapter == null) {
            this.adapter = new SchoolListAdapter(this, schoolListDataX.getSchoolList());
            this.listView.setAdapter(this.adapter);
        } else if (schoolListDataX.current == 1) {
            schoolListAdapter.setData(schoolListDataX.getSchoolList());
        } else {
            schoolListAdapter.addData(schoolListDataX.getSchoolList());
        }
        // Both flags stay true while more pages remain. With current 2 of pages 3 they stay on,
        // and with current 3 of pages 3 they go off.
        if (schoolListDataX.current < schoolListDataX.pages) {
            this.refreshLayout.M(true);
            this.refreshLayout.b(true);
            return;
        }
        this.refreshLayout.M(false);
        this.refreshLayout.b(false);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.host_switch_school_activity);
        // Views are found before loading, because the load result updates refreshLayout and
        // listView.
        initViews();
        loadSchools();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // This only sets a flag. The reload waits for onResume, so the list refreshes when the
        // user returns from creating a school. Event and resume both run on the main thread.
        if ("create_school_success".equals(eventBusData.action)) {
            this.schoolCreated = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after loading means one success event causes exactly one reload.
        if (this.schoolCreated) {
            loadSchools();
            this.schoolCreated = false;
        }
    }
}
