/*
 * Fills the pusher demo's settings spinners. Each init method passes its fixed list of labels to
 * fill, which binds them through a stock ArrayAdapter and sets the given listener. The labels are
 * plain text, so a listener learns the choice only as a position in, or the text of, that list.
 */
package app.common.support;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.LinkedHashMap;
import java.util.Map;

/** Fills the pusher demo's setting spinners and sets the listener it is given on each. */
public class SpinnerInitializer {
    public static final String softEncodeTypeName = "Soft encode";
    /**
     * The soft label is its own constant and is also used in this array, so a selected text can be
     * compared with it; position 0 is hard and 1 is soft.
     */
    public static final String[] encodeTypeNames = {"Hard encode", softEncodeTypeName};
    /** Effect name -> the engine's effect type (1: beauty). */
    public static final Map<String, Integer> effectTypeMap = new LinkedHashMap<>();

    static {
        // The LinkedHashMap keeps this insertion order, so the effect spinner shows No effect at
        // position 0 and Beauty at 1, matching their engine values.
        effectTypeMap.put("No effect", 0);
        effectTypeMap.put("Beauty", 1);
    }

    private static void fill(Spinner spinner, Context context, AdapterView.OnItemSelectedListener listener, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
    }

    public void initBitRate(Spinner spinner, Context context, AdapterView.OnItemSelectedListener listener) {
        fill(spinner, context, listener, new String[]{"2500 kbps", "1500 kbps", "1000 kbps", "800 kbps", "500 kbps"});
    }

    public void initEncodeType(Spinner spinner, Context context, AdapterView.OnItemSelectedListener listener) {
        fill(spinner, context, listener, encodeTypeNames);
    }

    public void initCameraType(Spinner spinner, Context context, AdapterView.OnItemSelectedListener listener) {
        fill(spinner, context, listener, new String[]{"Front camera", "Back camera"});
    }

    public void initCameraMode(Spinner spinner, Context context, AdapterView.OnItemSelectedListener listener) {
        fill(spinner, context, listener, new String[]{"Portrait", "Landscape"});
    }

    public void initEffect(Spinner spinner, Context context, AdapterView.OnItemSelectedListener listener) {
        fill(spinner, context, listener, effectTypeMap.keySet().toArray(new String[0]));
    }
}
