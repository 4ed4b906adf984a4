/*
 * Builds the trim sheet in code: a title row with Done, a position label and a two-handle range
 * bar, shown full width at the bottom of the screen. The bar reports percentages of the duration,
 * which onEndTouch turns into milliseconds in startMs and endMs. Done and the dismiss listener
 * both read those fields, and finished stops the dismiss listener from reporting again after Done.
 * The player calls updatePlayPosition with timeline microseconds while it previews.
 */
package com.huawei.android.klt.video.shot.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.shot.view.DoubleHeadedDragonBar;

import java.util.Locale;

/**
 * Bottom dialog to pick the part of a video to keep. Moving the handles reports the range (in
 * milliseconds) with isFinish false so that it can be previewed; Done reports it with isFinish
 * true; closing otherwise reports 0..0 with isFinish false, which means the whole video.
 */
public class VideoTrimDialog extends KltCoreDialog {

    public interface OnTrimListener {
        /**
         * @param start    start of the range in milliseconds
         * @param end      end of the range in milliseconds; 0 or less for the end of the video
         * @param isFinish true when the user confirmed the range
         */
        void onTrim(long start, long end, boolean isFinish);
    }

    /**
     * Microseconds.
     */
    public final long duration;
    public final String videoPath;
    public OnTrimListener trimListener;
    public DoubleHeadedDragonBar rangeBar;
    public TextView positionView;
    /**
     * Start of the chosen range in milliseconds; it stays 0 until a handle is released.
     */
    public long startMs;
    /**
     * Set to the whole length at construction, so Done without dragging reports 0..duration/1000,
     * e.g. 0..15000 for a 15,000,000 µs video.
     */
    public long endMs;
    /**
     * Set by Done before dismiss; the dismiss listener checks it so it skips the 0..0 report after
     * a confirmed range.
     */
    public boolean finished;

    public VideoTrimDialog(Context context, long duration, String videoPath) {
        super(context);
        this.duration = duration;
        this.videoPath = videoPath;
        this.endMs = duration / 1000;
        initView(context);
    }

    public void setOnTrimListener(OnTrimListener trimListener) {
        this.trimListener = trimListener;
    }

    private void initView(Context context) {
        // 16 dp in whole pixels, truncated; e.g. density 2.75 gives 44 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#E6000000"));
        root.setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.video_more_trim_title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(16);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView done = new TextView(context);
        done.setText(R.string.video_more_trim_done);
        done.setTextColor(Color.parseColor("#0D94FF"));
        done.setTextSize(16);
        done.setPadding(pad, pad / 2, 0, pad / 2);
        // finished must be set before dismiss, because dismiss fires the dismiss listener, which
        // reads it.
        done.setOnClickListener(v -> {
            finished = true;
            if (trimListener != null) {
                trimListener.onTrim(startMs, endMs, true);
            }
            dismiss();
        });
        header.addView(done);
        root.addView(header);

        positionView = new TextView(context);
        positionView.setTextColor(Color.parseColor("#B5B5B5"));
        positionView.setTextSize(12);
        positionView.setText(format(0));
        root.addView(positionView);

        rangeBar = new DoubleHeadedDragonBar(context);
        rangeBar.setMaxDuration(duration);
        rangeBar.setCallBack(new DoubleHeadedDragonBar.Callback() {
            @Override
            public String formatRange(int minLabel, int maxLabel) {
                // The bar passes whole seconds, which are multiplied to milliseconds for format;
                // format divides them back, so 75 becomes "01:15".
                return format(minLabel * 1000L) + "~" + format(maxLabel * 1000L);
            }

            @Override
            public void onEndTouch(float dragMinOffset, float dragMaxOffset) {
                // Percent of the duration in microseconds, divided by 100 and by 1000 to get
                // milliseconds, in float arithmetic and then truncated: 30,000,000 µs at 10% gives
                // 3000 ms.
                startMs = (long) (duration * dragMinOffset / 100 / 1000);
                endMs = (long) (duration * dragMaxOffset / 100 / 1000);
                if (trimListener != null) {
                    trimListener.onTrim(startMs, endMs, false);
                }
            }
        });
        root.addView(rangeBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Any close other than Done, such as back or a tap outside, reports 0..0 so the caller
        // goes back to the whole video.
        setOnDismissListener(d -> {
            if (!finished && trimListener != null) {
                trimListener.onTrim(0, 0, false);
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Anchors the sheet to the bottom edge and stretches it to the screen width.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * Shows where playback is, in timeline microseconds.
     */
    public void updatePlayPosition(long position) {
        if (positionView != null) {
            // Microseconds become milliseconds here, and format then drops anything under a
            // second.
            positionView.setText(format(position / 1000));
        }
    }

    /**
     * Turns milliseconds into mm:ss, truncating partial seconds; minutes don't wrap at an hour, so
     * 3,723,000 ms gives "62:03".
     */
    public static String format(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
