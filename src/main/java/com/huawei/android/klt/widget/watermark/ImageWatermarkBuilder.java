/*
 * A builder with no context and no defaults; self returns this for chained setters.
 */
package com.huawei.android.klt.widget.watermark;

public class ImageWatermarkBuilder extends WatermarkBuilder<ImageWatermarkBuilder> {

    protected ImageWatermarkBuilder() {
        super(null);
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public ImageWatermarkBuilder self() {
        return this;
    }
}
