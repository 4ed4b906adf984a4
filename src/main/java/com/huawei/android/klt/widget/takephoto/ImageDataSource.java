/*
 * Queries MediaStore for images whose size is above zero, newest first, keeps those whose file
 * still exists, and groups them by parent directory. The result puts a synthetic all-images folder
 * first. One folder per directory follows, in the order in which each directory's newest image was
 * met, and that newest image is the folder's cover.
 */
package com.huawei.android.klt.widget.takephoto;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.takephoto.bean.ImageFolder;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读取图片，按所在目录分成文件夹；第一个文件夹是"全部图片"。在工作线程调用。
 */
public class ImageDataSource {
    private static final String TAG = "ImageDataSource";

    private static final String[] PROJECTION = {
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.DATE_ADDED
    };

    /**
     * Private so that the class is used only through its static method.
     */
    private ImageDataSource() {
    }

    /**
     * @return 文件夹列表，按最新图片排序；没有图片时为空列表
     */
    public static List<ImageFolder> loadImageFolders(Context context) {
        List<ImageFolder> folders = new ArrayList<>();
        ArrayList<ImageItem> allImages = new ArrayList<>();
        Map<String, ImageFolder> folderMap = new LinkedHashMap<>();
        // try-with-resources closes the cursor; a null cursor is allowed there and leads to the
        // empty list.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            PROJECTION, MediaStore.Images.Media.SIZE + ">0", null,
            MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return folders;
            }
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // Column indexes 0 to 6 follow the order of PROJECTION, so the two must change
                // together.
                item.name = cursor.getString(0);
                item.path = cursor.getString(1);
                // Rows with no path, or whose file no longer exists on disk, are skipped, so they
                // appear in no folder.
                if (TextUtils.isEmpty(item.path) || !new File(item.path).exists()) {
                    continue;
                }
                item.size = cursor.getLong(2);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.mimeType = cursor.getString(5);
                item.addTime = cursor.getLong(6);
                allImages.add(item);
                File parent = new File(item.path).getParentFile();
                // Images with no parent directory share the folder keyed by the empty path.
                String dirPath = parent == null ? "" : parent.getAbsolutePath();
                ImageFolder folder = folderMap.get(dirPath);
                if (folder == null) {
                    folder = new ImageFolder();
                    folder.name = parent == null ? "" : parent.getName();
                    folder.path = dirPath;
                    // Because rows arrive newest first, the first image met in a directory becomes
                    // its cover.
                    folder.cover = item;
                    folderMap.put(dirPath, folder);
                }
                folder.images.add(item);
            }
        } catch (RuntimeException e) {
            // A failed query is only logged; images read before the failure are still returned.
            LogTool.error(TAG, "query images failed: " + e.getMessage());
        }
        if (!allImages.isEmpty()) {
            ImageFolder all = new ImageFolder();
            all.name = context.getString(R.string.host_all_images);
            all.path = "";
            all.cover = allImages.get(0);
            // The all-images folder reuses the same list rather than a copy, and it is built only
            // when at least one image was kept.
            all.images = allImages;
            folders.add(all);
            folders.addAll(folderMap.values());
        }
        return folders;
    }
}
