/*
 * Adds no behaviour of its own; the three constructors hand their arguments to AppCompatRatingBar,
 * so rating, star drawing and read-only mode all come from that base widget.
 */
package com.huawei.android.klt.widget.score.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 评分星级条：setRating 显示分数，setIsIndicator(true) 时只读
 */
public class AndRatingBar extends AppCompatRatingBar {

    public AndRatingBar(Context context) {
        super(context);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
