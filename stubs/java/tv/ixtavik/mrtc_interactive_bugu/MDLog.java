// Stand-in for the Mudu RTC SDK's logger (tv.ixtavik.mrtc_interactive_bugu.MDLog); writes to android.util.Log.
package tv.ixtavik.mrtc_interactive_bugu;

import android.util.Log;

public class MDLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
