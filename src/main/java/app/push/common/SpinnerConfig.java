/*
 * Fills the screen push's settings spinners from the value tables here. Numeric tables become
 * labels through names, text tables are shown as they are, and fill binds them with a stock
 * ArrayAdapter and the given listener. A spinner position indexes the same table, so each table's
 * order is the order shown.
 */
package app.push.common;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/** The screen push's setting spinners: their values, and filling each with the listener it is given. */
public class SpinnerConfig {
    /** kbps */
    public static final int[] BIT_RATES = {800, 500, 1000, 1500, 2000};
    /**
     * Order matters: position 0 of the frame rate spinner is 30 fps, and position 0 of the bit
     * rate spinner is 800 kbps, because BIT_RATES starts at 800.
     */
    public static final int[] FRAME_RATES = {30, 25, 20, 15};
    public static final String PROFILE_1 = "Baseline";
    public static final String PROFILE_2 = "Main";
    public static final String PROFILE_3 = "High";
    public static final String[] PROFILES = {PROFILE_1, PROFILE_2, PROFILE_3};
    /** "<height>X<width>" */
    public static final String[] RESOLUTIONS = {"720X1280", "540X960", "480X854", "360X640"};

    private static void fill(Spinner spinner, Context context, AdapterView.OnItemSelectedListener listener, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
    }

    /**
     * Appends the unit to each value in order; for example, FRAME_RATES with " fps" gives 30 fps,
     * 25 fps, 20 fps, 15 fps.
     */
    private static String[] names(int[] values, String unit) {
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            names[i] = values[i] + unit;
        }
        return names;
    }

    public void setupFrameRateSpinner(Spinner spinner, Context context, AdapterView.OnItemSelectedListener listener) {
        fill(spinner, context, listener, names(FRAME_RATES, " fps"));
    }

    public void setupBitRateSpinner(Spinner spinner, Context context, AdapterView.OnItemSelectedListener listener) {
        fill(spinner, context, listener, names(BIT_RATES, " kbps"));
    }

    public void setupProfileSpinner(Spinner spinner, Context context, AdapterView.OnItemSelectedListener listener) {
        fill(spinner, context, listener, PROFILES);
    }

    public void setupRatioSpinner(Spinner spinner, Context context, AdapterView.OnItemSelectedListener listener) {
        fill(spinner, context, listener, RESOLUTIONS);
    }
}
