/*
 * Builds decoder instances by reflection from a stored class, passing the bitmap config to the
 * constructor when one is given.
 */
package com.huawei.android.klt.widget.scaleview.decoder;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;

public class KltCompatDecoderFactory<T> implements KltDecoderFactory<T> {
    public final Bitmap.Config config;
    public final Class type;

    public KltCompatDecoderFactory(Class type) {
        this(type, null);
    }

    public KltCompatDecoderFactory(Class type, Bitmap.Config config) {
        this.type = type;
        this.config = config;
    }

    @Override // com.huawei.android.klt.widget.scaleview.decoder.KltDecoderFactory
    public Object create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // With no config the class needs a public no-argument constructor. Otherwise it needs a
        // public constructor taking Bitmap.Config, and any reflection failure is thrown to the
        // caller.
        if (this.config == null) {
            return this.type.newInstance();
        }
        return this.type.getConstructor(Bitmap.Config.class).newInstance(this.config);
    }
}
