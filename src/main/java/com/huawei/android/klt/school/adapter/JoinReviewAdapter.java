/*
 * Binds join-review requests into list rows whose look depends on the adapter-wide mode. In mode 0
 * a row shows a remark and a tickable check box; in other modes it shows an approver line and an
 * audit icon. Each item's status field holds its tick (1 ticked, 0 not), which row taps or
 * selectAll change and convert reads back when the row is redrawn. Items for which
 * ReviewUtils.isStatusThree holds are locked: they show a marker, cannot be ticked or opened, and
 * a tap on them only shows a toast. Ticks are reported through ICheckListener, and tapping the row
 * body opens the invitation page for the item.
 */
package com.huawei.android.klt.school.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.data.bean.school.JoinReViewBean;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.ReviewUtils;
import com.huawei.android.klt.widget.custom.CircleImageView;
import com.huawei.android.klt.widget.custom.KltToast;

import java.util.List;

/**
 * 加入审核Adapter
 */
public class JoinReviewAdapter extends BaseQuickAdapter<JoinReViewBean.DataDTO.ReViewDTO, BaseViewHolder> {

    public int mode;
    /**
     * When false, the check box frame is hidden even in mode 0; see updateAuditIcons.
     */
    public boolean checkVisible = true;

    /**
     * Chooses what selectAll writes into each item's status; see the trace there.
     */
    public boolean selectAllOnCheck = false;

    public ICheckListener checkListener;


    public JoinReviewAdapter() {
        super(R.layout.host_join_review_item);
    }


    @Override
    public void convert(BaseViewHolder helper, JoinReViewBean.DataDTO.ReViewDTO item) {
        ConstraintLayout clJointReview = helper.getView(R.id.cl_join_review);
        FrameLayout flCheck = helper.getView(R.id.fl_item_review_checked);
        ImageView imgItemChecked = helper.getView(R.id.img_item_review_checked);
        CircleImageView imgAvatar = helper.getView(R.id.img_avatar);
        ImageView imgAudit = helper.getView(R.id.img_review_status);
        TextView tvIsReviewing = helper.getView(R.id.tv_review_status);
        ImageLoader.getInstance().loadPath(item.avatarUrl)
            .withContext(getContext())
            .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill)
            .into(imgAvatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDes = helper.getView(R.id.tv_des);
        tvName.setText(item.userName);
        // In mode 0 the description is the applicant's remark. Otherwise it reads as the approver
        // label, a colon and a space, then the approver name.
        tvDes.setText(mode == 0 ? item.remark : tvDes.getContext().getString(R.string.host_approver) + ": " + item.approvalName);
        updateCheckIcon(imgItemChecked, item);
        updateRemarkLines(tvDes);
        updateItemSelected(item, clJointReview);
        updateAuditIcons(imgAudit, flCheck);

        // The reviewing marker is shown only for locked items.
        if (ReviewUtils.isStatusThree(item.approvalStatus)) {
            tvIsReviewing.setVisibility(View.VISIBLE);
        } else {
            tvIsReviewing.setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind so the lambdas capture the item now bound to this
        // recycled holder.
        flCheck.setOnClickListener((v) -> {
            onCheckClick(item, helper, v);
        });
        clJointReview.setOnClickListener((v) -> {
            onItemClick(item, v);
        });
        tvName.requestLayout();
    }

    public final void onCheckClick(JoinReViewBean.DataDTO.ReViewDTO item, BaseViewHolder helper, View view) {
        if (ReviewUtils.isStatusThree(item.approvalStatus)) {
            KltToast.makeText(getContext(), getContext().getResources().getString(R.string.host_join_review_inoperable)).show();
        } else if (null != checkListener) {
            // The tick toggles only when a listener is set; with no listener the tap does nothing.
            // The status is flipped before the listener runs, so the listener sees the new value.
            item.status = item.status == 0 ? 1 : 0;
            notifyItemChanged(helper.getLayoutPosition());
            checkListener.onItemChecked(item, helper.getLayoutPosition());
        }
    }

    public final void onItemClick(JoinReViewBean.DataDTO.ReViewDTO item, View view) {
        if (ReviewUtils.isStatusThree(item.approvalStatus)) {
            KltToast.makeText(getContext(), getContext().getResources().getString(R.string.host_join_review_inoperable)).show();
        } else {
            try {
                // The item's id is appended to the route query. A failure to open the page or to
                // track the click is logged rather than thrown.
                Route.getApi().open(getContext(), "ui://klt.school/open?openPage=invitation&id=" + item.id);
                Tracker.getInstance().trackClick("02172007", view);
            } catch (Exception e) {
                LogTool.error(e.getMessage());
            }
        }
    }

    /**
     * 全部选中
     */
    public void selectAll(boolean isChecked) {
        // Locked items are skipped. With selectAllOnCheck true, every other item becomes ticked
        // whatever isChecked is. With it false, isChecked true unticks them and isChecked false
        // leaves them as they are. For example, isChecked true with selectAllOnCheck false turns
        // status 1 into 0.
        List<JoinReViewBean.DataDTO.ReViewDTO> list = getData();
        if (null == list || list.size() <= 0) {
            return;
        }
        for (JoinReViewBean.DataDTO.ReViewDTO item : list) {
            if (!ReviewUtils.isStatusThree(item.approvalStatus)) {
                if (isChecked) {
                    if (selectAllOnCheck) {
                        item.status = 1;
                    } else {
                        item.status = 0;
                    }
                } else {
                    if (selectAllOnCheck) {
                        item.status = 1;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public final void updateRemarkLines(TextView tvDes) {
        // The two-line limit fits the remark shown in mode 0; the approver line in other modes
        // gets one line.
        if (mode == 0) {
            tvDes.setMaxLines(2);
        } else {
            tvDes.setMaxLines(1);
        }
    }

    public void setCheckListener(ICheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public final void updateCheckIcon(ImageView imgItemChecked, JoinReViewBean.DataDTO.ReViewDTO item) {
        if (mode == 0) {
            imgItemChecked.setVisibility(View.VISIBLE);
        } else {
            imgItemChecked.setVisibility(View.GONE);
        }
        // The locked icon takes priority over the tick state.
        if (ReviewUtils.isStatusThree(item.approvalStatus)) {
            imgItemChecked.setBackgroundResource(R.drawable.home_join_review_checked_in_sel);
        } else if (item.status == 1) {
            imgItemChecked.setBackgroundResource(R.drawable.home_join_review_checked);
        } else if (item.status == 0) {
            imgItemChecked.setBackgroundResource(R.drawable.home_join_review_no_checked);
        }
    }

    public void setSelectAllOnCheck(boolean selectAllOnCheck) {
        this.selectAllOnCheck = selectAllOnCheck;
    }

    public final void updateItemSelected(JoinReViewBean.DataDTO.ReViewDTO item, ConstraintLayout clJoinReview) {
        // The row highlight follows the tick but is never shown for locked items, even when status
        // is 1.
        if ((item.status == 1) && !ReviewUtils.isStatusThree(item.approvalStatus)) {
            clJoinReview.setSelected(true);
        } else {
            clJoinReview.setSelected(false);
        }
    }

    public final void updateAuditIcons(ImageView imgAudit, FrameLayout flCheck) {
        if (mode == 0) {
            flCheck.setVisibility(View.VISIBLE);
            imgAudit.setVisibility(View.GONE);
        } else {
            flCheck.setVisibility(View.GONE);
            imgAudit.setVisibility(View.VISIBLE);
        }
        // This replaces the frame visibility set just above, so the frame shows only when mode is
        // 0 and checkVisible is true.
        if ((mode == 0) && checkVisible) {
            flCheck.setVisibility(View.VISIBLE);
        } else {
            flCheck.setVisibility(View.GONE);
        }
        // Modes other than 1 and 2 leave the audit image unchanged; in mode 0 it is hidden anyway.
        if (mode == 1) {
            imgAudit.setImageResource(R.mipmap.host_audit_agree);
        } else if (mode == 2) {
            imgAudit.setImageResource(R.mipmap.host_audit_reject);
        }
    }


    /**
     * All rows are refreshed so the check box frames appear or disappear at once.
     */
    public void setCheckVisible(boolean checkVisible) {
        this.checkVisible = checkVisible;
        notifyDataSetChanged();
    }

    /**
     * 0是待审核，1同意，2拒绝
     */
    public void setMode(int mode) {
        // Unlike setCheckVisible, this does not refresh the rows, so they change only when they
        // are next bound.
        this.mode = mode;
    }


    /**
     * Called after a tap flips an item's status, with the row's layout position.
     */
    public interface ICheckListener {
        void onItemChecked(JoinReViewBean.DataDTO.ReViewDTO JoinReviewBean, int position);
    }
}
