/*
 * A centre play icon for playback that, when tapped, checks for internet, hides itself if it is on
 * screen and asks the main live activity to start playing. Without connectivity it shows a toast
 * and leaves both the icon and the play state as they were. The other methods set its visibility
 * directly, or from whether the activity's live type is "playback".
 */
package com.huawei.android.klt.live.ui.livewidget.playback;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.widget.custom.KltToast;

public class LivePlayBtnCenter extends AppCompatImageView {

    public LivePlayBtnCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackground(getResources().getDrawable(R.drawable.live_icon_play_center));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.hasInternetCapability()) {
                    KltToast.makeText(SystemUtil.getAppContext(), getResources().getString(R.string.live_network_die)).show();
                    return;
                }
                // getLocalVisibleRect returns true only if some part of the view is on screen, so
                // an icon that is already hidden or off screen is left alone.
                if (isLocallyVisible()) {
                    setShown(false);
                }
                // A context other than LiveMainActivity gets no play request, although the icon
                // may already have been hidden.
                if (getContext() instanceof LiveMainActivity) {
                    ((LiveMainActivity) getContext()).updatePlayState(true);
                }
            }
        });
    }

    private boolean isLocallyVisible() {
        return getLocalVisibleRect(new Rect());
    }

    public void setHidden(boolean hidden) {
        setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void refreshVisibility() {
        // The context is cast without a check, so this needs a LiveMainActivity context; any type
        // other than "playback" gives GONE.
        setVisibility(((LiveMainActivity) getContext()).getLiveTypeModel().getType().equals("playback") ? View.VISIBLE : GONE);
    }

    public void setShown(boolean shown) {
        setVisibility(shown ? View.VISIBLE : GONE);
    }

}
