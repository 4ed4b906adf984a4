/*
 * Drives the live room's note popup through one shared instance. show() reads its state from the
 * front LiveMainActivity and builds a KltBasePop, and LiveXinDePopUtilsViewInitListener fills that
 * popup with a one-page notes list and an edit panel held in rootView. editState links the parts:
 * a list action sets it and opens the panel, and publishing then either uploads a screenshot and
 * creates a note or updates an existing note. Each way out of editing goes through
 * resetStateAndHide, which sets it back to 1. popupMode sizes the popup as a bottom sheet or a
 * side panel, and ON_DESTROY of the activity drops both the popup and the instance.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.bean.ImagePreviewConfig;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.ILiveService;
import com.huawei.android.klt.live.data.bean.ExperienceVO;
import com.huawei.android.klt.live.data.bean.LiveExperienceDTO;
import com.huawei.android.klt.live.data.bean.NewBaseResult;
import com.huawei.android.klt.live.data.bean.NewBaseStringResult;
import com.huawei.android.klt.live.databinding.LivePopXindeMarkBinding;
import com.huawei.android.klt.live.player.ShortcutDataCallBack;
import com.huawei.android.klt.live.player.activity.LiveMainInstance;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.live.player.util.LivePlayerShortcutData;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.ui.livewidget.LiveXinDeMark;
import com.huawei.android.klt.live.util.LiveManager;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.ShadowDrawable;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.shadow.KltShadowHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all popup state in public fields that the two listener classes in this package share; it
 * observes the host lifecycle only to clear the popup and the singleton on destroy.
 */
public class LiveXinDePopUtils implements LifecycleEventObserver {
    public static final String TAG = "LiveXinDePopUtils";
    /**
     * Created by getInstance() and set back to null on ON_DESTROY, so the next getInstance()
     * starts again from default field values.
     */
    public static LiveXinDePopUtils instance;

    /**
     * Built again by each show(). It is null before the first show and after ON_DESTROY, which is
     * why the request and upload callbacks check it before hideLoading.
     */
    public KltBasePop popup;
    public LivePopXindeMarkBinding binding;
    /**
     * Root of the edit panel (binding.editLayout), not of the whole popup; nearly every
     * findViewById in this class searches only inside it.
     */
    public View rootView;
    public BaseKltAdapter adapter;
    /**
     * Any value other than 1 makes LiveXinDePopUtilsEditRequestListener ignore further list
     * actions.
     */
    public int editState = 1; // 1-未编辑, 2-新建, 3-修改
    /**
     * Visibility filter passed to LiveXinDeMark.setup; createView seeds it and onAllOpenClick
     * flips it.
     */
    public boolean isAllOpen = false;
    /**
     * loadShortcut stores the cover image URL in courseName and the live title in courseId, and
     * publishScreenshot sends them on as resourceCoverUrl and resourceTitle.
     */
    public String courseName;
    public String courseId;
    /**
     * Set from isPlaybackMode() in show(). It chooses between the 0723 and 0722 track ids, decides
     * whether a time stamp is shown, and becomes isAudio when a note is created.
     */
    public boolean isLive;
    public int liveType;
    /**
     * Latest player capture from loadShortcut. Its bitmap becomes the uploaded screenshot, and its
     * playCurrentTime, in milliseconds, becomes the timeline.
     */
    public LivePlayerShortcutData shortcutData;
    /**
     * Note chosen in the list; state 3 reads its id, screenshot URL, timeline and visibility from
     * here.
     */
    public ExperienceVO experience;
    /**
     * 1 is the bottom sheet and 2 is the 360dp side panel, chosen from isLandscape() in show().
     */
    public int popupMode;
    /**
     * Together with pageTag, decides in createView whether the filter starts open.
     */
    public boolean isMarkEnabled;
    public String pageTag;
    public String liveId;
    public String liveTitle;
    public String tenantId;
    public LiveViewModel viewModel;
    public String pageSource;
    public LiveXinDeMark xindeMark;
    /**
     * Kept so that setPopVisible can remove the previous watcher before adding a new one; without
     * this, each reopening would add another watcher to et_mark.
     */
    private TextWatcherAdapter markWatcher;

    private LiveXinDePopUtils() {
    }

    /**
     * These static methods only forward to the instance passed as the first argument, reading or
     * writing its fields or calling its method of the same name.
     */
    public static String getLogTag() {
        return TAG;
    }

    public static String getPageTag(LiveXinDePopUtils utils) {
        return utils.pageTag;
    }

    public static void setBinding(LiveXinDePopUtils utils, LivePopXindeMarkBinding binding) {
        utils.binding = binding;
    }

    public static void setRootView(LiveXinDePopUtils utils, View rootView) {
        utils.rootView = rootView;
    }

    public static void setAllOpen(LiveXinDePopUtils utils, boolean isAllOpen) {
        utils.isAllOpen = isAllOpen;
    }

    public static void setExperience(LiveXinDePopUtils utils, ExperienceVO experience) {
        utils.experience = experience;
    }

    public static void setShortcutData(LiveXinDePopUtils utils, LivePlayerShortcutData shortcutData) {
        utils.shortcutData = shortcutData;
    }

    public static void createExperience(LiveXinDePopUtils utils, BaseActivity activity, String content, boolean isOpen, boolean isAudio, String dwSchoolId, String screenPath, long currentTime, String resourceTitle, String resourceCoverUrl, int liveScope, String tenantId) {
        utils.createExperience(activity, content, isOpen, isAudio, dwSchoolId, screenPath, currentTime, resourceTitle, resourceCoverUrl, liveScope, tenantId);
    }

    public static int dpToPx(LiveXinDePopUtils utils, Context context, float dp) {
        return utils.dpToPx(context, dp);
    }

    public static int getAvailableHeight(LiveXinDePopUtils utils, Activity activity) {
        return utils.getAvailableHeight(activity);
    }

    public static void initViews(LiveXinDePopUtils utils, BaseActivity activity) {
        utils.initViews(activity);
    }

    public static void bindCloseListener(LiveXinDePopUtils utils, KltBasePop pop, BaseActivity activity) {
        utils.bindCloseListener(pop, activity);
    }

    public static void setupTabs(LiveXinDePopUtils utils, BaseActivity activity) {
        utils.setupTabs(activity);
    }

    public static void updatePublishButton(LiveXinDePopUtils utils, boolean isEnable, Context context) {
        utils.updatePublishButton(isEnable, context);
    }

    public static void setPopVisible(LiveXinDePopUtils utils, BaseActivity activity, boolean isVisable) {
        utils.setPopVisible(activity, isVisable);
    }

    public static void resetStateAndHide(LiveXinDePopUtils utils, BaseActivity activity) {
        utils.resetStateAndHide(activity);
    }

    public static void updateSeeTypeTag(LiveXinDePopUtils utils, boolean isPublic) {
        utils.updateSeeTypeTag(isPublic);
    }

    public static BaseKltAdapter getAdapter(LiveXinDePopUtils utils) {
        return utils.adapter;
    }

    public static LivePopXindeMarkBinding getBinding(LiveXinDePopUtils utils) {
        return utils.binding;
    }

    public static View getRootView(LiveXinDePopUtils utils) {
        return utils.rootView;
    }

    public static boolean isLive(LiveXinDePopUtils utils) {
        return utils.isLive;
    }

    public static boolean isMarkEnabled(LiveXinDePopUtils utils) {
        return utils.isMarkEnabled;
    }

    public static int getLiveType(LiveXinDePopUtils utils) {
        return utils.liveType;
    }

    public static int getPopupMode(LiveXinDePopUtils utils) {
        return utils.popupMode;
    }

    public static KltBasePop getPopup(LiveXinDePopUtils utils) {
        return utils.popup;
    }

    public static String getCourseName(LiveXinDePopUtils utils) {
        return utils.courseName;
    }

    public static String getCourseId(LiveXinDePopUtils utils) {
        return utils.courseId;
    }

    public static String getTenantId(LiveXinDePopUtils utils) {
        return utils.tenantId;
    }

    public static ExperienceVO getExperience(LiveXinDePopUtils utils) {
        return utils.experience;
    }

    public static LivePlayerShortcutData getShortcutData(LiveXinDePopUtils utils) {
        return utils.shortcutData;
    }

    private int dpToPx(Context context, float dp) {
        return DisplayUtils.dp2pxWithContext(context, dp);
    }


    /**
     * Creates the singleton lazily under the class lock. After ON_DESTROY sets it to null, the
     * next call builds a new instance with every field at its default.
     */
    public static synchronized LiveXinDePopUtils getInstance() {
        if (instance == null) {
            instance = new LiveXinDePopUtils();
        }
        return instance;
    }

    /**
     * Opens the app image viewer on one local path. schoolId goes in as the title, the switch name
     * as the description, and isShow comes from the school switch check.
     */
    public static void showImagePreview(BaseActivity activity, String imgPath, String schoolId, Boolean isShow) {
        App.getApi().startImagePreview(activity, ImagePreviewConfig.create(new String[]{imgPath}, isShow).setScreenSwitchModule(SCREEN_SWITCH_MODULE.LIVE).setTitle(schoolId).setDescription("LIVE_WATERMARK_SWITCH"));
    }

    /**
     * The tag on tv_private_tag holds the visibility choice: TRUE means public and FALSE means
     * only-me. onPrivateTagClick toggles on it and onPublishClick sends it as isOpen, so the text,
     * colors and tag must always change together here.
     */
    public final void updateSeeTypeTag(boolean isPublic) {
        if (isPublic) {
            rootView.findViewById(R.id.tv_private_tag).setTag(Boolean.TRUE);
            ((TextView) rootView.findViewById(R.id.tv_see_type_tip)).setText(SystemUtil.getAppContext().getString(R.string.live_note_edit_all_people_see));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag)).setText(SystemUtil.getAppContext().getString(R.string.live_note_content_public));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag)).setFillColor(Color.parseColor("#EEEEEE"));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag)).setTextColor(Color.parseColor("#999999"));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_browse_line, 0, 0, 0);
        } else {
            rootView.findViewById(R.id.tv_private_tag).setTag(Boolean.FALSE);
            ((TextView) rootView.findViewById(R.id.tv_see_type_tip)).setText(SystemUtil.getAppContext().getString(R.string.live_note_edit_only_self_see));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag)).setText(SystemUtil.getAppContext().getString(R.string.live_note_content_secret));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag)).setFillColor(Color.parseColor("#FFF3E8"));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag)).setTextColor(Color.parseColor("#FF8F1F"));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_mark_locked, 0, 0, 0);
        }
    }

    /**
     * Leaves editing: resets to state 1 and hides the panel, hides the keyboard after a delay, and
     * clears the temporary images that onScreenshotClick writes. The whole popup closes only when
     * isDismissAll is true.
     */
    public final void hideEditPop(BaseActivity activity, KltBasePop pop, boolean isDismissAll) {
        // 重置编辑状态并隐藏软键盘
        resetStateAndHide(activity);
        KeyboardUtil.hideKeyboardDelayed(rootView.findViewById(R.id.et_mark));
        // 清除临时文件缓存
        ImageUtils.clearTempImages();
        if (isDismissAll) {
            pop.dismiss();
        }
    }

    public final void confirmClose(BaseActivity activity, boolean isBack, boolean isDismissAll) {
        // 编辑中关闭判断是否编辑了内容，如果编辑了内容则弹窗提示了，如果没有编辑内容则直接关闭（只关闭编辑态）
        String linkName = ((EditText) rootView.findViewById(R.id.et_mark)).getText().toString().trim();
        if (!TextUtils.isEmpty(linkName)) {
            PopUtils.getInstance().showTwoButtonDialog(activity, false, popup.getChildFragmentManager(), (isDismissAll ? activity.getString(R.string.live_note_close_edit_dialog_title) : activity.getString(R.string.live_note_cancel_edit_dialog_title)), activity.getString(R.string.live_note_cancel_edit_dialog_left), activity.getString(R.string.live_note_cancel_edit_dialog_right), (pop, isConfirm) -> onConfirmClose(activity, isBack, pop, isConfirm));

        } else {
            // When the box is empty, isBack is passed as isDismissAll. Both callers shown pass
            // false, so only the edit panel closes.
            hideEditPop(activity, popup, isBack);
        }
    }

    /**
     * Posts a new note to the experience API. The values passed as curseId and liveTitle are sent
     * as resourceTitle and resourceCoverUrl. Nothing is sent when the activity is unavailable or
     * the popup is null.
     */
    public final void createExperience(BaseActivity activity, String content, boolean isOpen, boolean isAudio, String dwSchoolId, String screenPath, long currentTime, String curseId, String liveTitle, int liveScope, String tenantId) {
        if (activity == null || ActivityUtil.isActivityUnavailable(activity) || popup == null) {
            return;
        }
        Map<String, Object> experienceMap = new HashMap<>();
        experienceMap.put("type", 1);
        experienceMap.put("content", content);
        // Here type and isOpen are sent as numbers: isOpen true becomes 1 and false becomes 0.
        experienceMap.put("isOpen", isOpen ? 1 : 0);
        experienceMap.put("resourceTitle", curseId);
        experienceMap.put("resourceCoverUrl", liveTitle);
        LiveExperienceDTO liveExperienceDTO = new LiveExperienceDTO();
        liveExperienceDTO.liveId = liveId;
        liveExperienceDTO.liveScope = liveScope;
        // resourceFrom is 1, and the player timeline is attached, only when isAudio is true.
        // publishScreenshot passes isLive, which comes from isPlaybackMode().
        liveExperienceDTO.resourceFrom = isAudio ? 1 : 0;
        liveExperienceDTO.screenshotUrl = screenPath;
        if (isAudio) {
            liveExperienceDTO.timeline = currentTime;
        }
        experienceMap.put("liveExperienceDTO", liveExperienceDTO);
        // An empty tenantId uses the default server URL; otherwise the https scheme is followed by
        // tenantId as the host, with the same API path.
        String url = TextUtils.isEmpty(tenantId) ? Environment.getServerUrl() + "/api/universal/v1/experience/createExperiences" : Environment.getHttpsScheme() + tenantId + "/api/universal/v1/experience/createExperiences";
        // Gson serializes the map, with the DTO nested inside it, as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(experienceMap));
        RetrofitHelper.getDefault().createService(ILiveService.class).reportLiveStudySchedule(url, body).enqueue(new Callback<NewBaseStringResult>() {
            @Override
            public void onResponse(Call<NewBaseStringResult> call, Response<NewBaseStringResult> response) {
                // The popup may have been cleared by ON_DESTROY while the request was running.
                if (popup != null) {
                    popup.hideLoading();
                }
                if (response.isSuccessful() && response.body() != null) {
                    // Success requires code 200 in the body, not only a successful HTTP status.
                    // Rebinding page 0 runs bindPageItem again, which calls LiveXinDeMark.setup so
                    // the list reloads with the new note.
                    if (response.body().code == 200) {
                        KltToast.makeText(activity, activity.getString(R.string.live_note_publish_success)).show();
                        if (adapter != null) {
                            adapter.notifyItemChanged(0);
                        }
                        resetStateAndHide(activity);
                    } else if (response.body().code == 901100002) {
                        editState = 2;
                        setPopVisible(activity, true);
                    } else {
                        // Any other body code shows the HTTP status message, or the generic
                        // failure text when that message is empty, and then leaves edit mode.
                        KltToast.makeText(activity, TextUtils.isEmpty(response.message()) ? activity.getString(R.string.live_note_publish_failure) : response.message()).show();
                        resetStateAndHide(activity);
                    }
                } else {
                    KltToast.makeText(activity, TextUtils.isEmpty(response.message()) ? activity.getString(R.string.live_note_publish_failure) : response.message()).show();
                    resetStateAndHide(activity);
                }
            }

            @Override
            public void onFailure(Call<NewBaseStringResult> call, Throwable t) {
                // A network failure always ends editing and shows the generic failure toast.
                if (popup != null) {
                    popup.hideLoading();
                }
                resetStateAndHide(activity);
                KltToast.makeText(activity, activity.getString(R.string.live_note_publish_failure)).show();
                LogTool.error(TAG, "getActiveTool onFailure: " + t.getMessage());
            }
        });
    }

    // 弹窗可用高度
    public final int getAvailableHeight(Activity activity) {
        // The cast requires a LiveMainActivity. For example, a long side of 2400px with
        // getBackToIntroduceTop() at 700 leaves 1700px.
        return KeyboardUtil.getScreenLongestSide()
                - (((LiveMainActivity) activity).getBackToIntroduceTop());
    }

    /**
     * Must run once binding is set. It points rootView at the edit panel, starts publish as
     * disabled and the tag as public, caps et_mark at 1000 characters with LengthFilter alongside
     * SpaceFilter, and wires every edit-panel listener.
     */
    public final void initViews(BaseActivity activity) {
        rootView = binding.editLayout.getRoot();
        // 初始化发布按钮状态
        updatePublishButton(false, activity);
        updateSeeTypeTag(true);
        ShadowDrawable.applyShadow(rootView.findViewById(R.id.v_shadow), Color.WHITE, Color.parseColor("#0C000000"), dpToPx(activity, 4), 4, 0, -dpToPx(activity, 2));
        ((EditText) rootView.findViewById(R.id.et_mark)).setFilters(new InputFilter[]{new LengthFilter(1000), new SpaceFilter()});
        setupPrivateTagClick(activity);
        rootView.findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(activity, v));
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(activity, v));
        setupScreenshotClick(activity);
        setupPublishClick(activity);
        setupKeyboardListener(activity);
    }

    public final void setupKeyboardListener(BaseActivity activity) {
        // The navigation bar height is read once when the listener is registered and reused for
        // every keyboard change.
        final int navigationBarHeight = KeyboardUtil.getNavigationBarHeight(activity);
        KeyboardUtil.registerKeyboardListener(activity, keyboardHeight -> onKeyboardChanged(activity, navigationBarHeight, keyboardHeight));
    }

    public final void setupPrivateTagClick(BaseActivity activity) {
        rootView.findViewById(R.id.tv_private_tag).setOnClickListener(v -> onPrivateTagClick(activity, v));
    }

    public final void setupPublishClick(BaseActivity activity) {
        rootView.findViewById(R.id.tv_publish).setOnClickListener(v -> onPublishClick(activity, v));
    }

    public final void bindCloseListener(KltBasePop pop, BaseActivity activity) {
        // seeTypeIcon switches the list filter; pop is passed through to LiveXinDeMark.setup.
        binding.seeTypeIcon.setOnClickListener(v -> onAllOpenClick(pop, activity, v));
    }

    public final void setupScreenshotClick(final BaseActivity activity) {
        rootView.findViewById(R.id.iv_screenshot).setOnClickListener(v -> onScreenshotClick(activity, v));
    }

    // 加载实时截图和相关信息
    public final void loadShortcut(BaseActivity activity) {
        // Only a LiveMainActivity is handled. For any other activity nothing is captured and
        // shortcutData keeps its previous value.
        if (activity instanceof LiveMainActivity) {
            LiveMainActivity liveActivity = (LiveMainActivity) activity;
            // courseId receives the live title and courseName the cover URL; publishScreenshot
            // later passes both to createExperience.
            courseId = liveActivity.getLiveTitle();
            courseName = liveActivity.getCoverImageUrl();
            liveType = liveActivity.getScope();
            // In link mode without screen sharing, the bitmap comes from getLinkInMultiShortcut.
            // The player capture runs inside that callback and supplies the other data, with its
            // bitmap replaced. A null link bitmap shows the default image.
            if (liveActivity.isInLinkMode() && liveActivity.notSharingScreen) {
                liveActivity.getLinkInMultiShortcut(bitmap -> ((LiveMainActivity) activity).getPlayerView().captureShortcut(new ShortcutDataCallBack() {
                        @Override
                        public void onShortcutData(LivePlayerShortcutData shortcutData) {
                            LiveXinDePopUtils.this.shortcutData = shortcutData;
                            LiveXinDePopUtils.this.shortcutData.shortcutBitMap = bitmap;
                            if (LiveXinDePopUtils.this.shortcutData.shortcutBitMap != null) {
                                ImageLoader.getInstance().loadBitmap(LiveXinDePopUtils.this.shortcutData.shortcutBitMap)
                                        .withForceLoad()
                                        .withContext(activity)
                                        .withPlaceholder(R.drawable.live_biji_default_img)
                                        .into(rootView.findViewById(R.id.iv_screenshot));
                            } else {
                                ImageLoader.getInstance().loadResource(R.drawable.live_biji_default_img)
                                        .withContext(activity)
                                        .into(rootView.findViewById(R.id.iv_screenshot));
                            }
                        }
                    }));
            } else {
                // Otherwise the player's own captured bitmap is shown, with the default image as
                // the placeholder.
                liveActivity.getPlayerView().captureShortcut(new ShortcutDataCallBack() {
                    @Override
                    public void onShortcutData(LivePlayerShortcutData shortcutData) {
                        LiveXinDePopUtils.this.shortcutData = shortcutData;
                        ImageLoader.getInstance().loadBitmap(LiveXinDePopUtils.this.shortcutData.shortcutBitMap)
                                .withForceLoad()
                                .withContext(activity)
                                .withPlaceholder(R.drawable.live_biji_default_img)
                                .into(rootView.findViewById(R.id.iv_screenshot));
                    }
                });
            }
        }
    }

    // 设置ViewPager2的分页器和导航布局
    public final void setupTabs(BaseActivity activity) {
        // A single tab and page: the adapter holds one pair whose title is the note-count string
        // filled with "0", and each bind of that page calls bindPageItem.
        List<Pair<InnerTab, String>> tabs = new ArrayList<>();
        tabs.add(new Pair<>(new InnerTab("allxinde", 0), activity.getString(R.string.live_note_title_xinde, "0")));
        // 设置ViewPager适配器
        adapter = new BaseKltAdapter<Pair<InnerTab, String>>(R.layout.live_pop_xinde_pager_view, (adapter, holder, position, pair) -> bindPageItem(activity, adapter, holder, position, pair));
        binding.viewPager.setAdapter(adapter);
        adapter.submitList(tabs);
        // 设置tab
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> createTabView(activity, tabs, tab, position)).attach();
        // Selected and unselected tabs get the same gray, normal style, so selecting a tab does
        // not change how it looks.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#FF999999"));
                ((TextView) tab.getCustomView()).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#FF999999"));
                ((TextView) tab.getCustomView()).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The close icon dismisses the whole popup, not only the edit panel.
        binding.closeIcon.setOnClickListener(v -> onCancelClick(v));
    }

    // 更新编辑界面里面的时间
    public final void updateTimeText() {
        // Shows an underlined HH:MM:SS stamp. In state 2 it comes from the capture's
        // playCurrentTime; otherwise it comes from a note whose resourceFrom is "1". It is
        // INVISIBLE, still taking its space, when isLive is false or no such time exists.
        if (isLive) {
            if (editState == 2) {
                long totalTime = 0L;
                String time = "";
                // Without a capture the text stays empty, but the view is still made visible.
                if (shortcutData != null) {
                    totalTime = shortcutData.playCurrentTime;
                    long tempseconds = totalTime;
                    // Splits milliseconds into parts: 3725000 gives 1 h, 2 min and 5 s, shown as
                    // 01:02:05, while 125000 gives 00:02:05. Both branches print two-digit hours,
                    // and the else branch simply writes 0.
                    long hours = tempseconds / 3600000;
                    tempseconds = tempseconds - hours * 3600000;
                    long minutes = tempseconds / 60000;
                    tempseconds = tempseconds - minutes * 60000;
                    long seconds = tempseconds / 1000;
                    if (hours > 0) {
                        time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    } else {
                        time = String.format("%02d:%02d:%02d", 0, minutes, seconds);
                    }
                }

                SpannableString spannableString = new SpannableString(time);
                spannableString.setSpan(new UnderlineSpan(), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) rootView.findViewById(R.id.tv_time)).setText(spannableString);
                ((TextView) rootView.findViewById(R.id.tv_time)).setVisibility(View.VISIBLE);
            } else {
                // The resourceFrom value "1" is the one createExperience sends when isAudio is
                // true.
                if (experience != null && "1".equals(experience.resourceFrom)) {
                    long totalTime = experience.timeline;
                    long tempseconds = totalTime;
                    long hours = tempseconds / 3600000;
                    tempseconds = tempseconds - hours * 3600000;
                    long minutes = tempseconds / 60000;
                    tempseconds = tempseconds - minutes * 60000;
                    long seconds = tempseconds / 1000;
                    String time = "";
                    if (hours > 0) {
                        time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    } else {
                        time = String.format("%02d:%02d:%02d", 0, minutes, seconds);
                    }

                    SpannableString spannableString = new SpannableString(time);
                    spannableString.setSpan(new UnderlineSpan(), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) rootView.findViewById(R.id.tv_time)).setText(spannableString);
                    ((TextView) rootView.findViewById(R.id.tv_time)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) rootView.findViewById(R.id.tv_time)).setVisibility(View.INVISIBLE);
                }
            }
        } else {
            ((TextView) rootView.findViewById(R.id.tv_time)).setVisibility(View.INVISIBLE);
        }
    }

    public final void onConfirmClose(BaseActivity activity, boolean isBack, KltBasePop pop, Boolean isConfirm) {
        // The dialog always closes first. A false isConfirm also discards the edit through
        // hideEditPop; true leaves the panel open with its text.
        pop.dismiss();
        if (!isConfirm) {
            hideEditPop(activity, popup, isBack);
        }
    }

    public final void onBackClick(BaseActivity activity, View view) {
        // While editing, back asks before leaving; in state 1 it only resets and hides. The try
        // also swallows any exception thrown by confirmClose.
        if (editState == 2 || editState == 3) {
            try {
                if (isLive) {
                    Tracker.getInstance().trackClick("07230906", rootView.findViewById(R.id.iv_back));
                } else {
                    Tracker.getInstance().trackClick("07220906", rootView.findViewById(R.id.iv_back));
                }
                confirmClose(activity, false, false);
            } catch (Exception e) {
                //ignore
            }
        } else {
            resetStateAndHide(activity);
        }
    }

    public final void onCloseClick(BaseActivity activity, View view) {
        try {
            if (isLive) {
                Tracker.getInstance().trackClick("07230907", rootView.findViewById(R.id.iv_close));
            } else {
                Tracker.getInstance().trackClick("07220907", rootView.findViewById(R.id.iv_close));
            }
            // isDismissAll true here only changes the dialog title; with an empty box,
            // confirmClose still closes only the edit panel.
            confirmClose(activity, false, true);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Lays out the edit panel again for a keyboard height in px, which is 0 when the keyboard is
     * hidden. Each branch sets bottomHight, which ends up as the bottom margin of tv_private_tag.
     */
    public final void onKeyboardChanged(BaseActivity activity, int mNavigationBarHeight, int keyboardHeight) {
        int bottomHight = 0;
        if (keyboardHeight > 0) {
            // l_mark and the screenshot are hidden while their layout changes and shown again once
            // it is set.
            rootView.findViewById(R.id.l_mark).setVisibility(View.GONE);
            rootView.findViewById(R.id.iv_screenshot).setVisibility(View.GONE);
            // Side mode moves the screenshot to 50dp below tv_title and puts the tag 12dp above
            // the keyboard and navigation bar. With a 800px keyboard, a 100px bar and 12dp = 36px
            // at density 3, that is 936px.
            if (popupMode == 2) {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(dpToPx(activity, 114), dpToPx(activity, 64));
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.topToBottom = R.id.tv_title;
                params.topMargin = dpToPx(activity, 50);
                params.leftMargin = dpToPx(activity, 16);
                rootView.findViewById(R.id.iv_screenshot).setLayoutParams(params);
                bottomHight = dpToPx(activity, 12) + keyboardHeight + mNavigationBarHeight;
                int markViewTop = rootView.findViewById(R.id.l_mark).getBottom();
                int markViewHeight = rootView.findViewById(R.id.l_mark).getHeight();
                int markTopSpace = markViewTop - keyboardHeight - markViewHeight;
                int inputViewPointY = rootView.findViewById(R.id.v_line).getBottom() + rootView.findViewById(R.id.et_mark).getTop() + (int) ((EditText) rootView.findViewById(R.id.et_mark)).getTextSize();
                // markTopSpace is l_mark's bottom less the keyboard and its own height, and
                // inputViewPointY is v_line's bottom plus et_mark's top plus one text size. When
                // the first is smaller, the margin becomes keyboard minus l_mark height minus
                // 64dp.
                if (markTopSpace < inputViewPointY) {
                    bottomHight = keyboardHeight - markViewHeight - dpToPx(activity, 64);
                }
            } else {
                // Bottom mode: markTopSpace also subtracts 88dp, and the result is compared
                // against the same input point as in side mode.
                int markViewTop = rootView.findViewById(R.id.l_mark).getBottom();
                int markViewHeight = rootView.findViewById(R.id.l_mark).getHeight();
                int markTopSpace = markViewTop - keyboardHeight - markViewHeight - dpToPx(activity, 88);
                int inputViewPointY = rootView.findViewById(R.id.v_line).getBottom() + rootView.findViewById(R.id.et_mark).getTop() + (int) ((EditText) rootView.findViewById(R.id.et_mark)).getTextSize();
                int avaliableHeight = getAvailableHeight(activity);

                // realHeight adds 88dp, the keyboard, l_mark and the notch: 264 + 900 + 150 + 80 =
                // 1394px, so an available 1700px keeps the size and only a smaller value grows the
                // popup.
                int realHeight = dpToPx(activity, 88) + keyboardHeight + markViewHeight + ActivityUtil.getNotchHeight(activity);
                if (avaliableHeight < realHeight && popup != null) {
                    popup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, realHeight);
                }
                // When the input line would sit below the free space, the screenshot is pinned
                // 16dp under that line, measured from the parent top.
                if (markTopSpace < inputViewPointY) {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(dpToPx(activity, 114), dpToPx(activity, 64));
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.topMargin = inputViewPointY + dpToPx(activity, 16);
                    params.leftMargin = dpToPx(activity, 16);
                    rootView.findViewById(R.id.iv_screenshot).setLayoutParams(params);
                }
                bottomHight = keyboardHeight + dpToPx(activity, 12);
            }
            rootView.findViewById(R.id.l_mark).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.iv_screenshot).setVisibility(View.VISIBLE);
        } else {
            // Keyboard hidden: the screenshot goes back to 24dp above tv_private_tag, and the tag
            // sits 12dp from the bottom.
            rootView.findViewById(R.id.l_mark).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.iv_screenshot).setVisibility(View.VISIBLE);
            // 恢复底部编辑内容
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(dpToPx(activity, 114), dpToPx(activity, 64));
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToTop = R.id.tv_private_tag;
            params.bottomMargin = dpToPx(activity, 24);
            params.leftMargin = dpToPx(activity, 16);
            rootView.findViewById(R.id.iv_screenshot).setLayoutParams(params);
            // Only the bottom sheet gets its available height back; the side panel keeps its size.
            if (popup != null && popupMode == 1) {
                popup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, getAvailableHeight(activity));
            }
            bottomHight = dpToPx(activity, 12);
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootView.findViewById(R.id.tv_private_tag).getLayoutParams();
        layoutParams.bottomMargin = bottomHight;
        rootView.findViewById(R.id.tv_private_tag).setLayoutParams(layoutParams);
    }

    public final void onPrivateTagClick(BaseActivity activity, View view) {
        // A TRUE tag (public) switches to only-me without a hint. A FALSE or null tag switches to
        // public and shows the hint while LiveManager.isNotePrivate() is false, then calls
        // setNotePrivate so that later switches skip it once that returns true.
        if (rootView.findViewById(R.id.tv_private_tag).getTag() != null && (Boolean) rootView.findViewById(R.id.tv_private_tag).getTag()) {
            // 变成仅我可见的时候不会有弹窗提示
            updateSeeTypeTag(false);
            if (isLive) {
                Tracker.getInstance().trackClick("07230908", rootView.findViewById(R.id.tv_private_tag));
            } else {
                Tracker.getInstance().trackClick("07220908", rootView.findViewById(R.id.tv_private_tag));
            }
        } else {
            updateSeeTypeTag(true);
            if (isLive) {
                Tracker.getInstance().trackClick("07230909", rootView.findViewById(R.id.tv_private_tag));
            } else {
                Tracker.getInstance().trackClick("07220909", rootView.findViewById(R.id.tv_private_tag));
            }
            if (!LiveManager.getInstance().isNotePrivate()) {
                KltToast.makeText(activity, activity.getString(R.string.live_note_content_secret_change_hint)).show();
                LiveManager.getInstance().setNotePrivate();
            }
        }
    }

    public final void onPublishClick(BaseActivity activity, View view) {
        // Checks length, tracks the tap, and reads the visibility tag, which counts as true when
        // unset. It then branches on editState: 2 uploads the screenshot and creates a note, 3
        // updates the chosen note, and 1 does nothing more.
        String content = ((EditText) rootView.findViewById(R.id.et_mark)).getText().toString().trim();
        // The length is checked after trimming, and the filter set in initViews already caps input
        // at 1000.
        if (content.length() > 1000) {
            KltToast.makeText(activity, activity.getString(R.string.live_note_edit_most_char_conut)).show();
            return;
        }
        if (isLive) {
            Tracker.getInstance().trackClick("07230910", rootView.findViewById(R.id.tv_publish));
        } else {
            Tracker.getInstance().trackClick("07220910", rootView.findViewById(R.id.tv_publish));
        }
        boolean isOpen = true;
        if (rootView.findViewById(R.id.tv_private_tag).getTag() != null) {
            isOpen = (boolean) rootView.findViewById(R.id.tv_private_tag).getTag();
        }
        String dwSchoolId = SchoolManager.getInstance().getSchoolId();
        long timeLine = 0L;
        // The timeline is the capture's playCurrentTime in milliseconds, or 0 when there is no
        // capture.
        if (shortcutData != null) {
            timeLine = shortcutData.playCurrentTime;
        }
        if (editState == 2) {
            // The loading state stays until one of the upload or request callbacks hides it.
            popup.showLoading();
            publishScreenshot(activity, content, isOpen, dwSchoolId, timeLine);
        } else if (editState == 3) {
            if (popup != null) {
                popup.showLoading();
            }
            KeyboardUtil.hideKeyboard(rootView.findViewById(R.id.et_mark));
            String experienceId = experience != null ? experience.experienceId : "";
            boolean isAudio = experience.isReplay();
            // The update takes the id, screenshot URL and timeline from the chosen note, and the
            // popup-wide tenantId chooses the server.
            updateExperience(activity, experienceId, content, isOpen, isAudio, experience != null ? experience.tenantId : "", experience != null ? experience.screenshotUrl : "", experience != null ? experience.timeline : 0L, tenantId);
        }
    }

    public final void onAllOpenClick(KltBasePop pop, BaseActivity activity, View view) {
        // Flips the filter, tracks with ids that depend on isLive and the new value, swaps the
        // icon, and reloads the list through xindeMark.setup. xindeMark exists only after
        // bindPageItem has bound the page.
        isAllOpen = !isAllOpen;
        if (isLive) {
            if (isAllOpen) {
                Tracker.getInstance().trackClick("07230903", binding.seeTypeIcon);
            } else {
                Tracker.getInstance().trackClick("07230902", binding.seeTypeIcon);
            }
        } else {
            if (!isAllOpen) {
                Tracker.getInstance().trackClick("07220903", binding.seeTypeIcon);
            } else {
                Tracker.getInstance().trackClick("07220904", binding.seeTypeIcon);
            }
        }
        binding.seeTypeIcon.setImageResource(isAllOpen ? R.drawable.icon_xinde_all_open2 : R.drawable.icon_xinde_all_close);
        xindeMark.setup(pop, isLive, isAllOpen, liveId, liveTitle, viewModel, activity, binding.xindeCountText, binding.xindeLayout, tenantId, pageSource);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Clearing the popup and the singleton lets them be released with the activity; a later
        // getInstance() returns a fresh instance.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (popup != null) {
                popup = null;
            }
            if (instance != null) {
                instance = null;
            }
        }
    }

    /**
     * Identity of a tab, paired with its display title in the adapter's list.
     */
    public static class InnerTab {
        public String title;
        public int index;

        public InnerTab(String title, int index) {
            this.title = title;
            this.index = index;
        }
    }

    /**
     * Same viewer as showImagePreview, but for the chosen note's remote screenshot URL.
     */
    public final void showImagePreviewWithUrl(BaseActivity activity, String schoolId, Boolean isShow) {
        App.getApi().startImagePreview(activity, ImagePreviewConfig.create(new String[]{experience.screenshotUrl}, isShow).setScreenSwitchModule(SCREEN_SWITCH_MODULE.LIVE).setTitle(schoolId).setDescription("LIVE_WATERMARK_SWITCH"));
    }

    public final void onScreenshotClick(BaseActivity activity, View view) {
        // Drops rapid repeat taps and hides the keyboard first. In state 2 the capture is written
        // to a temp file and previewed; in state 3 the note's screenshot URL is previewed. Either
        // preview opens only after the school switch check returns isShow.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        KeyboardUtil.hideKeyboard(rootView.findViewById(R.id.et_mark));
        if (editState == 2) {
            String imgPath = "";
            if (shortcutData != null && shortcutData.shortcutBitMap != null) {
                imgPath = ImageUtils.saveBitmapToTemp(activity, shortcutData.shortcutBitMap);
            }
            if (!TextUtils.isEmpty(imgPath)) {
                String schoolId = SchoolManager.getInstance().getSchoolCode(activity);
                // A final copy, because imgPath is reassigned and the lambda can only capture an
                // effectively final value.
                String previewPath = imgPath;
                ConfigHelper.checkSchoolBusinessSwitch(schoolId, "LIVE_WATERMARK_SWITCH", (isShow) -> showImagePreview(activity, previewPath, schoolId, (Boolean) isShow));
            }
        } else if (editState == 3) {
            if (experience != null && !TextUtils.isEmpty(experience.screenshotUrl)) {
                String schoolId = SchoolManager.getInstance().getSchoolCode(activity);
                ConfigHelper.checkSchoolBusinessSwitch(schoolId, "LIVE_WATERMARK_SWITCH", (isShow) -> showImagePreviewWithUrl(activity, schoolId, (Boolean) isShow));
            }
        }
    }

    /**
     * Static because it needs no instance; the tab text is the pair's second value.
     */
    public static void createTabView(BaseActivity activity, List<Pair<InnerTab, String>> tabs, TabLayout.Tab tab, int position) {
        TextView tabView = new TextView(activity);
        tabView.setText(tabs.get(position).second);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextColor(Color.parseColor("#FF999999"));
        tabView.setTextSize(15f);
        tab.setCustomView(tabView);
    }

    /**
     * Runs on every page bind, including after notifyItemChanged. It replaces xindeMark and its
     * listener and reruns setup with the current filter and ids, so changes made since the last
     * bind take effect.
     */
    public final void bindPageItem(BaseActivity activity, BaseKltAdapter adapter1, BaseKltAdapter.ViewHolder holder, int position, Pair<InnerTab, String> pair) {
        xindeMark = holder.itemView.findViewById(R.id.xindeView);
        xindeMark.setOnPageListener(new LiveXinDePopUtilsEditRequestListener(this, activity));
        xindeMark.setup(popup, isLive, isAllOpen, liveId, liveTitle, viewModel, activity, binding.xindeCountText, binding.xindeLayout, tenantId, pageSource);
    }

    public final void onCancelClick(View view) {
        if (isLive) {
            Tracker.getInstance().trackClick("07230915", binding.closeIcon);
        } else {
            Tracker.getInstance().trackClick("07220917", binding.closeIcon);
        }
        popup.dismiss();
    }

    /**
     * Enabled gives a two-color gradient with a shadow and white text; disabled gives a flat
     * light-gray fill and gray text, and setEnabled also blocks taps.
     */
    public final void updatePublishButton(boolean isEnable, Context context) {
        if (isEnable) {
            rootView.findViewById(R.id.tv_publish).setEnabled(true);
            int[] mShadowColors = new int[]{context.getResources().getColor(com.huawei.android.klt.widget.R.color.host_1ec6ff), context.getResources().getColor(com.huawei.android.klt.widget.R.color.host_tab_select_color)};
            KltShadowHelper.builder().setBgColors(mShadowColors).setShadowColor(context.getResources().getColor(com.huawei.android.klt.widget.R.color.host_4d0088ff)).setShapeRadius(DisplayUtils.dp2pxInt(16f)).setShadowRadius(DisplayUtils.dp2pxInt(4f)).into(rootView.findViewById(R.id.tv_publish));
            ((TextView) rootView.findViewById(R.id.tv_publish)).setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            rootView.findViewById(R.id.tv_publish).setEnabled(false);
            int[] mShadowColors = new int[]{Color.parseColor("#F6F6F6")};
            KltShadowHelper.builder().setBgColors(mShadowColors).setShadowColor(Color.parseColor("#F6F6F6")).setShapeRadius(DisplayUtils.dp2pxInt(16f)).setShadowRadius(DisplayUtils.dp2pxInt(4f)).into(rootView.findViewById(R.id.tv_publish));
            ((TextView) rootView.findViewById(R.id.tv_publish)).setTextColor(Color.parseColor("#B5B5B5"));
        }
    }

    public final void setPopVisible(BaseActivity activity, boolean isVisable) {
        setPopVisible(activity, isVisable, false);
    }

    /**
     * Shows or hides the edit panel inside the popup. While it is visible the popup cannot be
     * cancelled and a side popup fills the screen. Both paths, apart from the early return, finish
     * by putting the screenshot back 24dp above tv_private_tag.
     */
    public final void setPopVisible(BaseActivity activity, boolean isVisable, boolean isResume) {
        popup.setCancelable(!isVisable);
        if (isVisable) {
            rootView.setVisibility(View.VISIBLE);
            binding.getRoot().setCornerPosition(3);

            binding.editLayout.getRoot().setCornerPosition(3);
            if (popupMode == 2) {
                popup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                popup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, getAvailableHeight(activity));
            }
            // 重新刷新获取封面
            if (editState == 2) {
                // 恢复显示时直接返回，不再加载截图和刷新编辑区
                if (isResume) {
                    return;
                }
                // A new note takes a fresh capture each time the panel is shown.
                loadShortcut(activity);
            } else if (editState == 3) {
                // A chosen note shows its stored screenshot instead.
                ImageLoader.getInstance().loadPath(experience != null ? experience.screenshotUrl : "")
                        .withContext(activity)
                        .withPlaceholder(R.drawable.live_biji_default_img)
                        .into(rootView.findViewById(R.id.iv_screenshot));
            }
            if (markWatcher != null) {
                ((EditText) rootView.findViewById(R.id.et_mark)).removeTextChangedListener(markWatcher);
            }
            // Any non-empty text, spaces included, enables publish. The counter shows the length,
            // so 12 characters give 12 in light gray; at 1000 it shows 1000 in red.
            markWatcher = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    updatePublishButton(s.toString().length() > 0, activity);
                    if (s.toString().length() >= 1000) {
                        ((TextView) rootView.findViewById(R.id.tv_now_count)).setText("1000");
                        ((TextView) rootView.findViewById(R.id.tv_now_count)).setTextColor(Color.parseColor("#F04B3D"));
                    } else {
                        ((TextView) rootView.findViewById(R.id.tv_now_count)).setText("" + s.toString().length());
                        ((TextView) rootView.findViewById(R.id.tv_now_count)).setTextColor(Color.parseColor("#CCCCCC"));
                    }
                }
            };
            ((EditText) rootView.findViewById(R.id.et_mark)).addTextChangedListener(markWatcher);
            // The keyboard and the time stamp refresh each time the panel is shown.
            KeyboardUtil.showKeyboardDelayed(rootView.findViewById(R.id.et_mark));
            updateTimeText();
        } else {
            // Hiding makes the popup cancelable again; the side panel goes back to 360dp wide with
            // corner position 9.
            rootView.setVisibility(View.GONE);
            if (popupMode == 2) {
                popup.setSize(dpToPx(activity, 360), ViewGroup.LayoutParams.MATCH_PARENT);
                binding.getRoot().setCornerPosition(9);
            } else {
                popup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, getAvailableHeight(activity));
                binding.getRoot().setCornerPosition(3);
            }
            KeyboardUtil.hideKeyboard(rootView.findViewById(R.id.et_mark));
        }
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(dpToPx(activity, 114), dpToPx(activity, 64));
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToTop = R.id.tv_private_tag;
        params.bottomMargin = dpToPx(activity, 24);
        params.leftMargin = dpToPx(activity, 16);
        rootView.findViewById(R.id.iv_screenshot).setLayoutParams(params);
    }

    /**
     * The common exit of every finish path: back to state 1, then the panel is hidden.
     */
    public final void resetStateAndHide(BaseActivity activity) {
        editState = 1;
        setPopVisible(activity, false);
    }

    // 通过api来更新截屏笔记
    public final void updateExperience(BaseActivity activity, String experienceId, String content, boolean isOpen, boolean isAudio, String dwSchoolId, String screenPath, long currentTime, String tenantId) {
        // Same guard as createExperience: nothing is sent without a usable activity and a popup.
        if (activity == null || ActivityUtil.isActivityUnavailable(activity) || popup == null) {
            return;
        }
        Map<String, Object> experienceMap = new HashMap<>();
        // Here type is sent as the string "1" and isOpen as a JSON boolean, and experienceId is
        // appended to the path.
        experienceMap.put("type", "1");
        experienceMap.put("content", content);
        experienceMap.put("isOpen", isOpen);
        String url = TextUtils.isEmpty(tenantId) ? Environment.getServerUrl() + "/api/universal/v1/experience/updateExperiences/" + experienceId : Environment.getHttpsScheme() + tenantId + "/api/universal/v1/experience/updateExperiences/" + experienceId;
        RetrofitHelper.getDefault().createService(ILiveService.class).putLiveStudySchedule(url, new Gson().toJson(experienceMap)).enqueue(new Callback<NewBaseResult>() {
            @Override
            public void onResponse(Call<NewBaseResult> call, Response<NewBaseResult> response) {
                if (popup != null) {
                    popup.hideLoading();
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().code == 200) {
                        KltToast.makeText(activity, activity.getString(R.string.live_note_modify_success)).show();
                        if (adapter != null) {
                            // Rebinds the selected page so the list reloads with the edited note.
                            adapter.notifyItemChanged(binding.tabLayout.getSelectedTabPosition());
                        }
                        resetStateAndHide(activity);
                    } else if (response.body().code == 901100002) {
                        // Business code 901100002 shows the panel again in modify state instead of
                        // hiding it.
                        editState = 3;
                        setPopVisible(activity, true);
                    } else {
                        KltToast.makeText(activity, TextUtils.isEmpty(response.message()) ? activity.getString(R.string.live_note_modify_failure) : response.message()).show();
                        resetStateAndHide(activity);
                    }
                } else {
                    KltToast.makeText(activity, TextUtils.isEmpty(response.message()) ? activity.getString(R.string.live_note_modify_failure) : response.message()).show();
                    resetStateAndHide(activity);
                }
            }

            @Override
            public void onFailure(Call<NewBaseResult> call, Throwable t) {
                LogTool.error(TAG, "getActiveTool onFailure: " + t.getMessage());
                if (popup != null) {
                    popup.hideLoading();
                }
                resetStateAndHide(activity);
                KltToast.makeText(activity, activity.getString(R.string.live_note_modify_failure)).show();
            }
        });
    }

    /**
     * Saves the capture as a JPEG, or the placeholder drawable when there is no capture or saving
     * gives no path, and uploads it. A static URL leads to deleting the local file and calling
     * createExperience.
     */
    public final void publishScreenshot(BaseActivity activity, String content, boolean isOpen, String schoolId, long timeline) {
        String imgPath = "";
        if (shortcutData != null && shortcutData.shortcutBitMap != null) {
            imgPath = ImageUtils.saveBitmapAsJpeg(activity, shortcutData.shortcutBitMap);
        }
        if (TextUtils.isEmpty(imgPath)) {
            imgPath = ImageUtils.saveDrawableToTemp(activity, com.huawei.android.klt.resource.R.drawable.common_placeholder);
        }
        KeyboardUtil.hideKeyboard(rootView.findViewById(R.id.et_mark));
        String finalImgPath = imgPath;

        App.getApi().uploadFile(activity, finalImgPath, "image/jpeg", new UploadCallback() {
            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onCancel() {
                // A cancelled upload ends like a failed one, without the error toast.
                if (ActivityUtil.isActivityUnavailable(activity)) {
                    return;
                }
                if (popup != null) {
                    popup.hideLoading();
                }
                editState = 1;
                setPopVisible(activity, false);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (ActivityUtil.isActivityUnavailable(activity)) {
                    return;
                }

                if (popup != null) {
                    popup.hideLoading();
                }
                editState = 1;
                setPopVisible(activity, false);
                KltToast.makeText(activity, activity.getString(R.string.live_note_upload_img_error)).show();
            }

            @Override
            public void onSuccess(UploadResult result) {
                if (ActivityUtil.isActivityUnavailable(activity)) {
                    return;
                }


                String staticUrl = "";
                if (result != null) {
                    staticUrl = result.getStaticUrl();
                }
                // An upload that returns no static URL is handled like an upload error.
                if (TextUtils.isEmpty(staticUrl)) {
                    if (popup != null) {
                        popup.hideLoading();
                    }
                    editState = 1;
                    setPopVisible(activity, false);
                    KltToast.makeText(activity, activity.getString(R.string.live_note_upload_img_error)).show();
                } else {
                    FileUtils.deleteFile(finalImgPath);
                    // isLive is passed as isAudio, and courseId and courseName as the title and
                    // cover URL.
                    createExperience(activity, content, isOpen, isLive, schoolId, staticUrl, timeline, courseId, courseName, liveType, tenantId);
                }
            }
        });

    }

    /**
     * Opens the note popup over the live room in front (LiveMainInstance), with its notes list;
     * the edit panel opens from the list (editState stays as the caller set it). A bottom sheet in
     * portrait, a 360dp side panel in landscape. Nothing happens without a live room.
     */
    public void show() {
        // The front activity must be a LiveMainActivity that is still usable; otherwise no fields
        // change.
        if (!(LiveMainInstance.getInstance().getCurrentActivity() instanceof LiveMainActivity)) {
            return;
        }
        LiveMainActivity activity = (LiveMainActivity) LiveMainInstance.getInstance().getCurrentActivity();
        if (ActivityUtil.isActivityUnavailable(activity)) {
            return;
        }
        liveId = activity.getLiveId();
        liveTitle = activity.getLiveTitle();
        tenantId = activity.getSchoolIdOrDefault();
        // The 0723 track ids and the timeline belong to notes written while watching a replay.
        isLive = activity.isPlaybackMode();
        liveType = activity.getScope();
        viewModel = activity.getLiveViewModel();
        // popupMode is read only here, so nothing in this code changes it while the popup is open.
        popupMode = activity.isLandscape() ? 2 : 1;
        // A room opened from a note link selects that note and its visibility filter.
        isMarkEnabled = activity.showXinDe;
        pageTag = activity.xinDeType == null ? "" : activity.xinDeType;
        pageSource = activity.reId;
        // The listener gets this instance and the activity before the popup exists, so createView
        // can fill binding and rootView when the popup builds its view.
        LiveXinDePopUtilsViewInitListener viewInitListener = new LiveXinDePopUtilsViewInitListener();
        viewInitListener.activity = activity;
        viewInitListener.utils = this;
        popup = new KltBasePop(true, viewInitListener);
        // Registers for ON_DESTROY cleanup before the popup is shown.
        activity.getLifecycle().addObserver(this);
        popup.showWithStatus(activity.getSupportFragmentManager());
    }

    public void dismissPop() {
        if (popup != null) {
            // Needs rootView, which exists only after the popup has created its view.
            KeyboardUtil.hideKeyboard(rootView.findViewById(R.id.et_mark));
            popup.dismiss();
        }
    }
}
