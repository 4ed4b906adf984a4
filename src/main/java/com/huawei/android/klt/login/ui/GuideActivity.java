/*
 * Runs the first-launch guide: an auto-looping banner of five guide images, a row of page titles
 * kept centred under it, a statement dialog, and three buttons that lead to login, public browsing
 * or the create/join guide. onCreate binds the views, then initData builds the image pairs and
 * title ids and passes them to setupBanner. setupBanner attaches the adapter and inflates one
 * title view per id. It then asks, after each layout, for the title row to be padded by half the
 * scroller width. Each padding update posts selectCurrentPage, which feeds the banner's current
 * page into onPageSelected. onPageSelected highlights the matching title, scrolls it to the centre
 * and stops the loop on the last page.
 */
package com.huawei.android.klt.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.compre.banner.Banner;
import com.huawei.android.klt.compre.banner.indicator.CircleIndicator;
import com.huawei.android.klt.compre.banner.listener.OnPageChangeListener;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.adapter.GuideAdapter;
import com.huawei.android.klt.school.ui.CheckDefaultPublicActivity;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.widget.custom.KltHScrollView;
import com.huawei.android.klt.widget.dialog.KltWarmPromptDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener {
    /**
     * Only moved in code: onPageSelected scrolls it so the selected title sits in the middle.
     */
    public KltHScrollView scrollIndicator;
    /**
     * Holds one title view per banner page, in page order, so child index j is the title for page
     * j.
     */
    public ViewGroup layoutIndicator;
    public TextView tvLogin;
    public FrameLayout flHaveLook;

    public TextView tvCreateJoin;

    public Banner banner;

    private void startCheckDefaultPublicActivity() {
        startActivity(new Intent(this, CheckDefaultPublicActivity.class));
    }

    private void initData() {
        // The image pairs and the title ids below must stay in the same order and of equal length,
        // since onPageSelected matches page positions to title children by index.
        List<Pair<Integer, Integer>> pairs = new ArrayList<>();
        pairs.add(new Pair<>(R.mipmap.host_guide_01_tip, R.mipmap.host_guide_01));
        pairs.add(new Pair<>(R.mipmap.host_guide_02_tip, R.mipmap.host_guide_02));
        pairs.add(new Pair<>(R.mipmap.host_guide_03_tip, R.mipmap.host_guide_03));
        pairs.add(new Pair<>(R.mipmap.host_guide_04_tip, R.mipmap.host_guide_04));
        pairs.add(new Pair<>(R.mipmap.host_guide_05_tip, R.mipmap.host_guide_05));
        List<Integer> strings = new ArrayList<>(
            Arrays.asList(R.string.host_guide_01, R.string.host_guide_02, R.string.host_guide_03, R.string.host_guide_04,
                R.string.host_guide_05));
        setupBanner(pairs, strings);
    }

    /**
     * Must run before initData, because setupBanner uses banner, layoutIndicator and
     * scrollIndicator.
     */
    private void initViews() {
        banner = findViewById(R.id.banner);
        scrollIndicator = findViewById(R.id.scroll_indicator);
        scrollIndicator.setCanScroll(false);
        layoutIndicator = findViewById(R.id.layout_indicator);
        tvLogin = findViewById(R.id.fl_login);
        tvLogin.setOnClickListener(this);
        flHaveLook = findViewById(R.id.tv_have_look);
        flHaveLook.setOnClickListener(this);
        tvCreateJoin = findViewById(R.id.tv_create_join);
        tvCreateJoin.setOnClickListener(this);
    }

    public final void startGuideCreateActivity() {
        startActivity(new Intent(this, GuideCreateActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Each branch starts its navigation first and then records the click under its own event
        // code.
        int id = v.getId();
        if (id == R.id.fl_login) {
            App.getApi().loginWithUrl(this, null, true);
            Tracker.getInstance().trackClick("024001", v);
        } else if (id == R.id.tv_have_look) {
            startCheckDefaultPublicActivity();
            Tracker.getInstance().trackClick("024003", v);
        } else if (id == R.id.tv_create_join) {
            startGuideCreateActivity();
            Tracker.getInstance().trackClick("024002", v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_guide_activity);
        // Views are bound before initData so setupBanner finds them. The statement dialog and the
        // bulletin are shown only after the guide is built.
        initViews();
        initData();
        showStatementDialog();
        SchoolUtils.showBulletin(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected title is fully opaque and the rest are at half alpha. For position 2, child
        // 2 gets alpha 1 and children 0, 1, 3 and 4 get 0.5.
        for (int j = 0; j < layoutIndicator.getChildCount(); j++) {
            View childAt = layoutIndicator.getChildAt(j);
            childAt.setAlpha(j == position ? 1f : 0.5f);
            if (KltBreakpointSystem.isSmall()) {
                TextView tvTitle = childAt.findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    // On small breakpoints the title width is capped at the row width minus 184dp.
                    // For example, at density 3, 184dp is 552px, so a 1080px row allows 528px.
                    // Set only when it changes: every set asks for a layout, whose global-layout
                    // callback selects the page again.
                    int maxWidth = scrollIndicator.getWidth() - DisplayUtils.dp2pxInt(184.0F);
                    if (tvTitle.getMaxWidth() != maxWidth) {
                        tvTitle.setMaxWidth(maxWidth);
                    }
                }
            }
        }
        // Guards getChildAt against a position outside the title row. The child's left edge
        // includes the start padding, which is half the scroller width, so this scrollX puts the
        // child's centre at the viewport centre. Example: width 1000 gives padding 500. A child at
        // left 800 with width 200 gives scrollX 800 − 500 + 100 = 400. The viewport then spans
        // 400–1400, centred on 900, which is the child's centre.
        if (position >= 0 && position < layoutIndicator.getChildCount()) {
            View view = layoutIndicator.getChildAt(position);
            scrollIndicator.scrollTo(view.getLeft() - layoutIndicator.getPaddingStart() + view.getWidth() / 2, 0);
        }
        // Reaching the last page stops the banner and turns auto-loop off, so the guide rests
        // there; nothing in this class turns it back on.
        if (position == banner.getItemCount() - 1) {
            banner.stop().setAutoLoop(false);
        }
    }

    /**
     * Reapplies alpha, max width and scroll for the banner's current page. It is needed whenever
     * padding or width changes, because the scroll offset depends on both.
     */
    public final void selectCurrentPage() {
        onPageSelected(banner.getCurrentItem());
    }

    public final void updateIndicatorPadding() {
        // Half the scroller width on each side lets even the first and last titles scroll to the
        // centre. For example, a 1080px scroller gets 540px of padding at each end.
        int w = scrollIndicator.getWidth() / 2;
        layoutIndicator.setPadding(w, 0, w, 0);
        // Posted so the selection runs after the row has been laid out with its new padding.
        layoutIndicator.post(this::selectCurrentPage);
    }

    public final void setupBanner(List<Pair<Integer, Integer>> list, List<Integer> titleIds) {
        // The banner's pages come from the adapter over the image pairs, while the title row is
        // built separately from titleIds.
        GuideAdapter adapter = new GuideAdapter(this, list);
        banner.setAdapter(adapter);
        banner.setIndicator(new CircleIndicator(this));
        banner.addOnPageChangeListener(this);
        for (Integer id : titleIds) {
            // The parent is passed only to resolve the layout's attributes; the view is attached
            // below with explicit margin params instead.
            View view = LayoutInflater.from(this).inflate(R.layout.host_guide_indicator_view, layoutIndicator, false);
            ((TextView) view.findViewById(R.id.tv_title)).setText(id);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 20dp end margin separates neighbouring titles.
            layoutParams.setMarginEnd(DisplayUtils.dp2pxInt(20.0F));
            layoutIndicator.addView(view, layoutParams);
        }
        // The first update is posted because the scroller has no width until it is laid out. The
        // global-layout listener repeats the update after every later layout, such as a size
        // change, so the centring padding follows the current width.
        postUpdateIndicatorPadding();
        scrollIndicator.getViewTreeObserver().addOnGlobalLayoutListener(this::postUpdateIndicatorPadding);
        // Auto-loop starts last, after this activity is registered as page listener, so every page
        // change reaches onPageSelected.
        banner.setAutoLoop(true).start();
    }

    public final void postUpdateIndicatorPadding() {
        // Posting defers the padding update until the current layout pass is done and the width is
        // final.
        scrollIndicator.post(this::updateIndicatorPadding);
    }

    /**
     * The dialog has two stages. The first "not agree" does not dismiss: it swaps in the short
     * text and replaces both buttons, giving the user a second choice. Every final choice clears
     * the first-guide flag. An agree stores the agreement as signed, and the second refusal stores
     * it as not signed.
     */
    public final void showStatementDialog() {
        KltWarmPromptDialog promptDialog = new KltWarmPromptDialog(this);
        promptDialog.setTitleText(getString(com.huawei.android.klt.widget.R.string.host_statement_tips_title));
        LoginHelper.makeTextViewClickable(promptDialog.getContentText());
        promptDialog.setMessage(
            LoginHelper.buildPrivacyTipText(this, Html.fromHtml(getString(com.huawei.android.klt.widget.R.string.host_statement_long_tips_part1)),
                getString(com.huawei.android.klt.widget.R.string.host_statement_long_tips_part2)));
        promptDialog.setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_statement_tips_notagree),
            (dialog, which) -> {
                // This handler rewrites the same dialog in place, so the listeners set inside it
                // replace the original pair of buttons.
                Tracker.getInstance().trackClick("120404", promptDialog.getNegativeButton());
                promptDialog.setMessage(LoginHelper.buildPrivacyTipText(GuideActivity.this, getString(com.huawei.android.klt.widget.R.string.host_statement_short_tips_part1),
                    getString(com.huawei.android.klt.widget.R.string.host_statement_short_tips_part2)));
                promptDialog.setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_statement_tips_notagree),
                    (dialog2, which2) -> {
                        // A second refusal still ends the first guide, but records the agreement
                        // as not signed before dismissing.
                        LoginHelper.setUserFirstGuide(false);
                        Tracker.getInstance().trackClick("120405", promptDialog.getNegativeButton());
                        promptDialog.dismiss();
                        LoginHelper.setAgreementSigned(false);
                    });
                promptDialog.setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_statement_tips_agree_go), (dialog2, which2) -> {
                    promptDialog.dismiss();
                    LoginHelper.setUserFirstGuide(false);
                    Tracker.getInstance().trackClick("120406", promptDialog.getPositiveButton());
                    LoginHelper.setAgreementSigned(true);
                });
            });
        promptDialog.setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_statement_tips_agree),
            (dialog, which) -> {
                promptDialog.dismiss();
                LoginHelper.setUserFirstGuide(false);
                Tracker.getInstance().trackClick("120401", promptDialog.getPositiveButton());
                LoginHelper.setAgreementSigned(true);
            });
        promptDialog.show();
        // Set right after show, before the user has picked any button.
        LoginHelper.agreementDialogShown = true;
    }

    /**
     * Scroll-state and scroll-offset callbacks are unused; only onPageSelected acts on page
     * changes.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
