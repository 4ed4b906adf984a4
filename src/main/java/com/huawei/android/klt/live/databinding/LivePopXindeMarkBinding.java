/*
 * Binds the notes dialog: close, see-type and mark icons, a tab strip over a ViewPager2, count and
 * see-type labels, a divider, and an embedded edit panel that has its own binding. inflate
 * inflates live_pop_xinde_mark and defers to bind. bind resolves the views in a fixed order and
 * stops at the first one missing with a NullPointerException. The edit panel is bound partway
 * through by LivePopXindeMarkEditBinding.bind, so a failure inside that panel surfaces as its
 * exception before the remaining outer views are searched. The root must be a
 * ShapeConstraintLayout.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

/**
 * 查看心得&展示&针对个人创建心得的对话框PopXindeMark视图binding类
 *
 */
public final class LivePopXindeMarkBinding implements ViewBinding {
    public final ShapeConstraintLayout rootLayout;
    public final ImageView closeIcon;
    public final ImageView seeTypeIcon;
    public final ImageView markIcon;
    /**
     * Nested binding for the layout_edit subtree; its root is the view found under that id, not
     * this dialog's root.
     */
    public final LivePopXindeMarkEditBinding editLayout;
    public final LinearLayout xindeLayout;
    public final TabLayout tabLayout;
    public final TextView xindeCountText;
    public final TextView xindeSeeTypeText;
    public final View dividerLine;
    public final ViewPager2 viewPager;

    public LivePopXindeMarkBinding(ShapeConstraintLayout rootView, ImageView closeIcon,
            ImageView seeTypeIcon, ImageView markIcon,
            LivePopXindeMarkEditBinding editLayoutBinding, LinearLayout xindeLayout,
            TabLayout tabLayout, TextView xindeCountText, TextView xindeSeeTypeText,
            View dividerLine, ViewPager2 viewPager) {
        this.rootLayout = rootView;
        this.closeIcon = closeIcon;
        this.seeTypeIcon = seeTypeIcon;
        this.markIcon = markIcon;
        this.editLayout = editLayoutBinding;
        this.xindeLayout = xindeLayout;
        this.tabLayout = tabLayout;
        this.xindeCountText = xindeCountText;
        this.xindeSeeTypeText = xindeSeeTypeText;
        this.dividerLine = dividerLine;
        this.viewPager = viewPager;
    }

    public static LivePopXindeMarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated without attaching, then added to parent only when attachToParent is true; parent
     * may be null only when attachToParent is false.
     */
    public static LivePopXindeMarkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_pop_xinde_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is iv_close, iv_xinde_see_type, kltLiveMark, layout_edit, ll_xinde, tab_layout,
     * tv_xinde_count, tv_xinde_see_type, v_line, viewPager. id always holds the id of the current
     * step, so the thrown message names the first absent view.
     */
    public static LivePopXindeMarkBinding bind(View rootView) {
        int id = R.id.iv_close;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon != null) {
            id = R.id.iv_xinde_see_type;
            ImageView seeTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (seeTypeIcon != null) {
                id = R.id.kltLiveMark;
                ImageView markIcon = ViewBindings.findChildViewById(rootView, id);
                if (markIcon != null) {
                    id = R.id.layout_edit;
                    // layout_edit is fetched as a plain View because only its children matter
                    // here; the nested bind casts it to ShapeConstraintLayout and checks sixteen
                    // child ids of its own.
                    View editLayout = ViewBindings.findChildViewById(rootView, id);
                    if (editLayout != null) {
                        // If the edit panel lacks a child, its bind throws with that child's name;
                        // this method's id then still reads layout_edit, but its own throw is
                        // never reached.
                        LivePopXindeMarkEditBinding editLayoutBinding = LivePopXindeMarkEditBinding.bind(editLayout);

                        id = R.id.ll_xinde;
                        LinearLayout xindeLayout = ViewBindings.findChildViewById(rootView, id);
                        if (xindeLayout != null) {
                            id = R.id.tab_layout;
                            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                            if (tabLayout != null) {
                                id = R.id.tv_xinde_count;
                                TextView xindeCountText = ViewBindings.findChildViewById(rootView, id);
                                if (xindeCountText != null) {
                                    id = R.id.tv_xinde_see_type;
                                    TextView xindeSeeTypeText = ViewBindings.findChildViewById(rootView, id);
                                    if (xindeSeeTypeText != null) {
                                        id = R.id.v_line;
                                        View dividerLine = ViewBindings.findChildViewById(rootView, id);
                                        if (dividerLine != null) {
                                            id = R.id.viewPager;
                                            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                                            if (viewPager != null) {
                                                return new LivePopXindeMarkBinding((ShapeConstraintLayout) rootView,
                                                        closeIcon, seeTypeIcon, markIcon, editLayoutBinding,
                                                        xindeLayout, tabLayout, xindeCountText, xindeSeeTypeText,
                                                        dividerLine, viewPager);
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

        // getResourceName resolves the int id to its full resource name; for example, it gives the
        // name for viewPager when only the pager is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ShapeConstraintLayout getRoot() {
        return rootLayout;
    }
}
