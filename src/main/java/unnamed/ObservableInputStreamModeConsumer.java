package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.f;
import org.apache.commons.io.input.ObservableInputStream;

/**
 * Holds one int and passes it, together with each observer, to the stream helper.
 */
public final class ObservableInputStreamModeConsumer implements IOConsumer {
    public final int value;

    public ObservableInputStreamModeConsumer(int value) {
        this.value = value;
    }

    @Override
    public Consumer a() {
        return f.a(this);
    }

    @Override
    public final void accept(Object obj) {
        // Any argument that is not an Observer throws ClassCastException before the helper runs.
        ObservableInputStream.h(this.value, (ObservableInputStream.Observer) obj);
    }
}
