/*
 * Dialog for choosing who can see a post, with each option mapped to an int: 0 for the member row,
 * 1 for the private row and 2 for the all row. The current type is shown in blue with its check
 * image. Tapping a row stores the new type, notifies the listener, refreshes the highlight and
 * dismisses; the close button only dismisses. The member row is hidden when the app API reports it
 * is not in school mode. onCreateView must inflate the binding before the helpers run, because
 * each of them uses it.
 */
package com.huawei.android.klt.video.publish;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.video.databinding.VideoDialogWhoCanSeeBinding;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;

public class WhoCanSeeDialog extends KltCommonResponsiveDialogFragment {
    public VideoDialogWhoCanSeeBinding binding;
    public OnClickListener listener;
    /**
     * Expected to be 0, 1 or 2. Any other value is logged, and no option shows as selected.
     */
    public int type;

    public interface OnClickListener {
        void onSelected(int type);
    }

    /**
     * Sets the base dialog's size in pixels from 480dp by 315dp, with fullHeight off so the fixed
     * height applies.
     */
    public WhoCanSeeDialog(int type) {
        this.type = type;
        setWidth(DisplayUtils.dp2pxInt(480.0f));
        this.fullHeight = false;
        this.height = DisplayUtils.dp2pxInt(315.0f);
    }

    private void bindClickListeners() {
        // The row order and the type values differ: llAll selects 2, llMember selects 0 and
        // layoutPrivate selects 1.
        this.binding.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WhoCanSeeDialog.this.onSelectType2(view);
            }
        });
        this.binding.llMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WhoCanSeeDialog.this.onSelectType0(view);
            }
        });
        this.binding.layoutPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WhoCanSeeDialog.this.onSelectType1(view);
            }
        });
        this.binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WhoCanSeeDialog.this.onCancelClick(view);
            }
        });
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSelectType0(View view) {
        selectType(0);
    }

    private void onSelectType1(View view) {
        selectType(1);
    }

    private void onSelectType2(View view) {
        selectType(2);
    }

    private void updateOptionVisibility() {
        if (App.getApi().isNotSchoolMode()) {
            // GONE rather than INVISIBLE, so the hidden member row takes no space.
            this.binding.llMember.setVisibility(View.GONE);
        } else {
            this.binding.llMember.setVisibility(View.VISIBLE);
        }
    }

    private void updateSelectionState() {
        // Resets all three rows to grey and hides every check image first, so at most one row ends
        // up highlighted.
        this.binding.llMemberText.setTextColor(Color.parseColor("#333333"));
        this.binding.llPrivateText.setTextColor(Color.parseColor("#333333"));
        this.binding.llAllText.setTextColor(Color.parseColor("#333333"));
        this.binding.llMemberImage.setVisibility(View.INVISIBLE);
        this.binding.llPrivateImage.setVisibility(View.INVISIBLE);
        this.binding.llAllImage.setVisibility(View.INVISIBLE);
        int type = this.type;
        if (type == 0) {
            this.binding.llMemberText.setTextColor(Color.parseColor("#1672F6"));
            this.binding.llMemberImage.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            this.binding.llPrivateText.setTextColor(Color.parseColor("#1672F6"));
            this.binding.llPrivateImage.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            this.binding.llAllText.setTextColor(Color.parseColor("#1672F6"));
            this.binding.llAllImage.setVisibility(View.VISIBLE);
        } else {
            LogTool.warn("Unknown type:" + this.type);
        }
    }

    public void setOnSelectListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    /**
     * The listener is told before the highlight refresh and the dismiss. A null listener is
     * skipped. The binding must already exist, because updateSelectionState uses it.
     */
    public final void selectType(int type) {
        this.type = type;
        OnClickListener onClickListener = this.listener;
        if (onClickListener != null) {
            onClickListener.onSelected(type);
        }
        updateSelectionState();
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent; the root is returned for the fragment to attach.
        this.binding = VideoDialogWhoCanSeeBinding.inflate(LayoutInflater.from(getContext()));
        updateOptionVisibility();
        bindClickListeners();
        // Runs after the listeners are set, so the highlight reflects the type passed to the
        // constructor.
        updateSelectionState();
        return this.binding.getRoot();
    }
}
