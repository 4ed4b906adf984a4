/*
 * Full-screen dialog for picking a department by drilling down a group hierarchy. On creation it
 * requests the school's top-level groups. Tapping a group's more action pushes a breadcrumb and
 * loads that group's sub-groups. Tapping a breadcrumb trims the trail back to it and restores that
 * level from a first-page cache, or reloads it. tempBean is the shared cursor: its id names the
 * parent whose children are listed, and its page drives pull-to-refresh and load-more. Confirming
 * hands the adapter's selected group to the DeptSelectListener and closes the dialog.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomeGroupCrumbBean;
import com.huawei.android.klt.home.data.bean.HomeGroupListData;
import com.huawei.android.klt.home.data.bean.HomeGroupTempBean;
import com.huawei.android.klt.home.index.adapter.home.HomeGroupCrumbAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeSelectGroupAdapter;
import com.huawei.android.klt.home.index.repository.HomeApi;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as listener for its own adapters: selection changes toggle the confirm button, more
 * requests open a sub-level and breadcrumb taps go back up.
 */
public class HomeSelectGroupDialog extends KltCoreDialog
    implements View.OnClickListener, HomeSelectGroupAdapter.IGroupListener,
    HomeGroupCrumbAdapter.CrumbClickListener {
    public ConstraintLayout rootLayout;
    public DeptSelectListener listener;
    public SmartRefreshLayout refreshLayout;

    public HomeGroupCrumbAdapter crumbAdapter;

    public HomeSelectGroupAdapter groupAdapter;

    public KltShadowLayout confirmLayout;
    /**
     * Breadcrumb trail from the first drilled level to the current one; addCrumb and onCrumbClick
     * keep it in step with crumbAdapter's items.
     */
    public List<HomeGroupCrumbBean> crumbs = new ArrayList<>();
    public FrameLayout nextLevelLayout;
    public RecyclerView crumbRecycler;
    public RecyclerView contentRecycler;
    public TextView subGroupText;

    // 当前选择的部门
    public HomeGroupTempBean tempBean;
    /**
     * First page of each level, keyed by parent id and filled by fillGroupData, so breadcrumb
     * navigation can redisplay a level without a request.
     */
    public Map<String, HomeGroupTempBean> tempBeanCache = new HashMap<>();
    // 分组默认入参1
    public int page = 1;
    // 分组默认入参20
    public int pageSize = 20;

    /**
     * Builds a dialog that the back key and outside taps can dismiss.
     */
    public HomeSelectGroupDialog(Context context) {
        this(context, true);
    }

    /**
     * 部门选择弹框
     */
    public HomeSelectGroupDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // Transparent window background, so only the inflated layout's own drawing shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // One flag governs both outside taps and the back key.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        init(context);
    }

    /**
     * 初始化样式
     */
    private void init(Context context) {
        // tempBean must exist before any load, since the callbacks write its id and read its page.
        tempBean = new HomeGroupTempBean();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.home_select_group_dialog, null);
        initViews(view);
        setContentView(view);
        setupWindow();
        // Runs after initViews because setContentHeight reads rootLayout.
        setContentHeight();
        // Starts at the school level; this first call pages with the page and pageSize fields
        // rather than tempBean.
        loadRootGroups(SchoolManager.getInstance().getSchoolId());
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.cl_dialog_root);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        confirmLayout = view.findViewById(R.id.sl_confirm);
        nextLevelLayout = view.findViewById(R.id.fl_next_level_group);
        crumbRecycler = view.findViewById(R.id.rv_crumb);
        contentRecycler = view.findViewById(R.id.lv_content);
        subGroupText = view.findViewById(R.id.tv_sub_group);
        view.findViewById(R.id.img_close_pop).setOnClickListener(this::onCloseClick);
        // Adapters are created once; the null checks keep existing ones if views are bound again.
        if (crumbAdapter == null) {
            crumbRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            crumbAdapter = new HomeGroupCrumbAdapter();
            crumbAdapter.submitList(crumbs);
            crumbAdapter.setClickListener(this);
            crumbRecycler.setAdapter(crumbAdapter);
        }
        if (groupAdapter == null) {
            contentRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            groupAdapter = new HomeSelectGroupAdapter();
            groupAdapter.submitList(new ArrayList<>());
            contentRecycler.setAdapter(groupAdapter);
        }
        groupAdapter.setListener(this);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        confirmLayout.setOnClickListener(this::onConfirmClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Restarts the current level at page 1, so fillGroupData clears the list and caches the page
     * again.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        tempBean.page = 1;
        loadGroupList(tempBean.id);
    }

    /**
     * Advances the page before requesting; a failed request steps it back in loadGroupList's
     * onFailure.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        tempBean.page += 1;
        loadGroupList(tempBean.id);
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // Fills the whole screen; setContentHeight sets the visible panel height separately.
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onCrumbClick(int position, HomeGroupCrumbBean item) {
        // Keeps crumbs 0..position and drops the rest. For example, with A, B, C and position 0,
        // only A remains. Removing through the iterator avoids a concurrent modification error.
        int index = 0;
        Iterator<HomeGroupCrumbBean> iterator = crumbs.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            if (index > position) {
                iterator.remove();
            }
            index++;
        }
        crumbAdapter.getItems().clear();
        crumbAdapter.getItems().addAll(crumbs);
        // The tapped crumb becomes the current level and paging restarts at 1.
        tempBean.id = item.departmentId;
        tempBean.page = 1;
        HomeGroupTempBean cachedBean = this.tempBeanCache.get(tempBean.id);
        // A cached level is reused only if its first page had records; otherwise it is requested
        // again. No-more is reset so load-more can fetch page 2 of the restored level.
        if (cachedBean != null && cachedBean.records != null && !cachedBean.records.isEmpty()) {
            refreshLayout.setNoMoreData(false);
            groupAdapter.getGroups().clear();
            groupAdapter.getGroups().addAll(cachedBean.records);
            crumbAdapter.notifyDataSetChanged();
            groupAdapter.notifyDataSetChanged();
            return;
        }
        loadGroupList(item.departmentId);
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        // Confirm reacts to taps only while a group is selected.
        confirmLayout.setClickable(selected);
    }

    @Override
    public void onMoreRequested(GroupBean item) {
        HomeGroupCrumbBean bean = new HomeGroupCrumbBean(item.name, item.id);
        addCrumb(bean);
        // A new level always starts from its first page.
        tempBean.page = 1;
        loadGroupList(item.id);
    }

    /**
     * 确认选择部门
     *
     * @param view 视图
     */
    private void onConfirmClick(View view) {
        // Without a listener the tap does nothing and the dialog stays open.
        if (listener != null) {
            listener.onSelect(groupAdapter.getSelectedGroup());
            dismiss();
        }
    }

    public HomeSelectGroupDialog setDeptSelectListener(DeptSelectListener selectListener) {
        this.listener = selectListener;
        return this;
    }

    /**
     * 部门选择回调
     */
    public interface DeptSelectListener {
        void onSelect(GroupBean deptBean);
    }

    /**
     * 部门选择框的高度设置
     */
    public final void setContentHeight() {
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // 85 percent of the screen height, e.g. 2000 px gives 1700 px.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85);
        rootLayout.setLayoutParams(layoutParams);
    }

    public void addCrumb(HomeGroupCrumbBean crumb) {
        // Appends to both the local trail and the adapter so their positions stay aligned.
        crumbs.add(crumb);
        crumbAdapter.addItem(crumb);
    }

    /**
     * 加载分组数据
     *
     * @param parentId 父节点
     */
    public void loadGroupList(String parentId) {
        // An empty id sends no request and leaves tempBean unchanged.
        if (TextUtils.isEmpty(parentId)) {
            return;
        }
        // Recorded before the request so that refresh and load-more reuse this level.
        tempBean.id = parentId;
        HomeApi api = RetrofitHelper.getDefault().createService(HomeApi.class);
        // The parent id fills both of the first two query arguments; page and size come from
        // tempBean.
        api.getSubGroups(parentId, parentId, tempBean.page, tempBean.pageSize).enqueue(new Callback<HomeGroupListData>() {
            @Override
            public void onFailure(Call<HomeGroupListData> call, Throwable t) {
                // Undoes onLoadMore's increment so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (tempBean.page > 1) {
                    tempBean.page -= 1;
                }
                // Both indicators are finished because the call may have come from either refresh
                // or load-more.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onResponse(Call<HomeGroupListData> call, Response<HomeGroupListData> response) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (response.isSuccessful()) {
                    HomeGroupListData data = response.body();
                    // A missing body or an empty group list leaves the shown list, header and
                    // no-more state as they were.
                    if (data == null || data.getGroupList().isEmpty()) {
                        return;
                    }
                    nextLevelLayout.setVisibility(View.VISIBLE);
                    // The header shows the server's total for this level, not the number of loaded
                    // rows.
                    subGroupText.setText(getContext().getString(R.string.home_sub_department, data.total));
                    // Stamps the parent id so fillGroupData caches the page under it.
                    data.id = parentId;
                    fillGroupData(data);
                    // A short page ends paging: with pageSize 20, a page of 15 groups disables
                    // further load-more.
                    refreshLayout.setNoMoreData(data.getGroupList().size() < pageSize);
                }
            }
        });
    }

    /**
     * 加载企业下一级分组
     *
     * @param schoolId 企业id
     */
    public void loadRootGroups(String schoolId) {
        HomeApi api = RetrofitHelper.getDefault().createService(HomeApi.class);
        // Failures are ignored and the list stays as it was.
        api.getDepartmentGroups(schoolId, page, pageSize).enqueue(new Callback<HomeGroupListData>() {
            @Override
            public void onFailure(Call<HomeGroupListData> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<HomeGroupListData> call, Response<HomeGroupListData> response) {
                // For an error response Retrofit's body() is null, so the null test turns it into
                // an early return.
                HomeGroupListData data = response.body();
                if (data == null || data.getGroupList().isEmpty()) {
                    return;
                }
                // Makes the school id the current parent, so refresh and load-more at the top
                // level use it.
                data.id = tempBean.id = schoolId;
                fillGroupData(data);
            }
        });
    }

    public void fillGroupData(HomeGroupListData data) {
        HomeGroupTempBean temp = new HomeGroupTempBean();
        temp.id = data.id;
        temp.records = data.records;
        temp.total = data.total;
        // Only page 1 replaces the list and is cached; later pages append, so the cache holds just
        // the first page of each level.
        if (tempBean.page == 1) {
            groupAdapter.getGroups().clear();
            this.tempBeanCache.put(temp.id, temp);
        }
        groupAdapter.getGroups().addAll(data.records);
        crumbAdapter.notifyDataSetChanged();
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Dismisses when the clicked view is the close image.
        if (v.getId() == R.id.img_close_pop) {
            dismiss();
        }
    }
}
