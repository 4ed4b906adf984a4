/*
 * Loads the folder list through the activity's LoaderManager and hands the resulting cursor to a
 * FolderCallbacks listener. bind must run first to supply the activity, the loader manager and the
 * listener. loadFolders then starts loader id 1, built by the factory from the shared options'
 * current mode. The activity is held weakly, and each callback returns early once it has been
 * collected. currentSelection records the highlighted folder index and can be restored from a
 * saved bundle.
 */
package com.huawei.android.klt.video.widget.imagepicker.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.huawei.android.klt.video.widget.imagepicker.loader.VideoFolderLoaderFactory;

import java.lang.ref.WeakReference;

public class VideoFolderCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    public WeakReference activityRef;
    public LoaderManager loaderManager;
    public FolderCallbacks callbacks;

    public int currentSelection;

    public int getCurrentSelection() {
        return currentSelection;
    }

    public void loadFolders() {
        // initLoader reuses an existing loader with id 1 instead of reloading, so repeated calls
        // deliver the cached cursor.
        loaderManager.initLoader(1, null, this);
    }

    public void bind(FragmentActivity activity, FolderCallbacks callbacks) {
        activityRef = new WeakReference(activity);
        loaderManager = activity.getSupportLoaderManager();
        this.callbacks = callbacks;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = (Context) activityRef.get();
        if (context == null) {
            return;
        }
        callbacks.onFoldersLoaded(data);
    }

    public void restoreState(Bundle savedState) {
        if (savedState == null) {
            return;
        }
        // When the key is absent, getInt returns 0, so the selection falls back to index 0.
        currentSelection = savedState.getInt("state_current_selection");
    }

    public void setCurrentSelection(int currentSelection) {
        this.currentSelection = currentSelection;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Context context = (Context) activityRef.get();
        if (context == null) {
            return null;
        }

        // The mode is read only when the loader is created, so the options must be configured
        // before loadFolders.
        return VideoFolderLoaderFactory.createLoader(context, VideoImagePickerOptions.getInstance().mode);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = (Context) activityRef.get();
        if (context == null) {
            return;
        }

        callbacks.onFoldersReset();
    }

    public interface FolderCallbacks {
        void onFoldersLoaded(Cursor cursor);

        void onFoldersReset();
    }
}
