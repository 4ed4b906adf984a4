/*
 * Binds host_intearal_sign_dialog: the header controls, the sign-in count row, the sign layout, an
 * included wish panel wrapped in its own binding, and eight day cells of five views each, numbered
 * 1 to 8 in the field names. inflate always ends in bind, which looks up every view in declaration
 * order, builds the nested wish panel binding partway through that sequence, and throws on the
 * first absent id. The private constructor is the only way to create an instance, so every field
 * is non-null once bind returns.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;

/**
 * Sign-in dialog: the eight-day streak with points per day, today's sign-in count with avatars, and the wish panel used when points are off.
 */
public final class HostIntearalSignDialogBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; all other fields are public final and set once by the
     * constructor.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnClose is an ImageView and btnRule a TextView; no click handling is bound here, so each
     * needs its own listener from the caller.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnRule;

    /**
     * tvSignCount, rvSignAvatars and ivSignEnd have the same view types as tvCont, recyclerView
     * and ivContEnd in the wish panel binding, but they are separate views found under this root.
     */
    @NonNull
    public final TextView tvSignCount;

    @NonNull
    public final RecyclerView rvSignAvatars;

    @NonNull
    public final ImageView ivSignEnd;

    /**
     * layoutSign is a bare LinearLayout field, while layoutWish is a whole nested binding, so the
     * panel's views are reached as layoutWish.tvCont and so on, and its root through
     * layoutWish.getRoot().
     */
    @NonNull
    public final LinearLayout layoutSign;

    @NonNull
    public final HostIntearalMakeWishLayoutBinding layoutWish;

    /**
     * Day cell 1 is three ImageViews (ivGold1, ivPointsBg1, signedMark1) and two TextViews
     * (tvDate1, tvPoints1). The same five fields repeat for cells 2 to 8 with only the number
     * changed, so code that fills cells by index has to pick fields by name; cell 3's points text,
     * for example, is tvPoints3.
     */
    @NonNull
    public final ImageView ivGold1;

    @NonNull
    public final ImageView ivPointsBg1;

    @NonNull
    public final ImageView signedMark1;

    @NonNull
    public final TextView tvDate1;

    @NonNull
    public final TextView tvPoints1;

    /**
     * Cell 2 mirrors cell 1. There is no array over the cells, so a loop over days must map each
     * index to its own set of fields.
     */
    @NonNull
    public final ImageView ivGold2;

    @NonNull
    public final ImageView ivPointsBg2;

    @NonNull
    public final ImageView signedMark2;

    @NonNull
    public final TextView tvDate2;

    @NonNull
    public final TextView tvPoints2;

    /**
     * Cell 3; the same five view types in the same order as the other cells.
     */
    @NonNull
    public final ImageView ivGold3;

    @NonNull
    public final ImageView ivPointsBg3;

    @NonNull
    public final ImageView signedMark3;

    @NonNull
    public final TextView tvDate3;

    @NonNull
    public final TextView tvPoints3;

    @NonNull
    public final ImageView ivGold4;

    @NonNull
    public final ImageView ivPointsBg4;

    @NonNull
    public final ImageView signedMark4;

    @NonNull
    public final TextView tvDate4;

    @NonNull
    public final TextView tvPoints4;

    /**
     * Cell 5. Its views are found in the same order as every other cell's in bind: gold, points
     * background, signed mark, date, points.
     */
    @NonNull
    public final ImageView ivGold5;

    @NonNull
    public final ImageView ivPointsBg5;

    @NonNull
    public final ImageView signedMark5;

    @NonNull
    public final TextView tvDate5;

    @NonNull
    public final TextView tvPoints5;

    @NonNull
    public final ImageView ivGold6;

    @NonNull
    public final ImageView ivPointsBg6;

    @NonNull
    public final ImageView signedMark6;

    @NonNull
    public final TextView tvDate6;

    @NonNull
    public final TextView tvPoints6;

    @NonNull
    public final ImageView ivGold7;

    @NonNull
    public final ImageView ivPointsBg7;

    @NonNull
    public final ImageView signedMark7;

    @NonNull
    public final TextView tvDate7;

    @NonNull
    public final TextView tvPoints7;

    /**
     * Cell 8, the last one. Adding a ninth cell would need new fields, extra constructor
     * parameters and another block of lookups in bind, kept in the same order in all three places.
     */
    @NonNull
    public final ImageView ivGold8;

    @NonNull
    public final ImageView ivPointsBg8;

    @NonNull
    public final ImageView signedMark8;

    @NonNull
    public final TextView tvDate8;

    @NonNull
    public final TextView tvPoints8;

    /**
     * Takes the root, seven header and panel arguments, then forty day-cell views in cell order 1
     * to 8, each cell given as gold, points background, signed mark, date, points. Many
     * neighbouring parameters share a type; ivGold1, ivPointsBg1 and signedMark1 are all
     * ImageView, for instance. A swapped argument therefore still compiles and would place one
     * view in another's field, so bind's call must keep exactly this order.
     */
    private HostIntearalSignDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnRule, @NonNull TextView tvSignCount, @NonNull RecyclerView rvSignAvatars, @NonNull ImageView ivSignEnd, @NonNull LinearLayout layoutSign, @NonNull HostIntearalMakeWishLayoutBinding layoutWish, @NonNull ImageView ivGold1, @NonNull ImageView ivPointsBg1, @NonNull ImageView signedMark1, @NonNull TextView tvDate1, @NonNull TextView tvPoints1, @NonNull ImageView ivGold2, @NonNull ImageView ivPointsBg2, @NonNull ImageView signedMark2, @NonNull TextView tvDate2, @NonNull TextView tvPoints2, @NonNull ImageView ivGold3, @NonNull ImageView ivPointsBg3, @NonNull ImageView signedMark3, @NonNull TextView tvDate3, @NonNull TextView tvPoints3, @NonNull ImageView ivGold4, @NonNull ImageView ivPointsBg4, @NonNull ImageView signedMark4, @NonNull TextView tvDate4, @NonNull TextView tvPoints4, @NonNull ImageView ivGold5, @NonNull ImageView ivPointsBg5, @NonNull ImageView signedMark5, @NonNull TextView tvDate5, @NonNull TextView tvPoints5, @NonNull ImageView ivGold6, @NonNull ImageView ivPointsBg6, @NonNull ImageView signedMark6, @NonNull TextView tvDate6, @NonNull TextView tvPoints6, @NonNull ImageView ivGold7, @NonNull ImageView ivPointsBg7, @NonNull ImageView signedMark7, @NonNull TextView tvDate7, @NonNull TextView tvPoints7, @NonNull ImageView ivGold8, @NonNull ImageView ivPointsBg8, @NonNull ImageView signedMark8, @NonNull TextView tvDate8, @NonNull TextView tvPoints8) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnRule = btnRule;
        this.tvSignCount = tvSignCount;
        this.rvSignAvatars = rvSignAvatars;
        this.ivSignEnd = ivSignEnd;
        this.layoutSign = layoutSign;
        this.layoutWish = layoutWish;
        this.ivGold1 = ivGold1;
        this.ivPointsBg1 = ivPointsBg1;
        this.signedMark1 = signedMark1;
        this.tvDate1 = tvDate1;
        this.tvPoints1 = tvPoints1;
        this.ivGold2 = ivGold2;
        this.ivPointsBg2 = ivPointsBg2;
        this.signedMark2 = signedMark2;
        this.tvDate2 = tvDate2;
        this.tvPoints2 = tvPoints2;
        this.ivGold3 = ivGold3;
        this.ivPointsBg3 = ivPointsBg3;
        this.signedMark3 = signedMark3;
        this.tvDate3 = tvDate3;
        this.tvPoints3 = tvPoints3;
        this.ivGold4 = ivGold4;
        this.ivPointsBg4 = ivPointsBg4;
        this.signedMark4 = signedMark4;
        this.tvDate4 = tvDate4;
        this.tvPoints4 = tvPoints4;
        this.ivGold5 = ivGold5;
        this.ivPointsBg5 = ivPointsBg5;
        this.signedMark5 = signedMark5;
        this.tvDate5 = tvDate5;
        this.tvPoints5 = tvPoints5;
        this.ivGold6 = ivGold6;
        this.ivPointsBg6 = ivPointsBg6;
        this.signedMark6 = signedMark6;
        this.tvDate6 = tvDate6;
        this.tvPoints6 = tvPoints6;
        this.ivGold7 = ivGold7;
        this.ivPointsBg7 = ivPointsBg7;
        this.signedMark7 = signedMark7;
        this.tvDate7 = tvDate7;
        this.tvPoints7 = tvPoints7;
        this.ivGold8 = ivGold8;
        this.ivPointsBg8 = ivPointsBg8;
        this.signedMark8 = signedMark8;
        this.tvDate8 = tvDate8;
        this.tvPoints8 = tvPoints8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostIntearalSignDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostIntearalSignDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params and bind receives
        // the dialog root itself.
        View root = inflater.inflate(R.layout.host_intearal_sign_dialog, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostIntearalSignDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it names the view that was not found.
        int id;
        missingId:
        {
            // Header lookups come first, so a missing btnClose is reported even when later views
            // such as day cells are also missing.
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btnRule;
            TextView btnRule = ViewBindings.findChildViewById(rootView, id);
            if (btnRule == null) {
                break missingId;
            }
            id = R.id.tvSignCount;
            TextView tvSignCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSignCount == null) {
                break missingId;
            }
            // Only the RecyclerView is bound; its adapter and layout manager have to come from the
            // caller.
            id = R.id.rvSignAvatars;
            RecyclerView rvSignAvatars = ViewBindings.findChildViewById(rootView, id);
            if (rvSignAvatars == null) {
                break missingId;
            }
            id = R.id.ivSignEnd;
            ImageView ivSignEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivSignEnd == null) {
                break missingId;
            }
            id = R.id.layoutSign;
            LinearLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
            if (layoutSign == null) {
                break missingId;
            }
            // The included wish panel is found as a plain View by its include id, because its type
            // and children are checked by the panel's own bind.
            id = R.id.layoutWish;
            View layoutWishView = ViewBindings.findChildViewById(rootView, id);
            if (layoutWishView == null) {
                break missingId;
            }
            // This nested bind runs before any day cell is looked up. If a panel child is missing,
            // it throws its own NullPointerException naming that child, and the cells below are
            // never checked; it also casts the panel root to LinearLayout.
            HostIntearalMakeWishLayoutBinding layoutWish = HostIntearalMakeWishLayoutBinding.bind(layoutWishView);
            // From here each cell's five lookups run in a fixed inner order. With cell 1 complete
            // and ivPointsBg2 absent, for example, id holds R.id.ivPointsBg2 at the break and the
            // message names it.
            id = R.id.ivGold1;
            ImageView ivGold1 = ViewBindings.findChildViewById(rootView, id);
            if (ivGold1 == null) {
                break missingId;
            }
            id = R.id.ivPointsBg1;
            ImageView ivPointsBg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPointsBg1 == null) {
                break missingId;
            }
            id = R.id.signedMark1;
            ImageView signedMark1 = ViewBindings.findChildViewById(rootView, id);
            if (signedMark1 == null) {
                break missingId;
            }
            id = R.id.tvDate1;
            TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDate1 == null) {
                break missingId;
            }
            id = R.id.tvPoints1;
            TextView tvPoints1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints1 == null) {
                break missingId;
            }
            // Cell 2 begins; a failure from here on means every header view, the panel and all of
            // cell 1 were found.
            id = R.id.ivGold2;
            ImageView ivGold2 = ViewBindings.findChildViewById(rootView, id);
            if (ivGold2 == null) {
                break missingId;
            }
            id = R.id.ivPointsBg2;
            ImageView ivPointsBg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPointsBg2 == null) {
                break missingId;
            }
            id = R.id.signedMark2;
            ImageView signedMark2 = ViewBindings.findChildViewById(rootView, id);
            if (signedMark2 == null) {
                break missingId;
            }
            id = R.id.tvDate2;
            TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDate2 == null) {
                break missingId;
            }
            id = R.id.tvPoints2;
            TextView tvPoints2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints2 == null) {
                break missingId;
            }
            // Cell 3 lookups; each still searches the whole tree under rootView, not just the
            // cell's own container.
            id = R.id.ivGold3;
            ImageView ivGold3 = ViewBindings.findChildViewById(rootView, id);
            if (ivGold3 == null) {
                break missingId;
            }
            id = R.id.ivPointsBg3;
            ImageView ivPointsBg3 = ViewBindings.findChildViewById(rootView, id);
            if (ivPointsBg3 == null) {
                break missingId;
            }
            id = R.id.signedMark3;
            ImageView signedMark3 = ViewBindings.findChildViewById(rootView, id);
            if (signedMark3 == null) {
                break missingId;
            }
            id = R.id.tvDate3;
            TextView tvDate3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDate3 == null) {
                break missingId;
            }
            id = R.id.tvPoints3;
            TextView tvPoints3 = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints3 == null) {
                break missingId;
            }
            // Cell 4; same inner order of gold, points background, signed mark, date, points.
            id = R.id.ivGold4;
            ImageView ivGold4 = ViewBindings.findChildViewById(rootView, id);
            if (ivGold4 == null) {
                break missingId;
            }
            id = R.id.ivPointsBg4;
            ImageView ivPointsBg4 = ViewBindings.findChildViewById(rootView, id);
            if (ivPointsBg4 == null) {
                break missingId;
            }
            id = R.id.signedMark4;
            ImageView signedMark4 = ViewBindings.findChildViewById(rootView, id);
            if (signedMark4 == null) {
                break missingId;
            }
            id = R.id.tvDate4;
            TextView tvDate4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDate4 == null) {
                break missingId;
            }
            id = R.id.tvPoints4;
            TextView tvPoints4 = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints4 == null) {
                break missingId;
            }
            // Cell 5 lookups; a missing view here leaves id at that view's id for the message
            // after the block.
            id = R.id.ivGold5;
            ImageView ivGold5 = ViewBindings.findChildViewById(rootView, id);
            if (ivGold5 == null) {
                break missingId;
            }
            id = R.id.ivPointsBg5;
            ImageView ivPointsBg5 = ViewBindings.findChildViewById(rootView, id);
            if (ivPointsBg5 == null) {
                break missingId;
            }
            id = R.id.signedMark5;
            ImageView signedMark5 = ViewBindings.findChildViewById(rootView, id);
            if (signedMark5 == null) {
                break missingId;
            }
            id = R.id.tvDate5;
            TextView tvDate5 = ViewBindings.findChildViewById(rootView, id);
            if (tvDate5 == null) {
                break missingId;
            }
            id = R.id.tvPoints5;
            TextView tvPoints5 = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints5 == null) {
                break missingId;
            }
            // Cell 6; each lookup takes the first view with the id in child order, so ids must
            // differ between cells for each field to get its own view.
            id = R.id.ivGold6;
            ImageView ivGold6 = ViewBindings.findChildViewById(rootView, id);
            if (ivGold6 == null) {
                break missingId;
            }
            id = R.id.ivPointsBg6;
            ImageView ivPointsBg6 = ViewBindings.findChildViewById(rootView, id);
            if (ivPointsBg6 == null) {
                break missingId;
            }
            id = R.id.signedMark6;
            ImageView signedMark6 = ViewBindings.findChildViewById(rootView, id);
            if (signedMark6 == null) {
                break missingId;
            }
            id = R.id.tvDate6;
            TextView tvDate6 = ViewBindings.findChildViewById(rootView, id);
            if (tvDate6 == null) {
                break missingId;
            }
            id = R.id.tvPoints6;
            TextView tvPoints6 = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints6 == null) {
                break missingId;
            }
            // Cell 7 lookups, following the same pattern.
            id = R.id.ivGold7;
            ImageView ivGold7 = ViewBindings.findChildViewById(rootView, id);
            if (ivGold7 == null) {
                break missingId;
            }
            id = R.id.ivPointsBg7;
            ImageView ivPointsBg7 = ViewBindings.findChildViewById(rootView, id);
            if (ivPointsBg7 == null) {
                break missingId;
            }
            id = R.id.signedMark7;
            ImageView signedMark7 = ViewBindings.findChildViewById(rootView, id);
            if (signedMark7 == null) {
                break missingId;
            }
            id = R.id.tvDate7;
            TextView tvDate7 = ViewBindings.findChildViewById(rootView, id);
            if (tvDate7 == null) {
                break missingId;
            }
            id = R.id.tvPoints7;
            TextView tvPoints7 = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints7 == null) {
                break missingId;
            }
            // The last cell; once tvPoints8 is found, every required view exists and the
            // constructor can run.
            id = R.id.ivGold8;
            ImageView ivGold8 = ViewBindings.findChildViewById(rootView, id);
            if (ivGold8 == null) {
                break missingId;
            }
            id = R.id.ivPointsBg8;
            ImageView ivPointsBg8 = ViewBindings.findChildViewById(rootView, id);
            if (ivPointsBg8 == null) {
                break missingId;
            }
            id = R.id.signedMark8;
            ImageView signedMark8 = ViewBindings.findChildViewById(rootView, id);
            if (signedMark8 == null) {
                break missingId;
            }
            id = R.id.tvDate8;
            TextView tvDate8 = ViewBindings.findChildViewById(rootView, id);
            if (tvDate8 == null) {
                break missingId;
            }
            id = R.id.tvPoints8;
            TextView tvPoints8 = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints8 == null) {
                break missingId;
            }
            // All lookups passed; the root's cast to LinearLayout happens here, after every child
            // check. Arguments follow the constructor's parameter order exactly.
            return new HostIntearalSignDialogBinding((LinearLayout) rootView, btnClose, btnRule, tvSignCount, rvSignAvatars, ivSignEnd, layoutSign, layoutWish, ivGold1, ivPointsBg1, signedMark1, tvDate1, tvPoints1, ivGold2, ivPointsBg2, signedMark2, tvDate2, tvPoints2, ivGold3, ivPointsBg3, signedMark3, tvDate3, tvPoints3, ivGold4, ivPointsBg4, signedMark4, tvDate4, tvPoints4, ivGold5, ivPointsBg5, signedMark5, tvDate5, tvPoints5, ivGold6, ivPointsBg6, signedMark6, tvDate6, tvPoints6, ivGold7, ivPointsBg7, signedMark7, tvDate7, tvPoints7, ivGold8, ivPointsBg8, signedMark8, tvDate8, tvPoints8);
        }
        // Reached only through a break, and reports just the one id left in id; after that view is
        // added, a later lookup in the list may still fail on the next run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
