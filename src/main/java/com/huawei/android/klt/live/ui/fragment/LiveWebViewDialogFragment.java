package com.huawei.android.klt.live.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.live.jsapi.LiveJsModule;
import com.huawei.android.klt.widget.web.KltBaseWebDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The H5 panels of a live room (share, replay list, notes, playback rate ...): a web dialog that
 * also offers the live JS API. Half-screen panels have no mask and rounded corners; the height can
 * follow the page (auto height) or fill the window; a drag on the panel can move it down and a
 * downward slide can close it.
 */
public class LiveWebViewDialogFragment extends KltBaseWebDialogFragment {
    private boolean radiusEnabled = false;
    private boolean draggable = false;
    private boolean autoHeight = false;
    private boolean slideDismissEnabled = false;
    private Runnable onShowCallback;
    private float downY;

    public LiveWebViewDialogFragment() {
        this(false);
    }

    /**
     * @param transparent whether the panel has a transparent background, so the room stays visible
     *                    around the page
     */
    public LiveWebViewDialogFragment(boolean transparent) {
        setTransparentBackground(transparent);
    }

    @Override
    public List getJsApis() {
        List jsApis = new ArrayList();
        jsApis.add(new LiveJsModule(apiContext));
        return jsApis;
    }

    public void setRadiusEnabled(boolean radiusEnabled) {
        this.radiusEnabled = radiusEnabled;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
    }

    public void setSlideDismissEnabled(boolean slideDismissEnabled) {
        this.slideDismissEnabled = slideDismissEnabled;
    }

    public void setOnShowCallback(Runnable onShowCallback) {
        this.onShowCallback = onShowCallback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null && autoHeight) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        if (binding != null) {
            View root = binding.getRoot();
            if (radiusEnabled) {
                ViewUtils.clipRoundRectHeightExtra(root, DisplayUtils.dp2pxInt(16f));
            }
            if (draggable || slideDismissEnabled) {
                root.setOnTouchListener(this::onPanelTouch);
            }
        }
        if (onShowCallback != null) {
            onShowCallback.run();
        }
    }

    private boolean onPanelTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggable) {
                    view.setTranslationY(Math.max(0f, event.getRawY() - downY));
                }
                return false;
            case MotionEvent.ACTION_UP:
                float distance = event.getRawY() - downY;
                if (slideDismissEnabled && distance > view.getHeight() / 4f) {
                    dismiss();
                    return true;
                }
                view.setTranslationY(0f);
                return false;
            default:
                return false;
        }
    }
}
