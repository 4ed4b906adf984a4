/*
 * Lets the user pick the app language from a list of rows, marking the chosen row with a check
 * icon and blue text. Each language has a fixed index: 0 for Chinese, 1 for English and 2 to 11
 * for the rest. The same table appears in detectCurrentLanguage, the click handlers,
 * selectLanguage and getSelectedLanguageCode, so all four must change together. On create, the
 * saved language sets defaultIndex and is selected. The title bar's right text becomes a save
 * action only when the selection differs from it, and saving stores the language code and restarts
 * the app.
 */
package com.huawei.android.klt.me.activity;

import android.os.Bundle;
import android.view.View;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.databinding.MeAcitivtyLanguageBinding;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 修改语言的页面
 */
public class MeLanguageActivity extends BaseMvvmActivity {

    /**
     * Index of the row currently marked. It is -1 only until setupViews calls selectLanguage, so
     * by the time save can be tapped it holds a value from 0 to 11.
     */
    public int selectedIndex = -1;

    /**
     * Index of the language that was saved when the page opened. selectLanguage compares against
     * it to decide whether saving would change anything.
     */
    public int defaultIndex = 0;

    public MeAcitivtyLanguageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MeAcitivtyLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
        bindClickListeners();
    }

    @Override
    public void initView() {

    }


    private void setupViews() {

        // The ten extra language rows are made visible only in the overseas environment. Otherwise
        // they keep the visibility set in the layout.
        if (com.huawei.android.klt.core.system.Environment.isOverseas()) {
            binding.rlLanguageAr.setVisibility(View.VISIBLE);
            binding.rlLanguageDe.setVisibility(View.VISIBLE);
            binding.rlLanguageEs.setVisibility(View.VISIBLE);
            binding.rlLanguagePl.setVisibility(View.VISIBLE);
            binding.rlLanguageRu.setVisibility(View.VISIBLE);
            binding.rlLanguageTr.setVisibility(View.VISIBLE);
            binding.rlLanguageFr.setVisibility(View.VISIBLE);
            binding.rlLanguageJa.setVisibility(View.VISIBLE);
            binding.rlLanguageKo.setVisibility(View.VISIBLE);
            binding.rlLanguagePt.setVisibility(View.VISIBLE);
        }


        // detectCurrentLanguage must run before selectLanguage so that defaultIndex is set.
        // Selecting that index then leaves the save text empty, because index equals defaultIndex.
        detectCurrentLanguage();
        selectLanguage(defaultIndex);

        // 8388615 = Gravity.START | Gravity.END
        KltBreakpointSystem.applySideMargin(binding.llMembers, 8388615);
    }

    /**
     * Maps the saved language code to its row index. Any code not listed, including "en", falls to
     * the default case and gives index 1 (English). For example, a saved "ru" gives defaultIndex
     * 6.
     */
    public final void detectCurrentLanguage() {

        String language = LanguageUtils.getSavedLanguage();
        switch (language) {
            case "zh":
                defaultIndex = 0;
                break;
            case "ar":
                defaultIndex = 2;
                break;
            case "de":
                defaultIndex = 3;
                break;
            case "es":
                defaultIndex = 4;
                break;
            case "pl":
                defaultIndex = 5;
                break;
            case "ru":
                defaultIndex = 6;
                break;
            case "tr":
                defaultIndex = 7;
                break;
            case "fr":
                defaultIndex = 8;
                break;
            case "ja":
                defaultIndex = 9;
                break;
            case "ko":
                defaultIndex = 10;
                break;
            case "pt":
                defaultIndex = 11;
                break;
            default:
                defaultIndex = 1;
                break;
        }
    }

    private void bindClickListeners() {
        // English uses onDefaultLanguageClick because index 1 is also the fallback for any
        // unlisted code.
        binding.rlLanguageEn.setOnClickListener(this::onDefaultLanguageClick);
        binding.rlLanguageZh.setOnClickListener(this::onChineseClick);
        binding.rlLanguageAr.setOnClickListener(this::onArabicClick);
        binding.rlLanguageDe.setOnClickListener(this::onGermanClick);
        binding.rlLanguageEs.setOnClickListener(this::onSpanishClick);
        binding.rlLanguagePl.setOnClickListener(this::onPolishClick);
        binding.rlLanguageRu.setOnClickListener(this::onRussianClick);
        binding.rlLanguageTr.setOnClickListener(this::onTurkishClick);
        binding.rlLanguageFr.setOnClickListener(this::onFrenchClick);
        binding.rlLanguageJa.setOnClickListener(this::onJapaneseClick);
        binding.rlLanguageKo.setOnClickListener(this::onKoreanClick);
        binding.rlLanguagePt.setOnClickListener(this::onPortugueseClick);

        // The save handler is attached to the title bar's right text even while that text is
        // empty.
        binding.titleBar.getRightTextView().setOnClickListener(this::onSaveClick);
    }

    /**
     * Only the Chinese and English clicks are reported to Tracker.
     */
    private void onChineseClick(View view) {
        selectLanguage(0);
        Tracker.getInstance().trackClick("05110208", view);
    }

    private void onArabicClick(View view) {
        selectLanguage(2);
    }

    private void onGermanClick(View view) {
        selectLanguage(3);
    }

    private void onSpanishClick(View view) {
        selectLanguage(4);
    }

    private void onPolishClick(View view) {
        selectLanguage(5);
    }

    public final void onRussianClick(View view) {
        selectLanguage(6);
    }

    public final void onTurkishClick(View view) {
        selectLanguage(7);
    }

    public final void onFrenchClick(View view) {
        selectLanguage(8);
    }

    public final void onJapaneseClick(View view) {
        selectLanguage(9);
    }

    public final void onKoreanClick(View view) {
        selectLanguage(10);
    }

    public final void onPortugueseClick(View view) {
        selectLanguage(11);
    }

    private void onDefaultLanguageClick(View view) {
        selectLanguage(1);
        Tracker.getInstance().trackClick("05110209", view);
    }

    /**
     * Redraws every row from scratch: the row matching index gets its check icon shown and its
     * label turned blue, and all others are hidden and grey. An index outside 0 to 11 clears every
     * mark. The right title text becomes the save string only when index differs from
     * defaultIndex. For example, if the page opened on "ru" (6), tapping Polish (5) shows save and
     * tapping Russian again hides it.
     */
    public final void selectLanguage(int index) {
        this.selectedIndex = index;

        binding.ivLanguageZh.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        binding.ivLanguageEn.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        binding.ivLanguageAr.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        binding.ivLanguageDe.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        binding.ivLanguageEs.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        binding.ivLanguagePl.setVisibility(index == 5 ? View.VISIBLE : View.GONE);
        binding.ivLanguageRu.setVisibility(index == 6 ? View.VISIBLE : View.GONE);
        binding.ivLanguageTr.setVisibility(index == 7 ? View.VISIBLE : View.GONE);
        binding.ivLanguageFr.setVisibility(index == 8 ? View.VISIBLE : View.GONE);
        binding.ivLanguageJa.setVisibility(index == 9 ? View.VISIBLE : View.GONE);
        binding.ivLanguageKo.setVisibility(index == 10 ? View.VISIBLE : View.GONE);
        binding.ivLanguagePt.setVisibility(index == 11 ? View.VISIBLE : View.GONE);

        // Labels use the same index test as the icons above: blue for the selected row and dark
        // grey for the rest.
        binding.tvLanguageZh.setTextColor(android.graphics.Color.parseColor(index == 0 ? "#0D94FF" : "#333333"));
        binding.tvLanguageEn.setTextColor(android.graphics.Color.parseColor(index == 1 ? "#0D94FF" : "#333333"));
        binding.tvLanguageAr.setTextColor(android.graphics.Color.parseColor(index == 2 ? "#0D94FF" : "#333333"));
        binding.tvLanguageDe.setTextColor(android.graphics.Color.parseColor(index == 3 ? "#0D94FF" : "#333333"));
        binding.tvLanguageEs.setTextColor(android.graphics.Color.parseColor(index == 4 ? "#0D94FF" : "#333333"));
        binding.tvLanguagePl.setTextColor(android.graphics.Color.parseColor(index == 5 ? "#0D94FF" : "#333333"));
        binding.tvLanguageRu.setTextColor(android.graphics.Color.parseColor(index == 6 ? "#0D94FF" : "#333333"));
        binding.tvLanguageTr.setTextColor(android.graphics.Color.parseColor(index == 7 ? "#0D94FF" : "#333333"));
        binding.tvLanguageFr.setTextColor(android.graphics.Color.parseColor(index == 8 ? "#0D94FF" : "#333333"));
        binding.tvLanguageJa.setTextColor(android.graphics.Color.parseColor(index == 9 ? "#0D94FF" : "#333333"));
        binding.tvLanguageKo.setTextColor(android.graphics.Color.parseColor(index == 10 ? "#0D94FF" : "#333333"));
        binding.tvLanguagePt.setTextColor(android.graphics.Color.parseColor(index == 11 ? "#0D94FF" : "#333333"));

        binding.titleBar.getRightTextView().setText(defaultIndex == index ? "" : getString(R.string.me_save));
    }

    /**
     * The selected code is written before the restart so the restarted app picks up the new
     * language.
     */
    public final void onSaveClick(View view) {
        LanguageUtils.saveLanguage(getSelectedLanguageCode());
        restartApp();
    }

    /**
     * Does the reverse of detectCurrentLanguage. Index 1 and any unlisted value, including -1,
     * give "en". For example, selectedIndex 5 returns "pl".
     */
    public final String getSelectedLanguageCode() {
        return switch (selectedIndex) {
            case 0 -> "zh";
            case 2 -> "ar";
            case 3 -> "de";
            case 4 -> "es";
            case 5 -> "pl";
            case 6 -> "ru";
            case 7 -> "tr";
            case 8 -> "fr";
            case 9 -> "ja";
            case 10 -> "ko";
            case 11 -> "pt";
            default -> "en";
        };
    }

    /**
     * Hands the restart to App.getApi(), passing this activity.
     */
    public final void restartApp() {
        App.getApi().restartApp(this);
    }
}
