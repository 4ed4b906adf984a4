/*
 * Parcelable options telling IMGGalleryActivity whether to pick one image or several, and the cap
 * for several. The parcel constructor reads the fields in the order writeToParcel writes them, a
 * byte for the flag and then an int, so the two must change together.
 */
package com.huawei.android.klt.widget.imageedit.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片库的选择方式，经 Intent 的 "CHOOSE_MODE" 传给 IMGGalleryActivity。默认单选。
 */
public class IMGChooseMode implements Parcelable {
    /**
     * 单选：点击图片即选中并返回
     */
    public boolean singleChoose = true;

    /**
     * 多选时最多可选张数
     */
    public int maxChooseCount = 9;

    /**
     * Keeps the field defaults: single choice, at most 9.
     */
    public IMGChooseMode() {
    }

    public IMGChooseMode(boolean singleChoose, int maxChooseCount) {
        this.singleChoose = singleChoose;
        this.maxChooseCount = maxChooseCount;
    }

    protected IMGChooseMode(Parcel in) {
        // Any nonzero byte reads as true.
        singleChoose = in.readByte() != 0;
        maxChooseCount = in.readInt();
    }

    public boolean isSingleChoose() {
        return singleChoose;
    }

    public int getMaxChooseCount() {
        return maxChooseCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a byte, 1 or 0.
        dest.writeByte((byte) (singleChoose ? 1 : 0));
        dest.writeInt(maxChooseCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMGChooseMode> CREATOR = new Creator<IMGChooseMode>() {
        @Override
        public IMGChooseMode createFromParcel(Parcel in) {
            return new IMGChooseMode(in);
        }

        @Override
        public IMGChooseMode[] newArray(int size) {
            return new IMGChooseMode[size];
        }
    };
}
