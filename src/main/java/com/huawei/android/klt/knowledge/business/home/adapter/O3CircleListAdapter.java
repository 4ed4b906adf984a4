/*
 * Binds discussion circles into rows with an icon, name, statistics line and a membership button,
 * and turns taps into web navigation or membership actions. The button's label, colors and click
 * handler come from the isJoin string. "0" or "-2" offers joining, "1" offers exiting, and any
 * other value shows an under-review label with no handler. Join taps go straight to the
 * OnAddOperation listener, while exit taps first need confirmation in a dialog. Once the operation
 * completes, updateJoinStatus rewrites isJoin for the matching circle and redraws only that row,
 * which runs this mapping again.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeO3Model;
import com.huawei.android.klt.knowledge.commondata.bean.O3CircleListBean;
import com.huawei.android.klt.knowledge.databinding.KnowledgeItemHomeO3CircleBinding;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.KltCommonDialog;
import com.huawei.android.klt.widget.integral.util.NumUtils;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

public class O3CircleListAdapter extends BaseQuickAdapter<O3CircleListBean.O3CircleItemBean, BaseViewHolder> {

    /**
     * Optional; when it is null, join taps are ignored and a confirmed exit only dismisses the
     * dialog.
     */
    public OnAddOperation operationListener;

    public O3CircleListAdapter() {
        super(R.layout.knowledge_item_home_o3_circle);
    }

    @Override
    public void convert(BaseViewHolder holder, O3CircleListBean.O3CircleItemBean bean) {
        KnowledgeItemHomeO3CircleBinding binding = KnowledgeItemHomeO3CircleBinding.bind(holder.itemView);
        ImageLoader.getInstance().loadPath(bean.circleIcon).
                withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder).
                withContext(getContext()).
                into(binding.ivHeader);
        binding.tvName.setText(bean.circleName);
        // The help, discussion and member counts are compacted with "k" and "w" as unit suffixes,
        // then placed into the format string in that order.
        binding.tvStatistic.setText(AppUtils.getStringById(R.string.klt_knowledge_o3_question_s_article_s_member_s,
                NumUtils.formatCompactLongWithUnits(bean.helpNum, "k", "w"),
                NumUtils.formatCompactLongWithUnits(bean.discussNum, "k", "w"),
                NumUtils.formatCompactLongWithUnits(bean.circleUserNum, "k", "w")));

        // The old handler is cleared first, because the recycled view may have one and the
        // under-review branch sets none.
        binding.tvAddStatus.setOnClickListener(null);
        if (TextUtils.equals(bean.isJoin, "0") || TextUtils.equals(bean.isJoin, "-2")) {
            binding.tvAddStatus.setText(R.string.knowledge_status_join);
            binding.tvAddStatus.setFillColor(ContextCompat.getColor(getContext(), com.huawei.android.klt.core.R.color.host_main_color));
            binding.tvAddStatus.setTextColor(ContextCompat.getColor(getContext(), com.huawei.android.klt.core.R.color.host_white));
            binding.tvAddStatus.setOnClickListener(v -> onJoinClicked(bean, v));
        } else if (TextUtils.equals(bean.isJoin, "1")) {
            binding.tvAddStatus.setText(R.string.knowledge_status_joined);
            // Joined and under-review rows share this fill and text color; only the label and the
            // click handler differ.
            binding.tvAddStatus.setFillColor(ColorUtils.parseColor("#0D000000"));
            binding.tvAddStatus.setTextColor(ColorUtils.parseColor("#1672F6"));
            binding.tvAddStatus.setOnClickListener(v -> onExitClicked(bean, v));
        } else {
            // Covers "-1", which updateJoinStatus sets after a join application, as well as null
            // or any unexpected value.
            binding.tvAddStatus.setText(R.string.klt_knowledge_o3_under_review);
            binding.tvAddStatus.setFillColor(ColorUtils.parseColor("#0D000000"));
            binding.tvAddStatus.setTextColor(ColorUtils.parseColor("#1672F6"));
        }

        binding.getRoot().setOnClickListener(v -> openCircleDetail(bean, v));
    }

    /**
     * Fills the group page path with the current school id and circleId, prefixes the server base
     * URL, and opens the result in the in-app web view.
     */
    public static void openCircleDetail(O3CircleListBean.O3CircleItemBean bean, View v) {
        String activityUrl = String.format("/ih5-discuss/groupList.html?schoolId=%s&circleId=%s",
                SchoolManager.getInstance().getSchoolId(),
                bean.circleId);
        KltWebUtils.startWebViewActivity(v.getContext(), new KltWebUtils.WebStartBuilder().setUrl(Environment.getServerUrl() + activityUrl));
    }

    /**
     * Processes user clicks to join the circle.
     *
     * @param bean The data object corresponding to the click action
     * @param view The view that was clicked
     */
    public final void onJoinClicked(O3CircleListBean.O3CircleItemBean bean, View view) {
        // The guard runs before tracking, so no click event is recorded while no listener is set.
        if (operationListener == null) {
            return;
        }
        Tracker.getInstance().trackClick("0801041201", view);
        operationListener.onApply(bean);
    }

    /**
     * Processes user clicks to exit the circle.
     *
     * @param bean The data object corresponding to the click action
     * @param view The view that was clicked
     */
    public final void onExitClicked(O3CircleListBean.O3CircleItemBean bean, View view) {
        showExitDialog(bean);
    }
    
    /**
     * The dialog is dismissed before the listener is called, whether or not a listener exists.
     * dialogInterface and which are unused and only match the button callback shape.
     */
    public final void onExitConfirmed(KltCommonDialog dialog, O3CircleListBean.O3CircleItemBean bean, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if (operationListener != null) {
            operationListener.onExit(bean);
        }
    }
    
    /**
     * Cancel handler; it only dismisses, and its last two arguments are unused.
     */
    public static void dismissDialog(KltCommonDialog dialog,
                                      DialogInterface dialogInterface,
                                      int i) {
        dialog.dismiss();
    }

    /**
     * Sets the listener for exit/join events
     *
     * @param listener An implementation of the listener interface
     */
    public void setOnAddOperation(OnAddOperation listener) {
        operationListener = listener;
    }

    /**
     * Callback listener interface for membership status changes
     */
    public interface OnAddOperation {
        void onExit(O3CircleListBean.O3CircleItemBean bean);

        void onApply(O3CircleListBean.O3CircleItemBean bean);
    }

    /**
     * Both button lambdas capture this dialog instance. Confirm routes through onExitConfirmed
     * with the same bean, and cancel only dismisses.
     */
    public final void showExitDialog(O3CircleListBean.O3CircleItemBean bean) {
        KltCommonDialog dialog = new KltCommonDialog(getContext());
        dialog.setTitle(AppUtils.getStringById(com.huawei.android.klt.widget.R.string.host_tip));
        dialog.setMessage(AppUtils.getStringById(R.string.klt_knowledge_continue_exit_circle_tips));
        dialog.setMessageGravity(Gravity.START);
        KltCommonDialog.ButtonData buttonData = KltCommonDialog.ButtonData.normal(AppUtils.getStringById(com.huawei.android.klt.widget.R.string.host_cancel), (di, i) -> dismissDialog(dialog, di, i));
        KltCommonDialog.ButtonData confirmData = KltCommonDialog.ButtonData.confirm(AppUtils.getStringById(com.huawei.android.klt.widget.R.string.host_sure), (di, i) -> onExitConfirmed(dialog, bean, di, i));
        dialog.setButtons(buttonData, confirmData);
        dialog.show();
    }

    /**
     * Updates the join status of a specific circle item
     *
     * @param circleIdToUpdate The unique identifier of the circle to update
     * @param applyType The type of operation being applied
     */
    public void updateJoinStatus(String circleIdToUpdate, KnowledgeO3Model.O3CircleOperateType applyType) {
        // Linear search by circleId; only the first match is updated and redrawn, and an unknown
        // id changes nothing. APPLY_JOIN sets "-1" (under review) and JOIN sets "1". EXIT sets "0"
        // when circleEntry is "1" and "-2" otherwise, and either value shows the join button
        // again. Any other type leaves isJoin unchanged but still redraws the row.
        for (int i = 0; i < getData().size(); i++) {
            final O3CircleListBean.O3CircleItemBean bean = getData().get(i);
            if (!TextUtils.equals(bean.circleId, circleIdToUpdate)) {
                continue;
            }
            if (applyType == KnowledgeO3Model.O3CircleOperateType.APPLY_JOIN) {
                bean.isJoin = "-1";
            } else if (applyType == KnowledgeO3Model.O3CircleOperateType.EXIT) {
                bean.isJoin = TextUtils.equals(bean.circleEntry, "1") ? "0" : "-2";
            } else if (applyType == KnowledgeO3Model.O3CircleOperateType.JOIN) {
                bean.isJoin = "1";
            }
            notifyItemChanged(i);
            break;
        }
    }
}
