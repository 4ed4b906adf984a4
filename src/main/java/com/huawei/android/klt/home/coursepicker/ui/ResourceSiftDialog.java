/*
 * Bottom sheet in which the user picks a resource type. Each radio-button check stores an integer
 * in filterType and reports it to OnResourceTypeSelectListener. onCreateView inflates the binding
 * and runs initViews, which reads teamMode, so setTeamMode takes effect only if called before the
 * view is created. Team mode shows the target group with its own confirm background; the other
 * mode shows the sift group. Reset clears the buttons, reports 0 and dismisses.
 */
package com.huawei.android.klt.home.coursepicker.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.coursepicker.viewmodel.CoursePickerViewModel;
import com.huawei.android.klt.home.databinding.CenterDialogSiftingBinding;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

public class ResourceSiftDialog extends BaseBottomDialog {
    public CenterDialogSiftingBinding binding;
    public OnResourceTypeSelectListener listener;
    public CoursePickerViewModel viewModel;
    public ViewModelProvider viewModelProvider;
    /**
     * Last chosen type: 0 for all, 1 for course or course target, 2 for exam or exam target, 3 for
     * live. initViews starts it at 2 in team mode and at 1 otherwise.
     */
    public int filterType = 0;
    public boolean teamMode = false;

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    @Override
    public int getPanelHeight() {
        // Fixed panel height of 208dp, converted to pixels.
        return dpToPx(208.0f);
    }

    private void initViews() {
        CenterDialogSiftingBinding centerDialogSiftingBinding = this.binding;
        // With no binding nothing is set up, including listeners.
        if (centerDialogSiftingBinding != null) {
            if (this.teamMode) {
                this.filterType = 2;
                // This check runs before any listener is attached, so the preselection neither
                // notifies the listener nor recolors the text.
                centerDialogSiftingBinding.rbTypeExamTarget.setChecked(true);
                // Team mode shows only the target group, and the other mode shows only the sift
                // group.
                this.binding.rgSiftType.setVisibility(View.GONE);
                this.binding.rgTargetType.setVisibility(View.VISIBLE);
                this.binding.tvConfirm.setBackgroundResource(R.drawable.common_team_ok_btn_bg);
            } else {
                this.filterType = 1;
                centerDialogSiftingBinding.rbTypeCourse.setChecked(true);
                this.binding.rgSiftType.setVisibility(View.VISIBLE);
                this.binding.rgTargetType.setVisibility(View.GONE);
            }
            // Three buttons are wired here and the rest in initListeners, so all are attached only
            // after the preselection above.
            this.binding.rbTypeAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ResourceSiftDialog.this.onAllChecked(compoundButton, isChecked);
                }
            });
            this.binding.rbTypeCourse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ResourceSiftDialog.this.onFilterOneChecked(compoundButton, isChecked);
                }
            });
            this.binding.rbTypeCourseTarget.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ResourceSiftDialog.this.onFilterTwoChecked(compoundButton, isChecked);
                }
            });
            initListeners();
        }
    }

    /**
     * Recolors on both check and uncheck, but reports a type only on check.
     */
    private void onAllChecked(CompoundButton compoundButton, boolean isChecked) {
        updateButtonColor(isChecked, compoundButton);
        if (isChecked) {
            this.filterType = 0;
            OnResourceTypeSelectListener onResourceTypeSelectListener = this.listener;
            if (onResourceTypeSelectListener != null) {
                onResourceTypeSelectListener.onResourceTypeSelected(0);
            }
        }
    }

    /**
     * Unchecking these four fires their listeners, which only recolor because isChecked is false.
     * The explicit recolor and the report of 0 follow. The target-group buttons are left as they
     * are.
     */
    private void resetFilters() {
        this.binding.rbTypeAll.setChecked(false);
        this.binding.rbTypeCourse.setChecked(false);
        this.binding.rbTypeExam.setChecked(false);
        this.binding.rbTypeLive.setChecked(false);
        updateButtonColor(false, this.binding.rbTypeAll);
        updateButtonColor(false, this.binding.rbTypeCourse);
        updateButtonColor(false, this.binding.rbTypeExam);
        updateButtonColor(false, this.binding.rbTypeLive);
        this.filterType = 0;
        OnResourceTypeSelectListener onResourceTypeSelectListener = this.listener;
        if (onResourceTypeSelectListener != null) {
            onResourceTypeSelectListener.onResourceTypeSelected(0);
        }
    }

    public final void onFilterOneChecked(CompoundButton compoundButton, boolean isChecked) {
        updateButtonColor(isChecked, compoundButton);
        if (isChecked) {
            this.filterType = 1;
            OnResourceTypeSelectListener onResourceTypeSelectListener = this.listener;
            if (onResourceTypeSelectListener != null) {
                onResourceTypeSelectListener.onResourceTypeSelected(1);
            }
        }
    }

    /**
     * Reports 1, the same value as the course button.
     */
    public final void onFilterTwoChecked(CompoundButton compoundButton, boolean isChecked) {
        updateButtonColor(isChecked, compoundButton);
        if (isChecked) {
            this.filterType = 1;
            OnResourceTypeSelectListener onResourceTypeSelectListener = this.listener;
            if (onResourceTypeSelectListener != null) {
                onResourceTypeSelectListener.onResourceTypeSelected(1);
            }
        }
    }

    public final void onFilterThreeChecked(CompoundButton compoundButton, boolean isChecked) {
        updateButtonColor(isChecked, compoundButton);
        if (isChecked) {
            this.filterType = 2;
            OnResourceTypeSelectListener onResourceTypeSelectListener = this.listener;
            if (onResourceTypeSelectListener != null) {
                onResourceTypeSelectListener.onResourceTypeSelected(2);
            }
        }
    }

    /**
     * Reports 2, the same value as the exam-target button.
     */
    public final void onFilterFourChecked(CompoundButton compoundButton, boolean isChecked) {
        updateButtonColor(isChecked, compoundButton);
        if (isChecked) {
            this.filterType = 2;
            OnResourceTypeSelectListener onResourceTypeSelectListener = this.listener;
            if (onResourceTypeSelectListener != null) {
                onResourceTypeSelectListener.onResourceTypeSelected(2);
            }
        }
    }

    public final void onFilterFiveChecked(CompoundButton compoundButton, boolean isChecked) {
        updateButtonColor(isChecked, compoundButton);
        if (isChecked) {
            this.filterType = 3;
            OnResourceTypeSelectListener onResourceTypeSelectListener = this.listener;
            if (onResourceTypeSelectListener != null) {
                onResourceTypeSelectListener.onResourceTypeSelected(3);
            }
        }
    }

    public final void onResetClicked(View v) {
        // FastClickUtils.isRapidClick makes a quick repeat click do nothing.
        if (!FastClickUtils.isRapidClick()) {
            resetFilters();
            dismiss();
        }
    }

    public final void onCancelClicked(View v) {
        dismiss();
    }

    public final void onDismissClicked(View v) {
        dismiss();
    }

    public void setListener(OnResourceTypeSelectListener listener) {
        this.listener = listener;
    }

    public final void initListeners() {
        this.binding.rbTypeExam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ResourceSiftDialog.this.onFilterFourChecked(compoundButton, isChecked);
            }
        });
        this.binding.rbTypeExamTarget.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ResourceSiftDialog.this.onFilterThreeChecked(compoundButton, isChecked);
            }
        });
        this.binding.rbTypeLive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ResourceSiftDialog.this.onFilterFiveChecked(compoundButton, isChecked);
            }
        });
        this.binding.tvReset.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ResourceSiftDialog.this.onResetClicked(view);
            }
        });
        this.binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            // Confirm only dismisses; the choice was already reported when each button was
            // checked.
            public final void onClick(View view) {
                ResourceSiftDialog.this.onCancelClicked(view);
            }
        });
        this.binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ResourceSiftDialog.this.onDismissClicked(view);
            }
        });
    }

    public void setTeamMode(boolean teamMode) {
        this.teamMode = teamMode;
    }

    /**
     * Checked buttons get the highlight color and unchecked ones the grey; only text color
     * changes.
     */
    public final void updateButtonColor(boolean isSelected, CompoundButton compoundButton) {
        if (isSelected) {
            compoundButton.setTextColor(Color.parseColor("#FF25A4C0"));
        } else {
            compoundButton.setTextColor(Color.parseColor("#FF666666"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initViews, which does nothing while it is null.
        this.binding = CenterDialogSiftingBinding.inflate(inflater);
        this.viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        this.viewModel = this.viewModelProvider.get(CoursePickerViewModel.class);
        initViews();
        return this.binding.getRoot();
    }

    public interface OnResourceTypeSelectListener {
        void onResourceTypeSelected(int type);
    }
}
