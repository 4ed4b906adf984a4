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
     * Stays -1 until setupViews() calls selectLanguage(). getSelectedLanguageCode() maps -1 to
     * "en".
     */
    public int selectedIndex = -1;

    /**
     * Row index of the language now in use. selectLanguage() compares against it to decide whether
     * Save is shown.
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

        // Only non-domestic packages make the ten extra language rows visible. Otherwise those
        // rows keep the visibility set in the layout.
        if (!PackageUtils.isDomesticPackage()) {
            binding.rlArabic.setVisibility(View.VISIBLE);
            binding.rlGerman.setVisibility(View.VISIBLE);
            binding.rlSpanish.setVisibility(View.VISIBLE);
            binding.rlPolish.setVisibility(View.VISIBLE);
            binding.rlRussian.setVisibility(View.VISIBLE);
            binding.rlTurkish.setVisibility(View.VISIBLE);
            binding.rlFrench.setVisibility(View.VISIBLE);
            binding.rlJapanese.setVisibility(View.VISIBLE);
            binding.rlKorean.setVisibility(View.VISIBLE);
            binding.rlPortuguese.setVisibility(View.VISIBLE);
        }


        // detectCurrentLanguage() must run before selectLanguage(), so that defaultIndex is known
        // when the Save label is decided.
        detectCurrentLanguage();
        selectLanguage(defaultIndex);

        // 8388615 = Gravity.START | Gravity.END
        KltBreakpointSystem.adaptLayout(binding.llContent, 8388615);
    }

    /**
     * Row indexes are 0 zh, 1 en, 2 ar, 3 de, 4 es, 5 pl, 6 ru, 7 tr, 8 fr, 9 ja, 10 ko, 11 pt.
     * The click handlers, selectLanguage() and getSelectedLanguageCode() must all use this same
     * mapping.
     */
    public final void detectCurrentLanguage() {

        String language = LanguageUtils.getLanguage();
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
            // Any code not listed, "en" included, maps to row 1, English.
            default:
                defaultIndex = 1;
                break;
        }
    }

    private void bindClickListeners() {
        binding.rlEnglish.setOnClickListener(this::onDefaultLanguageClick);
        binding.rlChinese.setOnClickListener(this::onChineseClick);
        binding.rlArabic.setOnClickListener(this::onArabicClick);
        binding.rlGerman.setOnClickListener(this::onGermanClick);
        binding.rlSpanish.setOnClickListener(this::onSpanishClick);
        binding.rlPolish.setOnClickListener(this::onPolishClick);
        binding.rlRussian.setOnClickListener(this::onRussianClick);
        binding.rlTurkish.setOnClickListener(this::onTurkishClick);
        binding.rlFrench.setOnClickListener(this::onFrenchClick);
        binding.rlJapanese.setOnClickListener(this::onJapaneseClick);
        binding.rlKorean.setOnClickListener(this::onKoreanClick);
        binding.rlPortuguese.setOnClickListener(this::onPortugueseClick);

        binding.titleBar.getRightTextView().setOnClickListener(this::onSaveClick);
    }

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
     * Exactly one row gets the check mark and the highlight colour. An index outside 0..11 clears
     * every row. Save is shown only when the choice differs from the current language: with
     * defaultIndex 9, picking 9 leaves the label empty.
     */
    public final void selectLanguage(int index) {
        this.selectedIndex = index;

        binding.ivChinese.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        binding.ivEnglish.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        binding.ivArabic.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        binding.ivGerman.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        binding.ivSpanish.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        binding.ivPolish.setVisibility(index == 5 ? View.VISIBLE : View.GONE);
        binding.ivRussian.setVisibility(index == 6 ? View.VISIBLE : View.GONE);
        binding.ivTurkish.setVisibility(index == 7 ? View.VISIBLE : View.GONE);
        binding.ivFrench.setVisibility(index == 8 ? View.VISIBLE : View.GONE);
        binding.ivJapanese.setVisibility(index == 9 ? View.VISIBLE : View.GONE);
        binding.ivKorean.setVisibility(index == 10 ? View.VISIBLE : View.GONE);
        binding.ivPortuguese.setVisibility(index == 11 ? View.VISIBLE : View.GONE);

        binding.tvChinese.setTextColor(android.graphics.Color.parseColor(index == 0 ? "#0D94FF" : "#333333"));
        binding.tvEnglish.setTextColor(android.graphics.Color.parseColor(index == 1 ? "#0D94FF" : "#333333"));
        binding.tvArabic.setTextColor(android.graphics.Color.parseColor(index == 2 ? "#0D94FF" : "#333333"));
        binding.tvGerman.setTextColor(android.graphics.Color.parseColor(index == 3 ? "#0D94FF" : "#333333"));
        binding.tvSpanish.setTextColor(android.graphics.Color.parseColor(index == 4 ? "#0D94FF" : "#333333"));
        binding.tvPolish.setTextColor(android.graphics.Color.parseColor(index == 5 ? "#0D94FF" : "#333333"));
        binding.tvRussian.setTextColor(android.graphics.Color.parseColor(index == 6 ? "#0D94FF" : "#333333"));
        binding.tvTurkish.setTextColor(android.graphics.Color.parseColor(index == 7 ? "#0D94FF" : "#333333"));
        binding.tvFrench.setTextColor(android.graphics.Color.parseColor(index == 8 ? "#0D94FF" : "#333333"));
        binding.tvJapanese.setTextColor(android.graphics.Color.parseColor(index == 9 ? "#0D94FF" : "#333333"));
        binding.tvKorean.setTextColor(android.graphics.Color.parseColor(index == 10 ? "#0D94FF" : "#333333"));
        binding.tvPortuguese.setTextColor(android.graphics.Color.parseColor(index == 11 ? "#0D94FF" : "#333333"));

        binding.titleBar.getRightTextView().setText(defaultIndex == index ? "" : getString(R.string.me_save));
    }

    /**
     * Stores the chosen code, then restarts the app straight away.
     */
    public final void onSaveClick(View view) {
        LanguageUtils.setLanguage(getSelectedLanguageCode());
        restartApp();
    }

    /**
     * The inverse of detectCurrentLanguage(). For example, index 9 gives "ja". Index 1, -1 and any
     * other unlisted index give "en".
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

    public final void restartApp() {
        App.getApi().restartApp(this);
    }
}
