/*
 * Binds a LinearLayout-rooted layout that holds a KWebView and a KltTitleBar. The inflate methods
 * create the tree and hand it to bind, which finds both views or throws naming the one that is
 * missing.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.business.h5page.base.KWebView;
import com.huawei.android.klt.widget.custom.KltTitleBar;


public final class KnowledgeActivityCommunityServiceAgreementBinding implements ViewBinding {
    @NonNull
    public final KWebView knowledgeWebview;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final KltTitleBar titlebar;

    public KnowledgeActivityCommunityServiceAgreementBinding(@NonNull LinearLayout rootView, @NonNull KWebView knowledgeWebview, @NonNull KltTitleBar titlebar) {
        this.rootView = rootView;
        this.knowledgeWebview = knowledgeWebview;
        this.titlebar = titlebar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KnowledgeActivityCommunityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeActivityCommunityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true the view is added on the
        // following line, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.knowledge_activity_community_service_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeActivityCommunityServiceAgreementBinding bind(@NonNull View rootView) {
        // The web view is checked first and the title bar second, with id updated each time, so a
        // missing view is reported by its own resource name.
        int id = R.id.knowledge_webview;
        KWebView kWebView = (KWebView) ViewBindings.findChildViewById(rootView, id);
        if (kWebView != null) {
            id = R.id.titlebar;
            KltTitleBar kltTitleBar = (KltTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (kltTitleBar != null) {
                // rootView must be a LinearLayout, or the cast throws ClassCastException.
                return new KnowledgeActivityCommunityServiceAgreementBinding((LinearLayout) rootView, kWebView, kltTitleBar);
            }
        }
        // Only reached when one lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
