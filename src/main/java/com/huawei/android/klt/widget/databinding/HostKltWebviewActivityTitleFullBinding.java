/*
 * Gathers the fifteen child views of a full title bar layout behind one object: the clbar
 * container, the title and customize text views, five ImageViews, five LocalShadowLayout
 * containers and a plain mask view. bind resolves every child below a root view and constructs the
 * binding only if all of them are present; otherwise it throws a NullPointerException naming the
 * missing ID. The constructor only stores those references, and getRoot returns the root
 * ConstraintLayout.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;

public final class HostKltWebviewActivityTitleFullBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; clbar is a separate child found by its
     * own ID, not this root.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout clbar;
    public final ImageView titleBarAi;
    public final ImageView titleBarBtnCustomization;
    public final LocalShadowLayout titleBarFullAiLayout;
    public final ImageView titleBarFullBack;
    public final LocalShadowLayout titleBarFullBackLayout;
    public final ImageView titleBarFullClose;
    public final LocalShadowLayout titleBarFullCloseLayout;
    public final ImageView titleBarFullMenu;
    public final LocalShadowLayout titleBarFullMenuLayout;
    public final ImageView titleBarFullMore;
    public final LocalShadowLayout titleBarFullMoreLayout;
    /**
     * Typed and cast as a TextView even though its name ends in Layout.
     */
    public final TextView titleBarFullRightCustomizeLayout;
    public final TextView titleBarFullTitle;
    /**
     * Kept as a plain View, so bind applies no cast to it.
     */
    public final View viewMask;

    /**
     * Parameter order matches field order: the root first, then the children in the same sequence
     * bind looks them up. Several parameters share a type, such as the six ImageViews or the five
     * LocalShadowLayouts, so swapping two of them still compiles but wires the wrong views.
     */
    public HostKltWebviewActivityTitleFullBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, LocalShadowLayout localShadowLayout, ImageView imageView3, LocalShadowLayout localShadowLayout2, ImageView imageView4, LocalShadowLayout localShadowLayout3, ImageView imageView5, LocalShadowLayout localShadowLayout4, ImageView imageView6, LocalShadowLayout localShadowLayout5, TextView textView, TextView textView2, View view) {
        this.rootView = constraintLayout;
        this.clbar = constraintLayout2;
        this.titleBarAi = imageView;
        this.titleBarBtnCustomization = imageView2;
        this.titleBarFullAiLayout = localShadowLayout;
        this.titleBarFullBack = imageView3;
        this.titleBarFullBackLayout = localShadowLayout2;
        this.titleBarFullClose = imageView4;
        this.titleBarFullCloseLayout = localShadowLayout3;
        this.titleBarFullMenu = imageView5;
        this.titleBarFullMenuLayout = localShadowLayout4;
        this.titleBarFullMore = imageView6;
        this.titleBarFullMoreLayout = localShadowLayout5;
        this.titleBarFullRightCustomizeLayout = textView;
        this.titleBarFullTitle = textView2;
        this.viewMask = view;
    }

    /**
     * Each lookup is nested inside the success of the one before it, so the search stops at the
     * first absent child. For example, if everything through klt_webview_titlebar_full_back_layout
     * is found but klt_webview_titlebar_full_close is missing, none of the later IDs are tried and
     * the exception names that close ID. A view of the wrong class fails its cast with
     * ClassCastException, not with this exception.
     */
    public static HostKltWebviewActivityTitleFullBinding bind(View view) {
        // id always holds the ID of the lookup in progress, and the final throw reads it, so each
        // assignment must stay before its lookup.
        int id = R.id.clbar;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.klt_webview_titlebar_ai;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.klt_webview_titlebar_btn_customization;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.klt_webview_titlebar_full_ai_layout;
                    LocalShadowLayout localShadowLayout = (LocalShadowLayout) ViewBindings.findChildViewById(view, id);
                    if (localShadowLayout != null) {
                        id = R.id.klt_webview_titlebar_full_back;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.klt_webview_titlebar_full_back_layout;
                            LocalShadowLayout localShadowLayout2 = (LocalShadowLayout) ViewBindings.findChildViewById(view, id);
                            if (localShadowLayout2 != null) {
                                id = R.id.klt_webview_titlebar_full_close;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView4 != null) {
                                    id = R.id.klt_webview_titlebar_full_close_layout;
                                    LocalShadowLayout localShadowLayout3 = (LocalShadowLayout) ViewBindings.findChildViewById(view, id);
                                    if (localShadowLayout3 != null) {
                                        id = R.id.klt_webview_titlebar_full_menu;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView5 != null) {
                                            id = R.id.klt_webview_titlebar_full_menu_layout;
                                            LocalShadowLayout localShadowLayout4 = (LocalShadowLayout) ViewBindings.findChildViewById(view, id);
                                            if (localShadowLayout4 != null) {
                                                id = R.id.klt_webview_titlebar_full_more;
                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageView6 != null) {
                                                    id = R.id.klt_webview_titlebar_full_more_layout;
                                                    LocalShadowLayout localShadowLayout5 = (LocalShadowLayout) ViewBindings.findChildViewById(view, id);
                                                    if (localShadowLayout5 != null) {
                                                        id = R.id.klt_webview_titlebar_full_right_customize_layout;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView != null) {
                                                            id = R.id.klt_webview_titlebar_full_title;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView2 != null) {
                                                                // This is the only lookup without a cast, because
                                                                // the field type is View itself.
                                                                id = R.id.viewMask;
                                                                View maskView = ViewBindings.findChildViewById(view, id);
                                                                if (maskView != null) {
                                                                    // Reached only when all fifteen lookups have
                                                                    // succeeded; the root cast throws ClassCastException
                                                                    // if view is not a ConstraintLayout.
                                                                    return new HostKltWebviewActivityTitleFullBinding((ConstraintLayout) view, constraintLayout, imageView, imageView2, localShadowLayout, imageView3, localShadowLayout2, imageView4, localShadowLayout3, imageView5, localShadowLayout4, imageView6, localShadowLayout5, textView, textView2, maskView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup leaves its nested if and lands here. getResourceName turns the
        // stored int id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same root object stored at construction, typed as ConstraintLayout rather than
     * View.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
