/*
 * Builds a compound item row by inflating a fixed layout into this RelativeLayout and keeping
 * references to its label, count, icon and exam-status views. The constructor seeds those views
 * from XML attributes, and the public setters let callers change them later. Each setter skips its
 * work when the matching child view was not found.
 */
package com.huawei.android.klt.home.index.widget.course.exam;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.huawei.android.klt.home.R;

public class ExamDetailItemView extends RelativeLayout {
    /**
     * Public so callers can reach the child views directly. Each is null if the inflated layout
     * has no view with the matching id.
     */
    public TextView label;
    public TextView count;
    public ImageView icon;
    public ImageView examStatus;

    public ExamDetailItemView(Context context, @Nullable AttributeSet attrs) {
        // Passing 0 as defStyleAttr means no theme-supplied default style is applied, only the
        // attributes in the XML tag.
        this(context, attrs, 0);
    }

    public ExamDetailItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.exam_detail_item_view, this);
        label = findViewById(R.id.item_label);
        count = findViewById(R.id.item_count);
        icon = findViewById(R.id.item_icon);
        examStatus = findViewById(R.id.item_exam_status);
        // Read only after inflation, because the setters below need the child views to already be
        // bound.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailItemView);
        String labelStr = typedArray.getString(R.styleable.DetailItemView_div_label);
        String countStr = typedArray.getString(R.styleable.DetailItemView_div_count);
        Drawable iconDrawable = typedArray.getDrawable(R.styleable.DetailItemView_div_icon);
        Drawable statusIconDrawable = typedArray.getDrawable(R.styleable.DetailItemView_div_exam_status);
        // An attribute left out of the XML comes back as null, so the text or image is cleared
        // rather than keeping any layout default.
        setLabel(labelStr);
        setCount(countStr);
        setIcon(iconDrawable);
        setExamStatus(statusIconDrawable);
        // Recycled only after every attribute has been read, since values cannot be read from a
        // recycled TypedArray.
        typedArray.recycle();
    }

    public void setLabel(@Nullable String labelStr) {
        if (this.label != null) {
            this.label.setText(labelStr);
        }
    }

    public void setCount(@Nullable String countStr) {
        if (this.count != null) {
            this.count.setText(countStr);
        }
    }

    public void setIcon(@DrawableRes int resId) {
        if (this.icon != null) {
            this.icon.setImageResource(resId);
        }
    }

    public void setIcon(@Nullable Drawable drawable) {
        if (this.icon != null) {
            this.icon.setImageDrawable(drawable);
        }
    }

    public void setExamStatus(@DrawableRes int resId) {
        if (this.examStatus != null) {
            this.examStatus.setImageResource(resId);
        }
    }


    /**
     * The value is passed straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
     * View.GONE, not a domain status code.
     */
    public void setExamStatusType(int status) {
        if (this.examStatus != null) {
            this.examStatus.setVisibility(status);
        }
    }

    public void setExamStatus(@Nullable Drawable drawable) {
        if (this.examStatus != null) {
            this.examStatus.setImageDrawable(drawable);
        }
    }
}
