package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

/**
 * Picks a date and then a time of day with the platform pickers, both titled with the given title.
 * The listener gets the month 1-based (1 to 12) and the hour in 24-hour form; cancelling either
 * step reports onCancel.
 */
public class DateTimePicker {
    private final Activity activity;
    private final String title;
    private OnDateSelectedListener listener;

    public DateTimePicker(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public DateTimePicker setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Opens the date step at year, month (1-based), day; the time step then opens at hour:minute.
     */
    public void show(int year, int month, int day, int hour, int minute) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final boolean[] picked = {false};
        DatePickerDialog dateDialog = new DatePickerDialog(activity, (view, y, m, d) -> {
            picked[0] = true;
            showTime(y, m + 1, d, hour, minute);
        }, year, month - 1, day);
        dateDialog.setTitle(title);
        dateDialog.setOnDismissListener(dialog -> {
            if (!picked[0] && listener != null) {
                listener.onCancel();
            }
        });
        dateDialog.show();
    }

    private void showTime(int year, int month, int day, int hour, int minute) {
        final boolean[] picked = {false};
        TimePickerDialog timeDialog = new TimePickerDialog(activity, (view, h, min) -> {
            picked[0] = true;
            if (listener != null) {
                listener.onDateSelected(year, month, day, h, min);
            }
        }, hour, minute, true);
        timeDialog.setTitle(title);
        timeDialog.setOnDismissListener(dialog -> {
            if (!picked[0] && listener != null) {
                listener.onCancel();
            }
        });
        timeDialog.show();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int hour, int minute);

        void onCancel();
    }
}
