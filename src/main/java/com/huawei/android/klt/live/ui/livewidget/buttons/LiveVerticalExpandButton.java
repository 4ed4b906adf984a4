/*
 * Image button that toggles the live room between showing the document and showing the video.
 * LiveMainActivity holds the document-visible state, and this view mirrors it in docShowing,
 * re-reading it whenever the icon is refreshed. Each click flips the state, tells the optional
 * listeners, updates the activity and switches the player mode. When the activity reports no
 * document, a click shows a toast and the icon stays on the show-document image. The selection
 * listener is cleared on ON_DESTROY.
 */
package com.huawei.android.klt.live.ui.livewidget.buttons;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.widget.custom.KltToast;

public class LiveVerticalExpandButton extends AppCompatImageButton implements LifecycleEventObserver {

    public OnSelectedListener selectedListener;

    /**
     * Set by configuration changes; orientation values other than portrait and landscape leave it
     * unchanged.
     */
    public boolean isPortrait = true;

    /**
     * Mirror of the activity's document visibility. updateIcon overwrites it from the activity
     * whenever documents are available.
     */
    public boolean docShowing = false;

    public StateChangeListener stateChangeListener;

    public LiveVerticalExpandButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initClick();
    }

    public final void initClick() {
        updateIcon();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called first on every click, including clicks that end in the no-document toast.
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChange();
                }
                if (getContext() instanceof LiveMainActivity && !((LiveMainActivity) getContext()).docAvailable) {
                    KltToast.makeText(SystemUtil.getAppContext(), SystemUtil.getAppContext().getString(R.string.klt_live_no_doc)).show();
                } else if (!docShowing) {
                    // Example: with documents available and hidden, a click sets docShowing true
                    // and reports true to the selection listener. It then makes the activity show
                    // documents, refreshes the icon, and calls updateDocVisibility(false).
                    docShowing = true;
                    if (selectedListener != null) {
                        selectedListener.onSelected(docShowing);
                    }
                    setBoolShowing(true);
                    // The argument is the opposite of the new docShowing value, so
                    // switchPlayerMode gets false once documents are shown and true once they are
                    // hidden.
                    updateDocVisibility(false);
                } else {
                    docShowing = false;
                    if (selectedListener != null) {
                        selectedListener.onSelected(docShowing);
                    }
                    setBoolShowing(false);
                    updateDocVisibility(true);
                }
            }
        });
    }

    /**
     * Pushes the new state to the activity before refreshing the icon, because updateIcon re-reads
     * docShowing from the activity.
     */
    private void setBoolShowing(boolean show) {
        if (getContext() instanceof LiveMainActivity) {
            ((LiveMainActivity) getContext()).setDocVisible(show);
        }
        updateIcon();
    }

    public void updateDocVisibility(boolean docShowing) {
        if (getContext() instanceof LiveMainActivity) {
            ((LiveMainActivity) getContext()).switchPlayerMode(docShowing, ((LiveMainActivity) getContext()).getCoverImageUrl());
        }
    }

    public void showDocIcon() {
        setImageResource(R.drawable.live_icon_showdoc);
    }

    public void updateIcon() {
        // Without a document, the show-document icon is used and docShowing is left unchanged.
        if (getContext() instanceof LiveMainActivity && !((LiveMainActivity) getContext()).docAvailable) {
            showDocIcon();
            return;
        }
        docShowing = getContext() instanceof LiveMainActivity && ((LiveMainActivity) getContext()).isDocVisible();
        boolean isPip = getContext() instanceof LiveMainActivity && ((LiveMainActivity) getContext()).isInPictureInPictureMode();
        boolean hasDoc = getContext() instanceof LiveMainActivity && ((LiveMainActivity) getContext()).docAvailable;
        // While a document is showing, the icon is hidedoc_w, or hidevideo_w in
        // picture-in-picture. While hidden, it is showdoc, or showvideo in picture-in-picture.
        // Outside LiveMainActivity, hasDoc and docShowing are both false, so the show-video icon
        // appears.
        if (docShowing) {
            setImageResource(hasDoc && !isPip ? R.drawable.live_icon_hidedoc_w : R.drawable.live_icon_hidevideo_w);
        } else {
            setImageResource(hasDoc && !isPip ? R.drawable.live_icon_showdoc : R.drawable.live_icon_showvideo);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        }
        // Refreshes the icon so it matches the activity's current document and picture-in-picture
        // state.
        updateIcon();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Drops the selection listener once the observed owner is destroyed.
        if (event == Lifecycle.Event.ON_DESTROY) {
            selectedListener = null;
        }
    }

    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public interface OnSelectedListener {
        /**
         * Receives the new docShowing value after each toggle.
         */
        void onSelected(boolean selected);
    }

    public interface StateChangeListener {
        /**
         * Called at the start of every click, before the document-availability check.
         */
        void onStateChange();
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }
}
