/*
 * An image view that switches between the checked and normal checkbox drawables through
 * setChecked. The flag it stores is read only to pick the image.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.android.klt.resource.R;

/**
 *  选择按钮样式
 */
public class CheckImageView extends AppCompatImageView {
    private boolean checked;

    public CheckImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Until this is first called, the view shows whatever image its XML attributes set.
     */
    public void setChecked(boolean isChecked) {
        checked = isChecked;
        if (checked) {
            setImageResource(R.drawable.common_checkbox_checked);
        }else {
            setImageResource(R.drawable.common_checkbox_normal);
        }
    }
}
