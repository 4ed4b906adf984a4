/*
 * A dialog where the user types a series name and submits it to create a video series owned by
 * themselves or by a department. onCreateView restores authorId and orgManagerId from the
 * arguments, builds the ViewModelProvider, subscribes to VideoCaretSeriesModel and inflates the
 * view. Submit validates the text, builds a CreateVideoSeriesDto and calls createSeries. The
 * result integer comes back through LiveData to handleCreateResult, which shows a toast and, on
 * success, closes the dialog and posts an event bus message.
 */
package com.huawei.android.klt.video.widget.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.databinding.VideoDialogCaretSeriesBinding;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;
import com.huawei.ilearning.knowledge.entity.video.CreateVideoSeriesDto;

public class VideoPublishCaretSeriesDialog extends KltCommonResponsiveDialogFragment {

    private static final String TAG = "VideoPublishCaretSeriesDialog";
    public VideoDialogCaretSeriesBinding binding;
    public ViewModelProvider viewModelProvider;
    public VideoCaretSeriesModel caretSeriesModel;

    public String authorId;
    public String orgManagerId;

    /**
     * Used when the dialog is created without ids, as on re-creation; the saved arguments then
     * supply the ids in onCreateView.
     */
    public VideoPublishCaretSeriesDialog() {
        this(null, null);
    }

    /**
     * authorId is always sent. A non-empty orgManagerId marks the series as a department series.
     * The arguments keep both when the dialog is re-created.
     */
    public VideoPublishCaretSeriesDialog(String authorId, String orgManagerId) {
        // 设置弹框宽度
        setWidth(DisplayUtils.dp2pxInt(480f));
        fullHeight = false;
        height = DisplayUtils.dp2pxInt(297f);
        adjustForKeyboard = true;
        paddingOnRoot = true;
        setHeightPercent(1f);
        this.orgManagerId = orgManagerId;
        this.authorId = authorId;
        Bundle args = new Bundle();
        args.putString("authorId", authorId);
        args.putString("orgManagerId", orgManagerId);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments overwrite the fields, so ids stored in the Bundle by the constructor are
        // the ones used after re-creation.
        if (getArguments() != null) {
            authorId = getArguments().getString("authorId");
            orgManagerId = getArguments().getString("orgManagerId");
        }
        // This must exist before observeViewModel runs, because observeViewModel takes the model
        // from this provider.
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        // Makes the window resize when the soft keyboard opens, alongside adjustForKeyboard set in
        // the constructor.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        super.onCreate(savedInstanceState);
        // Subscribed before the view is inflated. The observer path uses only the context, toasts
        // and dismiss, not the binding.
        observeViewModel();

        binding = VideoDialogCaretSeriesBinding.inflate(getLayoutInflater());
        initViews();
        return binding.getRoot();
    }


    private void initViews() {
        // Runs 100 ms later on the edit text's message queue, after onCreateView has returned the
        // view.
        binding.reasonEditText.postDelayed(() -> showKeyboard(), 100);
        binding.closeButton.setOnClickListener(view -> onCancelClick(view));
        binding.sendCaretLayout.setOnClickListener(view -> onSubmitClick(view));
        binding.reasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the name at 100 characters. For example, pasting up to a length of 120
                // deletes characters 100 to 120, shows a toast, and the counter reads 100. The
                // delete fires this watcher again, but the length is then not above the cap, so
                // that pass only updates the counter.
                int maxLength = 100;
                if (editable.length() > maxLength) {
                    editable.delete(maxLength, editable.length());
                    KltToast.makeText(getContext().getApplicationContext(),
                            getString(R.string.video_publish_video_max_content, maxLength)).show();
                }
                int length = editable.length();
                binding.numberText.setText(String.valueOf(length));
            }
        });
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSubmitClick(View view) {
        // Ignores a tap that FastClickUtil judges too close to the previous one.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        String content = binding.reasonEditText.getText().toString().trim();
        // Checked after trimming, so a name made only of spaces is rejected with a toast.
        if (StringUtils.isEmpty(content)) {
            KltToast.makeText(getContext(), getString(R.string.video_publish_caret_series_not_toast)).show();
            return;
        }
        // Tracked before the network check, so taps made while offline are counted as well.
        Tracker.getInstance().trackClick("100611",view);
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getContext(), getString(R.string.video_small_no_net_work)).show();
            return;
        }

        CreateVideoSeriesDto createVideoSeriesDto = buildSeriesDto(content);

        // No result is shown here; it arrives later through resultLiveData into
        // handleCreateResult.
        caretSeriesModel.createSeries(createVideoSeriesDto);
    }

    private void handleCreateResult(Integer result) {
        // The codes come from VideoCaretSeriesModel. 1 is success, 400011 shows the max-count
        // message, and 2 is only logged. 0 or any other value shows the generic failure toast.
        switch (result) {
            case 1:
                KltToast.makeText(getContext(), getString(R.string.video_publish_caret_series_success_toast)).show();
                dismiss();
                // Posted after dismiss, so event bus subscribers receive this key once the dialog
                // has closed.
                EventBusHelper.post(new EventBusData("video_caret_series_success"));
                break;
            case 400011:
                KltToast.makeText(getContext(), getString(R.string.video_publish_caret_series_max_count_toast)).show();
                break;
            case 2:
                LogTool.log(TAG,"The content is not approved.");
                break;
            default:
                KltToast.makeText(getContext(), getString(R.string.video_publish_caret_series_fail_toast)).show();
                break;
        }
    }

    /**
     * Status is always 1. For example, an orgManagerId of "123" gives orgFlag 1 with that manager
     * id, while null or "" gives orgFlag 0 and sets no manager id.
     */
    public final CreateVideoSeriesDto buildSeriesDto(String setName) {
        CreateVideoSeriesDto createVideoSeriesDto = new CreateVideoSeriesDto();
        createVideoSeriesDto.setSetName(setName);
        createVideoSeriesDto.setStatus(1);

        // 作者是自己还是部门
        if (!TextUtils.isEmpty(orgManagerId)) {
            createVideoSeriesDto.setOrgFlag(1);
            createVideoSeriesDto.setOrgManagerId(orgManagerId);
        } else {
            createVideoSeriesDto.setOrgFlag(0);
        }
        createVideoSeriesDto.setAuthorId(authorId);
        return createVideoSeriesDto;
    }

    public final void showKeyboard() {
        // Called from the delayed post in initViews.
        KeyboardUtil.showKeyboardImplicit(binding.reasonEditText);
    }

    public void observeViewModel() {
        // The model comes from a provider owned by this fragment, and observing with this ties
        // result delivery to the fragment's lifecycle.
        caretSeriesModel = viewModelProvider.get(VideoCaretSeriesModel.class);
        caretSeriesModel.resultLiveData.observe(this, result -> handleCreateResult(result));
    }
}
