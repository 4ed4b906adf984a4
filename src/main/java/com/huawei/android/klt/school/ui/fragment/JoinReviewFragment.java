/*
 * Shows one page-by-page list of join requests for review, either pending (type 0) or already
 * approved (type 1), and lets the user approve or reject the checked entries as a batch. Loading
 * goes from refreshList, handleRefresh or onLoadMore into ReViewViewModel, and its LiveData comes
 * back through handleReviewList into reviewList, the list the adapter displays. Rejecting submits
 * at once. Approving runs a chain of observers: SMS quota, then group permission, then the group
 * list, then SelectGroupActivity, then onActivityResult, then submission, then handleReviewResult.
 * Along the way selectedReview and hasGroupPermission carry state from one step to the next.
 * onViewCreated needs initViewModel to have already set the view models.
 */
package com.huawei.android.klt.school.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.data.bean.group.GroupListData;
import com.huawei.android.klt.data.bean.group.GroupPermissionData;
import com.huawei.android.klt.data.bean.member.MemberSmsUpperLimitBean;
import com.huawei.android.klt.data.bean.member.MemberUpperLimitBean;
import com.huawei.android.klt.data.bean.school.JoinReViewBean;
import com.huawei.android.klt.data.bean.school.ReviewResultBean;
import com.huawei.android.klt.login.viewmodel.MemberViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.adapter.JoinReviewAdapter;
import com.huawei.android.klt.school.ui.JoinReviewActivity;
import com.huawei.android.klt.school.ui.SelectGroupActivity;
import com.huawei.android.klt.school.viewmodel.ReViewViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolGroupViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.ReviewUtils;
import com.huawei.android.klt.view.dialog.MemberSmsExhaustingDialog;
import com.huawei.android.klt.view.dialog.MemberUpperLimitDialog;
import com.huawei.android.klt.widget.LinearLayoutManagerWrapper;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 入团审核
 */
public class JoinReviewFragment extends BaseMvvmFragment {
    public SimpleStateView loadingView;
    public TextView consentedTipsView;
    public SmartRefreshLayout refreshLayout;
    public NestedScrollView allClassesScrollView;
    public RecyclerView recyclerView;
    public TextView noDataTips;
    public ReViewViewModel reViewViewModel;
    public MemberViewModel memberViewModel;
    public SchoolGroupViewModel schoolGroupViewModel;
    /**
     * The same list instance is handed to the adapter through setNewInstance, so clearing or
     * appending here changes what the adapter shows once it is notified or given the list again.
     */
    public List<JoinReViewBean.DataDTO.ReViewDTO> reviewList = new ArrayList<>();
    public LinearLayout bottomLayout;
    public JoinReviewAdapter reviewAdapter;
    /**
     * Read from the "review_type" argument. It decides the adapter mode, whether the bottom action
     * bar is managed, and whether the pending total is reported to the host activity.
     */
    public int reviewType = 0;
    // 已勾选数量
    public int consentedCount = 0;
    public FrameLayout checkedLayout;
    public ImageView checkedImage;
    public TextView rejectAllView;
    public TextView consentAllView;
    public View rootView;
    /**
     * Starts true and is cleared by refreshList and reloadList. refreshIfNeeded reloads only while
     * it is false.
     */
    public boolean needsReload = true;
    public boolean autoRefresh = true;

    /**
     * Set in handleMemberLimit as maxMemberCount minus curMemberCount, for example 100 - 97 = 3.
     * Shown in the toast for result code 401001.
     */
    public int remainingCount = 0;
    /**
     * Set by handleGroupPermission and reset in selectGroupForReview when no single entry is
     * approved. handleGroupList reads it to choose whether to preselect a group.
     */
    public boolean hasGroupPermission;
    /**
     * The only approved entry when exactly one is checked, otherwise null. Its deptId becomes the
     * preselected group.
     */
    public JoinReViewBean.DataDTO.ReViewDTO selectedReview;

    /**
     * 创建JoinReviewFragment
     *
     * @param reviewType 1表示已经同意的类型，0表示待审核的类型
     * @return JoinReviewFragment
     */
    public static JoinReviewFragment newInstance(int reviewType) {
        Bundle arg = new Bundle();
        JoinReviewFragment fragment = new JoinReviewFragment();
        arg.putInt("review_type", reviewType);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * One-shot 600 ms delay. Ticks are ignored and onFinish reloads the whole list. It is
     * restarted after a successful approval and cancelled in onDestroyView so it cannot reload a
     * destroyed view.
     */
    public CountDownTimer refreshTimer = new CountDownTimer(600, 300) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            restartLoading();
        }
    };

    private void restartLoading() {
        reloadList();
    }

    /**
     * Returns the host JoinReviewActivity's sync status, or 0 when the fragment is detached or
     * hosted elsewhere. updateBottomVisibility compares it with 1.
     */
    public final int getActivityMode() {
        if (getActivity() != null && getActivity() instanceof JoinReviewActivity) {
            return ((JoinReviewActivity) getActivity()).getSyncStatus();
        }
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.host_join_review_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshTimer.cancel();
    }

    /**
     * Order matters here. reviewType must be read before initRecyclerView passes it to the
     * adapter. initViews must run before any listener is bound. initRecyclerView must create
     * reviewAdapter before updateBottomVisibility and bindClickListeners use it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            reviewType = getArguments().getInt("review_type", 0);
        }
        initViews();
        reViewViewModel.status = reviewType;
        // Makes the state view's container fully transparent so the fragment background shows
        // through.
        loadingView.setContainerColor("#00000000");
        loadingView.setRetryListener(this::refreshList);
        refreshLayout.setOnRefreshListener(this::handleRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        initRecyclerView();
        updateBottomVisibility();
        bindClickListeners();
        refreshList();
    }

    private void bindClickListeners() {
        checkedLayout.setOnClickListener(this::onCheckAllClick);
        reviewAdapter.setCheckListener(this::onItemChecked);
        rejectAllView.setOnClickListener(this::onRejectAllClick);
        consentAllView.setOnClickListener(this::onConsentAllClick);
    }

    private void initViews() {
        bottomLayout = rootView.findViewById(R.id.ll_bottom);
        consentedTipsView = rootView.findViewById(R.id.tv_consented_tips);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        allClassesScrollView = rootView.findViewById(R.id.all_classes_nest);
        recyclerView = rootView.findViewById(R.id.recycler_boutique_live);
        noDataTips = rootView.findViewById(R.id.classes_nodata_tips);
        checkedLayout = rootView.findViewById(R.id.fl_review_checked);
        checkedImage = rootView.findViewById(R.id.img_review_checked);
        rejectAllView = rootView.findViewById(R.id.tv_all_rejected);
        consentAllView = rootView.findViewById(R.id.tv_all_consented);
        loadingView = rootView.findViewById(R.id.loadingView);
    }

    private void initRecyclerView() {
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        // A vertical, non-reversed layout using the project's LinearLayoutManager subclass.
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // 16 dp padding on the left, top and right, and none at the bottom.
        refreshLayout.setPadding(DisplayUtils.dp2pxWithContext(getContext(), 16), DisplayUtils.dp2pxWithContext(getContext(), 16), DisplayUtils.dp2pxWithContext(getContext(), 16), 0);
        reviewAdapter = new JoinReviewAdapter();
        reviewAdapter.setMode(reviewType);
        reviewAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        reviewAdapter.setNewInstance(reviewList);
        recyclerView.setAdapter(reviewAdapter);
    }

    @Override
    public void initViewModel() {
        reViewViewModel = getViewModel(ReViewViewModel.class);
        reViewViewModel.reviewListData.observe(this, this::handleReviewList);
        reViewViewModel.reviewResultData.observe(this, this::handleReviewResult);

        memberViewModel = getViewModel(MemberViewModel.class);
        memberViewModel.upperLimitLiveData.observe(this, this::handleMemberLimit);
        memberViewModel.smsUpperLimitLiveData.observe(this, this::handleSmsLimit);
        schoolGroupViewModel = getViewModel(SchoolGroupViewModel.class);
        schoolGroupViewModel.groupPermissionLiveData.observe(this, this::handleGroupPermission);
        schoolGroupViewModel.groupListLiveData.observe(this, this::handleGroupList);
    }

    /**
     * 设置全选状态
     *
     * @param selectedImage 选择状态
     */
    public final void setCheckAll(boolean selectedImage, boolean isNotify) {
        reviewAdapter.setSelectAllOnCheck(selectedImage);
        reviewAdapter.selectAll(isNotify);
    }

    private void onCheckAllClick(View view) {
        // Toggles the header checkbox and pushes the new state to every item before recounting the
        // checked entries.
        boolean currentImageState = checkedImage.isSelected();
        checkedImage.setSelected(!currentImageState);
        setCheckAll(!currentImageState, true);
        updateConsentedCount();
        Tracker.getInstance().trackClick("02172004", view);
    }

    /**
     * The entity and position are not used. Any item toggle recomputes both the header checkbox
     * and the checked count from the whole list.
     */
    public final void onItemChecked(JoinReViewBean.DataDTO.ReViewDTO entity, int position) {
        updateCheckAllState();
        updateConsentedCount();
    }

    /**
     * The header stays checked unless some entry that is not in status three still has status 0.
     * An empty list therefore counts as all checked. Example: two entries, neither in status
     * three, with statuses 1 and 0, give false.
     */
    public final void updateCheckAllState() {
        boolean allChecked = true;
        if (reviewList != null && !reviewList.isEmpty()) {
            for (JoinReViewBean.DataDTO.ReViewDTO item : reviewList) {
                if (ReviewUtils.isStatusThree(item.approvalStatus) || item.status != 0) {
                    continue;
                }
                allChecked = false;
            }
        }
        checkedImage.setSelected(allChecked);
        reviewAdapter.setSelectAllOnCheck(allChecked);
    }

    /**
     * Counts entries with status 1 and skips status-three entries. For example, three checked
     * entries produce the label followed by "(3)", and zero checked entries show the plain label.
     * On an empty list nothing is recomputed, so the previous count and label remain.
     */
    public final void updateConsentedCount() {
        if (reviewList != null && !reviewList.isEmpty()) {
            int checkedNum = 0;
            for (JoinReViewBean.DataDTO.ReViewDTO item : reviewList) {
                if (ReviewUtils.isStatusThree(item.approvalStatus)) {
                    continue;
                }
                if (item.status == 1) {
                    checkedNum++;
                }
            }
            consentedCount = checkedNum;
            String consentAllString = getString(R.string.host_join_review_all_consented);
            if (consentedCount != 0) {
                consentAllString += "(" + consentedCount + ")";
            }
            consentAllView.setText(consentAllString);
        }
    }

    /**
     * Rejection bypasses the SMS and group steps. It submits the approved ids with a null group
     * and agree set to false, and handleReviewResult then removes those rows locally.
     */
    public final void onRejectAllClick(View view) {
        if (consentedCount == 0) {
            KltToast.makeText(getActivity(), getString(R.string.host_join_review_operation_failed)).show();
            return;
        }
        showLoading();
        reViewViewModel.submitReviewResult(ReviewUtils.getApprovedIds(reviewList), null, false);
        Tracker.getInstance().trackClick("02172005", view);
    }

    /**
     * Approval first checks the SMS quota. handleSmsLimit continues the chain when the reply
     * arrives.
     */
    public final void onConsentAllClick(View view) {
        if (consentedCount == 0) {
            KltToast.makeText(getActivity(), getString(R.string.host_join_review_operation_failed)).show();
            return;
        }
        showLoading();
        memberViewModel.loadSmsUpperLimit();
        Tracker.getInstance().trackClick("02172006", view);
    }

    public static void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * When SMS quota is exhausted, a dialog is shown whose confirm button resumes the chain
     * through onSmsDialogConfirmed. Otherwise the chain goes straight to group selection. A null
     * reply only hides the loading state.
     */
    private void handleSmsLimit(MemberSmsUpperLimitBean response) {
        hideLoading();
        if (response != null && response.data != null && response.isSMSOutOfData() && getActivity() != null) {
            MemberSmsExhaustingDialog dialog = new MemberSmsExhaustingDialog(getActivity(), response.data.purchaseLinkageH5);
            dialog.setContinueReviewMode();
            dialog.setListener(() -> onSmsDialogConfirmed(dialog));
            dialog.show();
        } else if (response != null) {
            showLoading();
            selectGroupForReview();
        }
    }


    public void reloadList() {
        consentedCount = 0;
        reViewViewModel.pageIndex = 1;
        // The old size is captured before clearing because getListSize returns 0 once the list is
        // empty. This is the only difference from refreshList, which passes only the cleared size.
        int size = reviewList.size();
        reviewList.clear();
        reViewViewModel.loadReviewList(getListSize(), size);
        checkedImage.setSelected(false);
        needsReload = false;
    }

    public void refreshIfNeeded() {
        if (!needsReload) {
            refreshList();
        }
        needsReload = false;
    }

    /**
     * Parses the submission result as JSON. Code 401001 shows the remaining-seat toast and returns
     * from the whole method, which skips the recount and the empty check below. Codes 200 and
     * 20000 with data > 0 count as success. Any other code shows no toast. A parse error is logged
     * and the method carries on to the recount.
     */
    private void handleReviewResult(ReviewResultBean response) {
        hideLoading();
        if (response == null || TextUtils.isEmpty(response.result)) {
            KltToast.makeText(getActivity(), getString(R.string.host_join_review_operation_failed_retry)).show();
        } else {
            try {
                JSONObject object = new JSONObject(response.result);
                String code = object.optString("code");
                String msg = object.optString("msg");
                int data = object.optInt("data");
                if (code.equals("401001")) {
                    KltToast.makeText(getActivity(), getString(R.string.host_review_remaining_number_of_trainees, "" + remainingCount)).show();
                    return;
                } else if (code.equals("200") || code.equals("20000")) {
                    if (data <= 0) {
                        KltToast.makeText(getActivity(), getString(R.string.host_review_operation_fail)).show();
                    } else {
                        String toastTips = getString(R.string.host_join_review_process_view);
                        // After an approval the list is reloaded once the 600 ms timer finishes.
                        // After a rejection the affected rows are removed at once without a
                        // reload.
                        if (response.agree) {
                            refreshTimer.cancel();
                            refreshTimer.start();
                        } else {
                            toastTips = getString(R.string.host_join_review_complete);
                            removeReviewedItems(response);
                        }
                        // Whether the server's msg replaces the local tip depends on the numeric
                        // data value, and only when msg is non-empty.
                        boolean hasParam = ReviewResultBean.getToastFromResult(data);
                        if (hasParam && !TextUtils.isEmpty(msg)) {
                            toastTips = msg;
                        }
                        KltToast.makeText(getActivity(), toastTips).show();
                    }
                }
            } catch (Exception ex) {
                LogTool.error(ex.getMessage());
            }
            updateConsentedCount();
            // When the last rows were removed, the list reloads from page one so further pending
            // entries can appear.
            if (reviewList.isEmpty()) {
                refreshList();
            }
        }
    }

    /**
     * Removes every row whose id appears in the result's ids and then redraws the adapter. The
     * iterator's remove is used so the list can shrink while it is being walked. A null result,
     * empty ids or an empty list leaves everything unchanged.
     */
    public final void removeReviewedItems(ReviewResultBean response) {
        if (response == null) {
            return;
        }
        List<String> ids = response.ids;
        if (ids == null || ids.isEmpty()) {
            return;
        }
        if (reviewList == null || reviewList.isEmpty()) {
            return;
        }
        Iterator<JoinReViewBean.DataDTO.ReViewDTO> iterator = reviewList.iterator();
        while (iterator.hasNext()) {
            JoinReViewBean.DataDTO.ReViewDTO item = iterator.next();
            if (response.ids.contains(item.id)) {
                iterator.remove();
            }
        }
        reviewAdapter.notifyDataSetChanged();
    }

    /**
     * The user chose to continue despite the SMS warning, so the same group-selection step as the
     * normal path runs before the dialog closes.
     */
    public final void onSmsDialogConfirmed(MemberSmsExhaustingDialog dialog) {
        showLoading();
        selectGroupForReview();
        dialog.dismiss();
    }

    /**
     * remainingCount is updated whenever data is present. The upper-limit dialog shows the maximum
     * member count.
     */
    private void handleMemberLimit(MemberUpperLimitBean response) {
        hideLoading();
        if (response != null && response.data != null) {
            remainingCount = response.data.maxMemberCount - response.data.curMemberCount;
        }
        if (response != null && response.isUpperLimit() && getActivity() != null) {
            new MemberUpperLimitDialog(getActivity())
                .setLimitTips(response.data.maxMemberCount)
                .show();
        }
    }

    /**
     * With exactly one approved entry, that entry is kept and its department is checked. An empty
     * deptId skips the server call and feeds a local false permission result into
     * handleGroupPermission, so both branches end in fetchSchoolGroups. With zero or several
     * approved entries, nothing is preselected and the groups are fetched directly.
     */
    public final void selectGroupForReview() {
        List<JoinReViewBean.DataDTO.ReViewDTO> approvedReviews = ReviewUtils.getApprovedReviews(reviewList);
        if (approvedReviews.size() == 1) {
            selectedReview = approvedReviews.get(0);
            if (TextUtils.isEmpty(selectedReview.deptId)) {
                GroupPermissionData groupPermissionData = new GroupPermissionData();
                groupPermissionData.result = false;
                handleGroupPermission(groupPermissionData);
            } else {
                schoolGroupViewModel.fetchGroupPermission(selectedReview.deptId);
            }
        } else {
            selectedReview = null;
            hasGroupPermission = false;
            schoolGroupViewModel.fetchSchoolGroups();
        }
    }

    /**
     * A null reply stops the approval chain after hiding the loading state. Otherwise the
     * permission flag is stored for handleGroupList.
     */
    private void handleGroupPermission(GroupPermissionData userData) {
        hideLoading();
        if (userData != null) {
            hasGroupPermission = userData.isResult();
            schoolGroupViewModel.fetchSchoolGroups();
        }
    }

    /**
     * The tip shows only when everything has been loaded (isHasMore is true once size >= total)
     * and at least 10 rows exist. For example, 12 of 12 rows shows it, and 5 of 5 rows hides it.
     */
    public final void updateEmptyTips(boolean isHasMore) {
        if (isHasMore && reviewList.size() >= 10) {
            noDataTips.setVisibility(View.VISIBLE);
        } else {
            noDataTips.setVisibility(View.GONE);
        }
    }

    /**
     * Page one clears the list again before appending, so rows from an earlier request are not
     * duplicated. isHasMore becomes true when the loaded rows reach the server total, which marks
     * no more data and disables load-more. The refresh and load-more spinners are stopped even
     * when the reply is null.
     */
    public final void handleReviewList(JoinReViewBean response) {
        hideLoading();
        if (response != null && response.data != null
            && response.data.records != null) {
            if (reViewViewModel.pageIndex == 1) {
                reviewList.clear();
            }
            reviewList.addAll(response.data.records);
        }
        boolean isHasMore = false;
        int total = 0;
        if (response != null && response.data != null) {
            isHasMore = reviewList.size() >= response.data.total;
            total = response.data.total;
            if (reviewType == 0) {
                // 待审核
                updateTotalCount(total);
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(isHasMore);
        refreshLayout.setEnableLoadMore(!isHasMore);
        updateEmptyTips(isHasMore);
        updateEmptyState();
        reviewAdapter.setList(reviewList);
        // Re-applies the current header state to the newly loaded rows without another redraw,
        // then recounts.
        setCheckAll(checkedImage.isSelected(), false);
        updateConsentedCount();
        if (reViewViewModel.pageIndex == 1) {
            allClassesScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * An empty first page shows the empty message and hides the pending bottom bar or the
     * approved-tab tip. Any other case restores the normal view.
     */
    public final void updateEmptyState() {
        if (reViewViewModel.pageIndex == 1 && reviewList.size() == 0) {
            if (reviewType == 0) {
                bottomLayout.setVisibility(View.GONE);
            }
            loadingView.showEmptyMessage(getString(com.huawei.android.klt.home.R.string.home_card_empty_hint));
            if (reviewType == 1) {
                consentedTipsView.setVisibility(View.GONE);
            }
        } else {
            updateBottomVisibility();
            loadingView.showNormal();
            if (reviewType == 1) {
                consentedTipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the pending tab has a bottom bar. It shows or hides the bar together with the per-item
     * checkboxes.
     */
    public final void setBottomVisible(boolean needSync) {
        if (reviewType == 0) {
            bottomLayout.setVisibility(needSync ? View.VISIBLE : View.GONE);
            reviewAdapter.setCheckVisible(needSync);
        }
    }

    /**
     * Pull-to-refresh restarts at page one. Unlike refreshList, it leaves consentedCount and the
     * header checkbox as they were.
     */
    private void handleRefresh(RefreshLayout refreshLayout) {
        reViewViewModel.pageIndex = 1;
        reviewList.clear();
        reViewViewModel.loadReviewPage(getListSize());
    }

    /**
     * Advances the page and passes the current row count. handleReviewList then appends the new
     * records because pageIndex is no longer 1.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        reViewViewModel.pageIndex++;
        reViewViewModel.loadReviewPage(getListSize());
    }

    public final int getListSize() {
        return reviewList.size();
    }

    /**
     * 从第一页重新加载列表
     */
    public void refreshList() {
        consentedCount = 0;
        reViewViewModel.pageIndex = 1;
        reviewList.clear();
        reViewViewModel.loadReviewPage(getListSize());
        checkedImage.setSelected(false);
        needsReload = false;
    }

    /**
     * && binds tighter than ||, so the condition holds for an unlimited school in any mode, or for
     * the second limit tier when the host mode is 1. When the condition holds, the bar and
     * checkboxes are hidden. Otherwise they are shown.
     */
    public void updateBottomVisibility() {
        boolean needSync = SchoolHelper.isSecondMaxLimit()
            && getActivityMode() == 1
            || SchoolHelper.isUnlimitedSchool();
        if (needSync) {
            setBottomVisible(false);
        } else {
            setBottomVisible(true);
        }
    }

    /**
     * {@link JoinReviewActivity#updateReviewCount(int)}
     *
     * @param total 待审核数量
     */
    private void updateTotalCount(int total) {
        // Reports the pending total only when the host is JoinReviewActivity, so the activity can
        // update its own count display.
        if (getActivity() instanceof JoinReviewActivity) {
            ((JoinReviewActivity) getActivity()).updateReviewCount(total);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used by startSelectGroup. Submission depends only on that
        // code and on a GroupBean extra being present. A missing or different extra submits
        // nothing.
        if (requestCode == 1001 && data != null) {
            Serializable extra = data.getSerializableExtra("extra_selected_data");
            GroupBean groupInfo;
            if (extra instanceof GroupBean) {
                groupInfo = (GroupBean) extra;
                submitToGroup(groupInfo.id);
            }
        }
    }

    private void submitToGroup(String groupId) {
        // Approves the approved ids into the chosen group. agree is true, so a successful result
        // starts the reload timer.
        reViewViewModel.submitReviewResult(ReviewUtils.getApprovedIds(reviewList), groupId, true);
    }

    /**
     * With permission, the selector opens with the single approved entry's department preselected.
     * selectGroupForReview resets the permission flag whenever selectedReview is null, so on that
     * path selectedReview is set. Without permission, the selector opens with nothing preselected.
     */
    private void handleGroupList(GroupListData response) {
        hideLoading();
        if (response != null) {
            if (hasGroupPermission) {
                if (selectedReview != null) {
                    GroupBean groupInfo = new GroupBean();
                    groupInfo.id = selectedReview.deptId;
                    startSelectGroup(response, groupInfo);
                }
            } else {
                startSelectGroup(response, null);
            }
        }
    }

    /**
     * Sends the group list and the optional preselection to SelectGroupActivity. onActivityResult
     * receives the chosen GroupBean under the same "extra_selected_data" key.
     */
    private void startSelectGroup(GroupListData response, GroupBean selectedData) {
        Intent intent = new Intent(getContext(), SelectGroupActivity.class);
        intent.putExtra("data", response);
        if (selectedData != null) {
            intent.putExtra("extra_selected_data", selectedData);
        }
        intent.putExtra("track_id", "02172012");
        startActivityForResult(intent, 1001);
    }
}
