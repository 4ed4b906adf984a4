/*
 * Accepts a URL only if it parses as a URI with scheme "mrtc" (any case) and a two-segment path,
 * returning false instead of throwing.
 */
package tv.ixtavik.mrtc;

import java.net.URI;
import java.net.URISyntaxException;

class MRTCUtils {
    public static Boolean checkURIAvailable(String mrtcURL) {
        try {
            URI uri = new URI(mrtcURL);

            String scheme = uri.getScheme();
            String path = uri.getPath();

            if (scheme == null || path == null || !scheme.toLowerCase().equals("mrtc")) {

                return false;
            }

            // "/room/stream" splits into "", "room" and "stream", so a length of 3 means two
            // segments after the leading slash.
            String[] partStr = path.split("/");
            if (partStr.length != 3) {

                return false;
            }
            return true;
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
