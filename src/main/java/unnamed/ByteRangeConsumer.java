/*
 * Forwards one fixed byte range to ObservableInputStream observers: the buffer, offset and length
 * captured at construction go unchanged to each observer's data method.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;

public final class ByteRangeConsumer implements IOConsumer {
    public final byte[] buffer;
    public final int offset;
    public final int length;

    public ByteRangeConsumer(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

    /**
     * The argument is cast to ObservableInputStream.Observer, so any other type fails with
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) throws IOException {
        ((ObservableInputStream.Observer) obj).data(this.buffer, this.offset, this.length);
    }
}
