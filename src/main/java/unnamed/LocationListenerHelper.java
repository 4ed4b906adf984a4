/*
 * Provides static location listener hooks where only onLocationsChanged does anything, splitting a
 * batch into single updates; the other hooks ignore their arguments.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

import java.util.List;

public abstract class LocationListenerHelper {
    public static void onFlushComplete(LocationListenerCompat listener, int requestCode) {
    }

    /**
     * Each element goes to onLocationChanged in list order; an empty list makes no calls, and an
     * element that is not a Location throws ClassCastException.
     */
    public static void onLocationsChanged(LocationListenerCompat listener, List locations) {
        int size = locations.size();
        for (int i = 0; i < size; i++) {
            listener.onLocationChanged((Location) locations.get(i));
        }
    }

    public static void onProviderEnabled(LocationListenerCompat listener, String provider) {
    }

    public static void onProviderDisabled(LocationListenerCompat listener, String provider) {
    }

    public static void onStatusChanged(LocationListenerCompat listener, String provider, int status, Bundle extras) {
    }
}
