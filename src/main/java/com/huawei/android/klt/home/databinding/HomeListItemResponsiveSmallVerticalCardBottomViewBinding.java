/*
 * Binds the bottom part of a small vertical card, rooted in a LinearLayout. It holds a title, a
 * count label, two price labels inside a price row, and a CornerLayout discount mark with a spacer
 * view beside it. bind walks seven ids in a fixed order, stops at the first that cannot be found
 * and reports it in a NullPointerException. All seven are required, so a layout that lacks any one
 * of them, for example the discount mark, cannot be bound with this class.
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

public final class HomeListItemResponsiveSmallVerticalCardBottomViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CornerLayout layoutDiscountMark;

    /**
     * Typed as plain View, so any view class can carry this id without the assignment in bind
     * failing a cast.
     */
    @NonNull
    public final View layoutDiscountMarkSpace;

    @NonNull
    public final LinearLayout layoutShowPrice;

    @NonNull
    public final TextView tvActualPrice;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final MediumBoldTextView tvTitle;

    /**
     * Stores the seven child views and the root without checking them. bind is the path that
     * guarantees each one was found.
     */
    public HomeListItemResponsiveSmallVerticalCardBottomViewBinding(@NonNull LinearLayout rootView,
            @NonNull CornerLayout layoutDiscountMark, @NonNull View layoutDiscountMarkSpace,
            @NonNull LinearLayout layoutShowPrice, @NonNull TextView tvActualPrice, @NonNull TextView tvCount,
            @NonNull TextView tvPrice, @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.layoutDiscountMark = layoutDiscountMark;
        this.layoutDiscountMarkSpace = layoutDiscountMarkSpace;
        this.layoutShowPrice = layoutShowPrice;
        this.tvActualPrice = tvActualPrice;
        this.tvCount = tvCount;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveSmallVerticalCardBottomViewBinding bind(@NonNull View rootView) {
        // Tracks the current lookup. For example, if tv_price is missing, the five lookups before
        // it have passed, id is R.id.tv_price at the break, and the message names that id.
        int id;
        missingId:
        {
            id = R.id.layout_discount_mark;
            // findChildViewById is generic, so the CornerLayout type here is an unchecked
            // expectation. A different view class under this id fails with ClassCastException
            // rather than the missing-view message.
            CornerLayout layoutDiscountMark = ViewBindings.findChildViewById(rootView, id);
            if (layoutDiscountMark == null) {
                break missingId;
            }

            id = R.id.layout_discount_mark_space;
            View layoutDiscountMarkSpace = ViewBindings.findChildViewById(rootView, id);
            if (layoutDiscountMarkSpace == null) {
                break missingId;
            }

            id = R.id.layout_showPrice;
            LinearLayout layoutShowPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutShowPrice == null) {
                break missingId;
            }

            id = R.id.tv_actualPrice;
            TextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvActualPrice == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seven children are found. The root must be a LinearLayout for
            // the cast to succeed.
            return new HomeListItemResponsiveSmallVerticalCardBottomViewBinding((LinearLayout) rootView,
                    layoutDiscountMark, layoutDiscountMarkSpace, layoutShowPrice, tvActualPrice, tvCount, tvPrice,
                    tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
