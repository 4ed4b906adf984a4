/*
 * Bottom sheet that lists string menu items in a vertical RecyclerView, with a cancel button
 * below. onCreateView inflates the layout, and initViews binds a fresh adapter over items, using
 * convertItem to fill and wire each row. A row tap reports its position and text to menuListener
 * and then dismisses; the cancel button only dismisses. The items field must be set before the
 * view is created, since the list is submitted only there.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;

import java.util.List;

public class KltBottomMenuDialog extends BaseBottomDialog {
    /**
     * Read once in initViews; changes made afterwards are not pushed to the adapter.
     */
    public List<String> items;
    public RecyclerView recyclerView;
    public TextView cancelButton;
    /**
     * Optional; without it, taps still dismiss the sheet.
     */
    public OnMenuListener menuListener;
    public BaseKltAdapter<String> adapter;

    private void initViews(View view) {
        cancelButton = view.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);

        recyclerView = view.findViewById(R.id.host_bottom_menu_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // convertItem is the bind callback, so every row's text and click handling come from that
        // method.
        adapter = new BaseKltAdapter<>(R.layout.host_bottom_menu_dialog_item, this::convertItem);
        recyclerView.setAdapter(adapter);

        adapter.submitList(items);
    }

    /**
     * 取消按钮点击事件
     *
     * @param view 点击的视图
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 返回对话框主题样式
     *
     * @return 默认底部对话框主题 ID
     */
    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    /**
     * 处理菜单项点击
     *
     * @param position 菜单项位置
     * @param item 菜单项文本
     * @param view 点击的视图
     */
    public final void onItemClick(int position, String item, View view) {
        // The selection is reported before dismiss is requested, so the listener runs while the
        // sheet is still showing.
        if (menuListener != null) {
            menuListener.onMenuItemSelected(position, item);
        }
        dismiss();
    }

    /**
     * 转换菜单项视图
     *
     * @param itemAdapter 适配器
     * @param holder 视图持有者
     * @param position 项位置
     * @param item 菜单文本
     */
    public final void convertItem(BaseKltAdapter itemAdapter, BaseKltAdapter.ViewHolder holder, int position,
            String item) {
        TextView titleTextView = holder.itemView.findViewById(R.id.tv_menu_dialog_title);
        titleTextView.setText(item);
        // The lambda captures the position passed at bind time; for example, the third row reports
        // 2 together with its own text.
        holder.itemView.setOnClickListener(view -> onItemClick(position, item, view));
    }

    /**
     * 创建并返回对话框视图
     *
     * @param inflater 布局填充器
     * @param container 父视图
     * @param savedInstanceState 保存的状态
     * @return 对话框的根视图
     */
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the XML layout parameters on the layout's root are not
        // applied here.
        View view = inflater.inflate(R.layout.host_bottom_menu_dialog, null);
        initViews(view);
        return view;
    }

    /**
     * 在 Dialog 被关闭时调用
     *
     * @param dialog 当前操作的 {@link DialogInterface}
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for cancel and item taps alike whenever dismissal reaches this method, so this call
        // alone does not tell them apart.
        if (menuListener != null) {
            menuListener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 菜单项选择监听器
     */
    public interface OnMenuListener {
        /**
         * 菜单项被选中
         *
         * @param position 选中项的位置
         * @param item 选中项的文本
         */
        void onMenuItemSelected(int position, String item);

        void onDismiss();
    }
}
