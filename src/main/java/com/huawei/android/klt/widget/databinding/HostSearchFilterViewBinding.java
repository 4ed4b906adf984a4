/*
 * Binds a layout that holds a card, a state view and a web view. Bind finds each required child
 * under the given view and stores them, with the root, as final fields. After that single pass of
 * lookups, callers reach all three through this object.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.web.KltJsWebview;

public final class HostSearchFilterViewBinding implements ViewBinding {
    /**
     * Typed as a plain View, so bind accepts a root of any type without a cast.
     */
    public final View root;

    public final CardView cardView;

    public final SimpleStateView stateView;

    public final KltJsWebview webView;

    public HostSearchFilterViewBinding(View root, CardView cardView,
                                       SimpleStateView stateView, KltJsWebview webView) {
        this.root = root;
        this.cardView = cardView;
        this.stateView = stateView;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Children are checked in the order card, state view, web view. Each branch sets id just
     * before breaking, so the exception names the first one that is absent; for example, stateView
     * when only the card exists.
     */
    public static HostSearchFilterViewBinding bind(View view) {
        // Every child is required; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            CardView cardView = ViewBindings.findChildViewById(view, R.id.cardView);
            if (cardView == null) {
                id = R.id.cardView;
                break missingId;
            }

            SimpleStateView stateView = ViewBindings.findChildViewById(view, R.id.stateView);
            if (stateView == null) {
                id = R.id.stateView;
                break missingId;
            }

            KltJsWebview webView = ViewBindings.findChildViewById(view, R.id.webView);
            if (webView == null) {
                id = R.id.webView;
                break missingId;
            }

            return new HostSearchFilterViewBinding(view, cardView, stateView, webView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
