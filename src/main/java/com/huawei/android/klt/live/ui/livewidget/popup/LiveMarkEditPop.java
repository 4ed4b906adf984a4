/*
 * Shows a bottom or side sheet for editing and publishing a live-stream note that is tied to a
 * screenshot and a playback time. onCreateView reads the note fields from the arguments, gets the
 * activity-scoped LiveNoteViewModel, and wires the header, the editor, the privacy tag and the
 * publish button. onStart then sizes and places the window for the current orientation. Publishing
 * shows a loading dialog and calls saveNote; the reply closes the sheet, posts a
 * "Live_Update_Note" event carrying the outcome, and shows a toast. The shown flag makes dismiss
 * do nothing unless show ran, and show removes and re-adds the fragment when it is already added.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import com.huawei.android.klt.live.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.base.view.LoadingDialog;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.live.viewmodel.LiveNoteViewModel;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.ShadowDrawable;
import com.huawei.android.klt.widget.custom.KltToast;

import com.huawei.android.klt.core.rxlifecycle.components.support.RxDialogFragment;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.LiveNotesDetail;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;

/**
 * 功能描述：直播中笔记标记的笔记编辑框
 */
public class LiveMarkEditPop extends RxDialogFragment {

    public String liveId;
    public String replayId;
    public String nodesId;
    public String content;
    public String isOpen;
    public String url;
    /**
     * Treated as milliseconds when it is formatted into the time label in initListeners.
     */
    public long timeLine;
    public String tenantId;
    public View rootView;
    public LiveNoteViewModel viewModel;
    /**
     * Removed from the activity's decor view in onDismiss when it is non-null.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public LoadingDialog loadingDialog;

    /**
     * Set in onStart and after configuration changes, and read by updateLayout.
     */
    public boolean portrait;

    /**
     * Set to true in show and to false in onDismiss, and checked by dismiss.
     */
    public boolean shown = false;
    /**
     * Cleared by the dialog's show listener, so only the first display of this instance slides in.
     */
    public boolean animate = true;

    @Override
    public void dismiss() {
        // Calling dismiss before any show, or after onDismiss, does nothing; show relies on this
        // when it calls dismiss first.
        if (!shown) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void onStart() {
        // Runs after onViewCreated, so these values replace the bottom-gravity, full-width ones
        // set there. Portrait gives full width, 270 dp height, bottom gravity and the bottom-slide
        // style; landscape gives 360 dp width, full height, right gravity and the side style.
        Window window = requireDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        int orientation = getResources().getConfiguration().orientation;
        portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        //是否显示动画
        if (animate) {
            params.windowAnimations = portrait
                ? R.style.common_bottomPop
                : R.style.common_sidePop;
        } else {
            // A windowAnimations value of 0 gives no enter or exit animation on later starts and
            // shows.
            params.windowAnimations = 0;
        }

        params.width = portrait ? ViewGroup.LayoutParams.MATCH_PARENT : dpToPx(getContext(), 360);
        params.height = portrait ? getPopHeight(getContext()) : ViewGroup.LayoutParams.MATCH_PARENT;

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setGravity(portrait ? Gravity.BOTTOM : Gravity.RIGHT);
        window.setAttributes(params);

        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onStart runs later and overwrites these settings.
        Window window = requireDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.common_bottomPop;
        window.setAttributes(params);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog has no title, ignores outside taps, uses a transparent background, and
        // resizes its window when the soft keyboard opens.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 首次显示后不再播放动画
        dialog.setOnShowListener(dialogInterface -> animate = false);
        // 拦截返回键
        dialog.setOnKeyListener((dialogInterface, keyCode, event) ->
            keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        // The key listener consumes back-key events whose repeat count is 0, so a back press does
        // not close the sheet.
        return dialog;
    }

    public int dpToPx(Context context, float dp) {
        return DisplayUtils.dp2pxWithContext(context, dp);
    }

    /**
     * The 270 dp height is used for portrait both in onStart and in updateLayout.
     */
    public final int getPopHeight(Context context) {
        return dpToPx(context, 270);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When there are no arguments, the strings stay null and timeLine stays 0, which is shown
        // as 00:00:00.
        if (getArguments() != null) {
            liveId = getArguments().getString("liveId");
            replayId = getArguments().getString("replayId");
            nodesId = getArguments().getString("nodesId");
            content = getArguments().getString("content");
            isOpen = getArguments().getString("isOpen");
            url = getArguments().getString("url");
            timeLine = getArguments().getLong("timeLine");
            tenantId = getArguments().getString("tenantId");
        }
        // The provider is scoped to the activity, so this view model instance is shared with other
        // users of the same activity.
        viewModel =
            new ViewModelProvider(requireActivity(), new KltViewModelFactory()).get(LiveNoteViewModel.class);
        rootView = inflater.inflate(R.layout.live_pop_mark_edit_provider, null);
        initHeader(getContext());
        initListeners(getContext());
        // On a new instance portrait is still false here, because onStart has not run yet, so the
        // window is first made full screen; onStart then applies the orientation size.
        updateLayout();
        return rootView;
    }

    /**
     * Wires the editor. Text changes toggle the publish button, the privacy tag toggles between
     * private and public, publish validates and sends, and the screenshot opens a preview. The tag
     * starts private when the isOpen argument equals "1". The privacy state lives in the tag
     * view's Boolean tag, which both the click handler and publish read.
     */
    public final void initListeners(Context context) {
        ((EditText) rootView.findViewById(R.id.et_mark))
            .addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Checks the untrimmed length, so whitespace alone enables publishing, while
                    // the publish handler trims before sending.
                    if (s.toString().length() > 0) {
                        setPublishEnabled(true);
                    } else {
                        setPublishEnabled(false);
                    }
                }
            });
        ((EditText) rootView.findViewById(R.id.et_mark))
            .setText(TextUtils.isEmpty(content) ? "" : content);

        // 发布隐私
        setPrivateTag(TextUtils.equals(isOpen, "1"));
        // The publish button starts enabled only when content was passed in.
        setPublishEnabled(TextUtils.isEmpty(content) ? false : true);

        // 底部栏阴影
        ShadowDrawable.applyShadow(rootView.findViewById(R.id.v_shadow),
            Color.WHITE,
            Color.parseColor("#0C000000"), dpToPx(context, 4), 4, 0, -dpToPx(context, 2));

        // 标签按钮
        rootView.findViewById(R.id.tv_private_tag).setOnClickListener(v -> {
            // A null tag counts as public, so the first tap makes the note private.
            if (rootView.findViewById(R.id.tv_private_tag).getTag() != null
                && (Boolean) rootView.findViewById(R.id.tv_private_tag).getTag()) {
                setPrivateTag(false);
                // 打点
                HookOnClickListener listener = HookOnClickListener.getInstance();
                // Each toggle is reported to the click tracker with a code for the new state.
                listener.setPageId("live");
                listener.trackClick(rootView.findViewById(R.id.tv_private_tag), "07220903");
            } else {
                setPrivateTag(true);
                // 打点
                HookOnClickListener listener = HookOnClickListener.getInstance();
                listener.setPageId("live");
                listener.trackClick(rootView.findViewById(R.id.tv_private_tag), "07220904");
            }
        });

        // 发布按钮
        HookOnClickListener listener1 = HookOnClickListener.getInstance();
        // The publish view is given to the tracker once here during setup, not from inside its
        // click listener.
        listener1.setPageId("live");
        listener1.trackClick(rootView.findViewById(R.id.tv_publish), "07220905");
        rootView.findViewById(R.id.tv_publish).setOnClickListener(v -> {
            // The trimmed text is what gets saved.
            String mark = ((EditText) rootView.findViewById(R.id.et_mark)).getText().toString().trim();

            //判断笔记内容是否超出限制长度
            if (!TextUtils.isEmpty(mark) && mark.length() >= 1000) {
                KltToast.makeText(getContext(), getString(R.string.live_note_content_length_limit)).show();
                return;
            }

            boolean isPrivate;
            // A tag that was never set is treated as public.
            if (rootView.findViewById(R.id.tv_private_tag).getTag() == null) {
                isPrivate = false;
            } else {
                isPrivate = (Boolean) rootView.findViewById(R.id.tv_private_tag).getTag();
            }

            showLoading();
            // The server flag is the inverse of the private tag, so a public note sends true.
            publishNote(nodesId, mark, !isPrivate, tenantId, url, timeLine);
        });

        // Example: 3725000 ms becomes 3725 s, then 1 h, 1 min and 5 s, giving "01:01:05". Below an
        // hour both branches give the same pattern with a zero hour, so 65000 becomes "00:01:05".
        // Hours above 99 print with more digits.
        long seconds = timeLine / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds - hours * 3600) / 60;
        long second = seconds - hours * 3600 - minutes * 60;
        String hoursTime =
            hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, second) : String
                .format("%02d:%02d:%02d", 0, minutes, second);

        ((TextView) rootView.findViewById(R.id.tv_time)).setText(hoursTime);

        // 查看截图
        rootView.findViewById(R.id.iv_screenshot).setOnClickListener(v -> {
            // Opens the image preview with the single screenshot URL.
            App.getApi().previewImagesFromStart(getContext(), new String[] {url},
                true);
            // 打点
            HookOnClickListener.getInstance()
                .trackClick(rootView.findViewById(R.id.iv_screenshot), "07230906");

        });
    }

    public final void initHeader(Context context) {
        // The back icon is hidden, so the sheet is closed through iv_close, although a back
        // handler is still bound.
        rootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        Drawable drawable = ViewUtils
            .getTintedDrawable(R.drawable.common_close_line, R.color.host_gray_99);
        ((ImageView) rootView.findViewById(R.id.iv_close)).setImageDrawable(drawable);

        bindBackClick(context);
        bindCloseClick(context);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The layout update is deferred by 100 ms instead of running inside this callback, and
        // portrait is recomputed from newConfig at that point.
        int delay = 100;
        KltAsyncTask.getInstance().runDelayed(param -> {
            portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
            updateLayout();
        }, delay);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cleared before super, so a dismiss call from here on does nothing.
        shown = false;
        if (getActivity() != null && layoutListener != null) {
            // Detaches the global layout listener from the activity's decor view when one was set.
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDismiss(dialog);
    }

    public final void bindBackClick(Context context) {
        // When the trimmed text is not empty, a two-button dialog asks for confirmation. Its
        // callback always closes that dialog and closes the editor only when cancel is false.
        // Empty text closes the editor at once.
        rootView.findViewById(R.id.iv_back).setOnClickListener(v -> {
            String mark = ((EditText) rootView.findViewById(R.id.et_mark)).getText().toString().trim();
            if (!TextUtils.isEmpty(mark)) {
                PopUtils.getInstance().showTwoButtonDialog(context, false, getChildFragmentManager(),
                    context.getString(R.string.live_note_cancel_edit_dialog_title),
                    context.getString(R.string.live_note_cancel_edit_dialog_left),
                    context.getString(R.string.live_note_cancel_edit_dialog_right),
                    (dialog, cancel) -> {
                        dialog.dismiss();
                        if (!cancel) {
                            dismiss();
                        }
                    });

            } else {
                dismiss();
            }
        });
    }

    public final void bindCloseClick(Context context) {
        // Same flow as the back handler, with the close-specific dialog title.
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            String mark = ((EditText) rootView.findViewById(R.id.et_mark)).getText().toString().trim();
            if (!TextUtils.isEmpty(mark)) {
                PopUtils.getInstance().showTwoButtonDialog(context, false, getChildFragmentManager(),
                    context.getString(R.string.live_note_close_edit_dialog_title),
                    context.getString(R.string.live_note_cancel_edit_dialog_left),
                    context.getString(R.string.live_note_cancel_edit_dialog_right),
                    (dialog, cancel) -> {
                        dialog.dismiss();
                        if (!cancel) {
                            dismiss();
                        }
                    });
            } else {
                dismiss();
            }
        });
    }

    public final void setWindowSize(int width, int height) {
        // requireDialog throws if the dialog has not been created yet.
        Window window = requireDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Closes an earlier display of this instance first; this does nothing when shown is false.
        dismiss();
        shown = true;
        // If the fragment is still added, it is removed synchronously so that super.show can add
        // it again; the state-loss variant lets this commit run after state is saved.
        if (isAdded()) {
            //remove 后再去重新添加
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.commitNowAllowingStateLoss();
        }
        super.show(manager, tag);
    }

    public void showLoading() {
        // Created on first use and reused for later publishes.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing when showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无边框样式
        setStyle(2, R.style.LiveEditDialogTheme);
    }

    public final void updateLayout() {
        // Landscape here fills the whole screen, unlike the 360 dp width set by onStart, while
        // portrait uses the same 270 dp height as onStart.
        if (!portrait) {
            setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT,
                getPopHeight(getContext()));
        }

        // The screenshot loads only when getContext() is non-null. The placeholder stays until the image
        // arrives.
        if (getContext() != null) {
            // The screenshot is force-loaded on every layout update, including after a rotation,
            // with the default image as placeholder.
            LoaderOptions builder = ImageLoader.getInstance().loadPath(url);
            builder.withPlaceholder(R.drawable.live_biji_default_img);
            builder.withForceLoad();
            builder.withContext(getContext());
            builder.into(rootView.findViewById(R.id.iv_screenshot));
        }

    }

    public final void publishNote(String nodesId, String content, boolean isOpen, String tenantId,
        String url, long timeLine) {

        // The request is bound to the fragment's DESTROY event through RxLifecycle, so no reply is
        // delivered after the fragment is destroyed.
        viewModel.saveNote(nodesId, liveId, content, isOpen, false,
            replayId, tenantId, url, timeLine, bindUntilEvent(FragmentEvent.DESTROY),
            new BaseObserver<LiveResp<LiveNotesDetail>>() {
                @Override
                public void onNext(@NonNull LiveResp<LiveNotesDetail> stringLiveResp) {
                    dismissLoading();
                    LiveMarkEditPop.this.dismiss();
                    // A resultCode of 20000 means success and any other code means failure. Both
                    // paths first hide the loading dialog and close the sheet, then post
                    // "Live_Update_Note" with the outcome.
                    if (stringLiveResp == null || stringLiveResp.resultCode != 20000) {
                        //失败
                        EventBusHelper.post(
                            new EventBusData("Live_Update_Note", false));
                        // The server's details text is shown when it is not empty; otherwise the
                        // default failure message is shown.
                        KltToast.makeTextImgCentre(LiveMarkEditPop.this.getContext(),
                            TextUtils.isEmpty(stringLiveResp.details) ?
                                LiveMarkEditPop.this.getString(R.string.live_note_modify_failure)
                                : stringLiveResp.details,
                            BitmapUtils.drawableToBitmap(ViewUtils
                                .getTintedDrawable(R.drawable.common_clear_line, R.color.host_white)))
                            .show();
                    } else {
                        EventBusHelper
                            .post(new EventBusData("Live_Update_Note", true));
                        KltToast.makeTextImgCentre(LiveMarkEditPop.this.getContext(),
                            LiveMarkEditPop.this.getString(R.string.live_note_modify_success),
                            BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(R.drawable.common_checkbox_selected_line48, R.color.host_white))).show();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Errors take the same path as a failed result code but always use the default
                    // failure message.
                    super.onError(e);
                    dismissLoading();
                    LiveMarkEditPop.this.dismiss();
                    EventBusHelper.post(
                        new EventBusData("Live_Update_Note", false));
                    KltToast.makeTextImgCentre(LiveMarkEditPop.this.getContext(),
                        LiveMarkEditPop.this.getString(R.string.live_note_modify_failure),
                        BitmapUtils.drawableToBitmap(ViewUtils
                            .getTintedDrawable(R.drawable.common_clear_line, R.color.host_white))).show();
                }
            });
    }

    public void setPublishEnabled(boolean enable) {
        // Besides enabling or disabling the view, this swaps the fill and text colors of the
        // ShapeTextView.
        if (enable) {
            rootView.findViewById(R.id.tv_publish).setEnabled(true);
            ((ShapeTextView) rootView.findViewById(R.id.tv_publish))
                .setFillColor(Color.parseColor("#F04B3D"));
            ((ShapeTextView) rootView.findViewById(R.id.tv_publish))
                .setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            rootView.findViewById(R.id.tv_publish).setEnabled(false);
            ((ShapeTextView) rootView.findViewById(R.id.tv_publish))
                .setFillColor(Color.parseColor("#F6F6F6"));
            ((ShapeTextView) rootView.findViewById(R.id.tv_publish))
                .setTextColor(Color.parseColor("#B5B5B5"));
        }
    }

    public final void setPrivateTag(boolean isPrivate) {
        // Stores the state as the view's Boolean tag, which the toggle and publish handlers read.
        // It also sets the label, colors and start icon: the locked icon for private and the
        // browse icon for public.
        if (isPrivate) {
            rootView.findViewById(R.id.tv_private_tag).setTag(true);
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag))
                .setText(getString(R.string.live_note_content_secret));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag))
                .setFillColor(Color.parseColor("#FFF3E8"));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag))
                .setTextColor(Color.parseColor("#FF8F1F"));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag))
                .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_mark_locked, 0, 0, 0);
        } else {
            rootView.findViewById(R.id.tv_private_tag).setTag(false);
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag))
                .setText(getString(R.string.live_note_content_public));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag))
                .setFillColor(Color.parseColor("#EEEEEE"));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag))
                .setTextColor(Color.parseColor("#999999"));
            ((ShapeTextView) rootView.findViewById(R.id.tv_private_tag))
                .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_browse_line, 0, 0, 0);
        }
    }
}
