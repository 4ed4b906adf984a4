package com.app.android.common.widget.player;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

/**
 * A media controller that keeps an action bar shown and hidden together with itself.
 */
public interface ActionBarController {

    /**
     * Null detaches the bar.
     */
    void setSupportActionBar(@Nullable ActionBar actionBar);
}
