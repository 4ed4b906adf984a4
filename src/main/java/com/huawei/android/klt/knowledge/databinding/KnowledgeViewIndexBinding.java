/*
 * getRoot returns the public CardView field, which starts null and is never set here.
 */
package com.huawei.android.klt.knowledge.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class KnowledgeViewIndexBinding implements ViewBinding {
    public CardView rootView;

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
