/*
 * Counts down to a target time as text, refreshed once a second by a java.util.Timer that runs
 * while the view is attached and a target is set. Each tick, refreshText splits the remaining
 * seconds into days, hours, minutes and seconds, formats them and may give each digit its own
 * background span. It then posts the text and the listener callbacks to the UI thread. The ended
 * flag stops the ticking, and boolEnd, set once the end is reported, makes setTarget ignore new
 * targets until setBoolEnd clears it.
 */
package com.huawei.android.klt.widget.span;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimerView extends AppCompatTextView {

    /**
     * Gets onTick on every tick while time remains and onEnd when the target is reached, both on
     * the UI thread.
     */
    public InEndOfTimeListener inEndOfTimeListener;

    /**
     * String.format pattern that receives day, hour, minute and second in that order; picked from
     * unit in initAttributes and replaceable by setFormat.
     */
    public String format;
    public Calendar targetCalendar;
    public Drawable digitBackground;
    public boolean digitBackgroundEnabled;
    public Timer timer;
    /**
     * Written on the timer thread once no time remains; the following tick cancels the timer, and
     * startTimer will not start while it is true.
     */
    public boolean ended;
    public boolean boolEnd;

    /**
     * 12 selects the short "remaining days" pattern; any other value selects the full
     * day/hour/minute/second pattern.
     */
    public int unit;

    public TimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, 0);
    }

    /**
     * A fixed 32dp in pixels, not the drawable's own height; onMeasure reserves at least this much
     * line room.
     */
    private int getDrawableIntrinsicHeight() {
        return DisplayUtils.dp2pxWithContext(getContext(), 32.0f);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = getContext()
            .obtainStyledAttributes(attrs, R.styleable.TimerView, defStyleAttr, defStyleRes);

        digitBackground = ta.getDrawable(R.styleable.TimerView_digitBackground);
        digitBackgroundEnabled = ta.getBoolean(R.styleable.TimerView_digitBackgroundEnabled, false);

        // An explicit drawable switches backgrounds on whatever the flag says. Only a flag with no
        // drawable loads the bundled one with its intrinsic bounds, and a load failure is logged
        // and leaves no drawable.
        if (digitBackground != null) {
            digitBackgroundEnabled = true;
        } else if (digitBackgroundEnabled) {
            int resId = R.drawable.host_timer_char_bg;
            try {
                digitBackground = getContext().getDrawable(resId);
                digitBackground.setBounds(0, 0, digitBackground.getIntrinsicWidth(), digitBackground.getIntrinsicHeight());
            } catch (Exception e) {
                LogTool.error(this.getClass().getSimpleName(), "Unable to find resource: " + resId, e);
            }
        }

        // Enabled backgrounds default to 13, the full pattern whose four marker characters
        // applyDigitSpans looks for.
        int defaultUnit = digitBackgroundEnabled ? 13 : 12;
        unit = ta.getInt(R.styleable.TimerView_unit, defaultUnit);

        ta.recycle();

        // The unit-12 pattern has three placeholders, so the seconds that refreshText passes are
        // ignored.
        format = unit == 12 ? "还剩%02d天 %02d:%02d"
            : "%02d天%02d时%02d分%02d秒";

        // Attaching starts the timer if a target is waiting; detaching cancels it so no thread
        // keeps updating a detached view, and reattaching starts a new one.
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                cancelTimer();
            }
        });
    }

    /**
     * Runs on the timer thread, so the text and listener calls go through post.
     */
    private void refreshText() {
        Calendar now = Calendar.getInstance();
        long deltaT = (targetCalendar.getTimeInMillis() - now.getTimeInMillis()) / 1000;

        long sec = 0, min = 0, hour = 0, day = 0;
        if (deltaT > 0) {
            // Example: 90061 s gives day 1 (86400 s) and leaves 3661; hour 1 leaves 61; min 1; sec
            // 1, so the full pattern yields 01天01时01分01秒.
            day = deltaT / 60 / 60 / 24;
            deltaT -= day * 24 * 60 * 60;
            hour = deltaT / 60 / 60;
            deltaT -= hour * 60 * 60;
            min = deltaT / 60;
            deltaT -= min * 60;
            sec = deltaT;

            if (inEndOfTimeListener != null) {
                post(() -> notifyTick());
            }
        } else {
            // At or past the target every part stays 0, the zero text is still shown, and the end
            // is reported.
            ended = true;
            // 通知时间结束
            if (inEndOfTimeListener != null) {
                post(() -> notifyEnd());
            }
        }

        String text = String.format(format, day, hour, min, sec);
        SpannableString spannedText = new SpannableString(text);
        applyDigitSpans(text, spannedText);

        post(() -> setSpannedText(spannedText));
    }

    private void startTimer() {
        // not start the timer twice
        if (!ended && targetCalendar != null && timer == null) {
            // The first run is immediate, then one every 1000 ms on the Timer's own thread.
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // After the final zero refresh, the next run cancels the timer from inside its
                    // own task.
                    if (!ended) {
                        refreshText();
                    } else {
                        cancelTimer();
                    }
                }
            };
            timer.schedule(task, 0, 1000);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
    }

    /**
     * Gives each character before 天, and each one between 天, 时, 分 and 秒, its own 24sp dark grey
     * span over digitBackground; the markers get none. For 01天01时01分01秒 the spans cover indices
     * 0-1, 3-4, 6-7 and 9-10. A missing marker gives -1, so the segment it closes is skipped.
     */
    public final void applyDigitSpans(String text, SpannableString spannedText) {
        if (digitBackgroundEnabled) {
            int digitVerticalMargin = DisplayUtils.dp2pxWithContext(getContext(), 2.5f);
            int digitSize = DisplayUtils.sp2pxWithContext(getContext(), 24.0f);
            int digitTextColor = Color.parseColor("#ff333333");

            int dayIndex = text.indexOf('天');
            int hourIndex = text.indexOf('时');
            int minuteIndex = text.indexOf('分');
            int secondIndex = text.indexOf('秒');

            int i = 0;
            // characters before "天"
            while (i < dayIndex) {
                BackgroundImageSpan span = new BackgroundImageSpan(digitBackground, 2, digitVerticalMargin);
                span.setTextSize(digitSize);
                span.setColor(digitTextColor);
                spannedText.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += 1;
            }

            i = dayIndex + 1;
            // characters between "天" and "时"
            while (i < hourIndex) {
                BackgroundImageSpan span = new BackgroundImageSpan(digitBackground, 2, digitVerticalMargin);
                span.setTextSize(digitSize);
                span.setColor(digitTextColor);
                spannedText.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += 1;
            }

            i = hourIndex + 1;
            // characters between "时" and "分"
            while (i < minuteIndex) {
                BackgroundImageSpan span = new BackgroundImageSpan(digitBackground, 2, digitVerticalMargin);
                span.setTextSize(digitSize);
                span.setColor(digitTextColor);
                spannedText.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += 1;
            }

            i = minuteIndex + 1;
            // characters between "分" and "秒"
            while (i < secondIndex) {
                BackgroundImageSpan span = new BackgroundImageSpan(digitBackground, 2, digitVerticalMargin);
                span.setTextSize(digitSize);
                span.setColor(digitTextColor);
                spannedText.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += 1;
            }
        }
    }

    public final void notifyTick() {
        inEndOfTimeListener.onTick();
    }

    public final void notifyEnd() {
        // Set before the callback, so a setTarget call made from inside onEnd is already ignored.
        boolEnd = true;
        inEndOfTimeListener.onEnd();
    }

    public final void setSpannedText(SpannableString spannedText) {
        setText(spannedText);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Adds however much the 32dp box exceeds one text line. Example: at density 3 that is 96
        // px, and with a 60 px line height 36 px is added.
        int diff = getDrawableIntrinsicHeight() - getLineHeight();
        if (diff > 0) {
            height += diff;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Timer.cancel does not stop a run already executing; nulling the field lets startTimer create
     * a fresh timer later.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setBoolEnd(boolean boolEnd) {
        this.boolEnd = boolEnd;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setInEndOfTimeListener(InEndOfTimeListener inEndOfTimeListener) {
        this.inEndOfTimeListener = inEndOfTimeListener;
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
    }

    public void setTarget(Calendar calendar) {
        // not reset targetCalendar when the end
        if (!boolEnd) {
            targetCalendar = calendar;
            // Clearing ended lets a new target restart counting after an earlier one ran out; if a
            // timer is already running, startTimer does nothing and the next tick reads the new
            // target.
            ended = false;
            startTimer();
        }
    }

    @Override
    public void setTextScaleX(float size) {
        super.setTextScaleX(size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        super.setTypeface(tf);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    /**
     * Uses a Calendar in the default time zone and delegates, so the boolEnd rule still applies.
     */
    public void setTarget(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setTarget(calendar);
    }

    public interface InEndOfTimeListener {
        void onTick();

        void onEnd();
    }
}
