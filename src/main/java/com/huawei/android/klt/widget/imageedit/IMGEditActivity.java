/*
 * Hosts the image editor: it decodes the image from the IMAGE_URI extra on a worker thread, hands
 * it to IMGView and lets toolbar buttons switch IMGView between none, doodle, mosaic and clip
 * modes. The op bar and clip bar are swapped by visibility, and showOptions returns to the op bar
 * after a clip ends. Saving renders the edited bitmap, writes it as JPEG on a worker thread and
 * returns the path in the result Intent; the saving flag blocks another save while one runs.
 * Decoding downsamples by powers of two until each side is at most MAX_SIZE and applies EXIF
 * rotation.
 */
package com.huawei.android.klt.widget.imageedit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imageedit.view.IMGColorGroup;
import com.huawei.android.klt.widget.imageedit.view.IMGView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片编辑：涂鸦、文字、马赛克、裁剪和旋转，可撤销。
 * Intent 参数："IMAGE_URI" 要编辑的图片，"IMAGE_SAVE_PATH" 保存路径（缺省时存到缓存目录）。
 * 完成时以 RESULT_OK 返回，结果 Intent 的 "IMAGE_SAVE_PATH" 是保存后的文件；取消时 RESULT_CANCELED。
 */
public class IMGEditActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "IMGEditActivity";

    /**
     * 解码时的最大边长，避免超大图片占满内存
     */
    private static final int MAX_SIZE = 2048;

    public IMGView imgView;
    public View opLayout;
    public View clipLayout;
    public CompoundButton doodleButton;
    public CompoundButton mosaicButton;
    public IMGColorGroup colorGroup;
    /**
     * Taken from the IMAGE_SAVE_PATH extra; null or empty means a timestamped file in the cache
     * directory.
     */
    public String savePath;
    /**
     * Set while a save runs and cleared in onSaved; save returns early while it is true.
     */
    public boolean saving;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_image_edit_activity);
        imgView = findViewById(R.id.image_canvas);
        opLayout = findViewById(R.id.layout_op);
        clipLayout = findViewById(R.id.layout_clip);
        doodleButton = findViewById(R.id.rb_doodle);
        mosaicButton = findViewById(R.id.rb_mosaic);
        colorGroup = findViewById(R.id.cg_colors);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_clip).setOnClickListener(this);
        findViewById(R.id.btn_undo).setOnClickListener(this);
        findViewById(R.id.ib_clip_cancel).setOnClickListener(this);
        findViewById(R.id.ib_clip_rotate).setOnClickListener(this);
        findViewById(R.id.ib_clip_done).setOnClickListener(this);
        findViewById(R.id.tv_clip_reset).setOnClickListener(this);
        doodleButton.setOnCheckedChangeListener(this::onModeChecked);
        mosaicButton.setOnCheckedChangeListener(this::onModeChecked);
        // Keeps the pen color in step with the selected swatch.
        colorGroup.setOnCheckedChangeListener((group, checkedId) -> imgView.setPenColor(colorGroup.getCheckColor()));
        // Set once up front because the listener only reports later changes.
        imgView.setPenColor(colorGroup.getCheckColor());
        // The color bar stays hidden until doodle mode is chosen.
        colorGroup.setVisibility(View.GONE);
        clipLayout.setVisibility(View.GONE);

        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra("IMAGE_URI");
        savePath = intent.getStringExtra("IMAGE_SAVE_PATH");
        // Finishing without setting a result gives the caller RESULT_CANCELED.
        if (uri == null) {
            finish();
            return;
        }
        // Decoding runs off the main thread; the bitmap is handed back on the UI thread.
        ThreadExecutor.getInstance().execute(() -> {
            Bitmap bitmap = decodeImage(uri);
            runOnUiThread(() -> onImageLoaded(bitmap));
        });
    }

    public final void onImageLoaded(Bitmap bitmap) {
        // The user may have left during decoding; the bitmap is then dropped.
        if (isFinishing()) {
            return;
        }
        if (bitmap == null) {
            LogTool.error(TAG, "cannot decode image");
            finish();
            return;
        }
        imgView.setImageBitmap(bitmap);
    }

    public final Bitmap decodeImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions, so no pixels are allocated.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // A 5000x3000 image gives sample 4: at 2 the width is still 2500, at 4 it is 1250, so
            // it decodes to about 1250x750.
            while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap;
            // The stream is opened again because the bounds pass consumed the first one.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int degree = readDegree(uri);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                    true);
                // createBitmap may return the source itself, which must not be recycled then.
                if (rotated != bitmap) {
                    bitmap.recycle();
                }
                bitmap = rotated;
            }
            // The editor draws on it, so it must be mutable-compatible ARGB.
            return bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            LogTool.error(TAG, "decode failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads EXIF orientation from a fresh stream; flipped or transposed values, missing data and
     * read errors all give 0.
     */
    private int readDegree(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * 涂鸦和马赛克互斥；再点一次已选中的模式会取消它
     */
    public final void onModeChecked(CompoundButton button, boolean checked) {
        // Unchecking also fires when the other button is cleared below, so the mode drops to NONE
        // only once both are off.
        if (!checked) {
            if (!doodleButton.isChecked() && !mosaicButton.isChecked()) {
                imgView.setMode(IMGView.Mode.NONE);
                colorGroup.setVisibility(View.GONE);
            }
            return;
        }
        if (button == doodleButton) {
            mosaicButton.setChecked(false);
            imgView.setMode(IMGView.Mode.DOODLE);
            colorGroup.setVisibility(View.VISIBLE);
        } else {
            doodleButton.setChecked(false);
            imgView.setMode(IMGView.Mode.MOSAIC);
            colorGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_done) {
            save();
        } else if (id == R.id.btn_text) {
            new IMGTextEditDialog(this, imgView::addText).show();
        } else if (id == R.id.btn_undo) {
            imgView.undo();
        } else if (id == R.id.btn_clip) {
            // Clearing the buttons lets the listener hide the color bar; CLIP is set afterwards so
            // that listener does not overwrite it.
            doodleButton.setChecked(false);
            mosaicButton.setChecked(false);
            imgView.setMode(IMGView.Mode.CLIP);
            opLayout.setVisibility(View.GONE);
            clipLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.ib_clip_rotate) {
            imgView.rotate();
        } else if (id == R.id.tv_clip_reset) {
            imgView.resetClip();
        } else if (id == R.id.ib_clip_cancel) {
            imgView.cancelClip();
            showOptions();
        } else if (id == R.id.ib_clip_done) {
            imgView.doneClip();
            showOptions();
        }
    }

    private void showOptions() {
        clipLayout.setVisibility(View.GONE);
        opLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // In clip mode, back discards the clip and returns to the op bar instead of leaving the
        // activity.
        if (imgView.getMode() == IMGView.Mode.CLIP) {
            imgView.cancelClip();
            showOptions();
            return;
        }
        super.onBackPressed();
    }

    public final void save() {
        if (saving || !imgView.hasImage()) {
            return;
        }
        // A pending clip is applied first so the saved image includes it.
        if (imgView.getMode() == IMGView.Mode.CLIP) {
            imgView.doneClip();
            showOptions();
        }
        Bitmap edited = imgView.getEditedBitmap();
        if (edited == null) {
            return;
        }
        saving = true;
        // Without a save path, a new cache file such as IMG_EDIT_<millis>.jpg is used.
        final String path = TextUtils.isEmpty(savePath)
            ? new File(getCacheDir(), "IMG_EDIT_" + System.currentTimeMillis() + ".jpg").getAbsolutePath() : savePath;
        ThreadExecutor.getInstance().execute(() -> {
            boolean saved = writeJpeg(edited, path);
            runOnUiThread(() -> onSaved(path, saved));
        });
    }

    private static boolean writeJpeg(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // A failed mkdirs is only logged; opening the file then throws, and the write reports
        // false.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LogTool.error(TAG, "mkdirs failed: " + parent);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95; compress reports whether writing succeeded.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            LogTool.error(TAG, "save failed: " + e.getMessage());
            return false;
        }
    }

    public final void onSaved(String path, boolean saved) {
        saving = false;
        // On failure the flag is cleared so Done can be tapped again, and the activity stays open.
        if (!saved) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("IMAGE_SAVE_PATH", path);
        setResult(RESULT_OK, data);
        finish();
    }
}
