/*
 * Casts an object to a GNSS measurements callback; an object of another type throws
 * ClassCastException, while null passes through.
 */
package unnamed;

import android.location.GnssMeasurementsEvent;

public abstract class GnssCallbackCasts {
    public static GnssMeasurementsEvent.Callback asGnssMeasurementsCallback(Object callback) {
        return (GnssMeasurementsEvent.Callback) callback;
    }
}
