/*
 * Wraps a YaguImage preview, builds it with the given surface and beauty settings, and forwards
 * camera, rotation, listener, second-camera and picture calls to it. It also owns the current
 * image filter: a number chosen through setEffectType, setEffectType_Ex or setPreprocess is turned
 * into a filter object that is passed to the preview. The setBeauty, setBright, setStrenght and
 * setParameter methods then tune whichever filter is current. Filters are chosen automatically
 * only when the beauty type is BeautyFlag.YAGU_ENGINE. releasePreviewEngineMem frees both the
 * preview resources and the filter.
 */
package com.ixtavex.engine.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceView;

import com.ixtavex.engine.live.lib.Rotation;
import com.ixtavex.engine.live.lib.YaguImage;
import com.ixtavex.engine.live.lib.YaguImageArcsoftfilter;
import com.ixtavex.engine.live.lib.YaguImageBluesFilter;
import com.ixtavex.engine.live.lib.YaguImageContrastFilter;
import com.ixtavex.engine.live.lib.YaguImageCrossProcessFilter;
import com.ixtavex.engine.live.lib.YaguImageFilter;
import com.ixtavex.engine.live.lib.YaguImageFreshFilter;
import com.ixtavex.engine.live.lib.YaguImageJuicyFilter;
import com.ixtavex.engine.live.lib.YaguImageLomoFilter;
import com.ixtavex.engine.live.lib.YaguImageOldMovieFilter;
import com.ixtavex.engine.live.lib.YaguImageRetroFilter;
import com.ixtavex.engine.live.lib.YaguImageSenseMeFilter;
import com.ixtavex.engine.live.lib.YaguImageVioletFilter;
import com.ixtavex.engine.live.lib.YaguImageVividFilter;
import com.ixtavex.engine.live.lib.YaguImageWarmFilter;
import com.ixtavex.engine.push.PushEngine;
import com.ixtavex.engine.render.YaguGLSurfaceView;
import com.ixtavex.engine.render.YaguImageRenderer;

import javax.microedition.khronos.egl.EGLContext;

public class PreviewEngine {
    /**
     * Degrees that callers pass to setRotation, which converts them through Rotation.fromInt.
     */
    public static int PREVIEW_ROTATION_0 = 0;
    public static int PREVIEW_ROTATION_180 = 180;
    public static int PREVIEW_ROTATION_270 = 270;
    public static int PREVIEW_ROTATION_90 = 90;
    private static String TAG = "PushEngine";
    /**
     * Decides whether setPreprocess and setEffectType_Ex change filters; any value other than
     * BeautyFlag.YAGU_ENGINE makes them do nothing.
     */
    private int mBeauty_Type;
    private int mCameraId;
    private Context mContext;
    /**
     * Null until a filter is chosen and again after releasePreviewEngineMem, and the tuning
     * setters do nothing while it is null.
     */
    private YaguImageFilter mFilter;
    /**
     * setParameter reads this to check that the current filter is the contrast filter before
     * casting it.
     */
    private int mEffectType;
    private YaguImage mPreview;
    private boolean mbSoftEncode;
    private boolean isFilterCreated = false;


    public PreviewEngine(Context context, YaguGLSurfaceView surfaceView, int beauty_type, int beauty_mode,boolean softEncode) {
        mContext = context;
        mBeauty_Type = beauty_type;
        mbSoftEncode = softEncode;

        // mPreview is assigned only here and is never cleared in this class, so the methods that
        // use it without a check still reach it.
        mPreview = new YaguImage(context, beauty_type, beauty_mode, softEncode);

        mPreview.setGLSurfaceView(surfaceView);


        if (mBeauty_Type == BeautyFlag.YAGU_ENGINE) {
            setEffectType(0);
        }
    }

    /**
     * Maps a number to a filter: 0 gives the plain filter, 1 gives the contrast filter starting at
     * 1.2, and 2–11, 13 and 14 give the named effects.
     */
    private YaguImageFilter createFilterForType(int nFilterType) {
        switch (nFilterType) {
            case 0:
                return new YaguImageFilter();
            case 1:
                return new YaguImageContrastFilter(1.2f);
            case 2:
                return new YaguImageOldMovieFilter();

            case 3:
                return new YaguImageJuicyFilter();

            case 4:
                return new YaguImageBluesFilter();

            case 5:
                return new YaguImageCrossProcessFilter();

            case 6:
                return new YaguImageFreshFilter();

            case 7:
                return new YaguImageLomoFilter();

            case 8:
                return new YaguImageRetroFilter();

            case 9:
                return new YaguImageVividFilter();

            case 14:
                return new YaguImageSenseMeFilter();

            case 13:
                Log.d("", "mudu Test");

                return new YaguImageArcsoftfilter();

            case 10:
                return new YaguImageVioletFilter();

            case 11:
                return new YaguImageWarmFilter();

            // This covers 12, negative numbers and anything above 14, so setEffectType and
            // setPreprocess kind 6 throw IllegalStateException for those handles.
            default:
                throw new IllegalStateException("No filter of that type!");
        }
    }

    public void closeSeondCam() {
        if (mPreview != null) {
            mPreview.closeSeondCam();
        }
    }

    public Bitmap getBmp() {
        if (mPreview != null) {
            return mPreview.getBmp();
        }
        return null;
    }

    public EGLContext getEglContext() {
        if (mPreview != null) {
            return mPreview.getEglContext();
        }
        return null;
    }

    public int getFrameHeight() {
        if (mPreview != null) {
            return mPreview.getFrameHeight();
        }
        return 0;
    }

    public int getFrameWidth() {
        if (mPreview != null) {
            return mPreview.getFrameWidth();
        }
        return 0;
    }

    public void openSecondCam(int facing, int filterType, SurfaceView secondPreview, Context context) {
        if (mPreview != null) {
            mPreview.openSecondCam(facing, filterType, secondPreview, context);
        }
    }

    public void pushExternalPic(Bitmap mPic, boolean isRotate) {
        if (mPreview != null) {
            mPreview.pushExternalPic(mPic, isRotate);
        }
    }

    /**
     * The preview is released with the camera passed in, and the filter is destroyed and cleared,
     * so the filter setters become no-ops until another effect is set.
     */
    public void releasePreviewEngineMem(Camera camera) {
        if (mPreview != null) {
            mPreview.releaseYaguImage(camera);
        }

        if (mFilter != null) {
            mFilter.destroy();
            mFilter = null;
        }
    }

    /**
     * The beauty level is applied as the current filter's contrast.
     */
    public void setBeauty(float beauty) {
        if (mFilter != null) {
            mFilter.setContrast(beauty);
        }
    }

    public void setBright(float bright) {
        if (mFilter != null) {
            mFilter.setBright(bright);
        }
    }

    public void setCamera(Camera camera, int cameraId, int rotation, boolean cameraEnabled,
                          boolean autoFocusOnce, int customRotation, boolean flipHorizontal) {
        Log.i(TAG, "PreviewEngine: setCamera!");
        mPreview.setUpCamera(camera, cameraId, rotation, cameraEnabled, autoFocusOnce, mContext, customRotation, flipHorizontal);
        mCameraId = cameraId;
    }

    /**
     * createFilterForType either returns a filter or throws, so when this method returns, mFilter
     * is the new filter and mEffectType holds its number.
     */
    public void setEffectType(int effectType) {
        mEffectType = effectType;
        mFilter = createFilterForType(effectType);

        if (mFilter != null) {
            mPreview.setFilter(mFilter);//此处设置滤镜时未释放原有滤镜
        }
    }

    /**
     * Switching to any other beauty type keeps the current filter and only changes how later
     * setPreprocess calls behave.
     */
    public void setEffectType_Ex(int beauty_type) {
        mBeauty_Type = beauty_type;
        if (beauty_type == BeautyFlag.YAGU_ENGINE) {
            setEffectType(0);
        }
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
        mPreview.setFlipHorizontal(flipHorizontal);
    }

    public void setOnGetMixTextureListener(YaguImageRenderer.OnGetMixTextureListener onGetMixTextureListener) {
        mPreview.setOnGetMixTextureListener(onGetMixTextureListener);
    }

    public void setOnPreviewMessageListener(YaguImageRenderer.OnPreviewMessageListener onPreviewMessageListener) {
        mPreview.setOnPreviewMessageListener(onPreviewMessageListener);
    }

    public void setParameter(EffectParam effectParam) {
        if (effectParam == null) {
            Log.e(TAG, "param is null!");
            return;
        }
        // Type 1 is always built as YaguImageContrastFilter, so checking mEffectType makes the
        // cast safe to perform; other types or other parameter classes are ignored.
        if ((effectParam instanceof EffectParam.BeautyParam) && 1 == mEffectType && mFilter != null) {

            EffectParam.BeautyParam param = (EffectParam.BeautyParam) effectParam;
            YaguImageContrastFilter filter = (YaguImageContrastFilter) mFilter;
            filter.setBright(param.bright);
            filter.setRed(param.red);
            filter.setStrenght(param.strength);
        }
    }

    /**
     * This applies only to the built-in engine. For kind 6, handle is a filter type. For 7 and 8, the
     * contrast filter is selected and handle becomes its contrast capped at 2.0, so 5 gives 2.0
     * and 1 gives 1.0.
     */
    public void setPreprocess(String name, String[] res, int handle, int kind) {
        Log.d(TAG, "setPreprocess mBeauty_Type=" + mBeauty_Type + "  d=" + handle);
        if (mBeauty_Type == BeautyFlag.YAGU_ENGINE) {
            switch (kind) {
                case 6:
                    setEffectType(handle);
                    break;
                case 7://美白
                case 8://红润
                    setEffectType(1);
                    // Values at or below 2 pass through unchanged, so 0 gives a contrast of 0.0.
                    setBeauty(handle > 2 ? 2.0f : handle);
                    break;
                default:
                    break;
            }

        }
    }

    public void setPreviewSizeType(CameraCapture.PreviewSizeType type) {
        if (mPreview != null) {
            mPreview.setImagePreviewSizeType(type);
        }
    }

    public void setPushEngine(PushEngine pushEngine) {
        Log.i(TAG, "PreviewEngine: setPushEngine");
        mPreview.setPushEngine(pushEngine);
    }

    /**
     * The flip flags and customEnable are passed through to the preview unchanged.
     */
    public void setRotation(int rotation, boolean flipHorizontal, boolean flipVertical, boolean customEnable) {
        if (mPreview != null) {
            mPreview.setRotation(Rotation.fromInt(rotation), flipHorizontal, flipVertical, customEnable);
        }
    }

    /**
     * This acts on whatever filter is current, not only the contrast filter.
     */
    public void setStrenght(float strenght) {
        if (mFilter != null) {
            mFilter.setStrenght(strenght);
        }
    }

    public void setTextureIdInterface(YaguImageRenderer.TextureIdInterface textureIdInterface) {
        mPreview.setTextureIdInterface(textureIdInterface);
    }
}
