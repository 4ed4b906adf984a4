/*
 * Binds a ConstraintLayout-rooted view tree to sixteen final fields, so callers can reach each
 * child view without looking it up again. The static bind method resolves fifteen child ids in a
 * fixed order and stops at the first one that yields null. When all are found, it hands every
 * view, plus the cast root, to the constructor. A missing child surfaces right away as a
 * NullPointerException naming the failed resource, not later as a null field. getRoot returns the
 * same root that was passed to bind.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.CircleImageView;
import com.huawei.android.klt.widget.text.KltTextBannerView;

/**
 * Holds references only and has no inflate method, so a caller must already have the inflated view
 * tree and pass its root to bind.
 */
public final class CenterMainPageTitleViewBinding implements ViewBinding {
    public final ImageView aiIcon;
    public final RelativeLayout aiView;
    public final CircleImageView icon;
    public final RelativeLayout iconSearchView;
    public final ImageView iconSearch;
    public final Group msgGroup;
    public final TextView msgCount;
    public final ImageView msgIcon;
    public final RelativeLayout msgView;
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot exposes it, and every other field
     * was found beneath it.
     */
    public final ConstraintLayout rootView;
    public final LinearLayout searchAndAi;
    public final ImageView searchIcon;
    public final RelativeLayout searchInput;
    public final KltTextBannerView searchTips;
    public final TextView title;
    public final TextView userName;

    /**
     * Parameter order follows the order in which bind looks the views up, not the order of the
     * field declarations. A new view must therefore go at the matching position in both places.
     * Values are assigned without null checks, so only bind guarantees that no field is null.
     */
    public CenterMainPageTitleViewBinding(ConstraintLayout rootView2, ImageView aiIcon2, CircleImageView icon2, ImageView iconSearch2, ImageView msgIcon2, ImageView searchIcon2, TextView msgCount2, KltTextBannerView searchTips2, TextView title, TextView userName, RelativeLayout aiView2, RelativeLayout iconSearchView2, RelativeLayout msgView2, Group msgGroup2, LinearLayout searchAndAi2, RelativeLayout searchInput2) {
        this.rootView = rootView2;
        this.aiIcon = aiIcon2;
        this.icon = icon2;
        this.iconSearch = iconSearch2;
        this.msgIcon = msgIcon2;
        this.searchIcon = searchIcon2;
        this.msgCount = msgCount2;
        this.searchTips = searchTips2;
        this.title = title;
        this.userName = userName;
        this.aiView = aiView2;
        this.iconSearchView = iconSearchView2;
        this.msgView = msgView2;
        this.msgGroup = msgGroup2;
        this.searchAndAi = searchAndAi2;
        this.searchInput = searchInput2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each step first stores the id in i, then searches with ViewBindings.findChildViewById, which
     * looks under the root's children rather than at the root itself. Because the checks nest, a
     * later lookup runs only when every earlier one succeeded.
     */
    public static CenterMainPageTitleViewBinding bind(View rootView2) {
        // i always holds the id of the most recent lookup, because it is reassigned before each
        // search; at the throw it therefore names the id that returned null.
        int i = R.id.iv_ai;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, i);
        if (imageView != null) {
            i = R.id.iv_icon;
            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(rootView2, i);
            if (circleImageView != null) {
                i = R.id.iv_icon_search;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
                if (imageView2 != null) {
                    i = R.id.iv_msg;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
                    if (imageView3 != null) {
                        i = R.id.iv_search;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
                        if (imageView4 != null) {
                            i = R.id.tv_msg_count;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, i);
                            if (textView != null) {
                                i = R.id.tv_search_tips;
                                KltTextBannerView kltTextBannerView = (KltTextBannerView) ViewBindings.findChildViewById(rootView2, i);
                                if (kltTextBannerView != null) {
                                    i = R.id.tv_title;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                    if (textView2 != null) {
                                        i = R.id.tv_user_name;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                        if (textView3 != null) {
                                            i = R.id.view_ai;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView2, i);
                                            if (relativeLayout != null) {
                                                i = R.id.view_icon_search;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, i);
                                                if (relativeLayout2 != null) {
                                                    i = R.id.view_msg;
                                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, i);
                                                    if (relativeLayout3 != null) {
                                                        i = R.id.view_msg_group;
                                                        // Group is a ConstraintLayout helper but still a
                                                        // View in the tree, so the same lookup finds it and
                                                        // a missing Group fails bind like any other child.
                                                        Group group = (Group) ViewBindings.findChildViewById(rootView2, i);
                                                        if (group != null) {
                                                            i = R.id.view_search_and_ai;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                                                            if (linearLayout != null) {
                                                                i = R.id.view_search_input;
                                                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, i);
                                                                if (relativeLayout4 != null) {
                                                                    // Reached only after all fifteen lookups succeed.
                                                                    // Arguments go in lookup order: for example,
                                                                    // imageView from iv_ai becomes aiIcon and
                                                                    // relativeLayout4 from view_search_input becomes
                                                                    // searchInput. The root cast throws
                                                                    // ClassCastException if the top view is not a
                                                                    // ConstraintLayout.
                                                                    return new CenterMainPageTitleViewBinding((ConstraintLayout) rootView2, imageView, circleImageView, imageView2, imageView3, imageView4, textView, kltTextBannerView, textView2, textView3, relativeLayout, relativeLayout2, relativeLayout3, group, linearLayout, relativeLayout4);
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
        // Example: if iv_icon is absent, the iv_ai check passes and i is set to R.id.iv_icon. That
        // check then fails and control falls through to here, so the message ends with the full
        // resource name of iv_icon.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
