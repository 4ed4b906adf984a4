/*
 * Custom frame layout that inflates its binding layout into itself during construction and then
 * lets callers set the type image, the type text and the text's background through the bound
 * views.
 */
package com.huawei.android.klt.compre.points.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.compre.databinding.HostIntegralBeginTypeLayoutBinding;
import com.huawei.android.klt.core.system.SystemUtil;

import org.jetbrains.annotations.NotNull;

public class KltIntegralBeginTypeView extends FrameLayout {
    public HostIntegralBeginTypeLayoutBinding binding;

    public KltIntegralBeginTypeView(@NonNull @NotNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public final void initBinding() {
        // Inflates with an inflater from the application context, and attachToParent is true, so
        // the inflated layout is added as a child of this view. The binding is assigned here in
        // the constructor, so every setter below can use it.
        binding = HostIntegralBeginTypeLayoutBinding.inflate(
                LayoutInflater.from(SystemUtil.getAppContext()),
                this,
                true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setImageTypeView(int res) {
        binding.ivType.setImageResource(res);
    }

    public void setTextTypeBg(int res) {
        binding.tvType.setBackgroundResource(res);
    }

    public void setTextTypeView(String res) {
        binding.tvType.setText(res);
    }
}
