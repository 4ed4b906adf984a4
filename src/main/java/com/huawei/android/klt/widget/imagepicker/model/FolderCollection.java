/*
 * Loads the device's media folders in the background through the AndroidX LoaderManager and passes
 * the resulting cursor to a FolderCallbacks listener. attach must run before loadFolders, because
 * it sets the weak activity reference, the loader manager and the callbacks that every loader
 * callback relies on. The loader is chosen from the mode in the shared ImagePickerOptions when it
 * is created. currentSelection, the index of the chosen folder, is kept alongside and can be
 * restored from a saved Bundle.
 */
package com.huawei.android.klt.widget.imagepicker.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.huawei.android.klt.widget.imagepicker.loader.FolderLoaderFactory;

import java.lang.ref.WeakReference;

/**
 * 类别公共数据集合
 */
public class FolderCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Id 1 differs from the id used by FolderMediaCollection, so both loaders can live in the same
     * activity's LoaderManager without replacing each other.
     */
    private static final int LOADER_ID = 1;

    /**
     * Held weakly so this collection does not keep the activity alive; each loader callback checks
     * it and does nothing once it has been cleared.
     */
    public WeakReference<Context> activityRef;
    public LoaderManager loaderManager;

    public FolderCallbacks callbacks;
    public int currentSelection;

    /**
     * 获取当前选中的目录索引
     *
     * @return int
     */
    public int getCurrentSelection() {
        return currentSelection;
    }

    /**
     * 加载目录
     */
    public void loadFolders() {
        // initLoader reuses an existing loader with this id when there is one, so a repeated call
        // delivers the existing result instead of querying again.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    /**
     * attach
     *
     * @param activity activity
     * @param callbacks callbacks
     */
    public void attach(FragmentActivity activity, FolderCallbacks callbacks) {
        this.activityRef = new WeakReference<>(activity);
        this.loaderManager = LoaderManager.getInstance(activity);
        FolderCollection.this.callbacks = callbacks;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Context context = activityRef.get();
        if (context == null) {
            return null;
        }
        // The mode is read only when the loader is created, so changing it later has no effect
        // while the reused loader still exists.
        return FolderLoaderFactory.createLoader(context, ImagePickerOptions.getInstance().mode);
    }

    @Override
    public void onLoadFinished(Loader loader, Cursor data) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        // callbacks is used without a null check, so attach must have been given a listener.
        callbacks.onFoldersLoaded(data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        callbacks.onFoldersReset();
    }

    /**
     * restoreState
     *
     * @param savedInstanceState savedInstanceState
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // getInt returns 0 when the key is absent, so a bundle without this entry resets the
        // selection to index 0.
        currentSelection = savedInstanceState.getInt("state_current_selection");
    }

    /**
     * setCurrentSelection
     *
     * @param currentSelection currentSelection
     */
    public void setCurrentSelection(int currentSelection) {
        this.currentSelection = currentSelection;
    }

    /**
     * FolderCallbacks
     */
    public interface FolderCallbacks {
        /**
         * onFoldersLoaded
         *
         * @param cursor cursor
         */
        void onFoldersLoaded(Cursor cursor);

        /**
         * onFoldersReset
         */
        void onFoldersReset();
    }
}
