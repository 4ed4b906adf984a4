/*
 * Callbacks for extra entries, each identified by its position.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.view.View;

/**
 * 对外提供外部拓展的功能类
 */
public interface KltShareDialogExtraListener {
    void onExtraSelected(int position);

    void onExtraAction(View view, int position);
}
