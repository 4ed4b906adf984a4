/*
 * Blurs a bitmap with RenderScript's intrinsic blur and writes the result back into that same
 * bitmap. The bitmap is copied into an input allocation, blurred into an output allocation of the
 * same type, and then copied back. Every RenderScript object created here is destroyed in the
 * finally block even if a step throws. RenderScript exceptions still propagate, and
 * BlurTransformation catches RSRuntimeException and falls back to FastBlur.
 */
package com.huawei.android.klt.core.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs a bitmap in place with RenderScript's intrinsic blur.
 */
public class RSBlur {
    public static Bitmap blurWithRenderScript(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;

        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(
                rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
            // The output takes the input's type, so it has the same size and element and can be
            // copied straight back.
            output = Allocation.createTyped(rs, input.getType());

            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            // ScriptIntrinsicBlur accepts a radius greater than 0 and at most 25.
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                // Releases only this call's RenderScript context.
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }

        return bitmap;
    }
}
