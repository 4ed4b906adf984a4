/*
 * Builds and runs a share sheet as a DialogFragment. Callers set the public flags, ShareData and
 * listeners before the dialog is shown. onCreateView then inflates the layout, builds the
 * first-row share items from those flags, fills a second row of extra items, and, in save-album
 * mode, adds a preview card chosen by shareBean.cardType. First-row taps go through
 * onItemSelected, which may ask for storage permission, refresh the preview card and send
 * shareListener.onShare(itemType, cardType). For certificate and learning-result cards the
 * study-circle item opens an in-dialog comment editor, which publishes through
 * ShareCertificateViewModel and gets its result back from the observed shareStatus.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.load.Transformation;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.transformation.BlurTransformation;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.camera.util.FileUtil;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.ShadowDrawable;
import com.huawei.android.klt.widget.dialog.KltBaseRxDialogFragment;
import com.huawei.android.klt.widget.dialog.KltConflrmationPromptDialog;
import com.huawei.android.klt.widget.dialog.viewmodel.ShareCertificateViewModel;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.integral.ShareToastManager;
import com.huawei.android.klt.widget.integral.model.KltIntegralShareBonusBean;
import com.huawei.android.klt.widget.integral.model.KltIntegralViewModel;
import com.huawei.android.klt.widget.loading.KltLoadingView;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.shadow.KltShadowHelper;
import com.huawei.android.klt.widget.suggestions.HorizontalDecoration;
import com.huawei.android.klt.widget.watermark.Watermark;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗
 */
public class KltShareDialog extends KltBaseRxDialogFragment implements EasyPermissions.PermissionCallbacks, View.OnClickListener {

    /**
     * 分享item
     */
    public List shareItems;

    /**
     * 额外分享item
     */
    public List<ShareDialogItem> extraItems = new ArrayList<>();

    /**
     * 是否显示学习圈，默认不显示
     */
    public boolean showStudyCircle = false;

    /**
     * 是否显示系统分享，默认显示
     */
    public boolean showSystemShare = true;

    /**
     * 展示海报
     */
    public boolean showPoster = false;

    /**
     * 分享展示二维码
     */
    public boolean showQrCode = false;

    /**
     * 控制是否允许展示积分样式
     */
    public boolean integralEnabled = true;

    /**
     * 是否展示保存到相册
     */
    public boolean showSaveAlbum = false;

    /**
     * 是否展示第一行
     */
    public boolean showShareList = true;

    /**
     * Horizontal gap in pixels between first-row buttons, computed once in initViews from the
     * screen width and the button width, then used by layoutItem for item margins.
     */
    public int rowSpacing;
    /**
     * Same gap as rowSpacing, but for the extra row and based on the number of extra items.
     */
    public int extraRowSpacing;
    /**
     * Card data taken from shareData in setShareData; its cardType picks the preview view, the
     * background, the editor behaviour and the integral styling, and it must be set before the
     * view is created for any of these to apply.
     */
    public ShareBean shareBean;
    public BaseKltAdapter itemAdapter;
    public BaseKltAdapter extraAdapter;
    /**
     * Receives onShare(itemType, cardType) for first-row picks and onDismiss from onDismiss.
     */
    public KltShareDialogListener shareListener;
    /**
     * Receives onExtraAction(view, itemType) for second-row picks; may stay null, in which case
     * extra taps only dismiss.
     */
    public KltShareDialogExtraListener extraListener;
    /**
     * Shown when the editor is left with text in it; its confirm button closes the editor, not the
     * whole dialog.
     */
    public KltConflrmationPromptDialog confirmDialog;
    public TextView publishBtn, cancelBtn;
    /**
     * Share panel background: styleTitle gives it a translucent colour in integral style, and
     * showIntegralBonus replaces its layout params to make room for the bonus banner.
     */
    public LinearLayout bgLayout;
    /**
     * 第一排的布局
     */
    public RecyclerView shareRv;
    /**
     * 第二排布局
     */
    public RecyclerView extraShareRv;
    /**
     * 分享弹窗布局
     */
    public ConstraintLayout shareDialogLayout;
    /**
     * 分享到学习圈的编辑弹窗
     */
    public ConstraintLayout editDialog;
    /**
     * 填写评论
     */
    public EditText commentEdit;
    /**
     * 字数计算
     */
    public TextView wordCountView;
    /**
     * 发布时的加载框
     */
    public KltLoadingView loadingView;
    /**
     * 勋章或证书
     */
    public ImageView certificateImage;
    /**
     * 水印文字
     */
    public String watermarkText;
    /**
     * 水印
     */
    public ImageView watermarkImage;
    /**
     * 分享按钮列表
     */
    public LinearLayout shareBtnList;
    /**
     * Holds the single preview card view added by the show methods; it is visible only in
     * save-album mode.
     */
    public FrameLayout shareImgContainer;
    /**
     * Points-bonus banner: showIntegralBonus shows it only for a positive bonus, and its close
     * image hides it again.
     */
    public RelativeLayout integralLayout;
    public ConstraintLayout shareContainer;
    /**
     * Background image behind the preview card, used by showBackground types 1, 2, 3 and the
     * default case, and hidden by adjustPaddings when integral style is off.
     */
    public ImageView signBg;
    /**
     * Blurred course-cover background, shown only by showBackground type 0.
     */
    public ConstraintLayout courseBgLayout;
    public ImageView courseBg;
    /**
     * Lottie animation view that only showBackground type 3 makes visible and plays.
     */
    public LottieAnimationView animationView;
    /**
     * Separator between the two rows, visible only when there are extra items and the first row is
     * shown.
     */
    public View divider;

    /**
     * Back and close buttons of the comment editor; both go through showExitConfirm.
     */
    public ImageView backBtn;
    public ImageView closeBtn;
    public ImageView closeImage;
    /**
     * Dim layer shown with the comment editor and hidden with it.
     */
    public View editViewBg;

    /**
     * Close image of the bonus banner, handled by this fragment's onClick.
     */
    public ImageView integralCloseImage;
    public TextView integralTips;
    /**
     * Preview card views: layoutByCardType creates at most one of them per dialog, so the refresh
     * methods check each for null before use.
     */
    public ShareQrCodeView qrCodeView;
    public ShareKnowledgeView knowledgeView;
    public ShareVideoView videoView;
    public ShareCourseView courseView;
    public ShareCertificateView certificateView;
    public ShareSignView signView;
    public ShareExerciseView exerciseView;
    public ShareResourceView resourceView;
    public ShareLearningCircleView learningCircleView;
    public ShareLearningCircleCourseView learningCircleCourseView;
    public ShareLearningCircleCredentialsView learningCircleCredentialsView;

    /**
     * 分享数据封装
     */
    public ShareData shareData;
    /**
     * Keyboard-height listener that exists while the editor has been opened; showEditDialog
     * replaces it and onDismiss unregisters it.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Item type remembered while storage permission is requested, sent by onPermissionsGranted; it
     * starts at 5, the save-to-album item type from initShareItems.
     */
    private int pendingPermissionShareType = 5;

    /**
     * ViewModel提供者
     */
    public ViewModelProvider viewModelProvider;
    /**
     * Set in observeCertificate; onPublishClick calls shareCertificate on it and results come back
     * through its shareStatus to onShareResult.
     */
    public ShareCertificateViewModel certificateViewModel;

    /**
     * Any configuration change, such as rotation, dismisses the dialog. Spacings, margins and
     * panel sizes are computed once in initViews, so they are never reused for a new screen size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissAllowingStateLoss();
    }

    /**
     * Runs before onCreateView, so viewModelProvider exists when observeCertificate and
     * observeIntegral use it; ViewModels are scoped to this fragment through KltViewModelFactory.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.HostShareDialogTheme);
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        // Clears the shared toast manager so that state from an earlier share dialog does not
        // carry over into this one.
        ShareToastManager.clearInstance();
    }

    /**
     * Order matters here: confirmDialog must exist before setupListeners sets its confirm
     * listener, and initViews must find every view before listeners or observers touch it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the window itself is stretched to full screen in onStart
        // through setWindowLayout.
        View view = inflater.inflate(R.layout.host_bottom_share_dialog_1, null);
        confirmDialog = new KltConflrmationPromptDialog(getContext());
        initViews(view);
        setupListeners();
        observeCertificate();
        // 加载分享积分提示
        observeIntegral();
        return view;
    }

    /**
     * Wires the comment editor: close and back ask before discarding text, publish sends the
     * comment, and the certificate thumbnail opens a full-size preview.
     */
    private void setupListeners() {
        closeBtn.setOnClickListener(this::onCloseClick);
        backBtn.setOnClickListener(this::onBackClick);
        cancelBtn.setOnClickListener(this::onCancelClick);
        closeImage.setOnClickListener(this::onCloseImageClick);
        publishBtn.setOnClickListener(this::onPublishClick);
        // Keeps the counter in step with the text. For example, 999 characters show "999" in grey
        // and 1000 show "1000" in red. Because the input filter allows 1001, one extra character
        // can get in; that shows a toast and removes the final character.
        commentEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() >= 1000) {
                    wordCountView.setText("1000");
                    wordCountView.setTextColor(Color.parseColor("#F04B3D"));
                    if (s.toString().length() > 1000) {
                        // 超出范围的字符回退
                        KltToast.makeText(getContext(), getString(R.string.host_note_edit_most_char_conut)).show();
                        // Removes the final character, and setText runs this watcher again with
                        // 1000 characters, which repaints the red "1000"; setSelection then moves
                        // the cursor back to the end.
                        commentEdit.setText(s.replace(s.toString().length() - 1, s.toString().length(), ""));
                        commentEdit.setSelection(commentEdit.getText().length());
                    }
                } else {
                    wordCountView.setText(s.toString().length() + "");
                    wordCountView.setTextColor(Color.parseColor("#CCCCCC"));
                }
            }
        });
        confirmDialog.setConfirmListener(this::onConfirmExitClick);
        certificateImage.setOnClickListener(this::onCertificateClick);
    }

    /**
     * Finds views, builds both rows and computes spacing. initIntegralViews must run before
     * initShadows and adjustPaddings, which use integralLayout and signBg. The divider and
     * extraAdapter must exist before updateExtraItems, or the extra list would not be submitted.
     */
    private void initViews(View view) {
        shareBtnList = view.findViewById(R.id.share_btn_list);
        watermarkImage = view.findViewById(R.id.klt_share_mark);
        loadingView = view.findViewById(R.id.lvLoading);
        loadingView.setLoadingStyle(11);
        loadingView.getImageView().setMinimumHeight((int) getResources().getDimension(R.dimen.host_loading_width_height));
        loadingView.getImageView().setMinimumWidth((int) getResources().getDimension(R.dimen.host_loading_width_height));
        wordCountView = view.findViewById(R.id.tvWordCount);
        certificateImage = view.findViewById(R.id.ivCertificate);
        publishBtn = view.findViewById(R.id.tvPublish);
        ShadowDrawable.applyShadow(view.findViewById(R.id.viewShadow),
                Color.WHITE, Color.parseColor("#20000000"), DisplayUtils.dp2pxInt(4.0f), 4, 0, -DisplayUtils.dp2pxInt(2.0f));
        commentEdit = view.findViewById(R.id.etComment);
        // A limit of 1001 lets exactly one character past 1000 reach the text watcher, which then
        // shows the over-limit toast and trims the text back.
        commentEdit.setFilters(new InputFilter[]{new LengthFilter(1001), new EmojiFilter()});
        cancelBtn = view.findViewById(R.id.host_share_cancel);
        closeImage = view.findViewById(R.id.imageClose);
        backBtn = view.findViewById(R.id.btnBack);
        closeBtn = view.findViewById(R.id.btnClose);
        closeBtn.setImageDrawable(ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_close_line, R.color.host_gray_0d99));
        backBtn.setImageDrawable(ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_back_black, R.color.host_gray_0d99));
        shareImgContainer = view.findViewById(R.id.fl_share_img);
        shareDialogLayout = view.findViewById(R.id.ll_share_dialog);
        editDialog = view.findViewById(R.id.ll_edit_dialog);
        editViewBg = view.findViewById(R.id.editViewBg);
        initIntegralViews(view);
        initShadows();

        bgLayout = view.findViewById(R.id.layoutBg);
        shareRv = view.findViewById(R.id.host_share_rv);
        shareRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        extraShareRv = view.findViewById(R.id.host_share_rv_extra);
        divider = view.findViewById(R.id.host_share_diver);
        extraShareRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adjustPaddings();

        itemAdapter = new BaseKltAdapter<>(R.layout.host_bottom_share_dialog_item_new, new ItemOnViewInitListener1());
        shareRv.setAdapter(itemAdapter);
        // Builds default items only when the caller has not supplied a list through setShareItems.
        initShareItems();
        itemAdapter.submitList(shareItems);

        extraAdapter = new BaseKltAdapter<>(R.layout.host_bottom_share_dialog_item_new, new ItemOnViewInitListener2());
        extraShareRv.setAdapter(extraAdapter);
        // May add the report item to extraItems, so the extra spacing below already counts it.
        updateExtraItems(extraItems);

        // Spacing leaves equal gaps on both edges and between buttons. For example, a 1080 px
        // screen, 180 px buttons and 4 items give (1080 - 720) / 5 = 72 px. A positive
        // forceNumPerRow replaces the item count, and a negative result makes layoutItem fall back
        // to a fixed width.
        int baseShareSize = shareItems.size();
        if (shareBean != null && shareBean.forceNumPerRow > 0) {
            baseShareSize = shareBean.forceNumPerRow;
        }
        int width = ScreenUtils.getScreenWidth(getContext());
        int btnWidth = (int) getContext().getResources().getDimension(R.dimen.host_share_btn_width);
        rowSpacing = (int) ((width - btnWidth * baseShareSize) / (baseShareSize + 1f));
        // With no extra items this is the whole screen width, but the extra row is hidden in that
        // case.
        extraRowSpacing = (int) ((width - btnWidth * extraItems.size()) / (extraItems.size() + 1f));
        shareRv.setVisibility(showShareList ? View.VISIBLE : View.GONE);

        ConstraintLayout titleLayout = view.findViewById(R.id.layoutTitle);
        TextView shareTitle = view.findViewById(R.id.tv_share_title);
        TextView shareImageTitle = view.findViewById(R.id.tv_share_image_title);
        shareTitle.setVisibility(showShareList ? View.VISIBLE : View.GONE);
        if (shareBean != null && shareBean.dialogTitleSize > 0) {
            shareTitle.setTextSize(shareBean.dialogTitleSize);
        }
        // A caller-given title always shows. Otherwise, save-album mode shows the image title and
        // hides the regular title bar, and any other mode shows the title bar.
        if (shareBean != null && !TextUtils.isEmpty(shareBean.dialogTitle)) {
            shareTitle.setVisibility(View.VISIBLE);
            shareTitle.setText(shareBean.dialogTitle);
        } else {
            if (showSaveAlbum) {
                shareImageTitle.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.GONE);
            } else {
                shareImageTitle.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
            }
        }

        // Must follow adjustPaddings: the background chosen here can make signBg visible again
        // after adjustPaddings hid it.
        layoutByCardType();
        styleTitle(shareTitle);
        // An exercise-result card with a poster skips the sheet: it sends onShare with type 4, the
        // poster item type, and dismisses at once, so shareListener must be set in this case.
        if (showPoster && shareBean != null && "exerciseResult".equals(shareBean.cardType)) {
            // 练习结果由于包含开始练习按钮，故无需弹窗效果
            shareListener.onShare(4, shareBean.cardType);
            dismiss();
        }
        if (!TextUtils.isEmpty(watermarkText)) {
            Watermark.loadWatermarkView(getContext(), watermarkImage, watermarkText);
        }
    }

    /**
     * Close and back both go through showExitConfirm; the flag only chooses which discard message
     * the confirmation shows.
     */
    private void onCloseClick(View v) {
        showExitConfirm(false);
    }

    private void onBackClick(View v) {
        showExitConfirm(true);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onCloseImageClick(View v) {
        dismiss();
    }

    /**
     * Without network it shows a toast and starts no request. Otherwise the loading view stays up
     * until onShareResult hides it, and the trimmed comment is sent together with shareBean.id.
     */
    private void onPublishClick(View v) {
        if (!NetworkUtils.hasInternetCapability()) {
            KltToast.makeText(SystemUtil.getAppContext(), getString(R.string.host_network_weak_error_toast)).show();
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        String comment = commentEdit.getText().toString().trim();
        certificateViewModel.shareCertificate(4, comment, true, "", "", shareBean.id);
    }

    private void onConfirmExitClick(View v) {
        hideEditDialog();
    }

    /**
     * Certificate cards preview the remote certificateUrl. Learning-result cards render the
     * preview card to a bitmap and save it to the album directory to get a path. Other card types
     * leave the URL empty, so nothing opens, and the fast-click check stops repeated taps from
     * opening the preview twice.
     */
    private void onCertificateClick(View v) {
        String url = "";
        if ("certificate".equals(shareBean.cardType)) {
            url = shareBean.certificateUrl;
        } else if ("learningresult".equals(shareBean.cardType)) {
            url = FileUtil.saveBitmapToFile(FileUtil.getAlbumDir(),
                    BitmapUtils.createViewBitmap(shareImgContainer.findViewById(R.id.host_share_cl_01)));
        }
        if (!FastClickUtils.isFastClick() && !StringUtils.isEmpty(url)) {
            App.getApi().previewImagesFromStart(getContext(), new String[]{url}, true);
        }
    }

    /**
     * Integral style needs integralEnabled and a non-empty cardType, and then either a certificate
     * or clockin card, or neither poster nor QR shown. For example, a course card with showPoster
     * gives false, while a clockin card with showPoster gives true.
     */
    public final boolean canShowIntegral() {
        if (!integralEnabled) {
            return false;
        }
        return shareBean != null && !TextUtils.isEmpty(shareBean.cardType) &&
                (shareBean.cardType.equals("certificate") || shareBean.cardType.equals("clockin")
                        || !(showPoster || showQrCode));
    }

    /**
     * 初始化积分提示及分享背景相关控件
     */
    public final void initIntegralViews(@NonNull View view) {
        // Only looks up views and sets the banner close listener; whether they are visible is
        // decided later by adjustPaddings, showBackground, styleTitle and showIntegralBonus.
        integralLayout = view.findViewById(R.id.layoutIntegral);
        integralCloseImage = view.findViewById(R.id.ivClose);
        integralCloseImage.setOnClickListener(this);
        integralTips = view.findViewById(R.id.tvIntegralTips);
        signBg = view.findViewById(R.id.host_share_sign_bg);
        courseBg = view.findViewById(R.id.iv_share_course_bg);
        courseBgLayout = view.findViewById(R.id.host_share_course_bg);
        animationView = view.findViewById(R.id.lvAnimation);
        shareContainer = view.findViewById(R.id.host_share_cl);
    }

    /**
     * Only the bonus banner's close image uses this fragment as its click listener, so this
     * handles that one id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            integralLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In integral style the panel gets a translucent background and shareContainer is shown. The
     * title and cancel button turn white and the cancel button gets a stroked background, except
     * on exercise-result cards, which use dark grey text and keep their cancel background.
     */
    public final void styleTitle(@NonNull TextView title) {
        if (canShowIntegral()) {
            bgLayout.setBackgroundResource(R.color.host_transparent_deep);
            title.setTextColor(AppUtils.getColorFromContext(getContext(),
                    "exerciseResult".equals(shareBean.cardType) ? R.color.host_gray_33 : R.color.host_white));
            cancelBtn.setTextColor(AppUtils.getColorFromContext(getContext(),
                    "exerciseResult".equals(shareBean.cardType) ? R.color.host_gray_33 : R.color.host_white));
            if (!"exerciseResult".equals(shareBean.cardType)) {
                cancelBtn.setBackground(getResources().getDrawable(R.drawable.host_shape_grey_stroke_black_button));
            }
            shareContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes item margins only on the small breakpoint in portrait; elsewhere the row keeps the
     * decorations and padding from adjustPaddings.
     */
    public final void layoutItem(BaseKltAdapter.ViewHolder holder, int position, int size, int rowSpacing) {
        if (!KltBreakpointSystem.isSmall()) {
            return;
        }
        // 横屏时保持原有样式
        Configuration configuration = getResources().getConfiguration();
        if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        int baseShareSize = size;
        if (shareBean != null && shareBean.forceNumPerRow > 0) {
            baseShareSize = shareBean.forceNumPerRow;
        }
        // A non-positive spacing, or more than 6 items per row, cannot share the width evenly, so
        // each item instead gets a fixed 70dp width.
        if (rowSpacing <= 0 || baseShareSize > 6) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = DisplayUtils.dp2pxInt(70F);
            holder.itemView.setLayoutParams(lp);
            return;
        }

        View view = holder.itemView.findViewById(R.id.iv_share_item);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // The first item gets a full gap at its start and the last gets a full gap at its end; all
        // other sides get half a gap, so two neighbouring halves add up to one gap. With spacing
        // 72 and 4 items, item 0 gets 72/36, items 1 and 2 get 36/36, and item 3 gets 36/72.
        if (position == 0) {
            lp.setMarginStart(rowSpacing);
        } else {
            lp.setMarginStart(rowSpacing / 2);
        }

        if (position + 1 == baseShareSize) {
            lp.setMarginEnd(rowSpacing);
        } else {
            lp.setMarginEnd(rowSpacing / 2);
        }
        view.setLayoutParams(lp);
    }

    /**
     * Builds the first row in a fixed order, each item with the type code that onShare receives.
     * The order is study circle 6 (when enabled), WeChat 0 and Moments 2 (unless
     * Environment.isStandalone()), poster 4, QR code 7, save to album 5 and system share 3. With
     * default flags outside standalone mode, the types are 0, 2 and 3.
     */
    public final void initShareItems() {
        if (shareItems == null) {
            shareItems = new ArrayList();
            if (showStudyCircle) {
                shareItems.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.common_share_study_circle, getString(R.string.host_klt_dialog_share_study_circle), 6));
            }
            if (!Environment.isStandalone()) {
                shareItems.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.common_share_wechat, getString(R.string.host_klt_dialog_share_wechat), 0));
                shareItems.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.common_share_circle, getString(R.string.host_klt_dialog_share_wechat_moment), 2));
            }
            if (showPoster) {
                shareItems.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.common_share_poster, getString(R.string.host_klt_dialog_share_generated_poster), 4));
            }
            if (showQrCode) {
                shareItems.add(new ShareDialogItem(R.drawable.host_share_qr_code, getString(R.string.host_integral_qr_code), 7));
            }
            if (showSaveAlbum) {
                shareItems.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.common_share_save, getString(R.string.host_klt_dialog_share_save_to_album), 5));
            }
            if (showSystemShare) {
                shareItems.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.common_share_system, getString(R.string.host_klt_dialog_share_system_share), 3));
            }
        }
    }

    /**
     * Both breakpoints pull the preview container down with a negative bottom margin (-48dp small,
     * -40dp otherwise) and hide signBg when integral style is off. Larger breakpoints also add a
     * 38dp item decoration and 35dp side padding to both rows. Each run adds another decoration,
     * and initViews calls it once.
     */
    public final void adjustPaddings() {
        if (KltBreakpointSystem.isSmall()) {
            if (getActivity() != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shareImgContainer.getLayoutParams();
                if (!canShowIntegral()) {
                    lp.bottomMargin = DisplayUtils.dp2pxInt(-48f);
                    signBg.setVisibility(View.GONE);
                }
                shareImgContainer.setLayoutParams(lp);
            }
        } else {
            if (getActivity() != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shareImgContainer.getLayoutParams();
                if (!canShowIntegral()) {
                    lp.bottomMargin = DisplayUtils.dp2pxInt(-40f);
                    signBg.setVisibility(View.GONE);
                }
                shareImgContainer.setLayoutParams(lp);
            }
            shareRv.addItemDecoration(new HorizontalDecoration(DisplayUtils.dp2pxInt(38F)));
            shareRv.setPadding(DisplayUtils.dp2pxInt(35F), DisplayUtils.dp2pxInt(24F), DisplayUtils.dp2pxInt(35F), DisplayUtils.dp2pxInt(18F));
            extraShareRv.addItemDecoration(new HorizontalDecoration(DisplayUtils.dp2pxInt(38F)));
            extraShareRv.setPadding(DisplayUtils.dp2pxInt(35F), DisplayUtils.dp2pxInt(18F), DisplayUtils.dp2pxInt(35F), DisplayUtils.dp2pxInt(18F));
        }
    }

    /**
     * Asks for share bonuses only with a school login, a shareBean that has a resourceType, and a
     * visible first row. Both get calls return the same cached ViewModel, so the observer sees the
     * result of this load.
     */
    public final void observeIntegral() {
        if (!App.getApi().isSchoolLogin()) {
            return;
        }
        if (shareBean == null || !showShareList || StringUtils.isEmpty(shareBean.resourceType)) {
            return;
        }
        viewModelProvider.get(KltIntegralViewModel.class).loadShareBonuses(shareBean.resourceType, "share");
        viewModelProvider.get(KltIntegralViewModel.class).shareBonusData.observe(this, this::showIntegralBonus);
    }

    /**
     * Reads only the first bonus entry and does nothing for a zero bonus or a non-zero status. A
     * positive bonus, say 5, fills the tips text, records a page view, shows the banner and moves
     * bgLayout down 36dp. A negative bonus hides the banner and clears the margin.
     */
    public final void showIntegralBonus(List items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        KltIntegralShareBonusBean bonusBean = (KltIntegralShareBonusBean) items.get(0);
        if (bonusBean == null || bonusBean.bonusPoint == 0 || bonusBean.status != 0) {
            return;
        }
        integralTips.setText(getString(R.string.host_share_dialog_integral_tips, bonusBean.bonusPoint));
        ViewGroup.MarginLayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 区分是否显示积分提示
        if (bonusBean.bonusPoint > 0) {
            Tracker.getInstance().trackPageView("1024", "KltShareDialog");
            marginLayoutParams.setMargins(0, DisplayUtils.dp2pxInt(36F), 0, 0);
            integralLayout.setVisibility(View.VISIBLE);
        } else {
            marginLayoutParams.setMargins(0, 0, 0, 0);
            integralLayout.setVisibility(View.GONE);
        }
        bgLayout.setLayoutParams(marginLayoutParams);
    }


    /**
     * Without save-album mode there is no preview. Small screens get a full-width bottom panel
     * with the bottom-sheet clip, other screens a centred 480dp panel with rounded corners, and
     * the share and edit panels share the same params. In save-album mode the panel is always
     * bottom-aligned, the button list is fixed at 390dp, and one preview view is added for the
     * cardType; unknown types add nothing.
     */
    public void layoutByCardType() {
        if (!showSaveAlbum) {
            // 屏幕宽度为compact时，以bottomDialog形式展示
            if (KltBreakpointSystem.isSmall()) {
                // to bottom
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                shareDialogLayout.setLayoutParams(params);
                editDialog.setLayoutParams(params);
                ViewUtils.clipRoundRectHeightExtra(bgLayout, DisplayUtils.dp2pxInt(32));
            } else {
                // 居中显示
                RelativeLayout.LayoutParams params;
                params = new RelativeLayout.LayoutParams(DisplayUtils.dp2pxInt(480f), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                shareDialogLayout.setLayoutParams(params);
                editDialog.setLayoutParams(params);
                ViewUtils.clipRoundRect(bgLayout, DisplayUtils.dp2pxInt(32));
            }
            shareBtnList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            shareImgContainer.setVisibility(View.GONE);
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        shareDialogLayout.setLayoutParams(params);
        shareBtnList.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp2pxInt(390), ViewGroup.LayoutParams.WRAP_CONTENT));
        editDialog.setLayoutParams(params);
        shareImgContainer.setVisibility(View.VISIBLE);
        if (shareBean == null || getActivity() == null || TextUtils.isEmpty(shareBean.cardType)) {
            return;
        }
        switch (shareBean.cardType) {
            case "exerciseResult":
                showExerciseView();
                break;
            case "clockin":
                showSignView();
                break;

            case "certificate":
                showCertificateView();
                break;

            case "course":
                showCourseView();
                break;

            case "classSatisfaction":
            case "resource":
                showResourceView();
                break;

            case "learningcircle":
                showLearningCircleView();
                break;

            case "learningresult":
                showLearningResultView();
                break;

            case "qrCode":
                showQrCodeView();
                break;
            case "knowledge":
                showKnowledgeView();
                break;
            case "video":
                showVideoView();
                break;
            case "qrinvite":
                showQrInviteView();
                break;

            case "live":
            case "class":
                showResourceView();
                break;

            default:
                break;
        }
    }


    /**
     * Draws the bonus banner as an orange-to-red gradient with a reddish shadow and gives the word
     * counter a light shadow; both views must already be found by initViews.
     */
    public final void initShadows() {
        // 积分背景色设置渐变，代码绘制
        int[] colors = {AppUtils.getColorFromContext(getContext(), R.color.host_FF914C),
                AppUtils.getColorFromContext(getContext(), R.color.host_FF4C4C)};
        KltShadowHelper.builder().setBgColors(colors).setShadowColor(AppUtils.getColorFromContext(getContext(), R.color.host_40ff5252))
                .setShadowRadius(DisplayUtils.dp2pxInt(8f)).setShapeRadius(DisplayUtils.dp2pxInt(6f)).into(integralLayout);

        // 字数统计阴影
        ShadowDrawable.applyShadow(wordCountView, Color.WHITE, Color.parseColor("#0C000000"), DisplayUtils.dp2pxWithContext(getActivity(), 4f), 4, 0, -DisplayUtils.dp2pxWithContext(getContext(), 2f));
    }

    /**
     * Uses the shared bottom image for type 2. Types 0 and 1 ignore the image id and instead load
     * shareBean.detailUrl blurred, and no animation JSON is passed.
     */
    public final void showBottomBg(int type) {
        showBackground(R.mipmap.host_share_bg_bottom, "", type);
    }

    public final void showSignView() {
        signView = new ShareSignView(getContext());
        signView.setData(shareBean);
        showBottomBg(1);
        shareImgContainer.addView(signView);
    }

    /**
     * bgColorStatus 1 picks the green background and any other value picks orange;
     * refreshExerciseView sends the same status to the card.
     */
    public final void showExerciseView() {
        exerciseView = new ShareExerciseView(getActivity());
        exerciseView.setData(shareBean);
        int bg = shareBean.bgColorStatus == 1 ? R.drawable.host_shape_exercise_green_bg : R.drawable.host_shape_exercise_orange_bg;
        showBackground(bg, "", 2);
        shareImgContainer.addView(exerciseView);
    }

    public final void showCourseView() {
        courseView = new ShareCourseView(getActivity());
        courseView.setData(shareBean);
        showBottomBg(0);
        shareImgContainer.addView(courseView);
    }

    public final void showResourceView() {
        resourceView = new ShareResourceView(getActivity());
        resourceView.setData(shareBean);
        showBottomBg(2);
        shareImgContainer.addView(resourceView);
    }

    public final void showCertificateView() {
        certificateView = new ShareCertificateView(getActivity());
        certificateView.setData(shareBean);
        shareImgContainer.addView(certificateView);
        showBottomBg(2);
    }

    /**
     * shareFrom 4 creates the course variant, 3 the credentials variant, and anything else the
     * generic one; refreshLearningCircleView follows the same mapping so it reaches the view made
     * here.
     */
    public final void showLearningCircleView() {
        int from = shareBean.shareFrom;
        if (from == 4) {
            learningCircleCourseView = new ShareLearningCircleCourseView(getActivity());
            learningCircleCourseView.setData(shareBean);
            shareImgContainer.addView(learningCircleCourseView);
        } else if (from == 3) {
            learningCircleCredentialsView = new ShareLearningCircleCredentialsView(getActivity());
            learningCircleCredentialsView.setData(shareBean);
            shareImgContainer.addView(learningCircleCredentialsView);
        } else {
            learningCircleView = new ShareLearningCircleView(getActivity());
            learningCircleView.setData(shareBean);
            shareImgContainer.addView(learningCircleView);
        }
        showBottomBg(2);
    }

    /**
     * Kept only as a local, so refreshCurrentView has no case for it. onCertificateClick and
     * loadCertificateImage find its host_share_cl_01 view inside the container and render it to a
     * bitmap.
     */
    public final void showLearningResultView() {
        ShareLearningCircleLearningResultView learningResultView = new ShareLearningCircleLearningResultView(getActivity());
        learningResultView.setData(shareBean);
        shareImgContainer.addView(learningResultView);
        showBackground(R.drawable.host_share_learning_result_bg, "", 2);
    }

    /**
     * Casts shareBean, so a knowledge card needs a ShareKnowledgeBean, or the cast throws
     * ClassCastException.
     */
    public final void showKnowledgeView() {
        knowledgeView = new ShareKnowledgeView(getActivity());
        knowledgeView.setData((ShareKnowledgeBean) shareBean);
        showBottomBg(2);
        shareImgContainer.addView(knowledgeView);
    }

    /**
     * Casts shareBean, so a video card needs a ShareVideoBean.
     */
    public final void showVideoView() {
        videoView = new ShareVideoView(getActivity());
        videoView.setData((ShareVideoBean) shareBean);
        showBottomBg(1);
        shareImgContainer.addView(videoView);
    }

    /**
     * The card's back action dismisses the whole dialog. Type 3 adds the looping star animation
     * over the night-sky image, and the status bar is adapted to a transparent colour when a
     * dialog window exists.
     */
    public final void showQrCodeView() {
        qrCodeView = new ShareQrCodeView(getActivity());
        qrCodeView.setOnBackClickListener(this::dismissDialog);
        qrCodeView.setData(shareBean);
        showBackground(R.drawable.host_share_qr_code_night_sky_bg, "widgetlib_animation_star.json", 3);
        shareImgContainer.addView(qrCodeView);
        Dialog dialog = getDialog();
        if (dialog != null) {
            StatusBarUtils.adaptStatusBarStyle(dialog.getWindow(), ColorUtils.parseColor("#00000000"));
        }
    }

    /**
     * Sets no background, so the background views keep whatever adjustPaddings left. The card is
     * not stored, so refreshCurrentView has no case for it, and shareBean must be a
     * ShareQRInviteBean.
     */
    public final void showQrInviteView() {
        ShareQRInviteView inviteView = new ShareQRInviteView(getActivity());
        inviteView.setData((ShareQRInviteBean) shareBean);
        shareImgContainer.addView(inviteView);
        Tracker.getInstance().trackPageView("0217030301", ShareQRInviteView.class.getSimpleName());
    }

    /**
     * Hides all three background views first and then shows the ones for this type, so only the
     * latest call takes effect. Type 0 loads a blurred detail image into courseBg, type 1 a
     * blurred detail image into signBg, type 2 the given resource, and type 3 the image plus the
     * looping Lottie animation. Other types fall back to the shared bottom image.
     */
    public final void showBackground(int imageId, String json, int type) {
        courseBgLayout.setVisibility(View.GONE);
        signBg.setVisibility(View.GONE);
        animationView.setVisibility(View.GONE);
        switch (type) {
            case 0:
                courseBgLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance()
                        .loadPath(shareBean.detailUrl)
                        .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                        .withContext(getContext())
                        .withTransformations(new Transformation[]{new BlurTransformation(15, 15)})
                        .into(courseBg);
                courseBg.setAlpha(1.0f);
                break;
            case 1:
                signBg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance()
                        .loadPath(shareBean.detailUrl)
                        .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                        .withContext(getContext())
                        .withTransformations(new Transformation[]{new BlurTransformation()})
                        .into(signBg);
                break;

            case 2:
                signBg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadResource(imageId)
                        .withPlaceholder(imageId)
                        .withContext(getContext())
                        .into(signBg);
                break;
            case 3:
                animationView.setVisibility(View.VISIBLE);
                animationView.setRepeatMode(LottieDrawable.RESTART);
                animationView.setRepeatCount(LottieDrawable.INFINITE);
                animationView.setAnimation(json);
                animationView.playAnimation();
                signBg.setVisibility(View.VISIBLE);
                signBg.setImageResource(imageId);
                break;
            default:
                signBg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadResource(R.mipmap.host_share_bg_bottom)
                        .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                        .withContext(getContext())
                        .into(signBg);
                break;
        }
    }

    public final void dismissDialog() {
        dismiss();
    }

    /**
     * Binds first-row items: margins use the adapter's full item count and rowSpacing. In integral
     * style labels turn white, or blue-grey on exercise-result cards, and taps go to
     * onItemSelected.
     */
    public class ItemOnViewInitListener1 implements BaseKltAdapter.OnViewInitListener<ShareDialogItem> {
        @Override
        public void onItemBind(BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder, int position, ShareDialogItem item) {
            layoutItem(holder, position, adapter.getItems().size(), rowSpacing);
            if (holder != null && holder.itemView != null && item != null) {
                ((TextView) holder.itemView.findViewById(R.id.tv_share_item)).setText(item.title);
                ((ImageView) holder.itemView.findViewById(R.id.iv_share_item)).setImageResource(item.iconRes);
                if (canShowIntegral()) {
                    if (shareBean != null && "exerciseResult".equals(shareBean.cardType)) {
                        ((TextView) holder.itemView.findViewById(R.id.tv_share_item)).setTextColor(AppUtils.getColorFromContext(getContext(), R.color.host_687986));
                    } else {
                        ((TextView) holder.itemView.findViewById(R.id.tv_share_item)).setTextColor(AppUtils.getColorFromContext(getContext(), R.color.host_white));
                    }
                }
                holder.itemView.setOnClickListener(view -> onItemClick(item, view));
            }
        }

        public final void onItemClick(ShareDialogItem item, View v) {
            onItemSelected(item);
        }
    }

    /**
     * Binds extra-row items with extraRowSpacing and no integral recolouring; the count comes from
     * extraAdapter, which is this row's adapter.
     */
    public class ItemOnViewInitListener2 implements BaseKltAdapter.OnViewInitListener<ShareDialogItem> {
        @Override
        public void onItemBind(BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder, int position, ShareDialogItem item) {
            layoutItem(holder, position, extraAdapter.getItems().size(), extraRowSpacing);
            if (holder != null && holder.itemView != null && item != null) {
                ((TextView) holder.itemView.findViewById(R.id.tv_share_item)).setText(item.title);
                ((ImageView) holder.itemView.findViewById(R.id.iv_share_item)).setImageResource(item.iconRes);
                holder.itemView.setOnClickListener(view -> onItemClick(item, view));
            }
        }

        /**
         * Always dismisses after a tap, whether or not an extraListener is set.
         */
        private void onItemClick(ShareDialogItem item, View v) {
            if (extraListener != null) {
                extraListener.onExtraAction(v, item.type);
            }
            dismiss();
        }
    }

    /**
     * With a listener: type 5 (save to album) needs storage permission, types 0 and 2 (WeChat,
     * Moments) refresh the preview first, and type 3 (system share) also needs permission in
     * save-album mode. A tap on WeChat for a course card runs refreshCourseView, then onShare(0,
     * "course"), then dismiss. A return while permission is requested keeps the dialog open for
     * onPermissionsGranted.
     */
    public void onItemSelected(ShareDialogItem item) {
        if (this.shareListener != null) {
            if (item.type == 5) {
                if (handlePermission(item)) return;
            } else {
                if (item.type == 2 || item.type == 0) {
                    refreshCurrentView();
                }
                if (item.type == 3 && showSaveAlbum) {
                    // Without storage permission only the request is made. onPermissionsGranted
                    // then sends the type that asked for the permission.
                    if (!EasyPermissions.hasStoragePermissions(getContext())) {
                        pendingPermissionShareType = item.type;
                        // 申请存储权限
                        KltPermissionsPopHelper.requestReadWritePermission(
                                this, getDialog().getWindow().getDecorView(), null);
                        return;
                    }
                    refreshCurrentView();
                }
                // A missing shareBean or cardType is sent as an empty string.
                this.shareListener.onShare(item.type, shareBean == null || shareBean.cardType == null ? "" : shareBean.cardType);
            }
        }

        // Even after onShare has been sent, study-circle taps (type 6) on certificate or
        // learning-result cards open the comment editor instead of dismissing; every other tap
        // dismisses.
        if (item.type == 6 && (
                "certificate".equals(shareBean.cardType)
                        || "learningresult".equals(shareBean.cardType))) {
            showEditDialog();
        } else {
            dismiss();
        }
    }

    /**
     * Returns true when a permission request has started, and the caller must then stop. With
     * permission already held it refreshes the preview, sends onShare and returns false, so the
     * caller goes on to dismiss.
     */
    public final boolean handlePermission(ShareDialogItem item) {
        if (EasyPermissions.hasStoragePermissions(getContext())) {
            refreshCurrentView();
            this.shareListener.onShare(item.type, shareBean == null || shareBean.cardType == null ? "" : shareBean.cardType);
        } else {
            pendingPermissionShareType = item.type;
            // 申请存储权限
            KltPermissionsPopHelper.requestReadWritePermission(
                    this, getDialog().getWindow().getDecorView(), null);
            return true;
        }
        return false;
    }

    /**
     * Acts only on the one request code and only when every storage permission is in the granted
     * list; a partial grant leaves the dialog open. On success it sends the remembered item type
     * and dismisses.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (shareBean == null || StringUtils.isEmpty(shareBean.cardType)) {
            return;
        }
        // 保存到相册
        if (requestCode == 65217) {
            boolean hasPermission = true;
            String[] permissions = EasyPermissions.getStoragePermissions();
            for (String permission : permissions) {
                if (!perms.contains(permission)) {
                    hasPermission = false;
                    break;
                }
            }
            if (!hasPermission) {
                return;
            }
            this.shareListener.onShare(pendingPermissionShareType, shareBean.cardType);
            dismiss();
        }
    }

    /**
     * A denial does nothing: the dialog stays open and the pending type is kept for the next
     * attempt.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Removes any earlier keyboard listener so only one resizes the editor. Then it loads the
     * thumbnail, fills in the completion text, shows the keyboard and moves the cursor to the end.
     * After 100 ms it switches into edit mode using the keyboard height measured at that moment;
     * params is the editor's own layout params object, shared with the listener lambda.
     */
    public final void showEditDialog() {
        // 显示分享到学习圈
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editDialog.getLayoutParams();
        if (keyboardListener != null) {
            KeyboardUtil.unregisterKeyboardListener(getActivity(), keyboardListener);
        }
        keyboardListener = KeyboardUtil.registerKeyboardListener(getActivity(), keyboardHeight -> updateEditHeight(params, keyboardHeight));

        loadCertificateImage();
        commentEdit.setText(getCompleteHint());
        KeyboardUtil.showKeyboardImplicit(commentEdit);
        commentEdit.setSelection(commentEdit.getText().length());
        commentEdit.postDelayed(() -> showEditMode(params), 100);
    }

    /**
     * Pre-filled editor text for certificate and learning-result cards. Because showExitConfirm
     * checks for any non-empty text, this pre-filled text alone already makes leaving the editor
     * ask for confirmation.
     */
    public final String getCompleteHint() {
        if ("certificate".equals(shareBean.cardType)) {
            return getString(R.string.host_got_certificate);
        } else if ("learningresult".equals(shareBean.cardType)) {
            return getString(R.string.host_complete_course);
        }
        return "";
    }

    /**
     * Certificate cards load certificateUrl into a 92x64dp thumbnail with a fallback image for
     * failed loads. Learning-result cards show a 72x98dp bitmap of the preview card. Other card
     * types leave both the image and its size unchanged.
     */
    public final void loadCertificateImage() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) certificateImage.getLayoutParams();
        if ("certificate".equals(shareBean.cardType)) {
            ImageLoader.getInstance().loadPath(TextUtils.isEmpty(shareBean.certificateUrl) ? "" : shareBean.certificateUrl)
                    .withContext(getContext())
                    .withFallback(R.mipmap.host_sign_swipe_loading_fail)
                    .into(certificateImage);
            lp.height = (int) getResources().getDimension(R.dimen.host_64dp);
            lp.width = (int) getResources().getDimension(R.dimen.host_92dp);
            lp.leftMargin = (int) getResources().getDimension(R.dimen.host_16dp);
        } else if ("learningresult".equals(shareBean.cardType)) {
            certificateImage.setImageBitmap(BitmapUtils.createViewBitmap(shareImgContainer.findViewById(R.id.host_share_cl_01)));
            lp.height = (int) getResources().getDimension(R.dimen.host_98dp);
            lp.width = (int) getResources().getDimension(R.dimen.host_72dp);
            lp.leftMargin = (int) getResources().getDimension(R.dimen.host_10dp);
        }
        certificateImage.setLayoutParams(lp);
    }

    /**
     * Editor height is the base dimension plus the keyboard height, so a 300 px base and an 800 px
     * keyboard give 1100 px. It returns early once the fragment has no context.
     */
    public final void updateEditHeight(RelativeLayout.LayoutParams params, int height) {
        if (editDialog == null || getContext() == null) {
            return;
        }
        params.height = (int) getContext().getResources().getDimension(R.dimen.host_share_edit_dialog_height) + height;
        editDialog.setLayoutParams(params);
    }

    /**
     * Hides the share panel as INVISIBLE, not GONE, shows the editor with its dim layer, and
     * records an analytics show event for the card.
     */
    public final void showEditMode(RelativeLayout.LayoutParams params) {
        params.height = (int) getContext().getResources().getDimension(R.dimen.host_share_edit_dialog_height) + KeyboardUtil.getKeyboardHeight(getActivity());
        editDialog.setLayoutParams(params);
        editDialog.setVisibility(View.VISIBLE);
        editViewBg.setVisibility(View.VISIBLE);
        shareDialogLayout.setVisibility(View.INVISIBLE);
        ShareEventCode.trackCertificateShow(shareBean, "KltShareDialog");
    }

    /**
     * Leaves the keyboard listener registered; only the next showEditDialog or onDismiss removes
     * it.
     */
    public final void hideEditDialog() {
        editDialog.setVisibility(View.GONE);
        editViewBg.setVisibility(View.GONE);
        shareDialogLayout.setVisibility(View.VISIBLE);
        KeyboardUtil.hideKeyboard(commentEdit);
    }

    /**
     * Observes with the fragment as lifecycle owner, so results are delivered only while the
     * fragment is at least started.
     */
    public void observeCertificate() {
        certificateViewModel = viewModelProvider.get(ShareCertificateViewModel.class);
        certificateViewModel.shareStatus.observe(this, this::onShareResult);
    }

    /**
     * Every result hides the loading view and records a tracking event. Status 0 shows a success
     * toast with a white check icon and closes the editor, status 1 a failure toast with a white
     * cross and also closes it. Any other value keeps the editor open and only logs a warning.
     */
    private void onShareResult(Integer s) {
        loadingView.setVisibility(View.GONE);
        ShareEventCode.trackCertificateEvent(shareBean, "KltShareDialog");
        if (s == 0) {
            Drawable drawable = ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_checkbox_selected_line, androidx.media3.ui.R.color.exo_white);
            KltToast.makeTextImgCentre(getContext(), getString(R.string.host_integral_share_success_toast), BitmapUtils.drawableToBitmap(drawable)).show();
            hideEditDialog();
        } else if (1 == s) {
            Drawable drawable = ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_clear_line, androidx.media3.ui.R.color.exo_white);
            KltToast.makeTextImgCentre(getContext(), getString(R.string.host_integral_share_fail_toast), BitmapUtils.drawableToBitmap(drawable)).show();
            hideEditDialog();
        } else {
            LogTool.warn("Content review failed");
        }
    }

    /**
     * Text that is still non-empty after trimming shows the confirmation, and its confirm button
     * closes the editor. Empty text closes the editor at once. In both cases the share dialog
     * itself stays open.
     */
    public final void showExitConfirm(boolean isFinish) {
        if (!StringUtils.isEmpty(commentEdit.getText().toString().trim())) {
            confirmDialog.show();
            confirmDialog.setMessage(isFinish ? getString(R.string.host_returning_will_lose_edited_data1) : getString(R.string.host_returning_will_lose_edited_data));
        } else {
            hideEditDialog();
        }
    }

    /**
     * Closes the permission explanation popup first, then lets EasyPermissions call
     * onPermissionsGranted or onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        KltPermissionsPopHelper.dismissPopup();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        setWindowLayout();
    }

    public final void setWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // The window fills the screen and the panels position themselves inside it. This is
                // reapplied on every start.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Runs for every dismiss path, including the one from onConfigurationChanged. It closes any
     * permission popup, tells shareListener, and unregisters the keyboard listener so it does not
     * outlive the dialog.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        KltPermissionsPopHelper.dismissPopup();
        if (this.shareListener != null) {
            this.shareListener.onDismiss();
        }
        if (keyboardListener != null) {
            KeyboardUtil.unregisterKeyboardListener(getActivity(), keyboardListener);
        }
    }

    /**
     * Switches the stored preview card to its refreshed look for the current cardType.
     * Learning-result, QR-invite and unknown cards have no case, and each helper checks for null
     * because only one card view exists.
     */
    public final void refreshCurrentView() {
        if (shareBean == null || TextUtils.isEmpty(shareBean.cardType)) {
            return;
        }
        switch (shareBean.cardType) {
            case "exerciseResult":
                refreshExerciseView();
                break;
            case "certificate":
                refreshCertificateView();
                break;
            case "course":
                refreshCourseView();
                break;
            case "live":
            case "class":
            case "classSatisfaction":
            case "resource":
                refreshResourceView();
                break;
            case "learningcircle":
                refreshLearningCircleView();
                break;
            case "knowledge":
                refreshKnowledgeView();
                break;
            case "video":
                refreshVideoView();
                break;
            case "qrCode":
                refreshQrCodeView();
                break;
            case "clockin":
                refreshSignView();
                break;
            default:
                break;
        }
    }

    public final void refreshSignView() {
        if (signView != null) {
            signView.setSignViewBgVisibility(View.VISIBLE);
        }
    }

    public final void refreshExerciseView() {
        if (exerciseView != null) {
            exerciseView.setViewBg(shareBean.bgColorStatus);
        }
    }

    public final void refreshCourseView() {
        if (courseView != null) {
            courseView.showOverlay();
        }
    }

    public final void refreshResourceView() {
        if (resourceView != null) {
            resourceView.showCardBackground();
        }
    }

    public final void refreshCertificateView() {
        if (certificateView != null) {
            certificateView.showCertificateBackground();
        }
    }

    public final void refreshKnowledgeView() {
        if (knowledgeView != null) {
            knowledgeView.showCardBackground();
        }
    }

    public final void refreshVideoView() {
        if (videoView != null) {
            videoView.showOverlay();
        }
    }

    /**
     * Uses the same shareFrom mapping as showLearningCircleView, so it refreshes the variant that
     * was actually created.
     */
    public final void refreshLearningCircleView() {
        if (shareBean.shareFrom == 4) {
            if (learningCircleCourseView != null) {
                learningCircleCourseView.showCardBackground();
            }
        } else if (shareBean.shareFrom == 3) {
            if (learningCircleCredentialsView != null) {
                learningCircleCredentialsView.showCardBackground();
            }
        } else {
            if (learningCircleView != null) {
                learningCircleView.showCardBackground();
            }
        }
    }

    public final void refreshQrCodeView() {
        if (qrCodeView != null) {
            qrCodeView.showCornerTag();
        }
    }

    /**
     * These setters only store values. The flags and lists are read in initViews and
     * layoutByCardType, so they must be set before the dialog's view is created.
     */
    public void setIntegralEnabled(boolean integralEnabled) {
        this.integralEnabled = integralEnabled;
    }

    /**
     * A non-null list replaces the flag-built defaults entirely, so showStudyCircle, showPoster
     * and the other item flags are then ignored.
     */
    public void setShareItems(List shareItems) {
        this.shareItems = shareItems;
    }

    public void setShowStudyCircle(boolean showStudyCircle) {
        this.showStudyCircle = showStudyCircle;
    }

    public void setShowSystemShare(boolean showSystemShare) {
        this.showSystemShare = showSystemShare;
    }

    public void setShowPoster(boolean showPoster) {
        this.showPoster = showPoster;
    }

    public void setShowSaveAlbum(boolean showSaveAlbum) {
        this.showSaveAlbum = showSaveAlbum;
    }

    public void setShowShareList(boolean showShareList) {
        this.showShareList = showShareList;
    }

    public void setShowQrCode(boolean showQrCode) {
        this.showQrCode = showQrCode;
    }

    /**
     * Needs a non-null shareData; it also keeps shareData itself, whose reportInfo decides whether
     * addReportItem adds a report entry.
     */
    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
        this.shareBean = shareData.shareBean;
    }

    public void setShareListener(KltShareDialogListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Null arguments keep the current values. This only stores the items and does not touch the
     * adapter, so after the view exists updateExtraItems is the way to change them.
     */
    public void setExtras(List<ShareDialogItem> items, KltShareDialogExtraListener listener) {
        if (items != null) {
            this.extraItems = items;
        }
        if (listener != null) {
            this.extraListener = listener;
        }
    }

    /**
     * Before the view exists it only stores the list, and initViews later submits it. Afterwards
     * it may append the report item to the caller's list, submits it, and sets the row and divider
     * visibility.
     */
    public void updateExtraItems(List<ShareDialogItem> extraItems) {
        if (extraItems == null) {
            return;
        }
        this.extraItems = extraItems;
        if (extraAdapter == null) {
            return;
        }
        addReportItem();
        extraAdapter.submitList(extraItems);
        extraShareRv.setVisibility(extraItems.isEmpty() ? View.GONE : View.VISIBLE);
        divider.setVisibility(extraItems.isEmpty() || !showShareList ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds a report item (type 8) only when shareData has reportInfo and no type 8 entry is
     * present yet, so repeated updates never add a second one; the list must allow add.
     */
    public final void addReportItem() {
        if (shareData == null || shareData.reportInfo == null) {
            return;
        }
        for (ShareDialogItem item : extraItems) {
            if (item.type == 8) {
                return;
            }
        }
        extraItems.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.common_share_report, getString(R.string.host_report), 8));
    }

    /**
     * 水印文案
     *
     * @return watermarkText  水印文字
     */
    public String getWatermarkText() {
        return watermarkText;
    }

    /**
     * 设置水印文案
     *
     * @param watermarkText 水印文案 如学员用户名
     */
    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }

    /**
     * 是否展示海报
     *
     * @return T or F
     */
    public boolean isShowPoster() {
        return showPoster;
    }
}
