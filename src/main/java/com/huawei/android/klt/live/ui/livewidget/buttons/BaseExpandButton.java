package com.huawei.android.klt.live.ui.livewidget.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box that stands for the expanded (checked) or collapsed state of the floating document
 * window of the live room.
 */
public class BaseExpandButton extends AppCompatCheckBox {

    public BaseExpandButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A hidden window leaves the button in its collapsed look; a shown one marks it selected.
     */
    public void updateButtonState(CompoundButton button, boolean hidden) {
        button.setSelected(!hidden);
    }
}
