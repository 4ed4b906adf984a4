/*
 * Dialog fragment for writing or editing an experience entry: a text field, a public/private
 * toggle, a character counter, a publish button, an optional time point and a screenshot preview.
 * onCreateView hooks up the view model's LiveData results, inflates the layout, runs initToolbar
 * and init, hides controls by type, loads the screenshot and sizes the window for the current
 * orientation. Publishing reads the trimmed text and the Boolean tag on tv_private_tag and shows a
 * loading dialog. It then either uploads imagePath and creates an entry (operationType 1) or
 * updates experienceId. createResult or updateResult then fires the listener, hides loading and
 * dismisses. isShowing gates dismiss, so dismiss has no effect unless show has set it and
 * onDismiss has not yet cleared it.
 */
package com.huawei.android.klt.widget.experience;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.base.view.LoadingDialog;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.ShadowDrawable;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.experience.viewmodel.CreateUpdateExperciseViewModel;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.shadow.KltShadowHelper;

import unnamed.UploadCallbackDefaults;

public class LiveXinDeEditPop extends BaseBottomDialog {
    /**
     * Inflated in onCreateView; every view lookup goes through it, so no method that touches views
     * may run before that.
     */
    public View rootView;
    /**
     * Picks the variant: 4 hides the privacy toggle and always publishes as public; 5 drops the
     * counter, length filter and screenshot; other values use the 1000-character counter.
     */
    public int type;
    /**
     * 1 uploads the screenshot and creates a new entry; any other value updates the entry named by
     * experienceId.
     */
    public int operationType;
    public String sourceId;
    public String sourceName;
    public int sourceType;
    public String targetId;
    public String experienceId;
    /**
     * Initial editor text; whether it is empty also decides if publish starts enabled.
     */
    public String content;
    /**
     * Kept as the string "true" or "false"; init reads it for the first toggle state and
     * onPrivateTagClick rewrites it on each flip.
     */
    public String publicState;
    /**
     * Local screenshot file: previewed on tap, loaded into iv_screenshot, uploaded before a
     * create, and deleted after a successful upload.
     */
    public String imagePath;
    /**
     * Position in milliseconds, shown as hh:mm:ss when showTime is set and passed to
     * createExperience.
     */
    public long timeMillis;
    /**
     * Set from the orientation and read by updateWindowLayout to pick the side-panel or bottom
     * layout.
     */
    public boolean isPortrait;
    public boolean showTime;
    public Activity activity;
    /**
     * True from show until onDismiss; dismiss checks it.
     */
    public boolean isShowing;
    public LoadingDialog loadingDialog;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public boolean pendingShow;
    public ViewModelProvider viewModelProvider;
    public CreateUpdateExperciseViewModel viewModel;
    /**
     * Optional; every call site checks it for null first.
     */
    public ExperienceListener experienceListener;
    public EditText editText;
    public TextView tvNowCount;

    /**
     * Outcomes fired by the dialog: onPublished after createResult, onDraftSaved after
     * updateResult, onDiscardBack when the close button discards.
     */
    public interface ExperienceListener {
        void onDraftSaved();

        void onDiscardBack();

        void onPublished();
    }

    /**
     * Edit outcome for callers that edit an existing note: onConfirm after a save or publish,
     * onCancel after a discard.
     */
    public interface OnEditListener {
        void onCancel();

        void onConfirm();

        void onDelete();
    }

    /**
     * No-argument constructor so the fragment framework can re-create the dialog; fields then keep
     * their defaults, except activity, which onCreateView fills in.
     */
    public LiveXinDeEditPop() {
    }

    /**
     * Edits the note experienceId with its screenshot imagePath; publicState is "true" or "false".
     */
    public LiveXinDeEditPop(String experienceId, int type, int operationType, String content, String imagePath,
            Activity activity, String publicState) {
        this.experienceId = experienceId;
        this.type = type;
        this.operationType = operationType;
        this.content = content;
        this.imagePath = imagePath;
        this.activity = activity;
        this.publicState = publicState;
    }

    /**
     * Same, for a note taken at timeMillis; showTime shows that time point.
     */
    public LiveXinDeEditPop(int type, int operationType, String experienceId, String content, long timeMillis,
            boolean showTime, String imagePath, Activity activity, String publicState) {
        this(experienceId, type, operationType, content, imagePath, activity, publicState);
        this.timeMillis = timeMillis;
        this.showTime = showTime;
    }

    /**
     * Reports the outcome through experienceListener: saved or published is onConfirm, discarded
     * is onCancel.
     */
    public void setOnEditListener(OnEditListener onEditListener) {
        // A null listener clears any earlier one; otherwise a save and a publish both map to
        // onConfirm, so the caller sees the same signal for both.
        this.experienceListener = onEditListener == null ? null : new ExperienceListener() {
            @Override
            public void onDraftSaved() {
                onEditListener.onConfirm();
            }

            @Override
            public void onDiscardBack() {
                onEditListener.onCancel();
            }

            @Override
            public void onPublished() {
                onEditListener.onConfirm();
            }
        };
    }

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    // Consumes the first press of the back key so it does not close the dialog.
    public static boolean consumeBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the initial event is consumed; repeats from holding the
        // key fall through. The dialog is also non-cancelable, so back never closes it; only the
        // toolbar buttons or a publish result do.
        return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
    }

    /**
     * The tag on tv_private_tag holds the current public flag; a missing tag counts as private, so
     * a click then makes it public. publicState is rewritten to match the new tag.
     */
    public final void onPrivateTagClick(View view) {
        if (this.rootView.findViewById(R.id.tv_private_tag).getTag() != null
                && (Boolean) this.rootView.findViewById(R.id.tv_private_tag).getTag()) {
            updatePrivateTag(false);
            this.publicState = "false";
        } else {
            updatePrivateTag(true);
            this.publicState = "true";
        }
    }

    /**
     * Does nothing if showLoading has never run.
     */
    public void hideLoading() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clearing the flag makes later dismiss calls no-ops until the next show.
        this.isShowing = false;
        KeyboardUtil.unregisterKeyboardListener(getActivity(), this.globalLayoutListener);
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so the settings are
        // skipped then.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
    }

    public void showLoading() {
        // Created once on first use and reused for later publishes.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(getContext());
        }
        this.loadingDialog.showLoading();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // dismiss is a no-op unless already showing. If the fragment is still attached, it is
        // removed synchronously so that super.show can add it again.
        dismiss();
        this.isShowing = true;
        if (isAdded()) {
            fragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
        super.show(fragmentManager, tag);
    }

    /**
     * Keeps the publish button and the counter in step with the text; attached only for types
     * other than 5.
     */
    public class MyTextWatcherAdapter extends TextWatcherAdapter {
        public final Context context;

        public MyTextWatcherAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Uses the raw, untrimmed length, so whitespace-only text also enables publish;
            // onPublishClick trims later.
            LiveXinDeEditPop.this.updatePublishButton(editable.toString().length() > 0, this.context);
            // At 1000 or more the counter is pinned at 1000; above 1000 one character is cut, e.g.
            // 1001 characters become 1000, with a toast.
            if (editable.toString().length() >= 1000) {
                LiveXinDeEditPop.this.tvNowCount.setText("1000");
                LiveXinDeEditPop.this.tvNowCount.setTextColor(Color.parseColor("#CCCCCC"));
                if (editable.toString().length() > 1000) {
                    KltToast.makeText(LiveXinDeEditPop.this.getContext(), LiveXinDeEditPop.this.getString(R.string.host_note_edit_most_char_conut)).show();
                    // Drop the last character so the text stays within the limit.
                    LiveXinDeEditPop.this.editText.setText(editable.replace(editable.toString().length() - 1, editable.toString().length(), ""));
                    // Puts the cursor back at the end of the shortened text.
                    LiveXinDeEditPop.this.editText.setSelection(LiveXinDeEditPop.this.editText.getText().length());
                }
                // Returns so that the plain count below does not overwrite the pinned value.
                return;
            }
            // Otherwise the counter shows the raw length, e.g. 37 characters show "37".
            LiveXinDeEditPop.this.tvNowCount.setText("" + editable.toString().length());
            LiveXinDeEditPop.this.tvNowCount.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    public int dpToPx(Context context, float dp) {
        return DisplayUtils.dp2pxWithContext(context, dp);
    }

    /**
     * Portrait window height before any keyboard allowance, e.g. 810 at a density of 3.
     */
    public final int getPortraitHeight(Context context) {
        return dpToPx(context, 270.0f);
    }

    /**
     * Needs rootView, so it runs from onCreateView after initToolbar.
     */
    public final void init(Context context) {
        this.editText = (EditText) this.rootView.findViewById(R.id.et_mark);
        this.tvNowCount = (TextView) this.rootView.findViewById(R.id.tv_now_count);
        // Type 5 gets only the space filter: no length limit and no counter watcher.
        if (this.type == 5) {
            this.editText.setFilters(new InputFilter[]{new SpaceFilter()});
        } else {
            this.editText.addTextChangedListener(new MyTextWatcherAdapter(context));
            // setFilters replaces the whole filter list, so both filters go in one array.
            this.editText.setFilters(new InputFilter[]{new LengthFilter(1001), new SpaceFilter()});
        }
        ((EditText) this.rootView.findViewById(R.id.et_mark)).setText(TextUtils.isEmpty(this.content) ? "" : this.content);
        // Any publicState other than "true", null included, starts private.
        updatePrivateTag(TextUtils.equals(this.publicState, "true"));
        // Publish starts enabled only when there is initial content.
        updatePublishButton(!TextUtils.isEmpty(this.content), context);
        ShadowDrawable.applyShadow(this.rootView.findViewById(R.id.v_shadow), Color.WHITE, Color.parseColor("#0C000000"), dpToPx(context, 4.0f), 4, 0, -dpToPx(context, 2.0f));
        this.rootView.findViewById(R.id.tv_private_tag).setOnClickListener(view -> onPrivateTagClick(view));
        initPublishClick();
        if (this.showTime) {
            TextView textView = (TextView) this.rootView.findViewById(R.id.tv_time);
            textView.setVisibility(View.VISIBLE);
            long time = this.timeMillis;
            // Splits the milliseconds into parts, e.g. 3725000: hours 1, minutes (3725000 -
            // 3600000) / 60000 = 2, seconds (125000 - 120000) / 1000 = 5, giving "01:02:05".
            long hours = time / 3600000L;
            long hourMillis = 3600000L * hours;
            long minutes = (time - hourMillis) / 60000L;
            long seconds = (time - hourMillis - 60000L * minutes) / 1000L;
            // With zero hours the hour field is a literal 0, e.g. 65000 gives "00:01:05"; hours
            // are not wrapped, so 100 hours print as "100".
            String format = hours > 0L ? String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)) : String.format("%02d:%02d:%02d", Integer.valueOf(0), Long.valueOf(minutes), Long.valueOf(seconds));
            SpannableString spannableString = new SpannableString(format);
            // The underline covers the whole text.
            spannableString.setSpan(new UnderlineSpan(), 0, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            ((TextView) this.rootView.findViewById(R.id.tv_time)).setVisibility(View.INVISIBLE);
        }
        this.rootView.findViewById(R.id.iv_screenshot).setOnClickListener(view -> onScreenshotClick(view));
        // Opens the keyboard on the editor once the view is set up.
        KeyboardUtil.showKeyboardImplicit((EditText) this.rootView.findViewById(R.id.et_mark));
    }

    /**
     * The back arrow is hidden, so the close button is the visible way out; its icon is tinted
     * grey.
     */
    public final void initToolbar(Context context) {
        this.rootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        Drawable tintedDrawable = ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_close_line, R.color.host_gray_99);
        ((ImageView) this.rootView.findViewById(R.id.iv_close)).setImageDrawable(tintedDrawable);
        initBackClick(context);
        initCloseClick(context);
    }

    /**
     * Text over 1000 characters after trimming is refused with a toast before any loading or
     * network call.
     */
    public final void onPublishClick(View view) {
        String text = ((EditText) this.rootView.findViewById(R.id.et_mark)).getText().toString().trim();
        if (!TextUtils.isEmpty(text) && text.length() > 1000) {
            KltToast.makeText(getContext(), getString(R.string.host_live_note_content_length_limit)).show();
            return;
        }
        boolean isPublic;
        // Type 4 always publishes as public, and so does a missing tag; otherwise the tag's
        // Boolean decides.
        if (this.type == 4 || this.rootView.findViewById(R.id.tv_private_tag).getTag() == null) {
            isPublic = true;
        } else {
            isPublic = (Boolean) this.rootView.findViewById(R.id.tv_private_tag).getTag();
        }
        // Loading is hidden by onPublishSucceeded, onDraftSaved or onAuditResult with 0.
        showLoading();
        if (this.operationType == 1) {
            uploadAndCreate(text, isPublic);
        } else {
            updateExperience(text, isPublic);
        }
    }

    public final void initBackClick(Context context) {
        this.rootView.findViewById(R.id.iv_back).setOnClickListener(view -> onBackClick(context, view));
    }

    public final void initCloseClick(Context context) {
        this.rootView.findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(context, view));
    }

    /**
     * The right button (false) closes the editor without telling the listener; the left button
     * only closes the prompt and keeps editing.
     */
    public final void onBackConfirmResult(KltBasePop pop, Boolean leftClicked) {
        pop.dismiss();
        if (!leftClicked) {
            dismiss();
        }
    }

    /**
     * The right button (false) discards: it fires onDiscardBack and then closes the editor; the
     * left button returns to editing.
     */
    public final void onCloseConfirmResult(KltBasePop pop, Boolean leftClicked) {
        pop.dismiss();
        if (!leftClicked) {
            ExperienceListener experienceListener = this.experienceListener;
            if (experienceListener != null) {
                experienceListener.onDiscardBack();
            }
            dismiss();
        }
    }

    /**
     * Non-blank text asks for confirmation first; blank text discards at once.
     */
    public final void onCloseClick(Context context, View view) {
        EditText editText = (EditText) this.rootView.findViewById(R.id.et_mark);
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            // Outside touches cannot close the prompt; it sits in the child fragment manager, so
            // it is tied to this dialog's lifecycle.
            PopUtils.getInstance().showTwoButtonDialog(context, false, getChildFragmentManager(), context.getString(R.string.host_returning_will_lose_edited_data), context.getString(R.string.host_live_note_cancel_edit_dialog_left), context.getString(R.string.host_live_note_cancel_edit_dialog_right), (pop, leftClicked) -> onCloseConfirmResult(pop, leftClicked));
            return;
        }
        ExperienceListener experienceListener = this.experienceListener;
        if (experienceListener != null) {
            experienceListener.onDiscardBack();
        }
        dismiss();
    }

    /**
     * Same check as onCloseClick, but a confirmed leave does not fire onDiscardBack.
     */
    public final void onBackClick(Context context, View view) {
        EditText editText = (EditText) this.rootView.findViewById(R.id.et_mark);
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            PopUtils.getInstance().showTwoButtonDialog(context, false, getChildFragmentManager(), context.getString(R.string.host_live_note_cancel_edit_dialog_title), context.getString(R.string.host_live_note_cancel_edit_dialog_left), context.getString(R.string.host_live_note_cancel_edit_dialog_right), (pop, leftClicked) -> onBackConfirmResult(pop, leftClicked));
        } else {
            dismiss();
        }
    }

    /**
     * Opens the single screenshot in the app's image previewer.
     */
    public final void onScreenshotClick(View view) {
        App.getApi().previewImagesFromStart(getContext(), new String[]{this.imagePath}, true);
    }

    /**
     * The result arrives through updateResult, which onCreateView routes to onDraftSaved.
     */
    public final void updateExperience(String text, boolean isPublic) {
        this.viewModel.updateExperience(this.type, text, this.experienceId, isPublic);
    }

    // Uploads the screenshot first, then creates the experience with the uploaded image URL.
    public final void uploadAndCreate(final String text, final boolean isPublic) {
        // Uses the activity stored on this dialog; each callback checks that activity before
        // touching the UI.
        App.getApi().uploadFile(this.activity, this.imagePath, "image/jpeg", new UploadCallback() {
            @Override
            public void onSuccess(UploadResult uploadResult) {
                // When activity is finishing or destroyed, the result is dropped: no create, no
                // toast, no dismiss.
                if (SystemUtil.isActivityDestroyed(LiveXinDeEditPop.this.activity)) {
                    return;
                }
                // A null result counts as an empty URL and takes the error path.
                String staticUrl = uploadResult != null ? uploadResult.getStaticUrl() : "";
                if (TextUtils.isEmpty(staticUrl)) {
                    LiveXinDeEditPop.this.dismiss();
                    KltToast.makeText(LiveXinDeEditPop.this.activity, LiveXinDeEditPop.this.activity.getString(R.string.host_live_note_upload_img_error)).show();
                    return;
                }
                LiveXinDeEditPop.this.viewModel.createExperience(LiveXinDeEditPop.this.type, LiveXinDeEditPop.this.targetId, text, isPublic, LiveXinDeEditPop.this.showTime, staticUrl, LiveXinDeEditPop.this.timeMillis, LiveXinDeEditPop.this.sourceId, LiveXinDeEditPop.this.sourceName, LiveXinDeEditPop.this.sourceType);
                // The local screenshot is deleted only on this path; the error path keeps the
                // file.
                FileUtils.deleteFile(LiveXinDeEditPop.this.imagePath);
            }

            @Override
            public void onError(int code, String message) {
                if (SystemUtil.isActivityDestroyed(LiveXinDeEditPop.this.activity)) {
                    return;
                }
                // A failed upload closes the editor and shows a toast; the typed text is not sent.
                LiveXinDeEditPop.this.dismiss();
                KltToast.makeText(LiveXinDeEditPop.this.activity, LiveXinDeEditPop.this.activity.getString(R.string.host_live_note_upload_img_error)).show();
            }

            @Override
            public void onCancel() {
                // Cancel goes to the shared default handler.
                UploadCallbackDefaults.onCancel(this);
            }

            // Upload progress is ignored.
            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    /**
     * Writes the Boolean tag that onPrivateTagClick and onPublishClick read and restyles the
     * toggle and hint to match; it does not change publicState.
     */
    private void updatePrivateTag(boolean isPublic) {
        if (isPublic) {
            this.rootView.findViewById(R.id.tv_private_tag).setTag(Boolean.TRUE);
            ((TextView) this.rootView.findViewById(R.id.tv_see_type_tip)).setText(getString(R.string.host_live_note_edit_all_people_see));
            ((ShapeTextView) this.rootView.findViewById(R.id.tv_private_tag)).setText(getString(R.string.host_live_note_content_public));
            ((ShapeTextView) this.rootView.findViewById(R.id.tv_private_tag)).setFillColor(Color.parseColor("#EEEEEE"));
            ((ShapeTextView) this.rootView.findViewById(R.id.tv_private_tag)).setTextColor(Color.parseColor("#999999"));
            ((ShapeTextView) this.rootView.findViewById(R.id.tv_private_tag)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_browse_line, 0, 0, 0);
            return;
        }
        this.rootView.findViewById(R.id.tv_private_tag).setTag(Boolean.FALSE);
        ((TextView) this.rootView.findViewById(R.id.tv_see_type_tip)).setText(getString(R.string.host_live_note_edit_only_self_see));
        ((ShapeTextView) this.rootView.findViewById(R.id.tv_private_tag)).setText(getString(R.string.host_live_note_content_secret));
        ((ShapeTextView) this.rootView.findViewById(R.id.tv_private_tag)).setFillColor(Color.parseColor("#FFF3E8"));
        ((ShapeTextView) this.rootView.findViewById(R.id.tv_private_tag)).setTextColor(Color.parseColor("#FF8F1F"));
        ((ShapeTextView) this.rootView.findViewById(R.id.tv_private_tag)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_mark_locked, 0, 0, 0);
    }

    /**
     * Disabling the view also stops clicks from reaching onPublishClick; the enabled style is a
     * gradient with a 2 dp shadow and white text, the disabled style a flat fill with grey text.
     */
    public void updatePublishButton(boolean enabled, Context context) {
        if (enabled) {
            this.rootView.findViewById(R.id.tv_publish).setEnabled(true);
            int[] colors = {context.getResources().getColor(R.color.host_1ec6ff), context.getResources().getColor(R.color.host_tab_select_color)};
            KltShadowHelper.builder().setBgColors(colors).setShadowColor(context.getResources().getColor(R.color.host_4d0088ff)).setShapeRadius(DisplayUtils.dp2pxInt(16.0f)).setShadowRadius(DisplayUtils.dp2pxInt(2.0f)).into(this.rootView.findViewById(R.id.tv_publish));
            ((TextView) this.rootView.findViewById(R.id.tv_publish)).setTextColor(Color.parseColor("#FFFFFF"));
            return;
        }
        this.rootView.findViewById(R.id.tv_publish).setEnabled(false);
        int[] disabledColors = {Color.parseColor("#F6F6F6")};
        KltShadowHelper.builder().setBgColors(disabledColors).setShadowColor(Color.parseColor("#F6F6F6")).setShapeRadius(DisplayUtils.dp2pxInt(16.0f)).setShadowRadius(DisplayUtils.dp2pxInt(4.0f)).into(this.rootView.findViewById(R.id.tv_publish));
        ((TextView) this.rootView.findViewById(R.id.tv_publish)).setTextColor(Color.parseColor("#B5B5B5"));
    }

    /**
     * The order matters: observers are set before any publish can start, and rootView exists
     * before initToolbar and init use it.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A dialog re-created by the system has no activity from a constructor; its host is used.
        this.activity = getActivity();
        // The view model is scoped to this fragment, so results reach these observers only while
        // it is alive.
        this.viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        this.viewModel = this.viewModelProvider.get(CreateUpdateExperciseViewModel.class);
        this.viewModel.createResult.observe(this, (Observer<String>) result -> onPublishSucceeded(result));
        this.viewModel.updateResult.observe(this, (Observer<String>) result -> onDraftSaved(result));
        this.viewModel.authExpired.observe(this, (Observer<Integer>) num -> onAuditResult(num));
        // Inflated without a parent; the window size is set below rather than by layout params.
        this.rootView = layoutInflater.inflate(R.layout.host_live_pop_xinde_edit_provider3, (ViewGroup) null);
        initToolbar(getContext());
        init(getContext());
        // Type 4 hides the toggle and states that everyone can see the entry, matching the forced
        // public flag in onPublishClick.
        if (this.type == 4) {
            this.rootView.findViewById(R.id.tv_private_tag).setVisibility(View.GONE);
            ((TextView) this.rootView.findViewById(R.id.tv_see_type_tip)).setText(getString(R.string.host_share_study_circle_everyone_can_see));
        } else if (this.type == 5) {
            this.rootView.findViewById(R.id.iv_screenshot).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.tv_private_tag).setVisibility(View.INVISIBLE);
            this.rootView.findViewById(R.id.tv_see_type_tip).setVisibility(View.INVISIBLE);
            this.rootView.findViewById(R.id.tv_total_count).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.tv_now_count).setVisibility(View.GONE);
        }
        // The screenshot loads only when a context is attached, with a placeholder until the path
        // resolves.
        if (getContext() != null) {
            ImageLoader.getInstance().loadPath(this.imagePath).withPlaceholder(R.drawable.live_biji_default_img).centerCrop().withContext(getContext()).into(this.rootView.findViewById(R.id.iv_screenshot));
        }
        // Any orientation other than landscape or portrait leaves the window as the theme sets it
        // and isPortrait unchanged.
        int orientation = this.activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // DialogFragment has already created the dialog before onCreateView, so getDialog is
            // used directly here.
            Window window = getDialog().getWindow();
            // RIGHT with MATCH_PARENT both ways makes a full-size side panel.
            window.setGravity(Gravity.RIGHT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.windowAnimations = R.style.common_sidePop;
            window.setAttributes(attributes);
            this.isPortrait = false;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Window window = getDialog().getWindow();
            // BOTTOM, full width, 270 dp high. Unlike updateWindowLayout, no keyboard
            // height is added here.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Unlike updateWindowLayout, this uses the stored activity for the height.
            attributes.height = getPortraitHeight(this.activity);
            attributes.windowAnimations = R.style.common_bottomPop;
            window.setAttributes(attributes);
            this.isPortrait = true;
        }
        return this.rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.requestWindowFeature(1);
        onCreateDialog.setCanceledOnTouchOutside(false);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The window resizes for the keyboard instead of being covered.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The show listener clears pendingShow.
        onCreateDialog.setOnShowListener(dialogInterface -> onDialogShow(dialogInterface));
        // The back key is routed to consumeBackKey.
        onCreateDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> consumeBackKey(dialogInterface, i, keyEvent));
        return onCreateDialog;
    }

    public final void onDialogShow(DialogInterface dialogInterface) {
        this.pendingShow = false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The relayout runs 100 ms later through KltAsyncTask instead of inside this callback.
        KltAsyncTask.getInstance().runDelayed(obj -> onOrientationChanged(configuration, obj), 100L);
    }

    public final void onOrientationChanged(Configuration configuration, Object obj) {
        this.isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        updateWindowLayout();
    }

    /**
     * The portrait height is 270 dp plus the current keyboard height, e.g. 810 at a density of 3
     * plus a keyboard height of 800 gives 1610.
     */
    public final void updateWindowLayout() {
        // The delayed call can arrive after the dialog is gone, so a missing dialog or window ends
        // it.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        if (!this.isPortrait) {
            window.setGravity(Gravity.RIGHT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.windowAnimations = R.style.common_sidePop;
            window.setAttributes(attributes);
            this.isPortrait = false;
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = getPortraitHeight(this.activity) + KeyboardUtil.getKeyboardHeight(getActivity());
        attributes.windowAnimations = R.style.common_bottomPop;
        window.setAttributes(attributes);
        this.isPortrait = true;
    }

    public final void initPublishClick() {
        this.rootView.findViewById(R.id.tv_publish).setOnClickListener(view -> onPublishClick(view));
    }

    /**
     * The listener fires before the dialog closes; the result string is not used.
     */
    public final void onPublishSucceeded(String result) {
        ExperienceListener experienceListener = this.experienceListener;
        if (experienceListener != null) {
            experienceListener.onPublished();
        }
        hideLoading();
        dismiss();
    }

    /**
     * Runs for any update result, not only drafts.
     */
    public final void onDraftSaved(String result) {
        ExperienceListener experienceListener = this.experienceListener;
        if (experienceListener != null) {
            experienceListener.onDraftSaved();
        }
        hideLoading();
        dismiss();
    }

    /**
     * A value of 0 only logs and hides loading, leaving the dialog open with the text intact; any
     * other value does nothing here.
     */
    public final void onAuditResult(Integer num) {
        if (num.intValue() == 0) {
            LogTool.warn("The content is not approved");
            hideLoading();
        }
    }

    /**
     * Skips super.dismiss unless isShowing is set.
     */
    @Override
    public void dismiss() {
        if (!this.isShowing) {
            return;
        }
        super.dismiss();
    }
}
