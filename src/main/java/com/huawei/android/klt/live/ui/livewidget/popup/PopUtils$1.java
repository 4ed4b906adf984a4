package com.huawei.android.klt.live.ui.livewidget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.adapter.LiveBeautyAdapter;
import com.huawei.android.klt.live.databinding.LivePopSettingBeautyBinding;
import com.huawei.android.klt.live.databinding.LivePopSettingBeautyContent1Binding;
import com.huawei.android.klt.live.databinding.LivePopSettingBeautyContent2Binding;
import com.huawei.android.klt.widget.dialog.KltBasePop;

import java.util.Arrays;
import java.util.List;

/**
 * Listener for the beauty-settings bottom sheet. It has two pages in a ViewPager with matching
 * tabs. context must be an Activity, because onWindowReady casts it.
 */
class PopUtils$1 implements KltBasePop.OnViewInitListener {
    public Context context;
    public PopUtils popUtils;

    @Override
    public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
        // Only the height is set: 211 dp plus the navigation bar height. Width and gravity stay as
        // KltBasePop leaves them.
        params.height = popUtils.dpToPx(context, 211) + KeyboardUtil.getNavigationBarHeight((Activity) context);
    }

    @Override
    public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
        LivePopSettingBeautyBinding binding = LivePopSettingBeautyBinding.inflate(inflater);
        View  beautyContent1View = this.createBeautyContent1(inflater);
        View beautyContent2View = LivePopSettingBeautyContent2Binding.inflate(inflater).getRoot();
        // Page order fixes tab order: index 0 is content 1, index 1 is content 2.
        List<View> beautyViews = Arrays.asList(beautyContent1View, beautyContent2View);
        binding.viewPager.setAdapter(new LiveBeautyAdapter(beautyViews));
        // 设置viewpager预加载items数目
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setCurrentItem(0);
        // 将TabLayout与ViewPager关联
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setSelectedTabIndicator(R.drawable.live_beauty_tab_indicator);
        String[] beautyTabArr = new String[]{
            this.context.getString(R.string.live_prepare_beauty_tab1),
            this.context.getString(R.string.live_prepare_beauty_tab2)
        };

        // Tab count comes from the adapter's two pages. beautyTabArr must have an entry for every
        // page, or indexing past it throws.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TextView tabTextView = new TextView(context);
            tabTextView.setTextSize(14);
            tabTextView.setText(beautyTabArr[i]);
            tabTextView.setGravity(Gravity.CENTER);
            // The selected tab starts in the selected text color, the others in the unselected one.
            // The listener below recolors a tab when it is selected, unselected or reselected.
            setTabTextStyle(tabTextView, i == binding.tabLayout.getSelectedTabPosition());
            binding.tabLayout.getTabAt(i).setCustomView(tabTextView);
        }
        // 监听Tab切换
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                PopUtils$1.this.setTabTextStyle((TextView) tab.getCustomView(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                PopUtils$1.this.setTabTextStyle((TextView) tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                PopUtils$1.this.setTabTextStyle((TextView) tab.getCustomView(), true);
            }
        });
        return binding.getRoot();
    }

    /**
     * Three mutually exclusive options. Each click colors its own label and icon blue and resets
     * the other two to gray, so at most one is highlighted after any click.
     */
    public final View createBeautyContent1(LayoutInflater inflater) {
        final LivePopSettingBeautyContent1Binding mBeautyContent1Binding = LivePopSettingBeautyContent1Binding.inflate(inflater);
        // 磨皮
        mBeautyContent1Binding.mopiText.setOnClickListener((v) -> {
            mBeautyContent1Binding.mopiText.setTextColor(Color.parseColor("#FF0D94FF"));
            mBeautyContent1Binding.mopiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_mopi_blue, 0, 0);
            // 美白
            mBeautyContent1Binding.meibaiText.setTextColor(Color.parseColor("#FF333333"));
            mBeautyContent1Binding.meibaiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_meibai_gray, 0, 0);
            // 红润
            mBeautyContent1Binding.hongrunText.setTextColor(Color.parseColor("#FF333333"));
            mBeautyContent1Binding.hongrunText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_hongrun_gray, 0, 0);
        });
        // 美白
        mBeautyContent1Binding.meibaiText.setOnClickListener((v) -> {
            // 磨皮
            mBeautyContent1Binding.mopiText.setTextColor(Color.parseColor("#FF333333"));
            mBeautyContent1Binding.mopiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_mopi_gray, 0, 0);
            // 美白
            mBeautyContent1Binding.meibaiText.setTextColor(Color.parseColor("#FF0D94FF"));
            mBeautyContent1Binding.meibaiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_meibai_blue, 0, 0);
            // 红润
            mBeautyContent1Binding.hongrunText.setTextColor(Color.parseColor("#FF333333"));
            mBeautyContent1Binding.hongrunText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_hongrun_gray, 0, 0);
        });
        // 红润
        mBeautyContent1Binding.hongrunText.setOnClickListener((v) -> {
            // 磨皮
            mBeautyContent1Binding.mopiText.setTextColor(Color.parseColor("#FF333333"));
            mBeautyContent1Binding.mopiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_mopi_gray, 0, 0);
            // 美白
            mBeautyContent1Binding.meibaiText.setTextColor(Color.parseColor("#FF333333"));
            mBeautyContent1Binding.meibaiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_meibai_gray, 0, 0);
            // 红润
            mBeautyContent1Binding.hongrunText.setTextColor(Color.parseColor("#FF0D94FF"));
            mBeautyContent1Binding.hongrunText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_hongrun_blue, 0, 0);
        });

        // 恢复
        mBeautyContent1Binding.resetText.setOnClickListener((v) -> mBeautyContent1Binding.slider.setValue(30));
        return mBeautyContent1Binding.getRoot();
    }

    // 设置Tab文字的样式
    public final void setTabTextStyle(TextView tv, boolean isSelected) {
        if (isSelected) {
            // Six-digit colors parse as fully opaque, so this is the same blue as "#FF0D94FF"
            // above.
            tv.setTextColor(Color.parseColor("#0D94FF"));
        } else {
            tv.setTextColor(Color.parseColor("#666666"));
        }
    }
}
