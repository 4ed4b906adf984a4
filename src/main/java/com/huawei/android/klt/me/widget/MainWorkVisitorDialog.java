/*
 * Bottom sheet that hosts one WorkVisitorFragment, sized to three quarters of the screen height,
 * with a close button. showForTab picks the fragment's tab and then shows the dialog. onCreateView
 * adds the fragment into the web_fragment container through the child fragment manager.
 */
package com.huawei.android.klt.me.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.me.databinding.MeWorksVisitorDialogBinding;
import com.huawei.android.klt.me.space.fragment.WorkVisitorFragment;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

public class MainWorkVisitorDialog extends BaseBottomDialog {
    public MeWorksVisitorDialogBinding binding;
    /**
     * The fragment is created together with the dialog, so showForTab can configure it before the
     * dialog's view exists.
     */
    public WorkVisitorFragment visitorFragment = WorkVisitorFragment.newInstance();

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    @Override
    public int getPanelHeight() {
        //获取屏幕的高度
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = manager.getDefaultDisplay().getHeight();
        // The integer division runs first, so any remainder is dropped. For example, 1920 gives
        // 480×3 = 1440, and 1922 also gives 1440.
        return (height / 4) * 3;//返回弹框的高度为屏幕高度的0.75份
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    public void showForTab(FragmentManager manager, int tab) {
        // The tab is selected before show, which is before onCreateView adds the fragment to the
        // container.
        visitorFragment.selectTab(tab);
        show(manager, "MainWorkVisitorDialog");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MeWorksVisitorDialogBinding.inflate(inflater);
        // The child fragment manager ties the fragment's lifecycle to this dialog rather than to
        // the host activity.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(com.huawei.android.klt.me.R.id.web_fragment, visitorFragment);
        // commitAllowingStateLoss does not throw when state has already been saved, but in that
        // case the add can be lost if the state is restored.
        ft.commitAllowingStateLoss();
        binding.closeButton.setOnClickListener(v -> onCloseClick(v));

        return binding.getRoot();
    }
}
