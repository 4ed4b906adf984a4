package com.huawei.android.klt.me.msg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that is folded to a number of lines; while enabled, a tap unfolds it and, unless collapsing
 * is forbidden, a second tap folds it again. A fold line of 0 shows every line.
 */
public class QFolderTextView extends AppCompatTextView {
    private int foldLine;
    private boolean forbidCollapse;
    private boolean expanded;

    public QFolderTextView(Context context) {
        this(context, null);
    }

    public QFolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        expanded = false;
        applyLines();
    }

    public void setForbidCollapse(boolean forbidCollapse) {
        this.forbidCollapse = forbidCollapse;
    }

    private void toggle() {
        // A disabled view keeps its fold, and an unfolded one stays open when collapse is
        // forbidden.
        if (!isEnabled() || foldLine <= 0 || (expanded && forbidCollapse)) {
            return;
        }
        expanded = !expanded;
        applyLines();
    }

    private void applyLines() {
        setMaxLines(expanded || foldLine <= 0 ? Integer.MAX_VALUE : foldLine);
    }
}
