/*
 * Runs one shared pop for a live replay's notes: a two-page pager of note lists ("mine" and
 * "other"), each with a replay and a play list, plus an edit panel for writing a new note from a
 * player screenshot or changing an existing one. show calls createPop, whose view callback
 * inflates the binding and calls setupViews and setupTabs, so binding and editView exist only once
 * the pop has built its view. The editMode field is the shared switch: updatePopLayout reads it to
 * show or hide the edit panel, pick the screenshot source and resize the pop, and the publish and
 * modify callbacks set it back to 1. The orientation field picks size, gravity, dim and padding,
 * and the configuration-change handler updates it. Network calls go through LiveNoteViewModel and
 * are bound to the pop's DESTROY event.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import com.huawei.android.klt.live.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.LiveNotesDetail;
import com.huawei.android.klt.live.player.activity.LiveMainInstance;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.player.util.LivePlayerShortcutData;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.ui.livewidget.LiveMineReplayMark;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import klt.core.viewmodel.ViewModelFactory;
import klt.live.databinding.LiveReplayMarkPopBinding;
import klt.live.storage.LiveNotePreferences;
import klt.live.ui.widget.popup.ConfirmDialogHelper;
import klt.live.ui.widget.popup.NoteUploadCallback;
import klt.live.ui.widget.popup.PlayMarkPageListener;
import klt.live.ui.widget.popup.ReplayMarkPageListener;
import klt.live.viewmodel.LiveNoteViewModel;
import klt.widget.base.SimplePagerAdapter;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.widget.filter.MaxLengthFilter;
import com.huawei.android.klt.widget.filter.SpecialCharFilter;
import klt.widget.util.ShadowUtils;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * As a LifecycleEventObserver it drops the pop and the shared instance on ON_DESTROY. Nothing in
 * this class registers it, so that cleanup runs only if a caller adds it to a lifecycle.
 */
public class LiveReplayMarkPopUtils implements LifecycleEventObserver {
    /**
     * Created lazily by getInstance and set to null on ON_DESTROY. The next getInstance after that
     * builds a fresh object with default field values.
     */
    public static LiveReplayMarkPopUtils instance;

    /**
     * The current dialog. Each show call replaces it with a new pop from createPop. Most methods
     * use it without a null check, so they expect show or createPop to have run first.
     */
    public KltBasePop pop;

    /**
     * Root of the edit panel inside the binding. It is assigned in createView and again in
     * setupViews. Every edit-panel lookup (et_mark, tv_publish, tv_private_tag, iv_screenshot)
     * goes through it.
     */
    public View editView;

    /**
     * 1 means portrait: a full-width bottom sheet above the player. Any other value is treated as
     * landscape: a side panel that is 360dp wide in list mode. The configuration handler maps
     * every value to 1 or 2.
     */
    public int orientation;

    /**
     * Read once per createPop from the current LiveMainActivity, or set to an empty string when
     * there is none. liveId and replayId are passed to every note request and to every list init.
     */
    public String liveId;

    public String replayId;
    /**
     * One item per pager page. It pairs the tab's TabInfo with its title: position 0 is "mine" and
     * position 1 is "other". publishNote refreshes position 0 and modifyNote refreshes the
     * selected position.
     */
    public SimplePagerAdapter<Pair<TabInfo, String>> adapter;
    /**
     * Screenshot and playback data taken from the player each time updatePopLayout enters mode 2.
     * It feeds the thumbnail, the time label, and the bitmap and timeline used by publish.
     */
    public LivePlayerShortcutData shortcutData;
    public LiveReplayMarkPopBinding binding;
    /**
     * The note being edited in mode 3. It supplies id, tenant, thumbnail URL and timeline. Nothing
     * in this class assigns it.
     */
    public LiveNotesDetail notesDetail;
    /**
     * Set by reportTabClick whenever a pager tab is selected. It chooses which tracking id the
     * replay and play toggle buttons report, and it stays false until the first selection.
     */
    public boolean isMineTab;

    // 1: note list only, 2: writing a new note, 3: editing an existing note
    public int editMode = 1;

    /**
     * Taken from a ViewModelProvider scoped to the activity. Successive createPop calls on the
     * same activity therefore get the same view model.
     */
    public LiveNoteViewModel viewModel;
    /**
     * Kept so updatePopLayout can remove the previous watcher before adding a new one. Without the
     * removal, each entry into the edit panel would stack one more listener on et_mark.
     */
    public TextWatcherAdapter markWatcher;

    /**
     * Per-page state. type "mine" or "other" is passed to the lists as the mine flag. tabIndex 0
     * shows the replay list and 1 shows the play list. The toggle clicks change it, so a page that
     * is rebound restores the last choice.
     */
    public static class TabInfo {
        public int tabIndex;
        public String type;

        public TabInfo(String type, int tabIndex) {
            this.type = type;
            this.tabIndex = tabIndex;
        }
    }

    /**
     * synchronized, so two threads calling at once for the first time still end up with a single
     * instance.
     */
    public static synchronized LiveReplayMarkPopUtils getInstance() {
        if (instance == null) {
            instance = new LiveReplayMarkPopUtils();
        }
        return instance;
    }

    /**
     * Builds the dialog without showing it. Field setup happens here, while view setup waits until
     * the pop calls createView. The configuration listener is attached to the returned pop.
     */
    public final KltBasePop createPop(BaseActivity activity, int screenOrientation) {
        // The ViewModelFactory is given to the provider so LiveNoteViewModel can be constructed.
        this.viewModel = new ViewModelProvider(activity, new ViewModelFactory()).get(LiveNoteViewModel.class);
        this.orientation = screenOrientation;
        // The current activity is cast to LiveMainActivity. Any other non-null activity would
        // throw ClassCastException here.
        this.liveId = LiveMainInstance.getInstance().getCurrentActivity() != null ? ((LiveMainActivity) LiveMainInstance.getInstance().getCurrentActivity()).getLiveId() : "";
        this.replayId = LiveMainInstance.getInstance().getCurrentActivity() != null ? ((LiveMainActivity) LiveMainInstance.getInstance().getCurrentActivity()).getReplayId() : "";
        this.pop = new KltBasePop(true, R.style.LiveNoTitleDialogTheme, new KltBasePop.PopViewCallback() {
            @Override
            public View createView(KltBasePop basePop, LayoutInflater layoutInflater, View view) {
                // binding and editView are first assigned here. setupViews and setupTabs both
                // dereference them, so they can only run after inflation.
                binding = LiveReplayMarkPopBinding.inflate(layoutInflater);
                editView = binding.markEdit.getRoot();
                setupViews(activity);
                setupTabs(activity);
                return binding.getRoot();
            }

            @Override
            public void setupWindow(Window window, WindowManager.LayoutParams layoutParams, boolean z) {
                // z chooses whether the window animates. With z true, portrait uses the bottom-pop
                // animation and landscape the side-pop animation; with z false the animation is
                // cleared to 0.
                if (z) {
                    layoutParams.windowAnimations = orientation == 1 ? klt.widget.R.style.common_bottomPop : klt.widget.R.style.common_sidePop;
                } else {
                    layoutParams.windowAnimations = 0;
                }
                // -1 is MATCH_PARENT. Portrait gets full width and a height of screen minus
                // player, for example 2340 - 660 = 1680 px. Landscape gets 360dp width and full
                // height.
                layoutParams.width = orientation == 1 ? -1 : dpToPx(activity, 360.0f);
                layoutParams.height = orientation == 1 ? getAvailableHeight(activity) : -1;
                // 1024 is FLAG_FULLSCREEN. 48 is SOFT_INPUT_ADJUST_NOTHING, so the window is not
                // resized for the keyboard; the keyboard observer in setupViews moves the views
                // itself instead.
                window.addFlags(1024);
                window.setSoftInputMode(48);
                // Applies the layout for the current editMode. Any mode other than 1 opens the
                // edit panel.
                updatePopLayout(activity, editMode != 1);
                if (orientation == 1) {
                    // Padding keeps content clear of the navigation bar. In portrait the padding
                    // goes at the bottom; in landscape it goes on the right, where the code places
                    // the bar.
                    binding.getRoot().setPadding(0, 0, 0, DisplayUtils.getNavigationBarHeight(activity));
                } else {
                    binding.getRoot().setPadding(0, 0, DisplayUtils.getNavigationBarHeight(activity), 0);
                }
                // 80 is Gravity.BOTTOM and 5 is Gravity.RIGHT. These match the bottom-sheet and
                // side-panel shapes set above.
                pop.R1().getWindow().setGravity(orientation == 1 ? 80 : 5);
                // swallow the first back press so the pop is not closed by it
                pop.R1().setOnKeyListener((dialog, keyCode, keyEvent) -> keyCode == 4 && keyEvent.getRepeatCount() == 0);
                // Portrait dims what is behind the sheet to 0.7. In landscape the side panel
                // leaves the rest of the screen undimmed.
                layoutParams.dimAmount = orientation == 1 ? 0.7f : 0.0f;
            }
        });
        // On rotation, waits 100 ms on ThreadExecutor and then re-applies orientation, layout,
        // gravity, dim and padding. Configuration orientation 1 is ORIENTATION_PORTRAIT; any other
        // value, including 0 for undefined, becomes 2.
        this.pop.setOnConfigurationChangedListener(configuration -> ThreadExecutor.getInstance().postDelayed(ignored -> {
            this.orientation = configuration.orientation == 1 ? 1 : 2;
            updatePopLayout(activity, editMode != 1);
            pop.R1().getWindow().setGravity(this.orientation == 1 ? 80 : 5);
            Window window = pop.R1().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Changing a copy of the window attributes has no effect until it is passed back
            // through setAttributes.
            attributes.dimAmount = this.orientation == 1 ? 0.7f : 0.0f;
            window.setAttributes(attributes);
            if (this.orientation == 1) {
                binding.getRoot().setPadding(0, 0, 0, DisplayUtils.getNavigationBarHeight(activity));
            } else {
                binding.getRoot().setPadding(0, 0, DisplayUtils.getNavigationBarHeight(activity), 0);
            }
        }, 100L));
        return this.pop;
    }

    /**
     * hidePop always goes back to list mode and hides the keyboard. The dialog itself closes only
     * when z is true, so back (z false) leaves the lists open and close (z true) ends the pop.
     */
    public final void dismissPop(BaseActivity baseActivity, KltBasePop kltBasePop, boolean z) {
        hidePop(baseActivity);
        if (z) {
            kltBasePop.dismiss();
        }
    }

    public final int dpToPx(Context context, float dp) {
        return DisplayUtils.dp2pxWithContext(context, dp);
    }

    /**
     * Asks for confirmation only when the trimmed text is non-empty, so a whitespace-only draft is
     * dropped without a prompt. In the dialog callback, true keeps editing and false leaves. z
     * picks the close title over the cancel title and is passed on to dismissPop.
     */
    public final void checkCancelEdit(BaseActivity baseActivity, boolean z) {
        if (!TextUtils.isEmpty(((EditText) this.editView.findViewById(R.id.et_mark)).getText().toString().trim())) {
            ConfirmDialogHelper.getInstance().show(baseActivity, false, this.pop.A(), z ? baseActivity.getString(R.string.live_note_close_edit_dialog_title) : baseActivity.getString(R.string.live_note_cancel_edit_dialog_title), baseActivity.getString(R.string.live_note_cancel_edit_dialog_left), baseActivity.getString(R.string.live_note_cancel_edit_dialog_right), (dialog, keepEditing) -> {
                dialog.dismiss();
                if (!keepEditing) {
                    dismissPop(baseActivity, this.pop, z);
                }
            });
        } else {
            dismissPop(baseActivity, this.pop, z);
        }
    }

    /**
     * Sends a new note through the view model with liveId and replayId from this object. The
     * request is bound to the pop's DESTROY event, so the observer is disposed when the pop is
     * destroyed.
     */
    public final void publishNote(BaseActivity baseActivity, String content, boolean isPublic, boolean isReplay, String tenantId, String thumbUrl, long timeLine) {
        this.viewModel.publishNote(this.liveId, content, isPublic, isReplay, this.replayId, tenantId, thumbUrl, timeLine, this.pop.bindUntilEvent(FragmentEvent.DESTROY), new BaseObserver<LiveResp<LiveNotesDetail>>() {
            @Override
            public void onNext(@NonNull LiveResp<LiveNotesDetail> liveResp) {
                // Only resultCode 20000 counts as success. The adapter then refreshes position 0,
                // the "mine" page, where the new note belongs.
                if (liveResp.resultCode == 20000) {
                    pop.hideLoading();
                    KltToast.makeText(baseActivity, baseActivity.getString(R.string.live_note_publish_success)).show();
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                } else {
                    pop.hideLoading();
                    // If the server's details text is empty, the generic publish-failure string is
                    // shown instead.
                    KltToast.makeText(baseActivity, TextUtils.isEmpty(liveResp.details) ? baseActivity.getString(R.string.live_note_publish_failure) : liveResp.details).show();
                }
                // Success and failure both end in list mode with the edit panel hidden.
                editMode = 1;
                updatePopLayout(baseActivity, false);
            }

            @Override
            public void onError(@NonNull Throwable th) {
                // Network errors take the same path as a failed response: loading hidden, list
                // mode, failure toast.
                super.onError(th);
                pop.hideLoading();
                editMode = 1;
                updatePopLayout(baseActivity, false);
                KltToast.makeText(baseActivity, baseActivity.getString(R.string.live_note_publish_failure)).show();
            }
        });
    }

    /**
     * Leaves the edit panel without closing the dialog. The mode is reset before the layout,
     * because updatePopLayout reads editMode.
     */
    public final void hidePop(BaseActivity baseActivity) {
        this.editMode = 1;
        updatePopLayout(baseActivity, false);
    }

    /**
     * Builds a new pop on every call, replacing the field. The listener is attached before showPop
     * so it is in place when the pop shows.
     */
    public LiveReplayMarkPopUtils show(BaseActivity baseActivity, KltBasePop.PopListener popListener, int i2) {
        (this.pop = createPop(baseActivity, i2)).setPopListener(popListener);
        this.pop.showPop(baseActivity.getSupportFragmentManager());
        return this;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY is acted on. Clearing instance means a later getInstance creates a new
        // object, and clearing pop drops the dialog reference.
        switch (event) {
            case ON_DESTROY:
                if (this.pop != null) {
                    this.pop = null;
                }
                if (instance != null) {
                    instance = null;
                }
                break;
            default:
                break;
        }
    }

    public final int getAvailableHeight(Activity activity) {
        // Screen height minus the player's height, for example 2340 - 660 = 1680. The cast
        // requires the activity to be a LiveMainActivity.
        return KeyboardUtil.getScreenHeight() - ((LiveMainActivity) activity).getPlayerHeight();
    }

    public final void modifyNote(BaseActivity baseActivity, String noteId, String content, boolean isPublic, boolean isReplay, String tenantId, String thumbUrl, long timeLine) {
        // Works like publishNote but sends the note id. On success it refreshes the currently
        // selected page, since the edited note may be on either tab.
        this.viewModel.modifyNote(noteId, this.liveId, content, isPublic, isReplay, this.replayId, tenantId, thumbUrl, timeLine, this.pop.bindUntilEvent(FragmentEvent.DESTROY), new BaseObserver<LiveResp<LiveNotesDetail>>() {
            @Override
            public void onNext(@NonNull LiveResp<LiveNotesDetail> liveResp) {
                if (liveResp.resultCode == 20000) {
                    pop.hideLoading();
                    KltToast.makeText(baseActivity, baseActivity.getString(R.string.live_note_modify_success)).show();
                    if (adapter != null) {
                        adapter.notifyItemChanged(binding.tabLayout.getSelectedTabPosition());
                    }
                } else {
                    pop.hideLoading();
                    KltToast.makeText(baseActivity, TextUtils.isEmpty(liveResp.details) ? baseActivity.getString(R.string.live_note_modify_failure) : liveResp.details).show();
                }
                editMode = 1;
                updatePopLayout(baseActivity, false);
            }

            @Override
            public void onError(@NonNull Throwable th) {
                super.onError(th);
                pop.hideLoading();
                editMode = 1;
                updatePopLayout(baseActivity, false);
                KltToast.makeText(baseActivity, baseActivity.getString(R.string.live_note_modify_failure)).show();
            }
        });
    }

    /**
     * The tag on tv_private_tag holds the visibility state: TRUE means private and FALSE means
     * public. The toggle click and the publish click read it, and this method is where it is set
     * together with the matching text, colours and icon.
     */
    public final void setPrivateTag(boolean z) {
        if (z) {
            this.editView.findViewById(R.id.tv_private_tag).setTag(Boolean.TRUE);
            ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setText(SystemUtil.getAppContext().getString(R.string.live_note_content_secret));
            ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setFillColor(Color.parseColor("#FFF3E8"));
            ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setTextColor(Color.parseColor("#FF8F1F"));
            ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_mark_locked, 0, 0, 0);
            return;
        }
        this.editView.findViewById(R.id.tv_private_tag).setTag(Boolean.FALSE);
        ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setText(SystemUtil.getAppContext().getString(R.string.live_note_content_public));
        ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setFillColor(Color.parseColor("#EEEEEE"));
        ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setTextColor(Color.parseColor("#999999"));
        ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_browse_line, 0, 0, 0);
    }

    /**
     * Enables or disables tv_publish and sets its colours. setupViews starts it disabled, and
     * markWatcher switches it as the text changes.
     */
    public final void setPublishEnabled(boolean z) {
        if (z) {
            this.editView.findViewById(R.id.tv_publish).setEnabled(true);
            ((ShapeTextView) this.editView.findViewById(R.id.tv_publish)).setFillColor(Color.parseColor("#F04B3D"));
            ((ShapeTextView) this.editView.findViewById(R.id.tv_publish)).setTextColor(Color.parseColor("#FFFFFF"));
            return;
        }
        this.editView.findViewById(R.id.tv_publish).setEnabled(false);
        ((ShapeTextView) this.editView.findViewById(R.id.tv_publish)).setFillColor(Color.parseColor("#F6F6F6"));
        ((ShapeTextView) this.editView.findViewById(R.id.tv_publish)).setTextColor(Color.parseColor("#B5B5B5"));
    }

    /**
     * With z true the edit panel is shown and the pop resized. Mode 2 loads a fresh player
     * screenshot, mode 3 loads the note's thumbnail URL, and any other mode loads no image. With z
     * false the panel is hidden and the keyboard dismissed. In both cases the screenshot's layout
     * is reset at the end.
     */
    public final void updatePopLayout(BaseActivity activity, boolean z) {
        if (z) {
            this.editView.setVisibility(0);
            this.binding.getRoot().setCornerPosition(3);
            this.binding.markEdit.getRoot().setCornerPosition(3);
            // In landscape the edit panel fills the whole window (-1, -1). List mode narrows the
            // pop back to 360dp.
            if (this.orientation == 2) {
                this.pop.setSize(-1, -1);
            } else {
                this.pop.setSize(-1, getAvailableHeight(activity));
            }
            int mode = this.editMode;
            String str2 = "";
            if (mode == 2) {
                // Takes a new shortcut from the player on each entry into mode 2, replacing the
                // previous one. The current activity must be a non-null LiveMainActivity.
                this.shortcutData = ((LiveMainActivity) LiveMainInstance.getInstance().getCurrentActivity()).getPlayerView().getShortcutData();
                LoaderOptions builder = ImageLoader.getInstance().loadBitmap(this.shortcutData.shortcutBitMap);
                // Skips Glide's memory cache when loading the captured bitmap.
                builder.skipMemoryCache(true);
                builder.with(activity);
                builder.placeholder(R.drawable.live_biji_default_img);
                builder.centerCrop();
                builder.into((ImageView) this.editView.findViewById(R.id.iv_screenshot));
            } else if (mode == 3) {
                ImageLoader loader = ImageLoader.getInstance();
                LiveNotesDetail liveNotesDetail = this.notesDetail;
                // A null notesDetail loads an empty URL, so only the placeholder is shown.
                LoaderOptions builder = loader.loadUrl(liveNotesDetail != null ? liveNotesDetail.thumbUrl : "");
                builder.with(activity);
                builder.placeholder(R.drawable.live_biji_default_img);
                builder.centerCrop();
                builder.into((ImageView) this.editView.findViewById(R.id.iv_screenshot));
            }
            ((EditText) this.editView.findViewById(R.id.et_mark)).removeTextChangedListener(this.markWatcher);
            this.markWatcher = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Uses the untrimmed length, so any character, whitespace included, enables
                    // publish.
                    setPublishEnabled(editable.toString().length() > 0);
                }
            };
            ((EditText) this.editView.findViewById(R.id.et_mark)).addTextChangedListener(this.markWatcher);
            TextView textView = (TextView) this.editView.findViewById(R.id.tv_time);
            LivePlayerShortcutData livePlayerShortcutData = this.shortcutData;
            // The time label comes from shortcutData in every edit mode. It is an empty string
            // when no screenshot has been captured.
            textView.setText(livePlayerShortcutData != null ? livePlayerShortcutData.playingTime : str2);
            HookOnClickListener listener = HookOnClickListener.getInstance();
            // The page id is set before hookView, the same order used for the other hooked views
            // in setupViews.
            listener.setPageId("playback");
            listener.hookView(this.editView.findViewById(R.id.tv_publish), "07230905");
        } else {
            // 8 is View.GONE. The keyboard is hidden along with the panel, so it does not stay up
            // over the lists.
            this.editView.setVisibility(8);
            if (this.orientation == 2) {
                // Landscape list mode is a 360dp side panel. Portrait keeps full width above the
                // player.
                this.pop.setSize(dpToPx(activity, 360.0f), -1);
                this.binding.getRoot().setCornerPosition(9);
            } else {
                this.pop.setSize(-1, getAvailableHeight(activity));
                this.binding.getRoot().setCornerPosition(3);
            }
            KeyboardUtil.hideSoftInput(this.editView.findViewById(R.id.et_mark));
        }
        // Returns iv_screenshot to a 64dp square with a 24dp bottom and 16dp left margin. This is
        // the same layout as the keyboard-hidden branch in setupViews, and it undoes the placement
        // used while the keyboard is shown.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(dpToPx(activity, 64.0f), dpToPx(activity, 64.0f));
        layoutParams.q = 0;
        layoutParams.j = R.id.tv_private_tag;
        layoutParams.bottomMargin = dpToPx(activity, 24.0f);
        layoutParams.leftMargin = dpToPx(activity, 16.0f);
        this.editView.findViewById(R.id.iv_screenshot).setLayoutParams(layoutParams);
    }

    public final void setupTabs(BaseActivity activity) {
        // Two pages, "mine" then "other", with counts starting at "0". Both start at tabIndex 0,
        // the replay list.
        List tabs = new ArrayList<>();
        tabs.add(new Pair(new TabInfo("mine", 0), activity.getString(R.string.live_note_title_mine_count, "0")));
        tabs.add(new Pair(new TabInfo("other", 0), activity.getString(R.string.live_note_title_other_count, "0")));
        // Each page holds a replay list (init with true) and a play list (init with false),
        // switched by two buttons. The page's TabInfo remembers the choice. Binding re-wires the
        // clicks and page listeners, restores the style, and initialises both lists.
        SimplePagerAdapter pagerAdapter = this.adapter = new SimplePagerAdapter<>(R.layout.live_pop_replay_mark_pager_view, (boundAdapter, holder, position, pair) -> {
            ShapeTextView replayTab = (ShapeTextView) holder.itemView.findViewById(R.id.tv_mark_replay);
            ShapeTextView playTab = (ShapeTextView) holder.itemView.findViewById(R.id.tv_mark_play);
            LiveMineReplayMark replayMark = (LiveMineReplayMark) holder.itemView.findViewById(R.id.replayMarkView);
            LiveMineReplayMark playMark = (LiveMineReplayMark) holder.itemView.findViewById(R.id.playMarkView);
            // The replay button stores 0 in the shared TabInfo, restyles both buttons, shows the
            // replay list and re-initialises it. The mine flag is taken from the page's type.
            replayTab.setOnClickListener(clicked -> {
                ((TabInfo) pair.first).tabIndex = 0;
                replayTab.setTextColor(Color.parseColor("#F04B3D"));
                replayTab.setFillColor(Color.parseColor("#FFFFFF"));
                replayTab.setStrokeColor(Color.parseColor("#F04B3D"));
                playTab.setTextColor(Color.parseColor("#666666"));
                playTab.setFillColor(Color.parseColor("#FFFFFF"));
                playTab.setStrokeColor(Color.parseColor("#DDDDDD"));
                playMark.setVisibility(8);
                replayMark.setVisibility(0);
                replayMark.init(this.pop, true, TextUtils.equals("mine", ((TabInfo) pair.first).type), this.liveId, this.replayId, this.viewModel);
                // The tracking id depends on isMineTab, which reportTabClick sets. Before any tab
                // has been selected it is false, so the "other" ids are reported.
                HookOnClickListener.getInstance().trackClick(replayTab, this.isMineTab ? "0723090701" : "0723090801");
            });
            // Mirror of the replay button: it stores 1 and shows and initialises the play list.
            playTab.setOnClickListener(clicked -> {
                ((TabInfo) pair.first).tabIndex = 1;
                playTab.setTextColor(Color.parseColor("#F04B3D"));
                playTab.setFillColor(Color.parseColor("#FFFFFF"));
                playTab.setStrokeColor(Color.parseColor("#F04B3D"));
                replayTab.setTextColor(Color.parseColor("#666666"));
                replayTab.setFillColor(Color.parseColor("#FFFFFF"));
                replayTab.setStrokeColor(Color.parseColor("#DDDDDD"));
                replayMark.setVisibility(8);
                playMark.setVisibility(0);
                playMark.init(this.pop, false, TextUtils.equals("mine", ((TabInfo) pair.first).type), this.liveId, this.replayId, this.viewModel);
                HookOnClickListener.getInstance().trackClick(playTab, this.isMineTab ? "0723090702" : "0723090802");
            });
            // Each list gets a page listener built with this object, the activity, the page's pair
            // and both buttons.
            replayMark.setOnPageListener(new ReplayMarkPageListener(this, activity, pair, replayTab, playTab));
            playMark.setOnPageListener(new PlayMarkPageListener(this, activity, pair, replayTab, playTab));
            // Restores the button styles and list visibility from tabIndex, so a rebound page
            // shows the last list the user picked.
            if (((TabInfo) pair.first).tabIndex == 0) {
                playMark.setVisibility(8);
                replayMark.setVisibility(0);
                replayTab.setTextColor(Color.parseColor("#F04B3D"));
                replayTab.setFillColor(Color.parseColor("#FFFFFF"));
                replayTab.setStrokeColor(Color.parseColor("#F04B3D"));
                playTab.setTextColor(Color.parseColor("#666666"));
                playTab.setFillColor(Color.parseColor("#FFFFFF"));
                playTab.setStrokeColor(Color.parseColor("#DDDDDD"));
            } else {
                replayMark.setVisibility(8);
                playMark.setVisibility(0);
                playTab.setTextColor(Color.parseColor("#F04B3D"));
                playTab.setFillColor(Color.parseColor("#FFFFFF"));
                playTab.setStrokeColor(Color.parseColor("#F04B3D"));
                replayTab.setTextColor(Color.parseColor("#666666"));
                replayTab.setFillColor(Color.parseColor("#FFFFFF"));
                replayTab.setStrokeColor(Color.parseColor("#DDDDDD"));
            }
            // Both lists are initialised on every bind, not only the visible one.
            replayMark.init(this.pop, true, TextUtils.equals("mine", ((TabInfo) pair.first).type), this.liveId, this.replayId, this.viewModel);
            playMark.init(this.pop, false, TextUtils.equals("mine", ((TabInfo) pair.first).type), this.liveId, this.replayId, this.viewModel);
        });
        // The adapter is set on the pager before TabLayoutMediator.attach, which requires the
        // ViewPager2 to have one already.
        this.binding.viewPager.setAdapter(pagerAdapter);
        this.adapter.setData(tabs);
        // Each tab gets a custom TextView titled from the tabs list. 17 is Gravity.CENTER.
        // Position 0 starts bold and highlighted because it is the first selected tab.
        new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, (tab, position) -> {
            TextView view = new TextView(activity);
            view.setText((CharSequence) ((Pair) tabs.get(position)).second);
            view.setGravity(17);
            view.setTextColor(Color.parseColor(position == 0 ? "#F04B3D" : "#666666"));
            view.setTypeface(Typeface.defaultFromStyle(position == 0 ? 1 : 0));
            tab.setCustomView(view);
        }).attach();
        // Keeps the custom views' colour and weight in step with selection. Only a selection, not
        // a reselection, triggers tracking.
        this.binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#666666"));
                ((TextView) tab.getCustomView()).setTypeface(Typeface.defaultFromStyle(0));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#F04B3D"));
                ((TextView) tab.getCustomView()).setTypeface(Typeface.defaultFromStyle(1));
                reportTabClick(tab, tabs);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Dismisses the dialog directly, without the draft check that iv_close performs.
        this.binding.closeView.setOnClickListener(view -> this.pop.dismiss());
    }

    /**
     * Finds the selected tab's type by taking the first space-separated word of each page title
     * and checking whether the tab's text contains it; a later match overwrites an earlier one.
     * For example, a title "X 0" gives "X". The type is then mapped to an event id, and if nothing
     * matches an empty id is reported.
     */
    public final void reportTabClick(TabLayout.Tab tab, List<Pair<TabInfo, String>> list) {
        String eventId = "";
        String type = "";
        for (Pair<TabInfo, String> pair : list) {
            String title = pair.second.split(" ")[0];
            if (((TextView) tab.getCustomView()).getText() != null && ((TextView) tab.getCustomView()).getText().toString().contains(title)) {
                type = pair.first.type;
            }
        }
        // Shared state: the toggle buttons in setupTabs read isMineTab to choose their tracking
        // ids.
        this.isMineTab = TextUtils.equals("mine", type);
        List events = new ArrayList<>();
        events.add(new Pair("mine", "07230907"));
        events.add(new Pair("other", "07230908"));
        for (Pair pair : (List<Pair>) events) {
            if (TextUtils.equals((CharSequence) pair.first, type)) {
                eventId = (String) pair.second;
            }
        }
        HookOnClickListener.getInstance().trackClick(tab.getCustomView(), eventId);
    }

    /**
     * Sets the starting state of the edit panel (publish disabled, visibility private) and wires
     * its input filters, clicks and keyboard handling. createView calls it once per pop.
     */
    public final void setupViews(BaseActivity activity) {
        this.editView = this.binding.markEdit.getRoot();
        setPublishEnabled(false);
        setPrivateTag(true);
        ShadowUtils.setShadow(this.editView.findViewById(R.id.v_shadow), -1, Color.parseColor("#0C000000"), dpToPx(activity, 4.0f), 4, 0, -dpToPx(activity, 2.0f));
        ((EditText) this.editView.findViewById(R.id.et_mark)).setFilters(new InputFilter[]{new MaxLengthFilter(1000), new EmojiFilter(), new SpecialCharFilter()});
        // Flips visibility on each click. A null or FALSE tag counts as public, so clicking it
        // makes the note private.
        this.editView.findViewById(R.id.tv_private_tag).setOnClickListener(view -> {
            if (this.editView.findViewById(R.id.tv_private_tag).getTag() != null && (Boolean) this.editView.findViewById(R.id.tv_private_tag).getTag()) {
                setPrivateTag(false);
                // The hint about switching to public is shown once; the preference stores that it
                // has been seen.
                if (!LiveNotePreferences.getInstance().isSecretHintShown()) {
                    KltToast.makeText(activity, activity.getString(R.string.live_note_content_secret_change_hint)).show();
                    LiveNotePreferences.getInstance().markSecretHintShown();
                }
                HookOnClickListener tagListener = HookOnClickListener.getInstance();
                tagListener.setPageId("playback");
                tagListener.hookView(this.binding.markEdit.tvPrivateTag, "07230903");
            } else {
                setPrivateTag(true);
                HookOnClickListener tagListener = HookOnClickListener.getInstance();
                tagListener.setPageId("playback");
                tagListener.hookView(this.binding.markEdit.tvPrivateTag, "07230904");
            }
        });
        HookOnClickListener listener = HookOnClickListener.getInstance();
        listener.setPageId("playback");
        listener.hookView(this.binding.markEdit.etMark, "07230902");
        // Back in mode 2 or 3 goes through the draft check, which can prompt before leaving. In
        // any other mode it just returns to the lists. Exceptions from the check are caught and
        // ignored.
        this.editView.findViewById(R.id.iv_back).setOnClickListener(view -> {
            int mode = this.editMode;
            if (mode != 2 && mode != 3) {
                hidePop(activity);
            } else {
                try {
                    checkCancelEdit(activity, false);
                } catch (Exception ignored) {
                }
            }
        });
        // Close always goes through the draft check with z true, so leaving ends the whole pop.
        this.editView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            try {
                checkCancelEdit(activity, true);
            } catch (Exception ignored) {
            }
        });
        // Debounced with FastClickUtils. Mode 2 writes the captured bitmap to a file and previews
        // that path, and nothing happens if the save returns an empty path. Mode 3 previews the
        // note's thumbnail URL and tracks the click.
        this.editView.findViewById(R.id.iv_screenshot).setOnClickListener(view -> {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            int mode = this.editMode;
            if (mode == 2) {
                LivePlayerShortcutData livePlayerShortcutData = this.shortcutData;
                Bitmap shortcutBitMap;
                String path;
                if (livePlayerShortcutData != null && (shortcutBitMap = livePlayerShortcutData.shortcutBitMap) != null) {
                    path = BitmapUtils.saveBitmap(activity, shortcutBitMap);
                } else {
                    path = "";
                }
                if (!TextUtils.isEmpty(path)) {
                    App.getInstance().previewImages(activity, new String[]{path}, true);
                }
            } else if (mode == 3) {
                LiveNotesDetail liveNotesDetail = this.notesDetail;
                if (liveNotesDetail != null && !TextUtils.isEmpty(liveNotesDetail.thumbUrl)) {
                    App.getInstance().previewImages(activity, new String[]{this.notesDetail.thumbUrl}, true);
                    HookOnClickListener.getInstance().trackClick(this.editView.findViewById(R.id.iv_screenshot), "07230906");
                }
            }
        });
        this.editView.findViewById(R.id.tv_publish).setOnClickListener(view -> {
            // The content is trimmed before it is sent. A TRUE tag means private, and a missing
            // tag counts as false.
            String content = ((EditText) this.editView.findViewById(R.id.et_mark)).getText().toString().trim();
            boolean booleanValue;
            if (this.editView.findViewById(R.id.tv_private_tag).getTag() != null) {
                booleanValue = (Boolean) this.editView.findViewById(R.id.tv_private_tag).getTag();
            } else {
                booleanValue = false;
            }
            String tenantId = SchoolManager.getInstance().getTenantId();
            LivePlayerShortcutData livePlayerShortcutData = this.shortcutData;
            long defaultTimeLine = 0L;
            // The timeline is the player position from the last capture, or 0 when there is no
            // shortcut.
            long playTime = livePlayerShortcutData != null ? livePlayerShortcutData.playCurrentTime : 0L;
            int mode = this.editMode;
            String screenshotPath = "";
            // Mode 2 saves the screenshot, or a placeholder drawable if nothing was saved, then
            // uploads it. NoteUploadCallback receives the content, the private flag as read from
            // the tag, the tenant, the play time and the file path.
            if (mode == 2) {
                this.pop.showLoading();
                LivePlayerShortcutData currentShortcut = this.shortcutData;
                if (currentShortcut != null) {
                    Bitmap shortcutBitMap = currentShortcut.shortcutBitMap;
                    if (shortcutBitMap != null) {
                        screenshotPath = BitmapUtils.saveBitmap(activity, shortcutBitMap);
                    }
                }
                String uploadPath = TextUtils.isEmpty(screenshotPath) ? BitmapUtils.saveDrawable(activity, R.drawable.common_placeholder) : screenshotPath;
                App.getInstance().uploadFile(activity, uploadPath, "image/jpeg", new NoteUploadCallback(this, activity, content, booleanValue, tenantId, playTime, uploadPath));
            } else if (mode == 3) {
                this.pop.showLoading();
                LiveNotesDetail liveNotesDetail = this.notesDetail;
                String noteId = liveNotesDetail != null ? liveNotesDetail.id : "";
                boolean isPublic = !booleanValue;
                boolean replay = this.notesDetail.isReplay();
                LiveNotesDetail liveNotesDetail1 = this.notesDetail;
                String noteTenantId = liveNotesDetail1 != null ? liveNotesDetail1.tenantId : "";
                LiveNotesDetail liveNotesDetail2 = this.notesDetail;
                String thumbUrl = liveNotesDetail2 != null ? liveNotesDetail2.thumbUrl : "";
                LiveNotesDetail liveNotesDetail3 = this.notesDetail;
                modifyNote(activity, noteId, content, isPublic, replay, noteTenantId, thumbUrl, liveNotesDetail3 != null ? liveNotesDetail3.timeLine : defaultTimeLine);
            }
        });
        // The status bar height is read once, when setupViews runs, and reused in every keyboard
        // callback.
        int barHeight = KeyboardUtil.getStatusBarHeight(activity);
        // move the private tag above the soft keyboard while it is shown
        KeyboardUtil.observeKeyboardHeight(activity, keyboardHeight -> {
            int bottomMargin;
            // While the keyboard is up, l_mark and the screenshot are hidden, repositioned, then
            // made visible again. The resulting bottomMargin lifts tv_private_tag above the
            // keyboard.
            if (keyboardHeight > 0) {
                this.editView.findViewById(R.id.l_mark).setVisibility(8);
                this.editView.findViewById(R.id.iv_screenshot).setVisibility(8);
                // Landscape moves the screenshot under tv_title with a 50dp top margin. The margin
                // is 12dp + keyboard + status bar, for example 36 + 800 + 60 = 896 px at 3x
                // density.
                if (this.orientation == 2) {
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(dpToPx(activity, 64.0f), dpToPx(activity, 64.0f));
                    layoutParams.q = 0;
                    layoutParams.i = R.id.tv_title;
                    layoutParams.topMargin = dpToPx(activity, 50.0f);
                    layoutParams.leftMargin = dpToPx(activity, 16.0f);
                    this.editView.findViewById(R.id.iv_screenshot).setLayoutParams(layoutParams);
                    bottomMargin = dpToPx(activity, 12.0f) + keyboardHeight + barHeight;
                    int bottom = this.editView.findViewById(R.id.l_mark).getBottom();
                    int height = this.editView.findViewById(R.id.l_mark).getHeight();
                    // If lifting l_mark by the keyboard height would put its top above where the
                    // text starts (v_line bottom + et_mark top + text size), the margin becomes
                    // keyboard - l_mark height - 64dp. For example 800 - 150 - 192 = 458 px at 3x.
                    if (bottom - keyboardHeight - height < this.editView.findViewById(R.id.v_line).getBottom() + this.editView.findViewById(R.id.et_mark).getTop() + (int) ((EditText) this.editView.findViewById(R.id.et_mark)).getTextSize()) {
                        bottomMargin = keyboardHeight - height - dpToPx(activity, 64.0f);
                    }
                } else {
                    // Portrait grows the pop 80dp beyond its usual height and puts the tag 12dp
                    // above the keyboard.
                    KltBasePop kltBasePop = this.pop;
                    if (kltBasePop != null) {
                        kltBasePop.setSize(-1, getAvailableHeight(activity) + dpToPx(activity, 80.0f));
                    }
                    bottomMargin = keyboardHeight + dpToPx(activity, 12.0f);
                }
                this.editView.findViewById(R.id.l_mark).setVisibility(0);
                this.editView.findViewById(R.id.iv_screenshot).setVisibility(0);
            } else {
                this.editView.findViewById(R.id.l_mark).setVisibility(0);
                this.editView.findViewById(R.id.iv_screenshot).setVisibility(0);
                ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(dpToPx(activity, 64.0f), dpToPx(activity, 64.0f));
                layoutParams2.q = 0;
                layoutParams2.j = R.id.tv_private_tag;
                layoutParams2.bottomMargin = dpToPx(activity, 24.0f);
                layoutParams2.leftMargin = dpToPx(activity, 16.0f);
                this.editView.findViewById(R.id.iv_screenshot).setLayoutParams(layoutParams2);
                KltBasePop kltBasePop = this.pop;
                if (kltBasePop != null && this.orientation == 1) {
                    kltBasePop.setSize(-1, getAvailableHeight(activity));
                }
                // With no keyboard, the tag sits 12dp above the bottom.
                bottomMargin = dpToPx(activity, 12.0f) + 0;
            }
            // The computed margin is applied to tv_private_tag through its ConstraintLayout
            // params.
            ViewGroup.MarginLayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) this.editView.findViewById(R.id.tv_private_tag).getLayoutParams();
            layoutParams3.bottomMargin = bottomMargin;
            this.editView.findViewById(R.id.tv_private_tag).setLayoutParams(layoutParams3);
        });
    }
}
