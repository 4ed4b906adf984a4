/*
 * A clickable toggle row that inflates a text and an icon and switches between "close all" with an
 * up arrow and "expand all" with a down arrow. The layout listens to its own clicks: each click
 * flips the state through setExpand and then reports the new state to the registered listener, if
 * there is one. Calling setExpand directly updates the views without notifying the listener.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.R;

/**
 * 展开收起布局
 */
public class ExpandLayout extends FrameLayout implements View.OnClickListener {
    public TextView expandTextView;
    public ImageView expandIconView;
    /**
     * Starts false, but the views keep their inflated content until setExpand runs for the first
     * time.
     */
    public boolean expanded = false;
    public OnExpandListener expandListener;

    public ExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.host_view_expand, this);
        expandTextView = findViewById(R.id.tv_expand);
        expandIconView = findViewById(R.id.iv_expand);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener is called, so the listener sees the new value; for
        // example, false becomes true and onExpandChanged(true) follows.
        setExpand(!expanded);
        if (expandListener != null) {
            expandListener.onExpandChanged(expanded);
        }
    }

    /**
     * Updates the flag and both views together.
     */
    public void setExpand(boolean expand) {
        expanded = expand;
        if (expand) {
            expandTextView.setText(R.string.host_close_all);
            expandIconView.setImageResource(R.drawable.common_arrow_up_line);
        } else {
            expandTextView.setText(R.string.host_expand_all);
            expandIconView.setImageResource(R.drawable.common_arrow_down_line);
        }
    }

    public void setExpandEnable(boolean enable) {
        // GONE also frees the control's space in the parent layout.
        setVisibility(enable ? VISIBLE : GONE);
    }

    public void setOnExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public interface OnExpandListener {
        void onExpandChanged(boolean expand);
    }
}
