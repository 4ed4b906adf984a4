/*
 * Binds the right-hand part of a long card. Its children are a discount mark with a spacing view,
 * an image component, two price layouts, and five text views for actual price, count, middle text,
 * price and title. bind checks all ten in a fixed order, and each lookup runs only if the one
 * before it succeeded. Only the image component is wrapped in a nested binding; the rest are
 * stored as found. The root must be a LinearLayout, and the constructor just stores every
 * reference.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.CornerLayout;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

public final class HomeListItemResponsiveLongCardRightViewBinding implements ViewBinding {
    /**
     * Typed as the widget library's CornerLayout, so the view under layout_discount_mark must be
     * of that class.
     */
    @NonNull
    public final CornerLayout discountMark;

    /**
     * Held as a plain View, so any view type is accepted under this id.
     */
    @NonNull
    public final View discountMarkSpace;

    /**
     * Nested binding whose root and image are the same ImageView, so this child must itself be an
     * ImageView.
     */
    @NonNull
    public final HomeListItemResponsiveImageComponentBinding imageComponent;

    /**
     * Both price layouts are always present in the binding, whichever one the layout shows.
     */
    @NonNull
    public final LinearLayout noPriceLayout;

    @NonNull
    public final LinearLayout showPriceLayout;

    /**
     * Like title, typed as MediumBoldTextView, so the layout must use that class for
     * tv_actualPrice and tv_title.
     */
    @NonNull
    public final MediumBoldTextView actualPrice;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView middleText;

    @NonNull
    public final TextView price;

    @NonNull
    public final MediumBoldTextView title;
    public final LinearLayout root;

    public HomeListItemResponsiveLongCardRightViewBinding(@NonNull LinearLayout rootView,
        @NonNull CornerLayout discountMark, @NonNull View discountMarkSpace,
        @NonNull HomeListItemResponsiveImageComponentBinding imageComponent,
        @NonNull LinearLayout noPriceLayout, @NonNull LinearLayout showPriceLayout,
        @NonNull MediumBoldTextView actualPrice, @NonNull TextView count, @NonNull TextView middleText,
        @NonNull TextView price, @NonNull MediumBoldTextView title) {
        this.root = rootView;
        this.discountMark = discountMark;
        this.discountMarkSpace = discountMarkSpace;
        this.imageComponent = imageComponent;
        this.noPriceLayout = noPriceLayout;
        this.showPriceLayout = showPriceLayout;
        this.actualPrice = actualPrice;
        this.count = count;
        this.middleText = middleText;
        this.price = price;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeListItemResponsiveLongCardRightViewBinding bind(@NonNull View rootView) {
        // Lookup order is discount mark, mark space, image component, no-price layout, show-price
        // layout, actual price, count, middle text, price, title; the error reports the first gap
        // in this sequence.
        int id = R.id.layout_discount_mark;
        CornerLayout discountMark = ViewBindings.findChildViewById(rootView, id);
        if (discountMark != null) {
            id = R.id.layout_discount_mark_space;
            View discountMarkSpace = ViewBindings.findChildViewById(rootView, id);
            if (discountMarkSpace != null) {
                id = R.id.layout_image_component;
                View imageComponent = ViewBindings.findChildViewById(rootView, id);
                if (imageComponent != null) {
                    // Built before the remaining eight lookups, so a non-ImageView under
                    // layout_image_component throws a ClassCastException before later ids are
                    // checked.
                    HomeListItemResponsiveImageComponentBinding bindingImageComponent =
                        HomeListItemResponsiveImageComponentBinding.bind(imageComponent);
                    id = R.id.layout_noPrice;
                    LinearLayout noPriceLayout = ViewBindings.findChildViewById(rootView, id);
                    if (noPriceLayout != null) {
                        id = R.id.layout_showPrice;
                        LinearLayout showPriceLayout = ViewBindings.findChildViewById(rootView, id);
                        if (showPriceLayout != null) {
                            id = R.id.tv_actualPrice;
                            MediumBoldTextView actualPrice = ViewBindings.findChildViewById(rootView, id);
                            if (actualPrice != null) {
                                id = R.id.tv_count;
                                // Example: if tv_count and tv_price are both missing, the search
                                // stops here with id set to tv_count, and only that name appears
                                // in the message.
                                TextView count = ViewBindings.findChildViewById(rootView, id);
                                if (count != null) {
                                    id = R.id.tv_middleText;
                                    TextView middleText = ViewBindings.findChildViewById(rootView, id);
                                    if (middleText != null) {
                                        id = R.id.tv_price;
                                        TextView price = ViewBindings.findChildViewById(rootView, id);
                                        if (price != null) {
                                            id = R.id.tv_title;
                                            // The last lookup; finding it means all ten required
                                            // views are present.
                                            MediumBoldTextView title = ViewBindings.findChildViewById(rootView, id);
                                            if (title != null) {
                                                // All ten references are passed positionally, and
                                                // the constructor's parameter order must match this
                                                // call exactly.
                                                return new HomeListItemResponsiveLongCardRightViewBinding((LinearLayout) rootView,
                                                    discountMark, discountMarkSpace, bindingImageComponent, noPriceLayout,
                                                    showPriceLayout, actualPrice, count, middleText, price, title);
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
        // The id left over from the failed step is turned into a readable name, for example
        // "<package>:id/tv_middleText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
