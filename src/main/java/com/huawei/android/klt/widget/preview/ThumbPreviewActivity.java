/*
 * Full-screen pager that previews a list of image URLs from the launching intent, starting at a
 * chosen index and showing a position label. onCreate binds the views before reading the intent,
 * because parseIntentAndShow writes into the pager and the label. Page changes come back through
 * the listener methods and refresh the label, and a configuration change makes the adapter rebuild
 * its pages. If the intent carries no URLs, the activity logs an error and finishes.
 */
package com.huawei.android.klt.widget.preview;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.IntentUtils;
import com.huawei.android.klt.core.utility.screenshot.ControlScreenSecureUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;

public class ThumbPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public ViewPagerFixed viewPager;

    public TextView tvCurrentIndex;

    /**
     * Read from the image_urls extra. Its length sets the total shown in the label and the upper
     * bound in getSelectedIndex.
     */
    public String[] imageUrls;

    /**
     * Whether a watermark is required.
     */
    public boolean showMark = false;

    /**
     * It is valid only if the watermark is added. If this parameter is not empty, the watermark is added by module.
     */
    public String showMarkModule;

    /**
     * {@code true} 加载Gif图片时采用静帧 {@code false} 加载Gif图片时采用动态图。
     */
    public boolean isGifStatic = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Follows the orientation of the activity directly beneath this one in the stack.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        setContentView(R.layout.host_thumb_preview_activity);
        // Must run before parseIntentAndShow, which uses viewPager and tvCurrentIndex.
        initViews();
        parseIntentAndShow();
    }

    private void parseIntentAndShow() {
        this.imageUrls = getIntent().getStringArrayExtra("image_urls");
        if (this.imageUrls != null && this.imageUrls.length > 0) {
            // The watermark and GIF extras are read only once the URL list is known to be
            // non-empty. By default there is no watermark and GIFs are shown static.
            this.showMark = getIntent().getBooleanExtra("show_mark", false);
            this.showMarkModule = getIntent().getStringExtra("show_mark_module");
            this.isGifStatic = getIntent().getBooleanExtra("is_gif_static", true);
            ThumbPreviewAdapter thumbPreviewAdapter = new ThumbPreviewAdapter(this, this.imageUrls, this.showMark,
                this.showMarkModule, this.isGifStatic);
            // getSelectedIndex reads imageUrls, so it can only run after the extra has been
            // stored.
            int index = getSelectedIndex();
            this.viewPager.setAdapter(thumbPreviewAdapter);
            this.viewPager.setCurrentItem(index);
            // The label gets a one-based position and the total. For example, selected_index 5
            // with three URLs is clamped to 2, so the label is filled with 3 and 3.
            tvCurrentIndex.setText(String.format(
                getResources().getString(R.string.host_thumb_preview_current_index),
                index + 1,
                imageUrls.length
            ));

            SCREEN_SWITCH_MODULE screenSwitchModule = (SCREEN_SWITCH_MODULE) IntentUtils.getExtra(getIntent(),
                "school_anti_screen_switch_module");
            String schoolDomainUrl = (String) IntentUtils.getExtra(getIntent(), "curr_school_domain_url");
            // open_secure takes priority. Only when it is false do the module and school domain
            // extras decide how the screen is handled.
            if (getIntent().getBooleanExtra("open_secure", false)) {
                ControlScreenSecureUtil.setActivitySecure(this, true);
            } else {
                GlobalScreenController.applyModuleScreen(this, screenSwitchModule, schoolDomainUrl);
            }
        } else {
            // Reached when the extra is missing or holds an empty array, so no adapter is set.
            LogTool.logError("Error parameter of preview image.");
            finish();
        }
    }

    private void initViews() {
        tvCurrentIndex = findViewById(R.id.tv_current_index);
        viewPager = (ViewPagerFixed) findViewById(R.id.viewpager);
        this.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public boolean allowsLandscape() {
        return true;
    }

    /**
     * Obtain the position of the image to be displayed.
     *
     * @return The position of the image to be displayed. The default value is <b>0</b>.
     */
    public final int getSelectedIndex() {
        // Clamps the extra into the range 0 to length-1. For example, -2 becomes 0, and 7 with
        // four URLs becomes 3.
        int index = getIntent().getIntExtra("selected_index", 0);
        if (index < 0) {
            index = 0;
        } else if (index >= imageUrls.length) {
            index = imageUrls.length - 1;
        }
        return index;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter reports POSITION_NONE for every item, so this rebuilds every page and
        // recomputes its zoom limits for the new orientation.
        ThumbPreviewAdapter adapter = ((ThumbPreviewAdapter) viewPager.getAdapter());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the label in step with swipes, using the same one-based format as
        // parseIntentAndShow.
        tvCurrentIndex.setText(String.format(
            getResources().getString(R.string.host_thumb_preview_current_index),
            position + 1,
            imageUrls.length
        ));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
