/*
 * An ObjectInputStream subclass whose resolveClass passes straight to the standard lookup, so
 * classes resolve exactly as in ObjectInputStream.
 */
package com.huawei.android.klt.core.system;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class KltObjectInputStream extends ObjectInputStream {

    public KltObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    public Class<?> resolveClass(
        ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        return super.resolveClass(desc);
    }
}
