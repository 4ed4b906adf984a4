/*
 * Lets the user choose who a video is published as: the current user or one organization from a
 * paged list. The list starts with a user entry built in the constructor, and the adapter renders
 * it. Refresh and load-more gestures ask the PublishViewModel for a page, and the LiveData result
 * comes back through onListLoaded, which either rebuilds the list or extends it. A tap copies the
 * chosen entry's name, id, accountId and deptId into public fields, dismisses the dialog and then
 * calls the OnItemClickListener, so the caller can read the choice through the getters inside that
 * callback.
 */
package com.huawei.android.klt.video.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.video.databinding.VideoDialogPublishSelectAuthorBinding;
import com.huawei.android.klt.video.publish.PublishViewModel;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;
import com.huawei.android.klt.widget.tool.Tools;
import com.huawei.ilearning.knowledge.entity.video.OrganizationDataDto;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择作者
 */
public class PublishSelectAuthorDialog extends KltCommonResponsiveDialogFragment {

    public VideoDialogPublishSelectAuthorBinding binding;

    public interface OnItemClickListener {
        void onItemClick();
    }

    // 部门的作者ID(accountId)
    public String selectedAccountId;
    // 部门的作者ID(departmentId)
    public String selectedDeptId;

    // 作者ID
    public String authorId;
    // 作者名字
    public String authorName;

    /**
     * The adapter receives this same list instance. The current-user entry sits at index 0 after
     * construction and after every first-page load, and organization entries follow from index 1.
     */
    public List organizations = new ArrayList();

    // 启动dialog的视图模型
    public PublishViewModel viewModel;

    public PublishSelectAuthorDialogAdapter adapter;

    public OnItemClickListener itemClickListener;
    /**
     * Page number of the last request. A value of 1 means the next result replaces the list; any
     * higher value means the result is appended.
     */
    public int pageIndex = 1;

    public PublishSelectAuthorDialog(PublishViewModel viewModel){
        this.authorName = Tools.getUserDisplayName();
        this.authorId = LoginManager.getInstance().getUserId();

        // 设置弹框宽度
        setWidth(DisplayUtils.dp2pxInt(480f));
        fullHeight = false;
        height = DisplayUtils.dp2pxInt(315f);
        this.viewModel = viewModel;

        // Seeds the list with the current user, so that entry shows before any organization page
        // has loaded.
        OrganizationDataDto userDto = new OrganizationDataDto();
        userDto.name = authorName;
        userDto.id = authorId;
        organizations.add(userDto);
    }

    public String getSelectedAccountId() {
        return selectedAccountId;
    }

    public String getSelectedDeptId() {
        return selectedDeptId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = VideoDialogPublishSelectAuthorBinding.inflate(getLayoutInflater());

        initViews();
        bindRefreshListeners();
        return binding.getRoot();
    }

    private void initViews() {
        binding.smartRefreshLayout.setEnabled(true);
        binding.smartRefreshLayout.setEnableRefresh(true);
        binding.smartRefreshLayout.setEnableLoadMore(true);

        adapter = new PublishSelectAuthorDialogAdapter(getContext(), organizations, this.authorId);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Taps are looked up by position in organizations, so adapter positions must line up with
        // this list.
        adapter.setOnItemClickListener((obj, pos) -> selectItem(obj, pos));

        // Observed with the fragment as lifecycle owner, so each page result posted by the view
        // model arrives in onListLoaded.
        viewModel.organizationList.observe(this, list -> onListLoaded((List) list));
    }

    private void bindRefreshListeners() {
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
    }

    private void selectItem(View obj, int pos) {
        // The fields are read after dismiss, and the listener is called last so it sees the
        // updated values. For the user entry, accountId and deptId are never assigned in this
        // class, so the selection takes whatever those DTO fields hold unassigned.
        dismiss();
        authorName = ((OrganizationDataDto)organizations.get(pos)).name;
        authorId = ((OrganizationDataDto)organizations.get(pos)).id;
        selectedAccountId = ((OrganizationDataDto)organizations.get(pos)).accountId;
        selectedDeptId = ((OrganizationDataDto)organizations.get(pos)).deptId;
        if (itemClickListener != null) {
            itemClickListener.onItemClick();
        }
    }

    private void refreshData(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onListLoaded clear and rebuild the list instead of appending to it.
        pageIndex = 1;
        viewModel.requestOrganizationList(pageIndex);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Pre-increment means the first load-more asks for page 2, the next one for page 3, and so
        // on.
        viewModel.requestOrganizationList(++pageIndex);
    }

    public final void onListLoaded(List data) {
        // Results can arrive when no view binding exists, and nothing is touched in that case.
        if (binding == null) {
            return;
        }
        // Both indicators are stopped even when data is null, so a failed load does not leave a
        // spinner running.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
        if (data == null) {
            return;
        }
        if (pageIndex == 1) {
            // The user entry is rebuilt from the login state and placed first, followed by the
            // page. For example, a first page of 5 organizations gives 6 rows.
            organizations.clear();

            List<OrganizationDataDto> temp = new ArrayList<>();
            OrganizationDataDto userDto = new OrganizationDataDto();
            userDto.name = Tools.getUserDisplayName();
            userDto.id = LoginManager.getInstance().getUserId();
            temp.add(userDto);

            temp.addAll(data);
            organizations.addAll(temp);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
        }
        // An empty page ends paging. For example, page 3 returning an empty list makes isNeedLoad
        // false, which marks no more data and lets the footer follow the content.
        updateLoadState(!data.isEmpty());
    }

    private void updateLoadState(boolean isNeedLoad) {
        binding.smartRefreshLayout.finishRefresh();
        // A third argument of true marks no more data, so the layout stops offering further
        // load-more.
        binding.smartRefreshLayout.finishLoadMore(0, true, !isNeedLoad);
        binding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(!isNeedLoad);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Pre-fills the selection from an existing video. The department ids change only when orgFlag
     * is 1; otherwise any values from an earlier choice stay as they were.
     */
    public void setAuthorFrom(SmallVideoDataDto newAuthorDto) {
        authorId = newAuthorDto.authorId;
        authorName = newAuthorDto.author;
        if (newAuthorDto.orgFlag == 1) {
            selectedDeptId = newAuthorDto.organizationId;
            selectedAccountId = newAuthorDto.orgManagerId;
        }
    }
}
