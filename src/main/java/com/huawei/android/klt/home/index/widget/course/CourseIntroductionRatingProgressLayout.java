/*
 * Inflates a row that holds a RatingBar and a ProgressBar into this LinearLayout. The star count
 * and the progress come first from XML attributes, defaulting to 3 and 0, and can be changed later
 * through the two setters.
 */
package com.huawei.android.klt.home.index.widget.course;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.huawei.android.klt.home.R;

/**
 * 课程星星和进度条
 */


public class CourseIntroductionRatingProgressLayout extends LinearLayout {
    //开始显示颗数
    public int startNumber;
    //进度条的进度
    public int progressNumber;
    public RatingBar ratingBar;
    public ProgressBar progressBar;


    public CourseIntroductionRatingProgressLayout(Context context, @Nullable AttributeSet attrs){
        this(context, attrs, -1);
    }

    public CourseIntroductionRatingProgressLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Attaches the inflated row to this layout; this must come before findViewById, or both
        // lookups return null.
        LayoutInflater.from(context).inflate(R.layout.course_introduction_rating_progress,this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseIntroductionRatingProgressLayout);
        // Read before the child views are looked up and applied to them just below.
        startNumber = typedArray.getInt(R.styleable.CourseIntroductionRatingProgressLayout_startNumber, 3);
        progressNumber = typedArray.getInt(R.styleable.CourseIntroductionRatingProgressLayout_progressNumber, 0);
        typedArray.recycle();

        ratingBar = findViewById(R.id.course_rating_rating);
        progressBar = findViewById(R.id.course_rating_progress);

        ratingBar.setNumStars(startNumber);
        progressBar.setProgress(progressNumber);
    }


    //设置进度条的进度
    public void setProgress(int progressNumber){
        // Updates only the ProgressBar; the progressNumber field keeps the value read from XML.
        progressBar.setProgress(progressNumber);
    }

    //设置星星显示颗数
    public void setRating(int startNumber){
        // setNumStars changes how many stars are drawn, not the rating value they show.
        ratingBar.setNumStars(startNumber);
    }

}
