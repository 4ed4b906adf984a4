package com.huawei.android.klt.live.ui.livewidget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.live.databinding.LiveWatchPeopleListBinding;
import com.huawei.android.klt.widget.dialog.KltBasePop;

/**
 * Popup with the list of people watching the host's live (LiveWatcherListContent). It is created
 * once per screen and shown again on each tap; added as a lifecycle observer, it closes with the
 * screen.
 */
public class LiveWatcherListPop implements DefaultLifecycleObserver {
    private LiveWatchPeopleListBinding binding;
    private KltBasePop pop;
    /**
     * Last count given, shown in the title as soon as the list is built.
     */
    private int watcherCount = -1;

    public static LiveWatcherListPop newInstance() {
        return new LiveWatcherListPop();
    }

    public void setWatcherCount(int count) {
        watcherCount = count;
        if (binding != null) {
            binding.watchListContent.setWatcherCount(count);
        }
    }

    /**
     * @param context the host, an AppCompatActivity whose view model loads the list
     * @param isPortrait list colours for portrait or landscape
     * @param height height of the sheet in px
     * @param manager fragment manager the popup is shown with
     * @param style 2 docks a 360 dp panel at the end edge, any other value a bottom sheet
     * @param liveStatus status of the live for the list items, may be null
     * @param closeCallback gets "close" when the close button is tapped; it dismisses the popup
     * @return the popup shown
     */
    public KltBasePop show(Context context, boolean isPortrait, int height, FragmentManager manager, int style,
            String liveStatus, PopUtils.OnCallback<String> closeCallback) {
        KltBasePop.OnViewInitListener listener = new KltBasePop.OnViewInitListener() {
            @Override
            public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
                if (style == 2) {
                    window.setGravity(Gravity.END);
                    params.width = DisplayUtils.dp2pxWithContext(context, 360);
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                } else {
                    window.setGravity(Gravity.BOTTOM);
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }

            @Override
            public View createView(KltBasePop basePop, LayoutInflater inflater, View container) {
                binding = LiveWatchPeopleListBinding.inflate(inflater);
                if (context instanceof AppCompatActivity) {
                    binding.watchListContent.setAttachActivity((AppCompatActivity) context);
                }
                binding.watchListContent.setupViews(isPortrait);
                binding.watchListContent.setLiveType(liveStatus);
                if (watcherCount >= 0) {
                    binding.watchListContent.setWatcherCount(watcherCount);
                }
                binding.closeButton.setOnClickListener(v -> {
                    if (closeCallback != null) {
                        closeCallback.invoke("close");
                    } else {
                        basePop.dismiss();
                    }
                });
                return binding.getRoot();
            }
        };
        pop = new KltBasePop(true, listener);
        pop.showWithStatus(manager);
        return pop;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (pop != null) {
            pop.dismissAllowingStateLoss();
            pop = null;
        }
        binding = null;
        owner.getLifecycle().removeObserver(this);
    }
}
