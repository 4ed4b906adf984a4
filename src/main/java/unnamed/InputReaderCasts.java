/*
 * Casts any object to MediaParser.InputReader, throwing ClassCastException for other types.
 */
package unnamed;

import android.media.MediaParser;

public abstract class InputReaderCasts {
    public static MediaParser.InputReader asInputReader(Object obj) {
        return (MediaParser.InputReader) obj;
    }
}
