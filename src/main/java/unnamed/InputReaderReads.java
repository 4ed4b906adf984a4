/*
 * Reads up to length bytes into buffer at offset, returning whatever count the MediaParser reader
 * reports.
 */
package unnamed;

import android.media.MediaParser;

import java.io.IOException;

public abstract class InputReaderReads {
    public static int readInput(MediaParser.InputReader inputReader, byte[] buffer, int offset, int length) throws IOException {
        return inputReader.read(buffer, offset, length);
    }
}
