/*
 * Shows the chosen entries passed in the launching intent as a serialized list under
 * SELECTED_LIST. The list is copied into selectedList, its size is shown in the title and it feeds
 * a list adapter. Selection-change events from the event bus keep it up to date while the screen
 * is open. The right title button closes the screen.
 */
package com.huawei.android.klt.widget.select.ui.depttree;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.widget.databinding.MembersListBinding;
import com.huawei.android.klt.widget.select.adapter.MembersListAdapter;
import com.huawei.android.klt.widget.select.constant.SelectConstants;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.widget.select.data.bean.SchoolDeptBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MembersListActivity extends BaseMvvmActivity {

    public MembersListAdapter adapter;

    public MembersListBinding binding;
    public List<SchoolDeptBean> selectedList = new ArrayList();

    /**
     * Without extras this returns before refreshList, so the title and adapter stay unset until
     * the first event. A failed read or cast is logged, and the list is still refreshed with
     * whatever it holds.
     */
    public final void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        try {
            List<SchoolDeptBean> list = (List) extras.getSerializable(SelectConstants.SELECTED_LIST);
            if (this.selectedList == null) {
                this.selectedList = new ArrayList();
            }
            this.selectedList.clear();
            if (list != null) {
                this.selectedList.addAll(list);
            }
        } catch (Exception e) {
            LogTool.error("MembersListActivity", e.getMessage());
        }
        refreshList();
    }

    /**
     * The list is static, so pull-to-refresh and load-more are both switched off.
     */
    public final void initView() {
        this.binding.listView.setPullLoadEnable(false);
        this.binding.listView.setPullRefreshEnable(false);
        this.binding.titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MembersListActivity.this.finish();
            }
        });
    }

    /**
     * Removes every entry with the same id, not just the first. Example: two entries with id "5"
     * are both removed by one deselection.
     */
    public final void removeMember(SchoolDeptBean schoolDeptBean) {
        if (this.selectedList.isEmpty()) {
            return;
        }
        Iterator<SchoolDeptBean> it = this.selectedList.iterator();
        while (it.hasNext()) {
            SchoolDeptBean next = it.next();
            if (TextUtils.equals(schoolDeptBean.id, next.id)) {
                it.remove();
            }
        }
    }

    /**
     * The first call creates the adapter on selectedList; later calls hand it the same list and
     * notify it. Example: three entries give the title "已选择3人".
     */
    public final void refreshList() {
        this.binding.titleBar.getCenterTextView().setText("已选择" + this.selectedList.size() + "人");
        MembersListAdapter membersListAdapter = this.adapter;
        if (membersListAdapter == null) {
            MembersListAdapter newAdapter = new MembersListAdapter(this, this.selectedList);
            this.adapter = newAdapter;
            this.binding.listView.setAdapter(newAdapter);
            return;
        }
        membersListAdapter.setData(this.selectedList);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.binding = MembersListBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        initData();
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
        List<SchoolDeptBean> list;
        if (eventBusData == null || eventBusData.extra == null || !TextUtils.equals(SelectConstants.ACTION_SELECT_CHANGE, eventBusData.action)) {
            return;
        }
        SchoolDeptBean schoolDeptBean = (SchoolDeptBean) eventBusData.extra.getSerializable(SelectConstants.KEY_SELECT_BEAN);
        if (schoolDeptBean == null || (list = this.selectedList) == null) {
            return;
        }
        if (schoolDeptBean.selected) {
            // A selected bean is appended without an id check.
            list.add(schoolDeptBean);
        } else {
            removeMember(schoolDeptBean);
        }
        refreshList();
    }
}
