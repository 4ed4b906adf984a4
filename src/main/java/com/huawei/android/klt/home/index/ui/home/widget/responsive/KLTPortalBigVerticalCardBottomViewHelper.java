/*
 * Lays out and fills the bottom text area of a big vertical card: its width follows the cover
 * config, its height wraps content, and the middle text and enroll area are shown or hidden from
 * the flags.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.home.databinding.HomeListItemResponsiveBigVerticalCardBottomViewBinding;

public class KLTPortalBigVerticalCardBottomViewHelper {
    public static void bind(HomeListItemResponsiveBigVerticalCardBottomViewBinding binding,
        HomeResponsivePortalUtil.KLTPortalCardCoverConfig cardCoverConfig, CharSequence title,
        boolean middleTextVisible, String middleText, String count, boolean enrollVisible, boolean enrolled) {
        // The root must sit in a ConstraintLayout, or this cast fails.
        ConstraintLayout.LayoutParams lp =
            (ConstraintLayout.LayoutParams) binding.getRoot().getLayoutParams();

        // Visible configs give a match-constraint width as a fraction of the parent; otherwise the
        // pixel width is cut to an int, e.g. 417.6 becomes 417.
        if (cardCoverConfig.isVisible()) {
            lp.width = 0;
            lp.matchConstraintPercentWidth = cardCoverConfig.getWidth();
        } else {
            lp.width = (int)cardCoverConfig.getWidth();
        }

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.getRoot().setLayoutParams(lp);

        binding.tvTitle.setText(title);

        if (middleTextVisible) {
            binding.tvMiddleText.setVisibility(View.VISIBLE);
            binding.tvMiddleText.setText(middleText);
        } else {
            binding.tvMiddleText.setVisibility(View.GONE);
        }

        binding.tvCount.setText(count);

        if (enrollVisible) {
            binding.layoutBook.setVisibility(View.VISIBLE);
            // Exactly one of the booked and book labels shows while the enroll area is visible.
            if (enrolled) {
                binding.tvBooked.setVisibility(View.VISIBLE);
                binding.tvBook.setVisibility(View.GONE);
            } else {
                binding.tvBooked.setVisibility(View.GONE);
                binding.tvBook.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutBook.setVisibility(View.GONE);
        }
    }
}
