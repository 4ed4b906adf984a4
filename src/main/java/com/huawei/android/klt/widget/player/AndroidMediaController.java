/*
 * Extends the platform media controller so that an optional support action bar is shown and hidden
 * together with the controller's own panel. Views put into hiddenViews are set to GONE the next
 * time the panel hides. setSupportActionBar brings a newly attached bar into line with whatever
 * the controller is showing at that moment.
 */
package com.huawei.android.klt.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.app.android.common.widget.player.ActionBarController;

import java.util.ArrayList;

public class AndroidMediaController extends MediaController implements ActionBarController {

    public ActionBar actionBar;

    public ArrayList<View> hiddenViews = new ArrayList<>();


    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
    }

    @Override
    public void show() {
        super.show();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (actionBar != null) {
            actionBar.hide();
        }
        for (View view : hiddenViews) {
            view.setVisibility(GONE);
        }
        // Emptying the list after hiding means each registered view is hidden once; it must be
        // added again to be hidden on a later hide.
        hiddenViews.clear();
    }

    public void setSupportActionBar(@Nullable ActionBar actionBar) {
        this.actionBar = actionBar;
        if (actionBar == null) {
            return;
        }
        // A bar attached while the panel is up is shown at once; otherwise it is hidden so both
        // stay in step.
        if (isShowing()) {
            actionBar.show();
        } else {
            actionBar.hide();
        }

    }
}
