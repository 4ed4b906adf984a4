/*
 * Bottom-sheet share menu that shows share targets in a four-column grid. A tap on a target
 * records a click event, passes the item's type to OnShareListener.onShare and closes the dialog.
 * Closing by any route also calls OnShareListener.onDismiss, so a share produces onShare followed
 * by onDismiss. View tracking is paired: onResume stamps shareTime and logs the view, and onStop
 * logs the exit with that same time.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KltBottomShareDialog extends BaseBottomDialog {

    public TextView cancelView;
    public RecyclerView shareRecyclerView;
    public BaseKltAdapter shareAdapter;
    public OnShareListener shareListener;
    /**
     * Set in onResume and read in onStop, so the exit event carries the time the dialog was last
     * resumed.
     */
    public String shareTime;

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bottomSheet = inflater.inflate(R.layout.host_bottom_share_dialog, null);
        initViews(bottomSheet);
        return bottomSheet;
    }

    private void initViews(View bottomSheet) {
        cancelView = bottomSheet.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this::onCancelClick);
        shareRecyclerView = bottomSheet.findViewById(R.id.host_bottom_share_rv);
        // Four columns; in standalone mode only one item fills the first cell.
        shareRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        shareAdapter = new BaseKltAdapter(R.layout.host_bottom_share_dialog_item, new BaseKltAdapter.OnViewInitListener<ShareDialogItem>() {
            @Override
            public void onItemBind(BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder, int index, ShareDialogItem item) {
                ((TextView) holder.itemView.findViewById(R.id.tv_share_item)).setText(item != null ? item.title : "");
                ((ImageView) holder.itemView.findViewById(R.id.iv_share_item)).setImageResource(item.iconRes);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order matters: tracking and onShare run before dismiss(), which then
                        // triggers onDismiss.
                        trackItemClick(v, item.type);
                        if (shareListener != null) {
                            shareListener.onShare(item.type);
                        }
                        dismiss();
                    }
                });
            }

        });
        shareRecyclerView.setAdapter(shareAdapter);
        List<ShareDialogItem> list = new ArrayList<>();
        // The WeChat entry (type 0) is left out in standalone mode, so the list holds one or two
        // items.
        if (!Environment.isStandalone()) {
            list.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.common_wechat,
                    getString(R.string.host_klt_dialog_share_wechat), 0));
        }
        // Type 1 is added in every environment; the integer types here must match those checked in
        // trackItemClick.
        list.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.host_dialog_share_copycdkey,
                getString(R.string.host_klt_dialog_share_copycdkey), 1));
        shareAdapter.submitList(list);
    }

    /**
     * Cancel produces only onDismiss, never onShare.
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal reaches this method, both from cancel and after an item click.
        super.onDismiss(dialog);
        if (shareListener != null) {
            shareListener.onDismiss();
        }
    }

    public interface OnShareListener {
        void onShare(int type);

        void onDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timestamp taken here is reused in onStop, so both tracker calls refer to the same
        // visit.
        shareTime = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm.SS'Z'");
        Tracker.getInstance().trackView("02170601", getClass().getSimpleName(), null);
    }

    @Override
    public void onStop() {
        super.onStop();
        Tracker.getInstance().trackViewExit("02170601", getClass().getSimpleName(), shareTime, null);
    }

    /**
     * 打点
     */
    public final void trackItemClick(View view, int type) {
        // Only types 0 and 1 have click events; any other type is not tracked.
        if (type == 0) {
            Tracker.getInstance().trackClick("0217060101", view);
        } else if (type == 1) {
            Tracker.getInstance().trackClick("0217060102", view);
        }
    }
}
