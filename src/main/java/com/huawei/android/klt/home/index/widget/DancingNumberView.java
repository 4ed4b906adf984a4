/*
 * Animates every number in a text view's current text, counting each one up from zero to its
 * value. animateNumbers pulls out the numbers and builds a template with a placeholder for each
 * one. It then has an ObjectAnimator drive the factor property from 0 to 1. Each setFactor call
 * rebuilds the text, with every number scaled by the factor and formatted. The duration and format
 * come from XML attributes and default to 1500 ms and whole numbers.
 */
package com.huawei.android.klt.home.index.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.huawei.android.klt.home.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("AppCompatCustomView")
public class DancingNumberView extends TextView {

    /**
     * Matches integers and decimals such as 12 or 3.5. A minus sign or a thousands separator is
     * not part of a match.
     */
    public static Pattern NUMBER_PATTERN = Pattern.compile("\\d+(\\.\\d+)?");
    public int duration;
    public String format = "%.0f";

    public float factor;

    public String template;
    public String originalText;
    public ArrayList numbers;
    public float[] values;

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomeDancingNumberView);
        duration = array.getInteger(R.styleable.HomeDancingNumberView_home_dnv_duration, 1500);
        if(array.hasValue(R.styleable.HomeDancingNumberView_home_dnv_format)) {
            format = array.getString(R.styleable.HomeDancingNumberView_home_dnv_format);
        }
        array.recycle();
    }

    public float getFactor() {
        return factor;
    }

    public void setFactor(float factor) {
        this.factor = factor;
        String numberString = template;
        // Relies on animateNumbers having already filled template, numbers and values.
        for (int i = 0; i<values.length; i++) {
            // Example: with the text "Score 80" and a factor of 0.5, the value becomes 40, and the
            // first "@@@" is replaced by "40" under the default format.
            values[i] = (Float) numbers.get(i)*factor;
            numberString = numberString.replaceFirst("@@@", String.format(format, values[i]));
        }
        setText(numberString);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void animateNumbers() {
        originalText = getText().toString();
        numbers = new ArrayList<Float>();
        Matcher matcher = NUMBER_PATTERN.matcher(originalText);
        while (matcher.find()) {
            numbers.add(Float.parseFloat(matcher.group()));
        }
        // Each match becomes "@@@". setFactor then fills the placeholders left to right with
        // replaceFirst, which keeps them in the same order as numbers.
        template = originalText.replaceAll("\\d+(\\.\\d+)?", "@@@");
        values = new float[numbers.size()];
        // ObjectAnimator finds setFactor by the property name "factor". Renaming the setter
        // therefore stops the animation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,"factor", 0f,1f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
