/*
 * Fills a standard my-study card. The constructor clips the card and the bottom progress view to
 * 12dp corners, sizes the blur layout and binds a BlurDataLoader to iv_blur, which setCoverUrl
 * uses after each cover load. Chained setters write the type label, title, end time, member tag,
 * progress text and score colour, each returning the card.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

public class MyStudyCardView extends BaseCardViewNew {
    public final BlurDataLoader blurDataLoader;

    public MyStudyCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyStudyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.clipRoundRect(this, dpToPx(12.0F));
        ViewUtils.clipRoundRect(findViewById(R.id.iv_bottom_process), dpToPx(12.0F));
        getBlurLayout().updateSizesDpHeight(12, 152, 86, 152, 84);
        ImageView blurView = findViewById(R.id.iv_blur);
        blurDataLoader = new BlurDataLoader(blurView, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_standard_sudy_card_item;
    }

    /**
     * The label is passed through unchanged; a null label shows as empty in the TextView.
     */
    public MyStudyCardView setTypeLabel(String typeLabel) {
        ((TextView) findViewById(R.id.tv_study_type_label)).setText(typeLabel);
        return this;
    }

    public MyStudyCardView setTitle(String title) {
        ((TextView) findViewById(R.id.tv_card_title)).setText(TextUtils.isEmpty(title) ? "" : title);
        return this;
    }

    /**
     * The cover and blur views come from the blur layout; once the image loads, blurDataLoader
     * schedules a fresh blur of it.
     */
    public MyStudyCardView setCoverUrl(String coverUrl) {
        ImageUtils.loadImageWithCallback(getBlurLayout().getCoverView(), getBlurLayout().getBlurView(), coverUrl,
            com.huawei.android.klt.resource.R.drawable.common_placeholder, blurDataLoader::scheduleBlurUpdate);
        return this;
    }

    /**
     * Shown only for cards that carry an end time; an empty text hides it.
     */
    public MyStudyCardView setEndTime(String endTime) {
        TextView endTimeView = findViewById(R.id.tv_study_end_time);
        endTimeView.setText(endTime);
        // The text is written before the visibility check, so hiding the view also clears any
        // earlier end time.
        endTimeView.setVisibility(TextUtils.isEmpty(endTime) ? GONE : VISIBLE);
        return this;
    }

    /**
     * Shows the member tag when the course belongs to a membership the user holds.
     */
    public MyStudyCardView setExistMember(boolean existMember) {
        findViewById(R.id.tv_study_member).setVisibility(existMember ? VISIBLE : GONE);
        return this;
    }

    public MyStudyCardView setProgressText(String progressText) {
        TextView progressView = findViewById(R.id.tv_study_progress);
        progressView.setText(progressText);
        // This resets the colour on every call and overwrites whatever setScoreState set.
        // setScoreState gives the first colour only for 0; any other value, such as 2, gets the
        // second.
        progressView.setTextColor(Color.parseColor("#999999"));
        return this;
    }

    /**
     * Colours the score text: 0 passed (green), 1 failed (red). Call after setProgressText.
     */
    public MyStudyCardView setScoreState(int scoreState) {
        ((TextView) findViewById(R.id.tv_study_progress))
            .setTextColor(Color.parseColor(scoreState == 0 ? "#00B578" : "#FA5151"));
        return this;
    }
}
