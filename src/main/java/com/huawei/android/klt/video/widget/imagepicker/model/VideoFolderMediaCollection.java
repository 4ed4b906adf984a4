/*
 * Loads the media of one chosen folder through loader id 2 and hands the cursor to a
 * FolderMediaCallbacks listener. After bind, each restartMediaLoader call packs the folder into a
 * bundle under "args_folder", and onCreateLoader unpacks it to build a loader for that folder. The
 * activity is held weakly, and callbacks are skipped once it is gone. release destroys the loader
 * and drops the listener.
 */
package com.huawei.android.klt.video.widget.imagepicker.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.huawei.android.klt.video.widget.imagepicker.loader.VideoFolderMediaLoader;

import java.lang.ref.WeakReference;

/**
 * 文件夹下的所有媒体资源
 */

public class VideoFolderMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    public LoaderManager loaderManager;
    public WeakReference activityRef;
    public FolderMediaCallbacks callbacks;

    public void restartMediaLoader(VideoMediaFolder folder) {
        // A null folder is ignored, and the current results stay in place.
        if (folder != null) {
            Bundle args = new Bundle();
            args.putParcelable("args_folder", folder);
            // restartLoader discards any previous loader with id 2, so switching folders always
            // queries afresh instead of reusing the old folder's cursor.
            loaderManager.restartLoader(2, args, this);
        }
    }

    public void bind(FragmentActivity activity, FolderMediaCallbacks callbacks) {
        this.activityRef = new WeakReference(activity);
        this.loaderManager = activity.getSupportLoaderManager();
        this.callbacks = callbacks;
    }

    public void release() {
        if (loaderManager != null) {
            // Destroying the loader before clearing callbacks lets a reset reported during
            // destroyLoader still reach the listener.
            loaderManager.destroyLoader(2);
        }
        this.callbacks = null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = (Context) activityRef.get();
        if (context == null) {
            return;
        }
        callbacks.onMediaLoaded(data);

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Context context = (Context) activityRef.get();
        if (context == null) {
            return null;
        }
        // Without the folder argument no loader is created, and null is returned to the
        // LoaderManager.
        if (args == null)
            return null;
        VideoMediaFolder folder = args.getParcelable("args_folder");
        if (folder == null)
            return null;
        return VideoFolderMediaLoader.create(context, folder);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = (Context) activityRef.get();
        if (context == null) {
            return;
        }
        callbacks.onMediaReset();
    }

    /**
     * 文件夹下的媒体资源回调接口
     */
    public interface FolderMediaCallbacks {
        void onMediaLoaded(Cursor cursor);

        void onMediaReset();
    }
}
