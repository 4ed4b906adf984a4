/*
 * Responsive dialog with two cover actions, select and publish, plus a close button. Select and
 * publish each notify the optional OnClickListener and then dismiss; close only dismisses. When
 * hideOptions is true, the select row and its divider line are hidden, leaving publish and close.
 */
package com.huawei.android.klt.video.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;

/**
 * 发布封面
 */
public class PublishCoverDialog extends KltCommonResponsiveDialogFragment {
    public ImageView closeButton;
    public LinearLayout selectLayout;
    public LinearLayout publishLayout;
    public OnClickListener clickListener;
    public View rootView;
    public boolean hideOptions;

    public PublishCoverDialog(boolean hideOptions) {
        this.hideOptions = hideOptions;
        setWidth(DisplayUtils.dp2pxInt(480f));
        fullHeight = false;
        height = DisplayUtils.dp2pxInt(268f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.video_dialog_cover, container);
        initView();
        return rootView;
    }

    private void initView() {
        selectLayout = rootView.findViewById(R.id.ll_select);
        closeButton = rootView.findViewById(R.id.btnClose);
        View viewLine = rootView.findViewById(R.id.viewLine);
        publishLayout = rootView.findViewById(R.id.layoutPublish);
        // hideOptions is fixed at construction, so this visibility is set once and never updated.
        viewLine.setVisibility(hideOptions ? View.GONE : View.VISIBLE);
        selectLayout.setVisibility(hideOptions ? View.GONE : View.VISIBLE);
        selectLayout.setOnClickListener(this::onSelectClick);
        publishLayout.setOnClickListener(this::onPublishClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onSelectClick(View view) {
        // Without a listener, the tap still dismisses the dialog.
        if (clickListener != null) {
            clickListener.onSelect();
        }
        dismiss();
    }

    private void onPublishClick(View view) {
        if (clickListener != null) {
            clickListener.onPublish();
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Can be set before or after showing the dialog, because it is read only when a row is tapped.
     */
    public void setDialogClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 封面弹窗点击回调接口
     */
    public interface OnClickListener {
        /**
         * 选择封面
         */
        void onSelect();

        /**
         * 发布封面
         */
        void onPublish();
    }
}
