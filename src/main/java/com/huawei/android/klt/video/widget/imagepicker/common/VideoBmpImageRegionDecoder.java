/*
 * Adds nothing to BmpImageRegionDecoder and can be used under this package.
 */
package com.huawei.android.klt.video.widget.imagepicker.common;

import com.huawei.android.klt.widget.imagepicker.common.BmpImageRegionDecoder;

public class VideoBmpImageRegionDecoder extends BmpImageRegionDecoder {
}
