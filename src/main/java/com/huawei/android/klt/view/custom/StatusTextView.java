/*
 * A ShapeTextView that shows a status: both its text and its fill color are looked up in MapHelper
 * from one int status code. The code is read from an XML attribute at construction, defaulting to
 * 1, and can be changed later through setStatus.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.huawei.android.klt.R;
import com.huawei.android.klt.learningmap.MapHelper;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public class StatusTextView extends ShapeTextView {
    public StatusTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HostStatusView);
        int status = typedArray.getInt(R.styleable.HostStatusView_host_sv_status, 1);
        // Recycled before setStatus, because the status has already been copied into a local.
        typedArray.recycle();
        setStatus(status);
    }

    public void setStatus(int status) {
        // Text and fill color are looked up from the same status, so every call updates both
        // together.
        setText(MapHelper.getStatusText(status));
        setNormalFillColor(MapHelper.getStatusColor(status), false);
    }
}
