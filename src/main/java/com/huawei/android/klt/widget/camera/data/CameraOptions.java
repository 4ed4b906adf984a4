/*
 * Carries the camera facing, the allowed capture mode and the cache directory as a Parcelable; the
 * Parcel constructor reads the three values in the same order that writeToParcel writes them, so
 * both must change together.
 */
package com.huawei.android.klt.widget.camera.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相机参数，由 KltCamera.CameraBuilder 填写，经 Intent 的 "cameraOptions" 传给 CameraActivity
 */
public class CameraOptions implements Parcelable {
    /**
     * 前置摄像头
     */
    public static final int FACING_FRONT = 1;

    /**
     * 后置摄像头
     */
    public static final int FACING_BACK = 0;

    /**
     * 摄像头朝向：FACING_BACK 或 FACING_FRONT，与 Camera.CameraInfo.facing 的取值一致
     */
    public int facing = FACING_BACK;

    /**
     * 拍照/录制，默认两者都可以
     */
    public CameraMode cameraMode = CameraMode.ALL;

    /**
     * 相机缓存目录，为空时使用相册目录（见 FileUtil.getCameraCacheDir）
     */
    public String cameraCachePath = "";

    public CameraOptions() {
    }

    protected CameraOptions(Parcel in) {
        facing = in.readInt();
        int mode = in.readInt();
        // A null mode is written as -1 and read back as CameraMode.ALL; any other value is an
        // ordinal, so reordering CameraMode's constants changes what an already written parcel
        // decodes to.
        cameraMode = mode < 0 ? CameraMode.ALL : CameraMode.values()[mode];
        cameraCachePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(facing);
        // Enum values go into the parcel as ordinals, with -1 marking null.
        dest.writeInt(cameraMode == null ? -1 : cameraMode.ordinal());
        dest.writeString(cameraCachePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CameraOptions> CREATOR = new Creator<CameraOptions>() {
        @Override
        public CameraOptions createFromParcel(Parcel in) {
            return new CameraOptions(in);
        }

        @Override
        public CameraOptions[] newArray(int size) {
            return new CameraOptions[size];
        }
    };
}
