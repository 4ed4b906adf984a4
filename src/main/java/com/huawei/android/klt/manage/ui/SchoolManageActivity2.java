/*
 * Shows a school management screen: onCreate makes the status bar transparent with light mode,
 * then initView binds the views and initData reads an optional school id from the "data" extra,
 * decides from stored preference flags which one-time tips, video card and guide to show, and
 * starts the config, stats and child-school requests. initViewModel observes three LiveData
 * results: stats fill the count labels, config supplies the video URL, and the child-school total
 * sets the description width. onResume reloads logo, name and description from SchoolManager on
 * every return to the screen. One onClick routes each tappable view by id to a navigation or hide
 * action, and records a tracker event for most of them.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;


import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.manage.viewmodel.SchoolManageViewModel;
import com.huawei.android.klt.school.viewmodel.ChildSchoolViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.popwindow.SchoolGuidePop;
import com.huawei.android.klt.widget.school.KltSchoolHelper;
import com.huawei.android.klt.data.bean.school.ChildSchoolListData;
import com.huawei.android.klt.data.bean.school.SchoolConfigBean;
import com.huawei.android.klt.data.bean.school.SchoolConfigData;
import com.huawei.android.klt.data.bean.school.SchoolStatsData;
import com.huawei.android.klt.learningmap.ui.LearningMapListActivity;
import com.huawei.android.klt.school.ui.SchoolDetailActivity;
import com.huawei.android.klt.view.custom.SchoolManageItemView;
import com.huawei.android.klt.widget.custom.CircleImageView;

public class SchoolManageActivity2 extends BaseMvvmActivity implements View.OnClickListener {
    public ImageView backImage;
    public TextView backText;
    public CardView activeCodeCard;
    public SchoolManageItemView addMemberItem;
    public SchoolManageItemView advancedFeatureItem;
    public SchoolManageItemView learningMapItem;
    public TextView courseCountText;
    public TextView examCountText;
    public CircleImageView schoolLogo;
    public CardView schoolInfoCard;
    public View statusBarView;
    /**
     * Set only when the "data" extra parses to a positive id. It swaps the back control, shows the
     * prompt dialog and holds the guide back until that dialog's button is clicked.
     */
    public boolean hasIntentSchoolId;
    /**
     * Stays null until a successful config response arrives, and config is requested only on the
     * visit that shows the video card. While it is null, playSchoolVideo does nothing.
     */
    public SchoolConfigBean schoolConfig;
    public TextView switchText;
    public TextView knowledgeCountText;
    public TextView groupCountText;
    public View groupDotView;
    public TextView memberCountText;
    public View memberDotView;
    public SchoolManageItemView memberGroupItem;
    public TextView schoolChildText;
    public TextView schoolDesc;
    public TextView schoolName;
    public CardView schoolVideoCard;
    public ConstraintLayout schoolVideoLayout;
    public LinearLayout portalLayout;
    public TextView resourceTipsText;
    public ImageView resourceTipsImage;
    public ImageView videoCloseImage;
    public TextView mapCountText;

    @Override
    public void initViewModel() {
        // Null emissions are skipped, so each handler below can use its argument without a null
        // check; failed responses still reach the handlers and are toasted there.
        getViewModel(SchoolManageViewModel.class).schoolConfig.observe(this, new Observer<SchoolConfigData>() {
            @Override
            public void onChanged(SchoolConfigData schoolConfigData) {
                if (schoolConfigData != null) {
                    handleConfigData(schoolConfigData);
                }
            }
        });
        getViewModel(SchoolManageViewModel.class).schoolStats.observe(this, new Observer<SchoolStatsData>() {
            @Override
            public void onChanged(SchoolStatsData schoolStatsData) {
                if (schoolStatsData != null) {
                    handleStatsData(schoolStatsData);
                }
            }
        });
        getViewModel(ChildSchoolViewModel.class).groupList.observe(this, new Observer<ChildSchoolListData>() {
            @Override
            public void onChanged(ChildSchoolListData childSchoolListData) {
                if (childSchoolListData != null) {
                    handleChildSchoolData(childSchoolListData);
                }
            }
        });
    }

    /**
     * Saving false means initData will not show the tips again on later visits, so this tap
     * dismisses them for good.
     */
    public final void hideResourceTips() {
        this.resourceTipsText.setVisibility(View.GONE);
        this.resourceTipsImage.setVisibility(View.GONE);
        PreferenceUtils.saveBooleanAsync("preferences_klt", "school_manage_show_resource_tips", false);
    }

    /**
     * Only hides the card for this screen instance. Its preference flag was already cleared in
     * initData when the card was first shown.
     */
    public final void hideVideoCard() {
        this.schoolVideoCard.setVisibility(View.GONE);
    }

    public final void openActiveCodePage() {
        App.getApi().openWebPage(this, "file:///android_asset/code/spreadBoost.html");
    }

    /**
     * The current school, built from SchoolManager, goes to the add-member screen under the "data"
     * extra.
     */
    public final void openAddMember() {
        Intent intent = new Intent(this, AddHomeActivity.class);
        intent.putExtra("data", SchoolManager.getInstance().buildSchoolBean());
        startActivity(intent);
    }

    /**
     * The hot marker is cleared both on screen and in preferences, so it disappears after the
     * first visit to advanced features.
     */
    public final void openAdvancedFeature() {
        startActivity(new Intent(this, AdvancedFeatureActivity.class));
        this.advancedFeatureItem.setHotVisible(false);
        PreferenceUtils.saveBooleanAsync("preferences_klt", "school_manage_show_workbench_hot", false);
    }

    public final void openPortal() {
        App.getApi().openUrl(this, Environment.getBaseUrl());
    }

    public final void openLearningMap() {
        startActivity(new Intent(this, LearningMapListActivity.class));
    }

    public final void openMemberGroup() {
        startActivity(new Intent(this, MemberGroupActivity.class));
    }

    public final void openSchoolDetail() {
        startActivity(new Intent(this, SchoolDetailActivity.class));
    }

    public final void initData() {
        int schoolId;
        // The extra carries the school id as text. A missing or empty value gives 0, and any
        // result of 0 or below leaves hasIntentSchoolId false. For example, "42" gives 42 and sets
        // the flag, while "" gives 0 and does not.
        String schoolIdText = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(schoolIdText)) {
            schoolId = NumUtils.safeParseInt(schoolIdText);
        } else {
            schoolId = 0;
        }
        if (schoolId > 0) {
            this.hasIntentSchoolId = true;
        }
        // With a school passed in, the back arrow is swapped for the back text.
        if (this.hasIntentSchoolId) {
            this.backImage.setVisibility(View.GONE);
            this.backText.setVisibility(View.VISIBLE);
        }
        if (this.hasIntentSchoolId) {
            showPromptDialog(schoolId);
        }
        // The default of true makes the first visit show the card. The flag is cleared right away,
        // so the card appears on that one visit only, whether or not the user closes it.
        boolean showVideo = PreferenceUtils.getBooleanValue("preferences_klt", "school_manage_show_video", true);
        if (showVideo) {
            this.schoolVideoCard.setVisibility(View.VISIBLE);
            PreferenceUtils.saveBooleanAsync("preferences_klt", "school_manage_show_video", false);
        }
        // Unlike the video flag, this one is cleared only when the user taps the tips image in
        // hideResourceTips.
        if (PreferenceUtils.getBooleanValue("preferences_klt", "school_manage_show_resource_tips", true)) {
            this.resourceTipsText.setVisibility(View.VISIBLE);
            this.resourceTipsImage.setVisibility(View.VISIBLE);
        }
        if (PreferenceUtils.getBooleanValue("preferences_klt", "school_manage_show_workbench_hot", true)) {
            this.advancedFeatureItem.setHotVisible(true);
        }
        // With a school passed in, the guide is shown after the prompt dialog is clicked
        if (!this.hasIntentSchoolId) {
            showGuide();
        }
        // The config is needed only for the video URL, so it is fetched just when the video card
        // is shown.
        if (showVideo) {
            getViewModel(SchoolManageViewModel.class).fetchSchoolConfig();
        }
        getViewModel(SchoolManageViewModel.class).fetchSchoolStats();
        // Child schools are loaded for SchoolManager's current school, not for the id passed in
        // the intent.
        getViewModel(ChildSchoolViewModel.class).loadChildSchools(SchoolManager.getInstance().getSchoolId());
    }

    /**
     * Every field used later by initData and the handlers is assigned here. onCreate calls this
     * before initData so those calls do not hit null views.
     */
    public final void initView() {
        this.statusBarView = findViewById(R.id.status_bar);
        // statusBarView must already be assigned, because adjustStatusBarHeight reads its layout
        // params.
        adjustStatusBarHeight();
        ImageView imageView = (ImageView) findViewById(R.id.iv_back);
        this.backImage = imageView;
        imageView.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tv_back);
        this.backText = textView;
        textView.setOnClickListener(this);
        TextView textView2 = (TextView) findViewById(R.id.tv_switch);
        this.switchText = textView2;
        textView2.setOnClickListener(this);
        this.schoolVideoCard = (CardView) findViewById(R.id.cv_school_video);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.cl_school_video);
        this.schoolVideoLayout = constraintLayout;
        constraintLayout.setOnClickListener(this);
        ImageView imageView2 = (ImageView) findViewById(R.id.iv_video_close);
        this.videoCloseImage = imageView2;
        imageView2.setOnClickListener(this);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_go_portal);
        this.portalLayout = linearLayout;
        linearLayout.setOnClickListener(this);
        CardView cardView = (CardView) findViewById(R.id.cv_school_info);
        this.schoolInfoCard = cardView;
        cardView.setOnClickListener(this);
        this.schoolLogo = (CircleImageView) findViewById(R.id.iv_school_logo);
        this.schoolName = (TextView) findViewById(R.id.tv_school_name);
        this.schoolDesc = (TextView) findViewById(R.id.tv_school_desc);
        this.schoolChildText = (TextView) findViewById(R.id.tv_school_child);
        this.resourceTipsText = (TextView) findViewById(R.id.tv_resource_tips);
        ImageView imageView3 = (ImageView) findViewById(R.id.iv_resource_tips);
        this.resourceTipsImage = imageView3;
        imageView3.setOnClickListener(this);
        CardView cardView2 = (CardView) findViewById(R.id.cv_active_code);
        this.activeCodeCard = cardView2;
        cardView2.setOnClickListener(this);
        SchoolManageItemView schoolManageItemView = (SchoolManageItemView) findViewById(R.id.item_member_group);
        this.memberGroupItem = schoolManageItemView;
        schoolManageItemView.setOnClickListener(this);
        SchoolManageItemView schoolManageItemView2 = (SchoolManageItemView) findViewById(R.id.item_add_member);
        this.addMemberItem = schoolManageItemView2;
        schoolManageItemView2.setOnClickListener(this);
        SchoolManageItemView schoolManageItemView3 = (SchoolManageItemView) findViewById(R.id.item_advanced_feature);
        this.advancedFeatureItem = schoolManageItemView3;
        schoolManageItemView3.setOnClickListener(this);
        SchoolManageItemView schoolManageItemView4 = (SchoolManageItemView) findViewById(R.id.item_learning_map);
        this.learningMapItem = schoolManageItemView4;
        schoolManageItemView4.setOnClickListener(this);
        this.groupCountText = (TextView) findViewById(R.id.tv_group_count);
        this.groupDotView = findViewById(R.id.dot_group);
        this.memberCountText = (TextView) findViewById(R.id.tv_member_count);
        this.memberDotView = findViewById(R.id.dot_member);
        this.courseCountText = (TextView) findViewById(R.id.tv_course_count);
        this.examCountText = (TextView) findViewById(R.id.tv_exam_count);
        this.knowledgeCountText = (TextView) findViewById(R.id.tv_knowledge_count);
        this.mapCountText = (TextView) findViewById(R.id.tv_map_count);
    }

    /**
     * Does nothing until handleConfigData has stored a successful config. Taps on the video area
     * before then, or on visits where config was not fetched, are ignored apart from the tracker
     * event.
     */
    public final void playSchoolVideo() {
        SchoolConfigBean schoolConfigBean = this.schoolConfig;
        if (schoolConfigBean != null) {
            App.getApi().playVideo(this, schoolConfigBean.videoUrl, null);
        }
    }

    /**
     * The spacer view is given the status bar's height, because onCreate makes the status bar
     * transparent and content would otherwise sit beneath it.
     */
    public final void adjustStatusBarHeight() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = this.statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        this.statusBarView.setLayoutParams(layoutParams);
    }

    /**
     * The count label is set in every case, but it is shown only when total is positive. For
     * example, total 3 shows the label and limits the description to 12 ems to make room. Total 0
     * hides the label and allows 16 ems.
     */
    public final void handleChildSchoolData(ChildSchoolListData childSchoolListData) {
        this.schoolChildText.setText(getString(R.string.host_child_school_count, Integer.valueOf(childSchoolListData.total)));
        if (childSchoolListData.total > 0) {
            this.schoolDesc.setMaxEms(12);
            this.schoolChildText.setVisibility(View.VISIBLE);
        } else {
            this.schoolDesc.setMaxEms(16);
            this.schoolChildText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a two-step guide once: the first popup is anchored to the add-member item, and
     * dismissing it opens the second popup on the advanced-feature item. The work is posted
     * through addMemberItem with a 100 ms delay. The flag is cleared as soon as the first popup
     * shows, so leaving midway still prevents a repeat.
     */
    public final void showGuide() {
        if (PreferenceUtils.getBooleanValue("preferences_klt", "school_manage_show_guide", true)) {
            this.addMemberItem.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SchoolGuidePop guidePopupWindow = new SchoolGuidePop(SchoolManageActivity2.this, true);
                    guidePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            new SchoolGuidePop(SchoolManageActivity2.this, false).show(SchoolManageActivity2.this.advancedFeatureItem);
                        }
                    });
                    guidePopupWindow.show(SchoolManageActivity2.this.addMemberItem);
                    PreferenceUtils.saveBooleanAsync("preferences_klt", "school_manage_show_guide", false);
                }
            }, 100L);
        }
    }

    /**
     * On failure the server message is toasted and any previously stored config is kept.
     */
    public final void handleConfigData(SchoolConfigData schoolConfigData) {
        if (!schoolConfigData.isSuccess()) {
            Utils.showToast(this, schoolConfigData.getMessage());
        } else {
            this.schoolConfig = schoolConfigData.data;
        }
    }

    /**
     * On failure the message is toasted and the method returns early, so all counts keep their
     * current text.
     */
    public final void handleStatsData(SchoolStatsData schoolStatsData) {
        if (!schoolStatsData.isSuccess()) {
            Utils.showToast(this, schoolStatsData.getMessage());
            return;
        }
        this.groupCountText.setText(String.valueOf(schoolStatsData.data.groupCount));
        // The dot shows when the group count is 1 or less and hides above that. For example, 1
        // shows the dot and 2 hides it. The member dot below follows the same rule.
        this.groupDotView.setVisibility(schoolStatsData.data.groupCount > 1 ? View.GONE : View.VISIBLE);
        this.memberCountText.setText(String.valueOf(schoolStatsData.data.memberCount));
        this.memberDotView.setVisibility(schoolStatsData.data.memberCount > 1 ? View.GONE : View.VISIBLE);
        this.courseCountText.setText(String.valueOf(schoolStatsData.data.curriculumQty));
        this.examCountText.setText(String.valueOf(schoolStatsData.data.examQty));
        this.knowledgeCountText.setText(String.valueOf(schoolStatsData.data.knowledgeCount));
        this.mapCountText.setText(String.valueOf(schoolStatsData.data.mapCount));
    }

    public final void openSwitchManage() {
        startActivity(new Intent(this, SwitchManageActivity.class));
    }

    /**
     * Used only when a school id came in the intent. The guide is started from the dialog's button
     * click instead of directly from initData.
     */
    public final void showPromptDialog(int schoolId) {
        PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.setSchoolId(schoolId);
        promptDialog.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchoolManageActivity2.this.showGuide();
            }
        });
        promptDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Both back views close the screen. Every other id is matched below, and only the ids that
        // open tracked pages send a tracker event.
        int id = view.getId();
        if (id != R.id.iv_back && id != R.id.tv_back) {
            if (id == R.id.tv_switch) {
                openSwitchManage();
                Tracker.getInstance().trackClick("021707", view);
            } else if (id == R.id.iv_video_close) {
                hideVideoCard();
                Tracker.getInstance().trackClick("021711", view);
            } else if (id == R.id.cl_school_video) {
                playSchoolVideo();
                Tracker.getInstance().trackClick("021709", view);
            } else if (id == R.id.ll_go_portal) {
                openPortal();
                Tracker.getInstance().trackClick("021710", view);
            } else if (id == R.id.cv_school_info) {
                openSchoolDetail();
                Tracker.getInstance().trackClick("021701", view);
            } else if (id == R.id.iv_resource_tips) {
                hideResourceTips();
            } else if (id == R.id.cv_active_code) {
                openActiveCodePage();
                Tracker.getInstance().trackClick("021708", view);
            } else if (id == R.id.item_member_group) {
                openMemberGroup();
                Tracker.getInstance().trackClick("021702", view);
            } else if (id == R.id.item_add_member) {
                openAddMember();
                Tracker.getInstance().trackClick("021703", view);
            } else if (id == R.id.item_advanced_feature) {
                openAdvancedFeature();
            } else if (id == R.id.item_learning_map) {
                openLearningMap();
            }
        } else {
            finish();
        }
    }

    /**
     * The window status bar is set up before the layout is inflated. initView must run before
     * initData, because initData uses the bound views.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
            StatusBarUtils.setStatusBarLightMode(window);
        }
        setContentView(R.layout.host_school_manage_activity2);
        initView();
        initData();
    }

    /**
     * Runs on every return to the front, so any changes to SchoolManager's logo, name or
     * description since the last visit are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utils.loadSchoolImage(this, this.schoolLogo, SchoolManager.getInstance().getLogo());
        this.schoolName.setText(KltSchoolHelper.getSchoolName());
        String intro = SchoolManager.getInstance().getDescription();
        // An empty or missing description falls back to the host_no_intro text instead of leaving
        // the label blank.
        if (!TextUtils.isEmpty(intro)) {
            this.schoolDesc.setText(intro);
        } else {
            this.schoolDesc.setText(R.string.host_no_intro);
        }
    }
}
