/*
 * Binds the views of the host_kltweb_fragment layout: a LinearLayout root containing three
 * FrameLayouts, a ConstraintLayout, a KltJsWebview, a SimpleStateView and an ImageView. Callers
 * can use inflate, which inflates the layout and then calls bind, or call bind directly on a view
 * inflated elsewhere. Either way every required child must exist, or a NullPointerException names
 * the first one missing.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.web.KltJsWebview;

public final class HostKltwebFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout frameContent;
    public final ImageView kltLiveMark;
    public final KltJsWebview kltWebview;
    public final SimpleStateView kltWebviewLoadingView;
    public final ConstraintLayout layoutWebContent;
    public final FrameLayout layoutWebTitle;
    public final FrameLayout webviewContainer;

    public HostKltwebFragmentBinding(LinearLayout linearLayout, FrameLayout frameLayout, ImageView imageView, KltJsWebview kltJsWebview, SimpleStateView simpleStateView, ConstraintLayout constraintLayout, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        this.rootView = linearLayout;
        this.frameContent = frameLayout;
        this.kltLiveMark = imageView;
        this.kltWebview = kltJsWebview;
        this.kltWebviewLoadingView = simpleStateView;
        this.layoutWebContent = constraintLayout;
        this.layoutWebTitle = frameLayout2;
        this.webviewContainer = frameLayout3;
    }

    /**
     * Checks the seven children in a fixed order and reports the first one absent. For instance, a
     * layout lacking webview_container passes six lookups and then throws with that name. The root
     * must be a LinearLayout for the final cast to succeed.
     */
    public static HostKltwebFragmentBinding bind(View view) {
        int id = R.id.frame_content;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.kltLiveMark;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.klt_webview;
                KltJsWebview kltJsWebview = (KltJsWebview) ViewBindings.findChildViewById(view, id);
                if (kltJsWebview != null) {
                    id = R.id.klt_webview_loading_view;
                    SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, id);
                    if (simpleStateView != null) {
                        id = R.id.layout_web_content;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            id = R.id.layout_web_title;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout2 != null) {
                                id = R.id.webview_container;
                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (frameLayout3 != null) {
                                    return new HostKltwebFragmentBinding((LinearLayout) view, frameLayout, imageView, kltJsWebview, simpleStateView, constraintLayout, frameLayout2, frameLayout3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment, the same as calling the three-argument form with
     * null and false.
     */
    public static HostKltwebFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, then adds the view through addView when z is true,
     * so during inflation the parent only supplies layout parameters. Because addView is called on
     * viewGroup, z true requires a non-null viewGroup.
     */
    public static HostKltwebFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.host_kltweb_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The returned binding's root is the inflated view, not the parent, whether or not it was
        // added to viewGroup.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
