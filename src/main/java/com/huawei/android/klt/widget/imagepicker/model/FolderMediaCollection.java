/*
 * Loads the media items of one chosen folder through the activity's LoaderManager and hands the
 * cursor to a FolderMediaCallbacks listener. attach must be called first; loadMediaForFolder then
 * passes the folder in a Bundle, and onCreateLoader reads it back to build the loader. release
 * destroys the loader and drops the listener.
 */
package com.huawei.android.klt.widget.imagepicker.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.huawei.android.klt.widget.imagepicker.loader.FolderMediaLoader;

import java.lang.ref.WeakReference;

/**
 * 类别下媒体列表公共数据集合
 */
public class FolderMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Id 2 keeps this loader apart from the folder-list loader, which uses 1.
     */
    private static final int LOADER_ID = 2;

    public WeakReference<Context> activityRef;
    public LoaderManager loaderManager;
    public FolderMediaCallbacks callbacks;

    /**
     * 加载目录下媒体列表
     *
     * @param folder folder
     */
    public void loadMediaForFolder(MediaFolder folder) {
        // A null folder is ignored and no loader is started or restarted.
        if (folder == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putParcelable("args_folder", folder);
        // restartLoader drops any earlier loader with this id and starts a new one with the new
        // arguments, so switching folders replaces old results instead of reusing them.
        loaderManager.restartLoader(LOADER_ID, args, this);
    }

    /**
     * attach
     *
     * @param activity activity
     * @param callbacks callbacks
     */
    public void attach(FragmentActivity activity, FolderMediaCallbacks callbacks) {
        this.activityRef = new WeakReference<Context>(activity);
        this.loaderManager = activity.getSupportLoaderManager();
        this.callbacks = callbacks;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (this.loaderManager != null) {
            // Destroying the loader stops further deliveries for this id before the listener is
            // cleared.
            this.loaderManager.destroyLoader(LOADER_ID);
        }
        this.callbacks = null;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Context context = activityRef.get();
        if (context == null) {
            return null;
        }

        // A missing Bundle or folder yields no loader, which ends the request without a result.
        if (args == null) {
            return null;
        }
        // The key must match the one written in loadMediaForFolder.
        MediaFolder mediaFolder = args.getParcelable("args_folder");
        if (mediaFolder == null) {
            return null;
        }

        return FolderMediaLoader.createLoader(context, mediaFolder);
    }

    @Override
    public void onLoadFinished(Loader loader, Cursor data) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        callbacks.onMediaLoaded(data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        callbacks.onMediaReset();
    }

    /**
     * FolderMediaCallbacks
     */
    public interface FolderMediaCallbacks {
        /**
         * onMediaLoaded
         *
         * @param data data
         */
        void onMediaLoaded(Cursor data);

        /**
         * onMediaReset
         */
        void onMediaReset();
    }
}
