/*
 * Parcelable wrapper of an image Uri, built from an ImageItem so a chosen gallery image can travel
 * in an Intent's IMAGES list; only the Uri is kept, not the selection state.
 */
package com.huawei.android.klt.widget.imageedit.gallery.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片库返回的图片（"IMAGES" 列表的元素）
 */
public class IMGImageInfo implements Parcelable {
    public Uri uri;

    public IMGImageInfo(ImageItem item) {
        this.uri = item.getUri();
    }

    protected IMGImageInfo(Parcel in) {
        // Uri's class loader is passed so the parcel can rebuild the Uri.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written with the caller's flags; the parcel constructor reads it back.
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMGImageInfo> CREATOR = new Creator<IMGImageInfo>() {
        @Override
        public IMGImageInfo createFromParcel(Parcel in) {
            return new IMGImageInfo(in);
        }

        @Override
        public IMGImageInfo[] newArray(int size) {
            return new IMGImageInfo[size];
        }
    };
}
