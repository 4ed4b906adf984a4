/*
 * Binds the bottom section of the big vertical card: a LinearLayout root holding a booking
 * FrameLayout, four TextViews and a bold title. bind looks up six children in a fixed order
 * (layout_book, tv_book, tv_booked, tv_count, tv_middleText, tv_title). It builds the holder only
 * when all six are present, and the constructor then sets each final field once.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

public final class HomeListItemResponsiveBigVerticalCardBottomViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout layoutBook;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvBook;
    @NonNull
    public final TextView tvBooked;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvMiddleText;
    @NonNull
    public final MediumBoldTextView tvTitle;

    /**
     * Stores the references without checking them; going through bind is what ensures each one is
     * non-null.
     */
    public HomeListItemResponsiveBigVerticalCardBottomViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutBook, @NonNull TextView tvBook, @NonNull TextView tvBooked, @NonNull TextView tvCount, @NonNull TextView tvMiddleText, @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.layoutBook = layoutBook;
        this.tvBook = tvBook;
        this.tvBooked = tvBooked;
        this.tvCount = tvCount;
        this.tvMiddleText = tvMiddleText;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeListItemResponsiveBigVerticalCardBottomViewBinding bind(@NonNull View rootView) {
        // Each lookup is nested inside the previous success, so id names the first view not found.
        // For example, if tv_count is absent, tv_middleText and tv_title are never searched and
        // the message names tv_count.
        int id = R.id.layout_book;
        FrameLayout layoutBook = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutBook != null) {
            id = R.id.tv_book;
            TextView tvBook = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBook != null) {
                id = R.id.tv_booked;
                TextView tvBooked = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvBooked != null) {
                    id = R.id.tv_count;
                    TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvCount != null) {
                        id = R.id.tv_middleText;
                        TextView tvMiddleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvMiddleText != null) {
                            id = R.id.tv_title;
                            // The view under tv_title must be a MediumBoldTextView or a subclass
                            // of it; otherwise this cast throws ClassCastException rather than the
                            // missing-view error.
                            MediumBoldTextView tvTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                return new HomeListItemResponsiveBigVerticalCardBottomViewBinding((LinearLayout) rootView, layoutBook, tvBook, tvBooked, tvCount, tvMiddleText, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup; the resource name, not the raw integer ID, goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
