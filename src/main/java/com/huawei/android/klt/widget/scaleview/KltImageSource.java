/*
 * Describes one image to show, and each constructor sets exactly one of bitmap, uri or resource
 * id, leaving the other two null. The static factories normalise their input: asset names and bare
 * paths become file uris. The setters return this so calls chain, as in
 * fromAsset(name).enablePreview(). Only the bitmap source fills width and height and starts with
 * preview false; uri and resource sources leave the size at 0 and start with preview true.
 */
package com.huawei.android.klt.widget.scaleview;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class KltImageSource {
    public final Bitmap bitmap;
    public int height;
    public boolean preview;
    public Rect region;
    public final Integer resourceId;
    public final Uri uri;
    public boolean tile;
    public int width;

    /**
     * Reads the size straight from the bitmap, so bitmap must not be null.
     */
    public KltImageSource(Bitmap bitmap, boolean tile) {
        this.bitmap = bitmap;
        this.uri = null;
        this.resourceId = null;
        this.preview = false;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.tile = tile;
    }

    public static KltImageSource fromAsset(String assetName) {
        return fromFile("file:///android_asset/" + assetName);
    }

    public static KltImageSource fromBitmap(Bitmap bitmap) {
        return new KltImageSource(bitmap, false);
    }

    public static KltImageSource fromResource(int resId) {
        return new KltImageSource(resId);
    }

    public static KltImageSource fromUri(Uri uri) {
        return new KltImageSource(uri);
    }

    public static KltImageSource fromFile(String filePath) {
        if (!filePath.contains("://")) {
            if (filePath.startsWith("/")) {
                filePath = filePath.substring(1);
            }
            filePath = "file:///" + filePath;
        }
        return new KltImageSource(Uri.parse(filePath));
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final Integer getResourceId() {
        return this.resourceId;
    }

    public final int getHeight() {
        return this.height;
    }

    public final Rect getRegion() {
        return this.region;
    }

    public final int getWidth() {
        return this.width;
    }

    public final boolean isPreview() {
        return this.preview;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final boolean isTile() {
        return this.tile;
    }

    public KltImageSource setPreview(boolean onlyPreview) {
        this.preview = onlyPreview;
        return this;
    }

    public KltImageSource enablePreview() {
        return setPreview(true);
    }

    public KltImageSource(Uri uri) {
        String uriString = uri.toString();
        // A file uri whose raw path does not exist may be URL-encoded; try the decoded form
        if (uriString.startsWith("file:///") && !new File(uriString.substring(7)).exists()) {
            try {
                uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
                // keep the original uri
            }
        }
        this.uri = uri;
        this.bitmap = null;
        this.resourceId = null;
        this.preview = true;
    }

    public KltImageSource(int resource) {
        this.uri = null;
        this.bitmap = null;
        this.resourceId = Integer.valueOf(resource);
        this.preview = true;
    }
}
