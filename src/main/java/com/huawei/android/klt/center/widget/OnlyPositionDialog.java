/*
 * Bottom dialog that shows titleText and a find-job button. onCreateView inflates the layout and
 * initViews fills it; a tap on the button dismisses the dialog and then forwards the view to
 * findJobClick. titleText and findJobClick must be assigned before the view is created and before
 * the button is tapped.
 */
package com.huawei.android.klt.center.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

/**
 * 职位数量为1的dialog
 */
@Deprecated
public class OnlyPositionDialog extends BaseBottomDialog {

    public View rootView;
    /**
     * Read once in initViews, so changing it after the view exists does not update tv_title.
     */
    public String titleText;
    public FindJobClick findJobClick;
    public TextView tvTitle;

    @Override
    public int getThemeResId() {
        return com.huawei.android.klt.widget.R.style.HostDefaultBottomDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.center_dialog_only_one_position, container);
        initViews();
        return rootView;
    }

    private void initViews() {
        tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvFindJob = rootView.findViewById(R.id.tv_find_job);
        tvTitle.setText(titleText);
        tvFindJob.setOnClickListener(this::onFindJobClicked);
    }

    private void onFindJobClicked(View v) {
        // Dismissal allows state loss, so it does not throw if the host state has already been
        // saved when the button is tapped.
        dismissAllowingStateLoss();
        findJobClick.onClick(v);
    }

    public interface FindJobClick {

        void onClick(View view);
    }
}
