package com.huawei.android.klt.widget.dialog;

import android.view.View;

class KltSexPop$4 implements View.OnClickListener {
    public KltSexPop sexPop;

    @Override
    public void onClick(View view) {
        // Closes without notifying, but still only when a listener is set.
        if (sexPop.clickListener != null) {
            sexPop.dismiss();
        }
    }
}
