/*
 * Shows an app-update prompt with a version label, a scrolling list of change notes and two
 * actions: close and update now. The constructor copies the notes and blocks back-press and
 * outside-touch dismissal. createContentView then inflates the layout, fills it through bindData
 * and registers refreshLayout with the breakpoint system, so padding and button margins follow the
 * screen size class. Both buttons end in the UpNowCall given to setUpNowCall, which must be set
 * before a tap for either action to reach the caller.
 */
package com.huawei.android.klt.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.databinding.HostUpdateDialogBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KltUpdateDialog extends KltCommonResponsiveDialog implements DialogInterface {

    public Context context;
    public UpNowCall upNowCall;
    public String forceUpdate;
    public String version;
    /**
     * Raw list whose elements are cast to CharSequence in the adapter, so any other element type
     * fails when its row is drawn.
     */
    public List updateItems = new ArrayList();

    public KltUpdateDialog(Context context, String version, List updateItems, String force) {
        super(context);
        this.context = context;
        this.version = version;
        forceUpdate = force;
        // Items are copied rather than referenced, so later changes to the caller's list do not
        // alter the dialog; null or empty input leaves the list empty, and bindData then hides the
        // list view.
        if (updateItems != null && !updateItems.isEmpty()) {
            this.updateItems.addAll(updateItems);
        }
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // With both flags off, the on-screen ways out are the close button and a connected
        // update-now tap.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * 绑定dialog点击事件
     */
    public void bindClickListeners(HostUpdateDialogBinding binding) {
        // 点击关闭
        binding.close.setOnClickListener(this::onCancelClick);
        // 点击立即更新
        binding.bottomNow.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public boolean isHeightLimited() {
        return false;
    }

    @Override
    public View createContentView() {
        HostUpdateDialogBinding binding = HostUpdateDialogBinding.inflate(LayoutInflater.from(context));
        bindData(binding);
        // Registers refreshLayout as the breakpoint callback for the root view, so
        // applyResponsiveLayout runs on this same binding.
        KltBreakpointSystem.bindViewCall(binding.getRoot(), () -> refreshLayout(binding), true);
        return binding.getRoot();
    }

    public final void refreshLayout(HostUpdateDialogBinding binding) {
        applyResponsiveLayout(binding);
    }

    public void setUpNowCall(UpNowCall upNowCall) {
        this.upNowCall = upNowCall;
    }

    public final void bindData(HostUpdateDialogBinding binding) {
        // Chinese UI gets a 24sp title and other languages get 18sp.
        binding.hostUpdateTitle.setTextSize(LanguageUtils.isChineseLanguage() ? 24.0F : 18.0F);

        // The match ignores case: "TRUE" lowercases to "true" and hides the close button, which
        // leaves update now as the only button; any other value, or an invalid string, keeps the
        // close button visible.
        if (StringUtils.isValidString(forceUpdate)) {
            if ("true".equals(forceUpdate.toLowerCase(Locale.ROOT))) {
                binding.close.setVisibility(View.GONE);
            }
        }
        ListView listView = binding.updateListView;
        // A version of "2.1" shows as "V2.1".
        binding.updateVersion.setText(String.format("V%s", version));
        // The adapter reads updateItems directly, so it is created only when there is at least one
        // note; otherwise the list view is removed from the layout.
        if (updateItems != null && updateItems.size() > 0) {
            UpdateContent updateContent = new UpdateContent();
            listView.setAdapter(updateContent);
        } else {
            listView.setVisibility(View.GONE);
        }
        bindClickListeners(binding);
    }

    public final void applyResponsiveLayout(HostUpdateDialogBinding binding) {
        // Small screens get the breakpoint margin as padding on all four sides; larger ones reset
        // padding to zero, which undoes an earlier small-screen pass.
        if (KltBreakpointSystem.isSmall()) {
            int margin = KltBreakpointUtil.getMarginPx();
            binding.getRoot().setPadding(margin, margin, margin, margin);
        } else {
            binding.getRoot().setPadding(0, 0, 0, 0);
        }
        // The button row gets 16dp side margins on small screens and 24dp otherwise.
        KltBreakpointSystem.applyGravityMargin(binding.layoutBtn,
                Gravity.START | Gravity.END,
                DisplayUtils.dp2pxInt(KltBreakpointSystem.isSmall() ? 16.0F : 24.0F));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
    }

    private void onCancelClick(View view) {
        // The dialog is dismissed only when it was built with an Activity context; the close
        // callback runs either way when one is set.
        if (context != null && context instanceof Activity) {
            dismiss();
        }
        if (upNowCall != null) {
            upNowCall.close();
        }
    }

    private void onConfirmClick(View view) {
        if (upNowCall != null) {
            // An offline tap shows a network error toast and leaves the dialog open for a retry;
            // when connected, the dialog is dismissed before onUpdateNow runs.
            if (!NetworkUtils.isNetworkConnected()) {
                KltToast.makeText(context, context.getString(R.string.host_network_error_504)).show();
            } else {
                dismiss();
                upNowCall.onUpdateNow();
            }
        }
    }

    /**
     * Adapter over the outer dialog's updateItems; each row inflates host_update_list_item once
     * and reuses it through an UpdateViewHolder kept in the view tag.
     */
    public class UpdateContent extends BaseAdapter {
        @Override
        public int getCount() {
            return updateItems == null || updateItems.isEmpty() ? 0 : updateItems.size();
        }

        @Override
        public Object getItem(int position) {
            return updateItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            UpdateViewHolder updateViewHolder;
            if (view == null) {
                view = LayoutInflater.from(context)
                    .inflate(com.huawei.android.klt.widget.R.layout.host_update_list_item, parent, false);
                updateViewHolder = new UpdateViewHolder(view);
                view.setTag(updateViewHolder);
            } else {
                // Recycled rows carry their holder in the tag, which saves a findViewById call on
                // each bind.
                updateViewHolder = (UpdateViewHolder) view.getTag();
            }
            updateViewHolder.contentText.setText((CharSequence) updateItems.get(pos));
            return view;
        }
    }

    public static class UpdateViewHolder {
        public TextView contentText;

        public UpdateViewHolder(View view) {
            contentText = (TextView) view.findViewById(com.huawei.android.klt.widget.R.id.host_update_item_content);
        }
    }

    /**
     * Caller hooks: close runs after the close button, and onUpdateNow runs after a connected
     * update-now tap.
     */
    public interface UpNowCall {
        /**
         * 关闭
         */
        void close();

        /**
         * 立即更新
         */
        void onUpdateNow();
    }
}
