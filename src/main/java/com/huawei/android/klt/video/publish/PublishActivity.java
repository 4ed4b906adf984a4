/*
 * Drives the screen where a user writes a description for a video or image post, picks cover,
 * series, author, visibility, link and validity dates, and then publishes or saves a draft.
 * Publishing is asynchronous and event driven: a button runs text moderation in PublishViewModel,
 * its status observer calls submit, the cover and content upload observers publish once both
 * results they need are present, and a result code or an EventBus event closes the screen. Shared
 * state in the activity carries choices between these callbacks, above all isDraft, publishType,
 * coverPath and the articleVideo and articleImage forms. Form data loads only after the tenant
 * check in init answers.
 */
package com.huawei.android.klt.video.publish;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.VideoRouter;
import com.huawei.android.klt.video.core.SelectMediaUtil;
import com.huawei.android.klt.video.databinding.VideoActivityPublishBinding;
import com.huawei.android.klt.video.home.SmallVideoViewModel;
import com.huawei.android.klt.video.publish.from.ArticleImageFrom;
import com.huawei.android.klt.video.publish.from.ArticleVideoFrom;
import com.huawei.android.klt.video.publish.from.ContentModerationDto;
import com.huawei.android.klt.video.shot.PathUtils;
import com.huawei.android.klt.video.shot.Util;
import com.huawei.android.klt.video.widget.dialog.PublishAddSeriesBottomDialog;
import com.huawei.android.klt.video.widget.dialog.PublishAddUrlDialog;
import com.huawei.android.klt.video.widget.dialog.PublishCoverDialog;
import com.huawei.android.klt.video.widget.dialog.PublishSelectAuthorDialog;
import com.huawei.android.klt.video.widget.imagecrop.CropHelper;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.video.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerMode;
import com.huawei.android.klt.video.widget.timeline.VideoUtil;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.android.klt.widget.dialog.KltDatePickerDialog;
import com.huawei.android.klt.widget.dialog.KnowledgeLoadingDialog;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most fields are written by one callback and read by a later asynchronous one, so their values
 * must be set before the view-model call that leads to the reader.
 */
public class PublishActivity extends BaseMvvmActivity {
    /**
     * Local path of a new cover, or the server cover URL when editing; submitEdited compares it
     * with originalCoverUrl to decide whether a cover upload is needed.
     */
    public String coverPath;
    public String contentPath;
    public long playDuration;
    /**
     * Set by onLoadingChanged from the organization list result; showAuthorDialog does nothing
     * while it is false.
     */
    public boolean isLoading = false;
    public KltDatePickerDialog datePickerDialog = null;
    public String validStartDate;
    public String validEndDate;
    public String firstFramePath;
    /**
     * Tenant flag from ConfigHelper. When true the date picker hides its confirm button, and an
     * edited item that lacks either validity date gets the default one-year range.
     */
    public boolean isLongTerm = false;
    /**
     * True for the draft button, false for publish. It is read after the moderation round trip by
     * submit, fillVideoParams, publishVideo, publishImageArticle and onPublishResult, so it must
     * be set before checkContentModeration is called.
     */
    public boolean isDraft;
    public String publishType;
    /**
     * Read from the CRATED_VIDEO_TAG extra in setupData (0 when absent) and passed on as
     * articleVideo.eventHashCode.
     */
    public int eventHash;
    public boolean isEditing;
    public SmallVideoViewModel smallVideoViewModel;
    public SmallVideoDataDto editData;
    public PublishViewModel publishViewModel;
    public KnowledgeLoadingDialog loadingDialog2;
    /**
     * Cover URL of the item as loaded for editing; if coverPath still equals it at submit, no
     * cover upload is done.
     */
    public String originalCoverUrl;
    public ArticleImageFrom articleImage;
    public ArticleVideoFrom articleVideo;
    public VideoActivityPublishBinding binding;
    public PublishAddSeriesBottomDialog seriesDialog;
    public String courseUrl;
    /**
     * A tag is '#' followed by characters other than '#', '|' or whitespace. For example, in
     * "learn #java now" it matches "#java" from index 6 to 11, and in "#a|b" only "#a" matches.
     */
    public String tagPattern = "#[^#|\\s]+|#[^#|\\s]$";
    /**
     * Replaced on every highlightTags run, so it always mirrors the tags in the current text;
     * fillVideoParams joins it into the tag field.
     */
    public List<String> tags = new ArrayList<>();
    public PublishSelectAuthorDialog authorDialog;
    /**
     * Makes sure the over-500 toast is shown once per overflow; it resets when the text is back
     * within the limit.
     */
    public boolean contentOverLimit;
    /**
     * Limits the first-input click tracking to the first text change of this screen.
     */
    public boolean isFirstInput = true;
    public SelectMediaUtil selectMediaUtil;

    /**
     * The binding is inflated before init because setBreakpoints and bindListeners use its views.
     * EventBus registration comes first so onEventMainThread can receive the publish events that
     * close the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoActivityPublishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBusHelper.registerIfNeeded(this);

        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setStatusBarDarkMode(window);
        }
        init();
    }

    /**
     * Called only from onLongTermChanged, so isLongTerm and the date picker exist before setupData
     * reads them. With an editVideoID extra the detail is fetched and setupData runs later through
     * the videoDetail observer; otherwise the edit_data extra is applied at once, and a null value
     * there means a new post.
     */
    private void initData() {
        if (getIntent() == null) {
            return;
        }
        selectMediaUtil = new SelectMediaUtil();
        String videoId = getIntent().getStringExtra("editVideoID");
        if (!TextUtils.isEmpty(videoId)) {
            isEditing = true;
            smallVideoViewModel.requestVideoDetail(videoId);
        } else {
            editData = (SmallVideoDataDto) getIntent().getSerializableExtra("edit_data");
            isEditing = getIntent().getBooleanExtra("edit_status", false);
            setupData(editData);
        }
        publishViewModel.requestOrganizationList(1);
    }

    /**
     * The callback of the tenant check, onLongTermChanged, is what loads the form data, so nothing
     * is filled in until ConfigHelper answers.
     */
    private void init() {
        setBreakpoints();
        ConfigHelper.checkVideoPusTenant((ResponseCallBack<Boolean>) this::onLongTermChanged);
        bindListeners();
    }

    /**
     * The last line uses authorDialog, which only initView creates, so initView must have run
     * before init. Note that slPublish leads to onSubmitClick (publish) and slDraft to
     * onPublishClick (draft).
     */
    private void bindListeners() {
        binding.titleBar.setBackClick(this::onBackClick);
        binding.rlWho.setOnClickListener(this::onVisibilityClick);
        binding.tvUploadPic.setOnClickListener(this::onCoverClick);
        binding.radiusImageView.setOnClickListener(this::onPreviewClick);
        binding.slPublish.setOnClickListener(this::onSubmitClick);
        binding.slDraft.setOnClickListener(this::onPublishClick);
        binding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onContentTextChanged calls setText through highlightTags, and that would fire
                // this listener again. Removing it for the call stops the re-entry; it is added
                // back afterwards.
                binding.etTitle.removeTextChangedListener(this);
                onContentTextChanged(s);
                binding.etTitle.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.tvTopic.setOnClickListener(this::onHashtagClick);
        binding.rlSeries.setOnClickListener(this::onRefreshClick);
        binding.rlAddUrl.setOnClickListener(this::onUrlClick);
        binding.rlAuthors.setOnClickListener(this::onAuthorClick);
        binding.rlValidityPeriod.setOnClickListener(this::onDateClick);
        // Choosing an author may clear the chosen series and updates the organization fields,
        // through refreshAuthorInfo.
        authorDialog.setOnItemClickListener(this::refreshAuthorInfo);
    }

    @Override
    public void initView() {
        articleImage = new ArticleImageFrom();
        articleVideo = new ArticleVideoFrom();
        publishViewModel = getViewModel(PublishViewModel.class);
        smallVideoViewModel = getViewModel(SmallVideoViewModel.class);

        // 监听详情请求结果
        smallVideoViewModel.videoDetail.observe(this, this::setupData);
        // 初始化observer
        publishViewModel.imageUploadResult.observe(this, this::showCheckResult);
        // 内容审核成功回调
        publishViewModel.moderationResult.observe(this, this::onUploadStatusChanged);
        // 观察封面上传结果
        publishViewModel.coverUrl.observe(this, this::onCoverUploaded);
        // 观察内容上传
        publishViewModel.uploadedUrl.observe(this, this::onContentUploaded);
        // 发布结果回调
        publishViewModel.resultCode.observe(this, this::onPublishResult);
        // 添加系列监听
        publishViewModel.seriesList.observe(this, this::onSeriesListChanged);
        // 作者对象
        publishViewModel.hasOrganizations.observe(this, this::onLoadingChanged);
        // The dialog gets the view model so it can read the organization list that the next line
        // requests.
        authorDialog = new PublishSelectAuthorDialog(publishViewModel);
        publishViewModel.requestOrganizationList(1);
    }

    /**
     * 发布入口
     *
     * @param view
     */
    public final void onSubmitClick(View view) {
        // Publish path: fast clicks are ignored, checkInput validates text and dates, the loading
        // dialog opens, and the trimmed text goes to moderation. onUploadStatusChanged continues
        // the flow when the status arrives.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!checkInput()) {
            return;
        }
        showUploadingDialog();
        isDraft = false;
        ContentModerationDto contentData = new ContentModerationDto();
        contentData.content = binding.etTitle.getText().toString().trim();
        publishViewModel.checkContentModeration(contentData);
    }

    /**
     * 保存到草稿箱
     *
     * @param view
     */
    public final void onPublishClick(View view) {
        // Draft path: only network access is checked, so the length and date rules in checkInput
        // do not apply to drafts. It then follows the same moderation route as publishing, with
        // isDraft set to true.
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(this, getString(R.string.video_no_net_work)).show();
            return;
        }
        showUploadingDialog();
        isDraft = true;
        ContentModerationDto contentData = new ContentModerationDto();
        contentData.content = binding.etTitle.getText().toString().trim();
        publishViewModel.checkContentModeration(contentData);
        Tracker.getInstance().trackClick("100603", binding.slDraft);
    }

    public final void onSeriesDialogDismiss(DialogInterface dialog) {
        seriesDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        LogTool.e(eventBusData.toString());
        // Upload-start and either publish-success action close the loading dialog and finish the
        // screen, which ends a video publish. A series-created action instead reopens the series
        // dialog and stops its refresh spinner.
        if (!"VIDEO_UPLOAD_START".equals(eventBusData.action)
            && !"VIDEO_PUBLISH_SUCCESS".equals(eventBusData.action)
            && !"VIDEO_PUBLISH_IMAGE_SUCCESS".equals(eventBusData.action)) {
            if ("video_caret_series_success".equals(eventBusData.action)) {
                showSeriesDialog();
                if (seriesDialog != null) {
                    seriesDialog.closeRefreshing();
                }
            }
        } else {
            dismissLoading();
            finish();
        }
    }

    /**
     * 点击刷新系列列表
     *
     * @param view
     */
    public final void onRefreshClick(View view) {
        // Loads page 1 of the series of the selected author; onSeriesListChanged either feeds an
        // open dialog or opens a new one.
        showLoading();
        publishViewModel.requestSeriesList(authorDialog.getAuthorId(), 1);
        Tracker.getInstance().trackClick("100604", binding.rlSeries);
    }

    /**
     * 点击增加#
     *
     * @param view
     */
    public final void onHashtagClick(View view) {
        Tracker.getInstance().trackClick("100607", binding.tvTopic);
        // getSelectionStart gives -1 when there is no cursor. With cursor 3 in "abcdef" the result
        // is "abc#def"; a cursor of -1 or equal to the length appends instead. The text watcher
        // then highlights the new tag start.
        int indexCursor = binding.etTitle.getSelectionStart();
        Editable editable = binding.etTitle.getEditableText();
        if (indexCursor >= 0 && indexCursor < editable.length()) {
            // 有开始位置和指定光标所在位置的时候就插入
            editable.insert(indexCursor, "#");
        } else {
            // 没有指定位置时就追加到最后
            editable.append("#");
        }
        KeyboardUtil.showKeyboardWithContext(getApplicationContext(), binding.etTitle);
    }

    public final void onAuthorClick(View view) {
        showAuthorDialog();
    }

    public final void onUrlClick(View view) {
        // The dialog opens with the current link text, and its result comes back through
        // setUrlText.
        PublishAddUrlDialog dialog = new PublishAddUrlDialog(binding.addUrlName.getText().toString());
        dialog.show(getSupportFragmentManager(), "");
        dialog.setOnAddToUrlClickListener(this::setUrlText);
        Tracker.getInstance().trackClick("100605", binding.rlAddUrl);
    }

    public final void setUrlText(String urlText) {
        binding.addUrlName.setText(urlText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles both picker and crop results in the same callback: a picked image is sent to
        // cropping at 320 by 180 (a 16:9 ratio), and a crop result updates the cover.
        ArrayList<MediaItem> selectMedias = selectMediaUtil.getSelectedMedia(requestCode, resultCode, data);

        // For videos the first picked item is decoded. If that works, the bitmap is re-saved to a
        // new image path, which becomes coverPath and is what gets cropped; otherwise the original
        // file is cropped directly.
        if (isVideoType() && selectMedias != null) {
            Bitmap cover = Util.decodeBitmap(selectMedias.get(0).getPath());
            if (cover != null) {
                String path = PathUtils.createImagePath();
                Util.saveBitmap(cover, path);
                coverPath = path;
                CropHelper.startCrop(getActivity(), path, 320, 180);
            } else {
                CropHelper.startCrop(getActivity(), selectMedias.get(0).getPath(), 320, 180);
            }
        } else {
            // For image posts cropping starts only when the selection is non-empty and the first
            // item has a path.
            if (selectMedias != null && !selectMedias.isEmpty() && !TextUtils.isEmpty(selectMedias.get(0).getPath())) {
                CropHelper.startCrop(getActivity(), selectMedias.get(0).getPath(), 320, 180);
            }
        }
        // Request 1002 with result 1004 is taken as a crop result. The cropped path replaces
        // coverPath only if present, but the preview reloads either way.
        if (resultCode == 1004 && requestCode == 1002) {
            ArrayList<ImageItem> resultItems = CropHelper.parseResultItems(requestCode, resultCode, data);
            if (resultItems != null && resultItems.get(0) != null && !TextUtils.isEmpty(resultItems.get(0).path)) {
                coverPath = resultItems.get(0).path;
            }
            ImageLoader.getInstance().loadPath(coverPath).withContext(this).into(binding.radiusImageView);
        }
    }

    private Activity getActivity() {
        return PublishActivity.this;
    }

    /**
     * 结束活动
     *
     * @param view
     */
    public final void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 可见范围
     *
     * @param view
     */
    public final void onVisibilityClick(View view) {
        showWhoCanSeeDialog();
        Tracker.getInstance().trackClick("100606", binding.rlWho);
    }

    /**
     * 视频有效期
     *
     * @param view
     */
    public final void onDateClick(View view) {
        showDatePicker();
    }

    public final void onCoverClick(View view) {
        // Opening the cover flow hides any earlier moderation hint, since the cover is about to
        // change.
        binding.tvHintContent.setVisibility(View.GONE);
        showCoverDialog();
    }

    // 点击封面预览
    public final void onPreviewClick(View view) {
        VideoRouter.openImagePreview(view.getContext(), coverPath);
    }

    public final void onUploadStatusChanged(Integer status) {
        // Status 200 continues with submit, and 901100002 shows the description hint below the
        // text. Codes 504 and 408 get the timeout toast; any other code gets the generic error
        // toast. Every branch except 200 closes the loading dialog.
        if (status == 200) {
            submit();
        } else if (status == 901100002) {
            dismissLoading();
            binding.tvHintContent.setText(getString(R.string.video_publish_description_check_tips));
            binding.tvHintContent.setVisibility(View.VISIBLE);
        } else {
            if (status != 504 && status != 408) {
                dismissLoading();
                KltToast.makeText(getActivity(), getString(R.string.video_home_loading_err)).show();
            } else {
                dismissLoading();
                KltToast.makeText(getActivity(), getString(R.string.video_pulish_time_out)).show();
            }
        }
    }

    private void onCoverUploaded(String coverUrl) {
        // When editing, the new cover URL replaces the one submitEdited copied from the loaded
        // item.
        if (isEditing) {
            articleVideo.coverUrl = coverUrl;
        }
        // An image post publishes when both the cover URL and the content are known, so whichever
        // of the two callbacks arrives second triggers publishImageArticle.
        if (!isVideoType()) {
            articleImage.coverUrl = coverUrl;
            if (!TextUtils.isEmpty(articleImage.content)) {
                publishImageArticle();
            }
            return;
        }
        // A video publishes only if the video id from onContentUploaded is already set when the
        // cover URL arrives.
        if (!TextUtils.isEmpty(articleVideo.videoUid)) {
            publishVideo();
        }
    }

    public final void onContentUploaded(String videoUid) {
        // For image posts this value is the uploaded image location that publishImageArticle
        // wraps; for videos it is the video id that onCoverUploaded waits for.
        if (!isVideoType()) {
            articleImage.content = videoUid;
            if (!TextUtils.isEmpty(articleImage.coverUrl)) {
                publishImageArticle();
            }
        } else {
            articleVideo.videoUid = videoUid;
        }
    }

    private void onPublishResult(Integer resultCode) {
        // The loading dialog always closes. Codes 901100002 to 901100004 (strictly between
        // 901100001 and 901100005) mark a cover or image check failure and show the hint and
        // toast.
        dismissLoading();
        if (resultCode > 901100001 && resultCode < 901100005) {
            binding.tvHintContent.setText(getString(R.string.video_publish_cover_iamge_check_tips));
            binding.tvHintContent.setVisibility(View.VISIBLE);
            KltToast.makeText(getActivity(), getString(R.string.video_publish_content_check_tips)).show();
        }

        if (resultCode == 408) {
            KltToast.makeText(getActivity(), getString(R.string.video_pulish_time_out)).show();
            return;
        }

        // Video posts end here; their success closes the screen through the EventBus publish
        // events instead.
        if (isVideoType()) {
            return;
        }
        // For image posts only code 1 counts as success; it finishes the screen and shows the
        // success toast unless the post was a draft.
        if (resultCode != 1) {
            return;
        }
        finish();
        if (resultCode == 1) {
            if (!isDraft()) {
                KltToast.makeTextWithPrompt(getActivity(), getString(R.string.video_home_publish_success), Prompt.NORMAL)
                    .show();
            }

            onBackPressed();
        } else {
            if (resultCode > 901100001 && resultCode < 901100005) {
                KltToast.makeText(getActivity(), getString(R.string.video_publish_content_check_tips)).show();
            }
        }
    }

    public final void onLongTermChanged(Boolean isLongTerm) {
        // The date picker is built here, before initData, because setupData and showDatePicker
        // rely on it; showDatePicker does nothing while it is null.
        this.isLongTerm = isLongTerm;
        // 初始化数据选择器
        datePickerDialog = new KltDatePickerDialog();
        datePickerDialog.setShowConfirm(!this.isLongTerm);
        initData();
    }

    private void onSeriesListChanged(List<VideoSeriesDataDto> seriesList) {
        // If the dialog is open it gets the new list; otherwise showSeriesDialog builds one from
        // the list now held in seriesList.
        hideLoading();
        if (seriesDialog != null) {
            seriesDialog.onSeriesLoaded(seriesList);
        } else {
            showSeriesDialog();
        }
    }

    private void showCheckResult(Boolean imageResult) {
        // true points to the image check message and false to the cover check message; both also
        // show the same content-check toast.
        dismissLoading();
        binding.tvHintContent.setText(
            imageResult ? getString(R.string.video_publish_image_check_tips) : getString(R.string.video_publish_cover_check_tips));
        binding.tvHintContent.setVisibility(View.VISIBLE);
        KltToast.makeText(getActivity(), getString(R.string.video_publish_content_check_tips)).show();
    }

    public final void onSeriesSelected(VideoSeriesDataDto dto) {
        // A null selection means no series: the label resets to the "none selected" text and the
        // set id becomes "".
        if (dto != null) {
            binding.seriesName.setText(dto.getSetName());
        } else {
            binding.seriesName.setText(getString(R.string.video_publish_add_series_dialog_nol_select));
        }
        if (editData != null) {
            // An item being edited keeps its series on editData, which submitEdited copies into
            // articleVideo; a new post stores it on articleVideo directly.
            editData.setJoinedSeries(dto != null && dto.getSetId() != null ? dto.getSetId() : "");
        } else {
            articleVideo.setSetId(dto != null && dto.getSetId() != null ? dto.getSetId() : "");
        }
    }

    public final void onLoadingChanged(Boolean hasOrganization) {
        // The author picker stays hidden and blocked unless organizations exist.
        if (hasOrganization) {
            isLoading = true;
            binding.ivAuthors.setVisibility(View.VISIBLE);
        } else {
            isLoading = false;
            binding.ivAuthors.setVisibility(View.GONE);
        }
    }

    // 展示封面生成对话框
    public final void showCoverDialog() {
        // onSelect crops a cover from the video using firstFramePath and contentPath, while
        // onPublish opens the image picker; both results return through onActivityResult.
        PublishCoverDialog coverDialog = new PublishCoverDialog(isEditing);
        coverDialog.setDialogClickListener(new PublishCoverDialog.OnClickListener() {
            @Override
            public void onSelect() {
                CropHelper.startVideoCrop(getActivity(), firstFramePath, contentPath, 320, 180);
            }

            @Override
            public void onPublish() {
                selectMediaUtil.openPicker(getActivity(), VideoImagePickerMode.IMAGE);
            }
        });
        coverDialog.show(getSupportFragmentManager(), "");
    }

    // 展示选择作者对话框
    public final void showAuthorDialog() {
        // isAdded guards against showing the same fragment twice on repeated taps.
        if (!isLoading) {
            return;
        }
        if (!authorDialog.isAdded()) {
            authorDialog.show(getSupportFragmentManager(), "");
        }
    }

    // 展示系列对话框
    public final void showSeriesDialog() {
        // The dialog is built once and reused; the dismiss listener clears the field so the next
        // opening rebuilds it with the current series list, set id and author. setPublishParams is
        // repeated in refreshAuthorInfo so an open dialog follows a change of author.
        if (seriesDialog == null) {
            String setId = editData != null ? editData.getJoinedSeries() : articleVideo.getSetId();
            List<VideoSeriesDataDto> lists = publishViewModel.seriesList.getValue();
            seriesDialog = new PublishAddSeriesBottomDialog(getActivity(), lists, setId, publishViewModel);
            seriesDialog.setOnSelectClickListener(this::onSeriesSelected);
            seriesDialog.setOnDismissListener(this::onSeriesDialogDismiss);
            seriesDialog.setPublishParams(authorDialog.getAuthorId(), authorDialog.getSelectedAccountId());
        }
        if (!seriesDialog.isAdded()) {
            seriesDialog.show(getSupportFragmentManager(), "");
        }
    }

    public final void showUploadingDialog() {
        // Reuses the dialog already showing, so repeated submits do not stack dialogs; the cancel
        // listener does nothing.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            return;
        }
        loadingDialog2 = new KnowledgeLoadingDialog(getActivity(), false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        loadingDialog2.setLoadingText(getString(R.string.video_publish_video_upload));
        loadingDialog2.show();
    }

    private void dismissLoading() {
        // Safe to call before any dialog was created; it only closes the one last created.
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    public final void showDatePicker() {
        // The picker opens at the current range, and each change is written back through
        // setValidityPeriod.
        if (datePickerDialog == null) {
            return;
        }
        datePickerDialog.setDateRange(validStartDate, validEndDate);
        datePickerDialog.setValueChangedListener(this::setValidityPeriod);
        datePickerDialog.show(getSupportFragmentManager(), "KltDateDialog");
    }

    public final void showWhoCanSeeDialog() {
        // The dialog starts at the option decoded from the label, and the chosen value is turned
        // back into a label.
        WhoCanSeeDialog whoCanSeeDialog = new WhoCanSeeDialog(getVisibleRange());
        whoCanSeeDialog.setOnSelectListener(new WhoCanSeeDialog.OnClickListener() {
            @Override
            public void onSelected(int value) {
                setVisibleRangeText(value);
            }
        });
        whoCanSeeDialog.show(getSupportFragmentManager(), "");
    }

    public final SpannableStringBuilder createSpannable(CharSequence text) {
        // Clearing spans removes old tag colors, so text whose tag was deleted loses its
        // highlight.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.clearSpans();// 先清除所有样式
        return ssb;
    }

    /**
     * 初始化数据
     *
     * @param item
     */
    public final void setupData(SmallVideoDataDto item) {
        // Shared by the edit path and the new-post path. The default validity runs from today to
        // 365 days ahead, both formatted as yyyy-MM-dd.
        this.editData = item;
        eventHash = getIntent().getIntExtra("CRATED_VIDEO_TAG", 0);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
        Calendar one = Calendar.getInstance();
        one.add(Calendar.DATE, 365);
        String lastOneyear = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(one.getTime());
        // When editing, the counter color uses trimmed length over 5 for normal and anything else
        // for the warning color, which includes empty text.
        if (editData != null) {
            fillEditData();
            if (binding.etTitle.getText().toString().trim().length() > 5) {
                binding.tvEditCount.setTextColor(getResources().getColor(R.color.video_6c));
            } else {
                binding.tvEditCount.setTextColor(getResources().getColor(R.color.video_ff3b30));
            }

            // Stored dates are kept if both exist. Otherwise a long-term tenant gets the default
            // range, and other tenants keep what is stored, so a missing side shows the long-term
            // text.
            if (!StringUtils.isEmpty(editData.validityPeriodStartTime) && !StringUtils
                .isEmpty(editData.validityPeriodEndTime)) {
                setValidityPeriod(editData.validityPeriodStartTime, editData.validityPeriodEndTime);
            } else {
                if (isLongTerm) {
                    setValidityPeriod(today, lastOneyear);
                } else {
                    setValidityPeriod(editData.validityPeriodStartTime, editData.validityPeriodEndTime);
                }
            }
        } else {
            // A new post takes its paths, type and duration from intent extras; visibility -1
            // picks the deployment default.
            coverPath = getIntent().getStringExtra("cover_path");
            publishType = getIntent().getStringExtra("type");
            contentPath = getIntent().getStringExtra("content_path");
            playDuration = getIntent().getLongExtra("type_video_play_duration", 0);
            firstFramePath = getIntent().getStringExtra("video_first_frame_path");
            binding.seriesName.setText(getString(R.string.video_publish_add_series_dialog_nol_select));
            setVisibleRangeText(-1);
            setValidityPeriod(today, lastOneyear);
        }
        // Runs for both paths so the author label and organization fields match the author
        // dialog's current choice.
        refreshAuthorInfo();
        ImageLoader.getInstance().loadPath(coverPath).withContext(this).into(binding.radiusImageView);
        // The course link row applies to video posts only.
        if (!isVideoType()) {
            binding.rlAddUrl.setVisibility(View.GONE);
            binding.addUrlViewLine.setVisibility(View.GONE);
        }
    }

    public final void submitEdited() {
        // Copies the identity, series, video and original URLs of the loaded item into the form
        // that publishVideo or the cover upload will send.
        articleVideo.setCoverUrl(editData.getCoverUrl());
        articleVideo.setSetId(editData.getJoinedSeries());
        articleVideo.setVideoUid(editData.getVideoUid());
        articleVideo.setId(editData.getId());
        articleVideo.setOriginalUrl(editData.getOriginalUrl());
        articleVideo.firstFrameUrl = editData.getFirstFrameUrl();
        // If the cover is unchanged, the item publishes at once with its existing cover URL;
        // otherwise the new cover is uploaded and onCoverUploaded continues.
        if (!StringUtils.isEmpty(coverPath) && !StringUtils.isEmpty(originalCoverUrl) && coverPath
            .equals(originalCoverUrl)) {
            publishVideo();
        } else {
            publishViewModel.startCoverUpload(coverPath, contentPath, articleVideo);
        }
    }

    public boolean isDraft() {
        return isDraft;
    }

    public boolean isVideoType() {
        // Any other publishType value, including null, is treated as an image post across the
        // screen.
        return "type_video".equals(publishType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
        // Removes the video thumbnail cache directory when the screen is destroyed.
        String path = VideoUtil.getThumbCacheDir(this);
        if (!TextUtils.isEmpty(path)) {
            VideoUtil.deleteFile(new File(path));
        }
        if (seriesDialog != null) {
            seriesDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance().trackPageView("1006", "PublishActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        Tracker.getInstance().trackPageViewExit("1006", "PublishActivity", null);
    }

    public final void setVisibleRangeText(int visibleRange) {
        // Codes: 1 is only myself, 2 is everyone, 0 is school members only. Outside private
        // deployment 0 becomes 2, so it shows everyone; -1 or any other code shows the default for
        // the deployment.
        if (!Environment.isPrivateDeployEnabled() && visibleRange == 0) {
            visibleRange = 2;
        }
        String text = "";
        switch (visibleRange) {
            case 1:
                text = getString(R.string.video_text_only_myself);
                break;
            case 2:
                text = getString(R.string.video_text_everyone);
                break;
            case 0:
                text = getString(R.string.video_text_school_members_only);
                break;
            default:
                text = !Environment.isPrivateDeployEnabled() ? getString(R.string.video_text_everyone)
                    : getString(R.string.video_text_school_members_only);
        }

        binding.tvVisibleRange.setText(text);
    }

    public final void setBreakpoints() {
        KltBreakpointSystem.bindStartPadding(binding.videoPushContent);
        KltBreakpointSystem.bindEndPadding(binding.videoPushContent);
    }

    public final int getVisibleRange() {
        // Recovers the code by matching the displayed label, which makes the label the only place
        // the choice is stored. Text matching no label falls back to 2, or to 0 under private
        // deployment.
        String text = binding.tvVisibleRange.getText().toString();
        if (text.equals(getString(R.string.video_text_everyone))) {
            return 2;
        } else if (text.equals(getString(R.string.video_text_school_members_only))) {
            return 0;
        } else if (text.equals(getString(R.string.video_text_only_myself))) {
            return 1;
        }

        if (!Environment.isPrivateDeployEnabled()) {
            return 2;
        }
        return 0;
    }

    public final void fillEditData() {
        // Editing always counts as a video post, whatever the loaded item was.
        originalCoverUrl = editData.getCoverUrl();
        coverPath = editData.getCoverUrl();
        publishType = "type_video";
        // Long.parseLong throws on a non-numeric duration; an empty value becomes 0.
        playDuration = (StringUtils.isEmpty(editData.getPlayDuration()) ? 0L : Long.parseLong(editData.getPlayDuration()));
        // Prefers the video URL, then the original URL, then "".
        contentPath = StringUtils.isEmpty(editData.getVideoUrl()) ? (StringUtils.isEmpty(editData.getOriginalUrl()) ? ""
            : editData.getOriginalUrl()) : editData.getVideoUrl();
        binding.etTitle.setText(editData.getTitle());
        highlightTags(binding.etTitle.getText().toString());
        setVisibleRangeText(
            StringUtils.isEmpty(editData.getVisibleRange()) ? -1 : Integer.parseInt(editData.getVisibleRange()));
        String joinedSeriesName = editData.getJoinedSeriesName();
        editData.getJoinedSeries();
        courseUrl = editData.getCourseUrl();
        binding.addUrlName.setText(StringUtils.isEmpty(courseUrl) ? "" : courseUrl);
        binding.seriesName.setText(StringUtils.isEmpty(joinedSeriesName) ? getString(R.string.video_publish_add_series_dialog_nol_select) : joinedSeriesName);
        // Drafts cannot be saved while editing, so the draft button is hidden.
        binding.slDraft.setVisibility(View.GONE);
        binding.tvEditCount.setText(binding.etTitle.getText().toString().trim().length() + "");
        authorDialog.setAuthorFrom(editData);
    }

    // 设置有效期
    public final void setValidityPeriod(String startTime, String endTime) {
        // The range label shows only when both dates are non-empty, for example "start ~ end";
        // otherwise the long-term text shows. Both fields are stored as given either way.
        String time = getString(R.string.video_long_term_validity);
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            time = startTime + " ~ " + endTime;
        }
        validStartDate = startTime;
        validEndDate = endTime;
        binding.tvValidityPeriod.setText(time);
    }

    public final boolean checkInput() {
        // Returns false after showing a toast for the first rule that fails. Besides validating,
        // it records the publish click and resets isDraft.
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(this, getString(R.string.video_no_net_work)).show();
            return false;
        }
        Tracker.getInstance().trackClick("100101", binding.slPublish);
        isDraft = false;
        if (binding.etTitle.getText() == null || TextUtils.isEmpty(binding.etTitle.getText().toString().trim())) {
            KltToast.makeTextWithPrompt(getActivity(),
                isVideoType() ? getString(R.string.video_publish_content_video_description)
                    : getString(R.string.video_publish_title_description), Prompt.WARNING).show();
            return false;
        }
        // The bounds count the raw text, spaces included, while the empty test trims. So "  abc "
        // passes with length 6 even though only 3 characters are visible.
        int length = binding.etTitle.getText().length();
        if (length < 5) {
            KltToast.makeTextWithPrompt(getActivity(), getString(R.string.video_publish_enter_least), Prompt.WARNING).show();
            return false;
        } else if (length > 500) {
            KltToast.makeTextWithPrompt(getActivity(), getString(R.string.video_publish_enter_max, 500), Prompt.WARNING)
                .show();
            return false;
        }

        // A missing start or end date means long-term validity and is accepted without range
        // checks.
        if (TextUtils.isEmpty(validStartDate) || TextUtils.isEmpty(validEndDate)) {
            return true;
        }
        // An edit that keeps its saved dates skips the checks, so an existing start date already
        // in the past is still accepted.
        if (isEditing && (validStartDate.equals(editData.validityPeriodStartTime)
            && validEndDate.equals(editData.validityPeriodEndTime))) {
            return true;
        }

        // Through DateTimeUtils.isBeforeDay the code rejects a start or end beyond five years from
        // now, a start before today, and an end before the start, in that order. A ParseException
        // is logged and the input is accepted.
        try {
            Date startTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(validStartDate);
            Date endTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(validEndDate);
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            // 当前时间五年后的时间
            Calendar calendar3 = Calendar.getInstance();
            calendar3.add(Calendar.YEAR, 5);
            calendar1.setTime(startTime);
            calendar2.setTime(endTime);
            if (DateTimeUtils.isBeforeDay(calendar3, calendar1) || DateTimeUtils.isBeforeDay(calendar3, calendar2)) {
                KltToast.makeText(getActivity(), getString(R.string.video_more_than_5_years)).show();
                return false;
            }
            if (DateTimeUtils.isBeforeDay(calendar1, Calendar.getInstance())) {
                KltToast.makeText(getActivity(),
                    getText(com.huawei.android.klt.widget.R.string.host_not_earlier_than_today)).show();
                return false;
            }
            if (DateTimeUtils.isBeforeDay(calendar2, calendar1)) {
                KltToast.makeText(getActivity(),
                    getText(com.huawei.android.klt.widget.R.string.host_end_time_error_message)).show();
                return false;
            }
        } catch (ParseException e) {
            LogTool.logException(e);
        }
        return true;
    }

    public final void submit() {
        // Video: the form is filled, then an edit with loaded data goes through submitEdited;
        // otherwise cover and content are uploaded and the observers finish the publish.
        if (isVideoType()) {
            publishViewModel.isImagePublish = false;
            fillVideoParams();
            articleVideo.isEdit = isEditing;
            if (editData != null && articleVideo.isEdit) {
                submitEdited();
            } else {
                publishViewModel.startCoverUpload(coverPath, contentPath, articleVideo);
            }
        } else {
            publishViewModel.isImagePublish = true;
            // A retry after a failed publish must not reuse the last attempt's content.
            articleImage.content = null;
            // 发布图文
            publishViewModel.updateCover(coverPath, contentPath, isDraft);
        }
    }

    /**
     * Builds the full video form before upload, including fields publishVideo does not set again,
     * such as draft flag, duration, first frame, event hash, course link and tags.
     */
    public final void fillVideoParams() {
        articleVideo.title = binding.etTitle.getText().toString().trim();
        fillAuthorInfo();
        articleVideo.issuePlace = "深圳";
        articleVideo.setSource(0);
        articleVideo.setTerminalType(0);
        articleVideo.isDraft = isDraft();
        // Integer division: 15300 becomes 15.
        articleVideo.setPlayDuration(playDuration / 1000);
        articleVideo.setVisibleRange(String.valueOf(getVisibleRange()));
        articleVideo.validityPeriodEndTime = validEndDate;
        articleVideo.validityPeriodStartTime = validStartDate;
        articleVideo.firstFrameUrl = firstFramePath;
        articleVideo.eventHashCode = eventHash;
        articleVideo.setCourseUrl(binding.addUrlName.getText().toString().trim());
        // Tags are comma-joined with their '#' kept: ["#a", "#b"] becomes "#a,#b", and an empty
        // list gives "".
        StringBuffer tagSb = new StringBuffer();
        for (int i = 0; i < tags.size(); i++) {
            tagSb.append(tags.get(i));
            if (i < tags.size() - 1) {
                tagSb.append(",");
            }
        }
        articleVideo.setTag(tagSb.toString());
    }

    /**
     * Runs after the cover upload, or straight from submitEdited. It refreshes the fields the user
     * may have changed, then picks the draft or publish request based on isDraft.
     */
    public final void publishVideo() {
        articleVideo.title = binding.etTitle.getText().toString().trim();
        fillAuthorInfo();
        articleVideo.issuePlace = "深圳";
        articleVideo.setSource(0);
        articleVideo.setTerminalType(0);
        articleVideo.setVisibleRange(String.valueOf(getVisibleRange()));
        articleVideo.validityPeriodEndTime = validEndDate;
        articleVideo.validityPeriodStartTime = validStartDate;
        if (isDraft()) {
            publishViewModel.postDraftArticle(articleVideo);
        } else {
            publishViewModel.postVideoArticle(articleVideo);
        }
    }

    public final void publishImageArticle() {
        // Called once both uploads have reported. The author is always the logged-in user, not the
        // author dialog's choice.
        articleImage.title = binding.etTitle.getText().toString().trim();
        articleImage.authorId = LoginManager.getInstance().getUserId();
        // Replaces the raw uploaded location with an HTML image tag, so calling this twice on the
        // same form would wrap it twice.
        articleImage.content = "<img src=\"" + articleImage.content + "\"/>";
        // Status 0 saves a draft and 1 publishes; the empty id makes this a new article.
        articleImage.status = isDraft() ? 0 : 1;
        articleImage.id = "";
        articleImage.visibleRange = String.valueOf(getVisibleRange());
        publishViewModel.postImageArticle(articleImage);
    }

    public final void onContentTextChanged(CharSequence text) {
        // Any edit hides the moderation hint, because that hint applied to the earlier text.
        binding.tvHintContent.setVisibility(View.GONE);
        if (isFirstInput) {
            Tracker.getInstance().trackClick("100601", binding.etTitle);
            isFirstInput = false;
        }

        // The warning color applies only for 1 to 5 trimmed characters; empty text and longer text
        // use the normal color.
        if (binding.etTitle.getText().toString().trim().length() <= 5 && !binding.etTitle.getText().toString().trim()
            .isEmpty()) {
            binding.tvEditCount.setTextColor(getResources().getColor(R.color.video_ff3b30));
        } else {
            binding.tvEditCount.setTextColor(getResources().getColor(R.color.video_6c));
        }
        // If the trimmed text goes over 500, the raw text is cut to its first 500 characters and
        // the cursor moves to the end. The raw text is at least as long, so the cut is always in
        // range.
        if (text.toString().trim().length() > 500) {
            binding.etTitle.setText(text.toString().substring(0, 500));
            binding.etTitle.setSelection(500);
            if (!contentOverLimit) {
                contentOverLimit = true;
                KltToast.makeTextWithPrompt(getActivity(), getString(R.string.video_publish_video_max_content, 500),
                    Prompt.NORMAL).show();
            }
        } else {
            contentOverLimit = false;
        }

        // The counter shows the trimmed length, and the tags are highlighted again after each
        // change.
        binding.tvEditCount.setText(binding.etTitle.getText().toString().trim().length() + "");
        highlightTags(binding.etTitle.getText().toString());
    }

    public final void refreshAuthorInfo() {
        // The series and author fields change only when the dialog's author differs from the
        // current one, and the series selection is then cleared. Here orgFlag is 1 when a
        // department id is chosen.
        if (seriesDialog != null) {
            seriesDialog.setPublishParams(authorDialog.getAuthorId(), authorDialog.getSelectedAccountId());
        }
        String authorId = isEditing ? editData.getAuthorId() : articleVideo.getAuthorId();
        if (!authorDialog.getAuthorId().equals(authorId)) {
            if (editData != null) {
                editData.setJoinedSeries("");
                editData.setAuthorId(authorDialog.getAuthorId());
                editData.setAuthor(authorDialog.getAuthorName());
                editData.orgManagerId = authorDialog.getSelectedAccountId();
                editData.organizationId = authorDialog.getSelectedDeptId();
                editData.orgFlag = TextUtils.isEmpty(authorDialog.getSelectedDeptId()) ? 0 : 1;
            } else {
                articleVideo.setSetId("");
                articleVideo.orgManagerId = authorDialog.getSelectedAccountId();
                articleVideo.organizationId = authorDialog.getSelectedDeptId();
                articleVideo.authorId = authorDialog.getAuthorId();
                articleVideo.orgFlag = TextUtils.isEmpty(authorDialog.getSelectedDeptId()) ? 0 : 1;
            }
            binding.seriesName.setText(getString(R.string.video_publish_add_series_dialog_nol_select));
        }
        binding.authors.setText(authorDialog.getAuthorName());
    }

    public final void fillAuthorInfo() {
        // Sets the author again just before sending. Here orgFlag follows the account id; with no
        // account chosen, the organization fields keep their earlier values.
        articleVideo.authorId = authorDialog.getAuthorId();
        if (TextUtils.isEmpty(authorDialog.getSelectedAccountId())) {
            articleVideo.orgFlag = 0;
        } else {
            articleVideo.orgFlag = 1;
            articleVideo.organizationId = authorDialog.getSelectedDeptId();
            articleVideo.orgManagerId = authorDialog.getSelectedAccountId();
        }
    }

    /**
     * 高亮#内容
     *
     * @param text
     */
    public final void highlightTags(CharSequence text) {
        // The cursor is saved first because setText would move it.
        Pattern tagPatternMatcher = Pattern.compile(tagPattern);
        int index = binding.etTitle.getSelectionStart();
        List<String> tagList = new ArrayList<>();
        Matcher matcher = tagPatternMatcher.matcher(text);
        SpannableStringBuilder ssb = createSpannable(text);

        while (matcher.find()) {
            String group = matcher.group().trim();
            int start = matcher.start();
            int end = matcher.end();
            tagList.add(group);
            ForegroundColorSpan myAverageSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.video_0D94FF));
            ssb.setSpan(myAverageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // setText fires the text watcher, which removes itself around this call to avoid re-entry;
        // the saved cursor is then restored if one existed.
        binding.etTitle.setText(ssb);
        if (index >= 0) {
            binding.etTitle.setSelection(index);
        }

        // The list is replaced, not added to, so a tag deleted from the text also leaves the tag
        // field.
        tags.clear();
        tags.addAll(tagList);
    }
}
