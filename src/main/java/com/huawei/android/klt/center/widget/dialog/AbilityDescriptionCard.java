/*
 * Shows an ability's level, description and detail text in a scroll view whose height is capped at
 * a share of the screen height. updateContent fills the three texts and then calls
 * updateScrollHeight. updateScrollHeight waits for the next layout pass, reads the content height
 * and clamps the scroll view to it. The card registers with KltBreakpointSystem while inflating
 * and calls removeCall when detached. onBreakpointChanged recomputes the cap using the ratio for
 * the current breakpoint.
 */
package com.huawei.android.klt.center.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

/**
 * 能力简介描述卡片
 */
public class AbilityDescriptionCard extends LinearLayout implements KltBreakpointSystem.IBreakpointCall {
    public LinearLayout abilityContent;
    public MediumBoldTextView level;
    public TextView description;
    public TextView descriptionDetail;
    public Context context;
    public NestedScrollView rootScrollView;

    public AbilityDescriptionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AbilityDescriptionCard(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Both constructors route here; the layout is inflated into this LinearLayout, so every
     * findViewById below must run after the inflate call or it finds nothing.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.center_layout_description, this);
        rootScrollView = findViewById(R.id.view_root);
        abilityContent = findViewById(R.id.layout_ability_content);
        description = findViewById(R.id.tv_description);
        level = findViewById(R.id.tv_level);
        descriptionDetail = findViewById(R.id.tv_description_detail);
        KltBreakpointSystem.addViewCall(this, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        KltBreakpointSystem.removeCall(this);
    }

    /**
     * Null or empty description and detail texts fall back to the center_no_desc string, while
     * level is passed to setText unchanged.
     */
    public void updateContent(String descriptionText, String level, String descriptionDetailText) {
        if (TextUtils.isEmpty(descriptionText)) {
            description.setText(context.getString(R.string.center_no_desc));
        } else {
            description.setText(descriptionText);
        }
        this.level.setText(level);
        if (TextUtils.isEmpty(descriptionDetailText)) {
            descriptionDetail.setText(context.getString(R.string.center_no_desc));
        } else {
            descriptionDetail.setText(descriptionDetailText);
        }
        //设置Dialog的高度自适应
        updateScrollHeight();
    }

    public final void updateScrollHeight() {
        if (abilityContent == null) {
            return;
        }
        // The ratio is 0.9 on medium and larger breakpoints and 0.6 on small ones. Example: on a
        // small breakpoint with a 2000 px screen, and dp2pxInt giving 204 px for 68 dp and 240 px
        // for 80 dp, maxHeight is 2000 * 0.6 - 204 - 240 = 756 px.
        double ratio = 0.9;
        if (KltBreakpointSystem.isSmall()) {
            ratio = 0.6;
        }
        int maxHeight = (int) (ScreenUtils.getScreenHeight(context) * ratio - DisplayUtils.dp2pxInt(
            68.0F) - DisplayUtils.dp2pxInt(80.0F));
        // The height is read inside a one-shot global layout listener because abilityContent has
        // no measured height until the new text is laid out. The listener removes itself after its
        // first pass, and every call adds a fresh one.
        abilityContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //再次获取，若高度比maxHeight小，设置为其内容高度
                int level1 = abilityContent.getHeight();
                if (rootScrollView != null) {
                    // The cast requires the scroll view's layout params to be
                    // LinearLayout.LayoutParams; the height becomes the content height or
                    // maxHeight, whichever is smaller.
                    LayoutParams layoutParams = (LayoutParams) rootScrollView.getLayoutParams();
                    layoutParams.height = Math.min(level1, maxHeight);
                    rootScrollView.setLayoutParams(layoutParams);
                }
                abilityContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onBreakpointChanged() {
        updateScrollHeight();
    }

}
