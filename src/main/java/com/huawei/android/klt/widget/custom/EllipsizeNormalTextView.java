package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that is cut with "…" at the end of its last allowed line (maxLines from the layout).
 */
public class EllipsizeNormalTextView extends AppCompatTextView {
    public EllipsizeNormalTextView(Context context) {
        this(context, null);
    }

    public EllipsizeNormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
