/*
 * Runs a singleton popup for writing, editing and listing notes in a live room, showing one of
 * four panels at a time: an empty entry panel (1), a write panel for a new note (2), the same
 * panel filled from an existing note (3) and a paged list (4). createPopup inflates the binding,
 * wires each panel through the init methods and opens on page 4, whose loadNotes request falls
 * back to page 1 when the server returns nothing. Forward moves through showPage push onto
 * pageStack, and the back, close, image, publish and rotation handlers all read its top, so it
 * must be non-empty whenever they run. Publish, modify, delete and list requests go through
 * LiveMarkViewModel, tied to the popup's DESTROY event, and successful publishes and edits return
 * to the list. Panels share state through fields such as selectedNote, shortcutData and
 * orientation (1 portrait, 2 landscape), and through view tags holding the note total and the
 * privacy flag.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.app.AppContextProvider;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.thread.handler.ThreadHelper;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.core.util.ImageUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.viewmodel.ViewModelFactory;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.LiveNotesDetail;
import com.huawei.android.klt.live.data.bean.MyNotesListResult;
import com.huawei.android.klt.live.databinding.LiveMarkPopBinding;
import com.huawei.android.klt.live.player.activity.LiveBaseActivity;
import com.huawei.android.klt.live.player.activity.LiveMainInstance;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.player.util.LivePlayerShortcutData;
import com.huawei.android.klt.live.storage.LiveNotePreferences;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.viewmodel.LiveMarkViewModel;
import com.huawei.android.klt.widget.adapter.RecyclerAdapter;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.widget.filter.MaxLengthFilter;
import com.huawei.android.klt.widget.filter.SpecialCharFilter;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.span.CenteredImageSpan;
import com.huawei.android.klt.widget.util.ShadowUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;

import java.util.Stack;

public class LiveMarkPopUtils implements LifecycleEventObserver {
    /**
     * Static singleton handed out by getInstance and cleared only by onStateChanged on ON_DESTROY,
     * so one instance and its page stack are reused across every popup shown before that.
     */
    public static LiveMarkPopUtils instance;
    public KltBasePop popup;
    public LiveMarkPopBinding binding;
    /**
     * Page numbers in the order they were shown; the top is the visible page. showPage pushes,
     * clearPages empties it when the popup closes, and goBack pops one entry.
     */
    public Stack<Integer> pageStack = new Stack<>();
    public LiveMarkViewModel viewModel;
    public RecyclerAdapter<LiveNotesDetail> noteAdapter;
    /**
     * One-based page index of the last list request; loadNotes resets it to 1 for a refresh,
     * raises it for load-more and lowers it again if a load-more fails.
     */
    public int pageNo = 1;
    /**
     * Note chosen by an item's edit button; page 3 fills its fields from it and publishing on page
     * 3 sends its id, tenant and thumbnail back.
     */
    public LiveNotesDetail selectedNote;
    public String liveId;
    /**
     * Frame captured from the live player when page 2 opens; its bitmap becomes the note
     * thumbnail, is shown in the write panel and is saved to a file for preview and upload.
     */
    public LivePlayerShortcutData shortcutData;
    public View toolbarView;
    public View editView;
    public View listView;
    public View emptyView;
    /**
     * 1 means portrait, laid out as a bottom sheet; 2 means landscape, laid out as a 360dp side
     * panel. Set by createPopup and by the rotation handler.
     */
    public int orientation;

    /**
     * Creates the instance on first call and returns the same one afterwards, until onStateChanged
     * drops it.
     */
    public static synchronized LiveMarkPopUtils getInstance() {
        LiveMarkPopUtils liveMarkPopUtils;
        synchronized (LiveMarkPopUtils.class) {
            if (instance == null) {
                instance = new LiveMarkPopUtils();
            }
            liveMarkPopUtils = instance;
        }
        return liveMarkPopUtils;
    }

    /**
     * Called after each close so the reused singleton does not carry stale pages into the next
     * popup.
     */
    public final void clearPages() {
        this.pageStack.removeAllElements();
    }

    /**
     * Sends a new note for the current liveId; identity and poster are passed through unchanged to
     * the view model.
     */
    public final void publishNote(final Context context, String content, boolean isPrivate, String identity, String poster) {
        // bindUntilEvent ties the request to the popup's DESTROY event, so no result is delivered
        // to a destroyed popup.
        this.viewModel.publish(this.liveId, content, isPrivate, false, "", identity, poster, 0L, this.popup.bindUntilEvent(FragmentEvent.DESTROY), new BaseObserver<LiveResp<LiveNotesDetail>>() {

            @Override
            public void onNext(@NonNull LiveResp<LiveNotesDetail> resp) {
                // 20000 is the only code treated as success; any other code shows the server's
                // details text, or a default failure message when details is empty.
                if (resp.resultCode == 20000) {
                    LiveMarkPopUtils.this.popup.hideLoading();
                    KltToast.makeText(context, context.getString(R.string.live_note_publish_success)).show();
                    // showPage pushes 4 and reloads the first page of the list, so the new note
                    // appears at once.
                    LiveMarkPopUtils.this.showPage(context, 4);
                    return;
                }
                LiveMarkPopUtils.this.popup.hideLoading();
                KltToast.makeText(context, TextUtils.isEmpty(resp.details) ? context.getString(R.string.live_note_publish_failure) : resp.details).show();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Transport errors take the same path as a rejected response: loading is hidden
                // and a failure toast shown, and the write panel stays open.
                super.onError(e);
                LiveMarkPopUtils.this.popup.hideLoading();
                KltToast.makeText(context, context.getString(R.string.live_note_publish_failure)).show();
            }
        });
    }

    /**
     * Pops the current page and redraws the one under it without pushing again. Example: stack [4,
     * 2] becomes [4], and page 4 is redrawn and reloaded. If the page underneath is 2 or 3,
     * nothing is redrawn here.
     */
    public final void goBack(Context context) {
        this.pageStack.pop();
        // lastElement throws on an empty stack, so at least two entries must be present when back
        // is pressed.
        int prePage = this.pageStack.lastElement().intValue();
        if (prePage == 1) {
            switchPage(context, 1, false);
        } else if (prePage == 4) {
            switchPage(context, 4, false);
        }
        // Hides the keyboard last so it does not stay up over the list or empty panel.
        KeyboardUtil.hideKeyboard(this.editView.findViewById(R.id.et_mark));
    }

    public int dpToPx(Context context, float dp) {
        return DisplayUtils.dp2pxWithContext(context, dp);
    }

    /**
     * Height of the portrait sheet: screen height minus the player area. Example: a 2400px screen
     * with a 675px player gives 1725px. context must be a LiveMainActivity, or the cast throws.
     */
    public final int getPopupHeight(Context context) {
        return KeyboardUtil.getScreenHeight() - ((LiveMainActivity) context).getPlayerAreaHeight();
    }

    public KltBasePop getPopup() {
        return this.popup;
    }

    /**
     * Navigation entry point that records the page for back handling; use switchPage with false to
     * redraw without recording.
     */
    public final void showPage(Context context, int page) {
        switchPage(context, page, true);
    }

    // Pages: 1 = empty, 2 = write new note, 3 = edit note, 4 = note list
    public final void switchPage(Context context, int page, boolean canGoBack) {
        // 80 is Gravity.BOTTOM and 5 is Gravity.RIGHT. Gravity is reapplied on every switch
        // because orientation may have changed since the window was set up.
        this.popup.R1().getWindow().setGravity(this.orientation == 1 ? 80 : 5);
        if (page == 1) {
            // 0 is View.VISIBLE and 8 is View.GONE; exactly one of the three panels is left
            // visible in each branch.
            this.emptyView.setVisibility(0);
            this.editView.setVisibility(8);
            this.listView.setVisibility(8);
            setBackVisible(false);
            // The empty panel always shows a count of 0. Clearing the title tag means a later page
            // 4 redraw also reads 0 until loadNotes stores a real total.
            setTitle(context.getString(R.string.live_note_title_mine_count, "0"));
            this.toolbarView.findViewById(R.id.tv_title).setTag(null);
            ((TextView) this.emptyView.findViewById(R.id.tv_mark)).setText(this.orientation == 1 ? context.getString(R.string.live_note_vertical_empty_desc1) : context.getString(R.string.live_note_horizontal_empty_desc1));
            ((ConstraintLayout.LayoutParams) this.emptyView.findViewById(R.id.tv_mark).getLayoutParams()).topMargin = this.orientation == 1 ? dpToPx(context, 56.0f) : dpToPx(context, 28.0f);
            ((ConstraintLayout.LayoutParams) this.emptyView.findViewById(R.id.iv_screenshot_bg).getLayoutParams()).topMargin = this.orientation == 1 ? dpToPx(context, 56.0f) : dpToPx(context, 28.0f);
            ((ConstraintLayout.LayoutParams) this.emptyView.findViewById(R.id.tv_screenshot_desc).getLayoutParams()).topMargin = dpToPx(context, this.orientation == 1 ? 12.0f : 4.0f);
            ((ConstraintLayout.LayoutParams) this.emptyView.findViewById(R.id.tv_desc).getLayoutParams()).topMargin = dpToPx(context, this.orientation == 1 ? 70.0f : 35.0f);
            // Portrait uses tighter spacing than landscape (56dp against 28dp top margins), and
            // the popup is resized to the orientation's shape.
            this.binding.getRoot().setCornerPosition(this.orientation == 1 ? 3 : 9);
            if (this.orientation == 2) {
                // -1 is MATCH_PARENT: landscape gives a 360dp wide, full-height panel, and
                // portrait a full-width sheet of getPopupHeight.
                this.popup.setSize(dpToPx(context, 360.0f), -1);
            } else {
                this.popup.setSize(-1, getPopupHeight(context));
            }
        } else if (page == 2 || page == 3) {
            this.emptyView.setVisibility(8);
            this.editView.setVisibility(0);
            this.listView.setVisibility(8);
            setBackVisible(true);
            setTitle(context.getString(R.string.live_note_title_write));
            // The write panel fills the whole screen in landscape, unlike the empty and list
            // panels, which stay 360dp wide.
            this.binding.getRoot().setCornerPosition(3);
            if (this.orientation == 2) {
                this.popup.setSize(-1, -1);
            } else {
                this.popup.setSize(-1, getPopupHeight(context));
            }
            // Restores the 64dp screenshot box under the keyboard-hidden layout (fields q and j, j
            // pointing at tv_private_tag, 24dp bottom and 16dp left), replacing any layout the
            // keyboard listener set for landscape.
            ConstraintLayout.LayoutParams shotLp = new ConstraintLayout.LayoutParams(dpToPx(context, 64.0f), dpToPx(context, 64.0f));
            shotLp.q = 0;
            shotLp.j = R.id.tv_private_tag;
            shotLp.bottomMargin = dpToPx(context, 24.0f);
            shotLp.leftMargin = dpToPx(context, 16.0f);
            this.editView.findViewById(R.id.iv_screenshot).setLayoutParams(shotLp);
            // A new note always starts private with empty text; page 3 instead takes both from
            // selectedNote.
            if (page == 2) {
                setPrivateTag(true);
                ((EditText) this.editView.findViewById(R.id.et_mark)).setText("");
                // With no current live activity, shortcutData keeps its earlier value and the
                // screenshot view is not reloaded.
                if (LiveMainInstance.getInstance().getCurrentActivity() != null) {
                    LiveMainActivity activity = (LiveMainActivity) LiveMainInstance.getInstance().getCurrentActivity();
                    this.shortcutData = activity.getLivePlayer().getShortcutData();
                    // Both memory and disk caches are skipped, so the newly captured frame is
                    // shown rather than an earlier cached bitmap.
                    if (this.shortcutData.shortcutBitMap != null) {
                        LoaderOptions builder = ImageLoader.getInstance().loadBitmap(this.shortcutData.shortcutBitMap);
                        builder.skipMemoryCache(true);
                        builder.skipDiskCache(true);
                        builder.with(context);
                        builder.placeholder((int) R.drawable.live_biji_default_img);
                        builder.submit();
                        builder.into((ImageView) this.editView.findViewById(R.id.iv_screenshot));
                    } else {
                        // Without a captured frame the default image is shown; publishing then
                        // uploads a placeholder resource instead.
                        LoaderOptions listRequestBuilder = ImageLoader.getInstance().loadResource(R.drawable.live_biji_default_img);
                        listRequestBuilder.with(context);
                        listRequestBuilder.submit();
                        listRequestBuilder.into((ImageView) this.editView.findViewById(R.id.iv_screenshot));
                    }
                }
            } else {
                LiveNotesDetail liveNotesDetail = this.selectedNote;
                // A null selectedNote falls back to private, empty text and an empty thumbnail
                // URL, which leaves the placeholder image.
                setPrivateTag(liveNotesDetail != null ? liveNotesDetail.isSecret() : true);
                EditText editText = (EditText) this.editView.findViewById(R.id.et_mark);
                LiveNotesDetail liveNotesDetail2 = this.selectedNote;
                editText.setText((liveNotesDetail2 == null || TextUtils.isEmpty(liveNotesDetail2.content)) ? "" : this.selectedNote.content);
                ImageLoader instance2 = ImageLoader.getInstance();
                LiveNotesDetail liveNotesDetail3 = this.selectedNote;
                LoaderOptions urlRequestBuilder = instance2.loadUrl(liveNotesDetail3 != null ? liveNotesDetail3.thumbUrl : "");
                urlRequestBuilder.with(context);
                urlRequestBuilder.placeholder((int) R.drawable.live_biji_default_img);
                urlRequestBuilder.submit();
                urlRequestBuilder.into((ImageView) this.editView.findViewById(R.id.iv_screenshot));
            }
        } else if (page == 4) {
            this.emptyView.setVisibility(8);
            this.editView.setVisibility(8);
            this.listView.setVisibility(0);
            setBackVisible(false);
            // The title count comes from the tv_title tag stored by the last successful loadNotes,
            // or 0 when no tag is set.
            int numTotal = 0;
            if (this.toolbarView.findViewById(R.id.tv_title).getTag() != null) {
                numTotal = Integer.valueOf(this.toolbarView.findViewById(R.id.tv_title).getTag().toString()).intValue();
            }
            setTitle(context.getString(R.string.live_note_title_mine_count, "" + numTotal));
            this.binding.getRoot().setCornerPosition(this.orientation == 1 ? 3 : 9);
            KltBasePop kltBasePop = this.popup;
            // Landscape gives a 360dp full-height side panel; portrait gives a full-width sheet of
            // getPopupHeight.
            if (this.orientation == 2 && kltBasePop != null) {
                kltBasePop.setSize(dpToPx(context, 360.0f), -1);
            } else {
                this.popup.setSize(-1, getPopupHeight(context));
            }
            // Each entry to page 4 reloads from page one, so the list shows notes just published,
            // edited or deleted.
            loadNotes(context, this.liveId, true);
        }
        // Redraws after back, rotation or restore pass false, so only real navigation grows the
        // stack.
        if (canGoBack) {
            this.pageStack.push(Integer.valueOf(page));
        }
    }

    /**
     * Wires the write/edit panel. It assigns editView first because setPrivateTag and every
     * listener below look up views through it.
     */
    public final void initWritePage(final Activity context) {
        this.editView = this.binding.editLayout.getRoot();
        HookOnClickListener listener = HookOnClickListener.getInstance();
        listener.setPageId("live");
        listener.hookView(this.binding.toolbarLayout.toolbarTrack, "07220902");
        ((EditText) this.editView.findViewById(R.id.et_mark)).addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Publish is enabled for any text at all, including spaces. The color pair shows
                // the enabled or disabled state.
                if (s.toString().length() > 0) {
                    LiveMarkPopUtils.this.editView.findViewById(R.id.tv_publish).setEnabled(true);
                    ((ShapeTextView) LiveMarkPopUtils.this.editView.findViewById(R.id.tv_publish)).setFillColor(Color.parseColor("#F04B3D"));
                    ((ShapeTextView) LiveMarkPopUtils.this.editView.findViewById(R.id.tv_publish)).setTextColor(Color.parseColor("#FFFFFF"));
                    return;
                }
                LiveMarkPopUtils.this.editView.findViewById(R.id.tv_publish).setEnabled(false);
                ((ShapeTextView) LiveMarkPopUtils.this.editView.findViewById(R.id.tv_publish)).setFillColor(Color.parseColor("#F6F6F6"));
                ((ShapeTextView) LiveMarkPopUtils.this.editView.findViewById(R.id.tv_publish)).setTextColor(Color.parseColor("#B5B5B5"));
            }
        });
        ((EditText) this.editView.findViewById(R.id.et_mark)).setFilters(new InputFilter[]{new MaxLengthFilter(1000), new EmojiFilter(), new SpecialCharFilter()});
        // Sets the initial privacy tag so the tag is never null once the panel is set up.
        setPrivateTag(true);
        ShadowUtils.setShadow(this.editView.findViewById(R.id.v_shadow), -1, Color.parseColor("#0C000000"), dpToPx(context, 4.0f), 4, 0, -dpToPx(context, 2.0f));
        this.editView.findViewById(R.id.tv_private_tag).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null or false tag means the note is currently public, so the click makes it
                // private; otherwise it becomes public.
                if (LiveMarkPopUtils.this.editView.findViewById(R.id.tv_private_tag).getTag() == null || !((Boolean) LiveMarkPopUtils.this.editView.findViewById(R.id.tv_private_tag).getTag()).booleanValue()) {
                    LiveMarkPopUtils.this.setPrivateTag(true);
                    HookOnClickListener tagListener = HookOnClickListener.getInstance();
                    tagListener.setPageId("live");
                    tagListener.hookView(LiveMarkPopUtils.this.binding.editLayout.privateTag, "07220904");
                    return;
                }
                LiveMarkPopUtils.this.setPrivateTag(false);
                // The public-visibility hint appears only until LiveNotePreferences records it as
                // shown, so each user sees it once.
                if (!LiveNotePreferences.getInstance().isSecretHintShown()) {
                    KltToast.makeText(context, context.getString(R.string.live_note_content_secret_change_hint)).show();
                    LiveNotePreferences.getInstance().setSecretHintShown();
                }
                HookOnClickListener tagListener = HookOnClickListener.getInstance();
                tagListener.setPageId("live");
                tagListener.hookView(LiveMarkPopUtils.this.binding.editLayout.privateTag, "07220903");
            }
        });
        HookOnClickListener listener2 = HookOnClickListener.getInstance();
        listener2.setPageId("live");
        listener2.hookView(this.binding.editLayout.screenshotTrack, "07220905");
        this.editView.findViewById(R.id.iv_screenshot).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String imagePath;
                // Repeated fast taps are ignored, so each tap produces at most one preview.
                if (!FastClickUtils.isFastClick()) {
                    // Which image to preview depends on the top page: page 3 previews the saved
                    // note's URL, and page 2 previews the fresh capture.
                    if (LiveMarkPopUtils.this.pageStack.lastElement().intValue() == 3) {
                        if (LiveMarkPopUtils.this.selectedNote != null && !TextUtils.isEmpty(LiveMarkPopUtils.this.selectedNote.thumbUrl)) {
                            App.getInstance().previewImages(context, new String[]{LiveMarkPopUtils.this.selectedNote.thumbUrl}, true);
                        }
                    } else if (LiveMarkPopUtils.this.pageStack.lastElement().intValue() == 2) {
                        if (LiveMarkPopUtils.this.shortcutData == null || LiveMarkPopUtils.this.shortcutData.shortcutBitMap == null) {
                            imagePath = "";
                        } else {
                            // The bitmap is written to a file first because the preview is given
                            // path strings; an empty path skips the preview.
                            imagePath = ImageUtils.saveBitmap(context, LiveMarkPopUtils.this.shortcutData.shortcutBitMap);
                        }
                        if (!TextUtils.isEmpty(imagePath)) {
                            App.getInstance().previewImages(context, new String[]{imagePath}, true);
                        }
                    }
                }
            }
        });
        this.editView.findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Content is trimmed before sending. A missing privacy tag is read as public
                // (false).
                String content = ((EditText) LiveMarkPopUtils.this.editView.findViewById(R.id.et_mark)).getText().toString().trim();
                boolean isPrivate = false;
                if (LiveMarkPopUtils.this.editView.findViewById(R.id.tv_private_tag).getTag() != null) {
                    isPrivate = ((Boolean) LiveMarkPopUtils.this.editView.findViewById(R.id.tv_private_tag).getTag()).booleanValue();
                }
                String identity = LoginManager.getInstance().getUserId();
                // A new note needs an uploaded thumbnail first. Content, privacy, identity and
                // file path are handed to UploadCallback, and nothing is published directly here.
                if (LiveMarkPopUtils.this.pageStack.lastElement().intValue() == 2) {
                    LiveMarkPopUtils.this.popup.showLoading();
                    String filePath = "";
                    if (LiveMarkPopUtils.this.shortcutData != null && LiveMarkPopUtils.this.shortcutData.shortcutBitMap != null) {
                        filePath = ImageUtils.saveBitmap(context, LiveMarkPopUtils.this.shortcutData.shortcutBitMap);
                    }
                    // When there is no capture, or saving it gives an empty path, a placeholder
                    // resource is saved instead so the upload still has a file.
                    if (TextUtils.isEmpty(filePath)) {
                        filePath = ImageUtils.saveResource(context, R.drawable.common_placeholder);
                    }
                    // The MIME type is fixed at image/jpeg for both the captured frame and the
                    // placeholder.
                    App.getInstance().uploadImage(context, filePath, "image/jpeg", new UploadCallback(LiveMarkPopUtils.this, context, content, isPrivate, identity, filePath));
                } else if (LiveMarkPopUtils.this.pageStack.lastElement().intValue() == 3) {
                    // Editing reuses the selected note's id, tenantId and thumbUrl with no new
                    // upload.
                    LiveMarkPopUtils.this.popup.showLoading();
                    LiveNotesDetail liveNotesDetail = LiveMarkPopUtils.this.selectedNote;
                    LiveMarkPopUtils.this.modifyNote(context, liveNotesDetail.id, content, !isPrivate, liveNotesDetail.tenantId, liveNotesDetail.thumbUrl);
                }
            }
        });
        // The status bar height is read once during setup and reused in every later keyboard
        // callback.
        final int statusBarHeight = KeyboardUtil.getStatusBarHeight(context);
        // Re-layouts the write page when the soft keyboard shows or hides
        KeyboardUtil.addKeyboardListener(context, keyboardHeight -> {
            // Works out the bottom margin of tv_private_tag, which moves the privacy row and the
            // screenshot anchored above it, for the current keyboard height (0 when hidden).
            int newBottomMarin = 0;
            if (keyboardHeight > 0) {
                // Both views are hidden while their layout is changed and shown again at the end
                // of this branch.
                LiveMarkPopUtils.this.editView.findViewById(R.id.l_mark).setVisibility(8);
                LiveMarkPopUtils.this.editView.findViewById(R.id.iv_screenshot).setVisibility(8);
                // In landscape the screenshot moves to the top (fields q and h, 50dp from the top)
                // so the keyboard does not cover it.
                if (LiveMarkPopUtils.this.orientation == 2) {
                    ConstraintLayout.LayoutParams shotLp = new ConstraintLayout.LayoutParams(LiveMarkPopUtils.this.dpToPx(context, 64.0f), LiveMarkPopUtils.this.dpToPx(context, 64.0f));
                    shotLp.q = 0;
                    shotLp.h = 0;
                    shotLp.topMargin = LiveMarkPopUtils.this.dpToPx(context, 50.0f);
                    shotLp.leftMargin = LiveMarkPopUtils.this.dpToPx(context, 16.0f);
                    LiveMarkPopUtils.this.editView.findViewById(R.id.iv_screenshot).setLayoutParams(shotLp);
                    // The privacy row is lifted above the keyboard and status bar. Example: a
                    // 700px keyboard, 12dp equal to 36px and a 72px status bar give 808px.
                    newBottomMarin = keyboardHeight + LiveMarkPopUtils.this.dpToPx(context, 12.0f) + statusBarHeight;
                    int bottomY = LiveMarkPopUtils.this.editView.findViewById(R.id.l_mark).getBottom();
                    int bottomHeight = LiveMarkPopUtils.this.editView.findViewById(R.id.l_mark).getHeight();
                    // Checks whether lifting the row would leave less than one text line of
                    // et_mark showing. Example: l_mark bottom 1000, height 100 and keyboard 600
                    // give 300, compared with et_mark top 250 plus text size 40, which is 290; 300
                    // is not smaller, so 808 stays.
                    if (bottomY - keyboardHeight - bottomHeight < (int) (LiveMarkPopUtils.this.editView.findViewById(R.id.et_mark).getTop() + ((EditText) LiveMarkPopUtils.this.editView.findViewById(R.id.et_mark)).getTextSize())) {
                        // When space is short, a smaller lift is used: keyboard height minus the
                        // row height minus 64dp.
                        newBottomMarin = (keyboardHeight - bottomHeight) - LiveMarkPopUtils.this.dpToPx(context, 64.0f);
                    }
                } else {
                    if (LiveMarkPopUtils.this.popup != null) {
                        // The portrait sheet grows by 60dp while the keyboard is up. It is shrunk
                        // back in the keyboard-hidden branch below.
                        LiveMarkPopUtils.this.popup.setSize(-1, LiveMarkPopUtils.this.getPopupHeight(context) + LiveMarkPopUtils.this.dpToPx(context, 60.0f));
                    }
                    // Portrait lift is the keyboard height plus 12dp, with no status bar term.
                    newBottomMarin = keyboardHeight + LiveMarkPopUtils.this.dpToPx(context, 12.0f);
                }
                LiveMarkPopUtils.this.editView.findViewById(R.id.l_mark).setVisibility(0);
                LiveMarkPopUtils.this.editView.findViewById(R.id.iv_screenshot).setVisibility(0);
            } else {
                // When the keyboard hides, the views and the screenshot box go back to the default
                // layout that switchPage applies for pages 2 and 3.
                LiveMarkPopUtils.this.editView.findViewById(R.id.l_mark).setVisibility(0);
                LiveMarkPopUtils.this.editView.findViewById(R.id.iv_screenshot).setVisibility(0);
                ConstraintLayout.LayoutParams shotLp2 = new ConstraintLayout.LayoutParams(LiveMarkPopUtils.this.dpToPx(context, 64.0f), LiveMarkPopUtils.this.dpToPx(context, 64.0f));
                shotLp2.q = 0;
                shotLp2.j = R.id.tv_private_tag;
                shotLp2.bottomMargin = LiveMarkPopUtils.this.dpToPx(context, 24.0f);
                shotLp2.leftMargin = LiveMarkPopUtils.this.dpToPx(context, 16.0f);
                LiveMarkPopUtils.this.editView.findViewById(R.id.iv_screenshot).setLayoutParams(shotLp2);
                // Only portrait has its height reset here; landscape keeps the size switchPage
                // set.
                if (LiveMarkPopUtils.this.popup != null && LiveMarkPopUtils.this.orientation == 1) {
                    LiveMarkPopUtils.this.popup.setSize(-1, LiveMarkPopUtils.this.getPopupHeight(context));
                }
                // 12dp is the resting gap under the privacy row.
                newBottomMarin = LiveMarkPopUtils.this.dpToPx(context, 12.0f) + 0;
            }
            // The computed margin is written back through the existing layout params so the tag's
            // other constraints stay in place.
            ConstraintLayout.LayoutParams privateLp = (ConstraintLayout.LayoutParams) LiveMarkPopUtils.this.editView.findViewById(R.id.tv_private_tag).getLayoutParams();
            privateLp.bottomMargin = newBottomMarin;
            LiveMarkPopUtils.this.editView.findViewById(R.id.tv_private_tag).setLayoutParams(privateLp);
        });
    }

    /**
     * Wires the empty panel, whose button opens a new note on page 2.
     */
    public final void initMarkEntry(final Activity context) {
        this.emptyView = this.binding.markEntryLayout.getRoot();
        ShadowUtils.setShadow(this.emptyView.findViewById(R.id.v_shadow), -1, Color.parseColor("#0C000000"), dpToPx(context, 4.0f), 4, 0, -dpToPx(context, 2.0f));
        HookOnClickListener listener = HookOnClickListener.getInstance();
        listener.setPageId("live");
        listener.hookView(this.emptyView.findViewById(R.id.btn_mark), "07230901");
        this.emptyView.findViewById(R.id.btn_mark).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // showPage pushes 2 above the empty page, so back returns to page 1.
                LiveMarkPopUtils.this.showPage(context, 2);
                ((EditText) LiveMarkPopUtils.this.editView.findViewById(R.id.et_mark)).setText("");
            }
        });
        // Rounds the screenshot illustration's corners by 24dp, converted to pixels.
        ViewUtils.setCornerRadius(this.emptyView.findViewById(R.id.iv_screenshot_bg), DisplayUtils.dp2pxWithContext(context, 24.0f));
        HookOnClickListener listener2 = HookOnClickListener.getInstance();
        listener2.setPageId("live");
        listener2.hookView(this.binding.markEntryLayout.markTrack, "07220901");
    }

    /**
     * Wires the list panel: item binding, refresh and load-more. ssv_empty shows loading until the
     * first successful response hides it.
     */
    public final void initListPage(final Activity context) {
        this.listView = this.binding.listLayout.getRoot();
        this.listView.findViewById(R.id.ssv_empty).setVisibility(0);
        ((SimpleStateView) this.listView.findViewById(R.id.ssv_empty)).showLoading();
        ShadowUtils.setShadow(this.listView.findViewById(R.id.v_shadow), -1, Color.parseColor("#0C000000"), dpToPx(context, 4.0f), 4, 0, -dpToPx(context, 2.0f));
        // Binds each note row: thumbnail, date, content with a lock icon for private notes, and
        // the preview, delete and edit actions.
        this.noteAdapter = new RecyclerAdapter<>(R.layout.live_pop_mark_list_item, (adapter, holder, position, data) -> {
            LoaderOptions listRequestBuilder = ImageLoader.getInstance().loadUrl(data.thumbUrl);
            listRequestBuilder.with(context);
            listRequestBuilder.placeholder((int) R.drawable.live_biji_default_img);
            listRequestBuilder.into((ImageView) holder.itemView.findViewById(R.id.iv_screenshot));
            // modifiedTime is parsed with a seconds-precision pattern and shown without seconds;
            // an empty value leaves the date blank.
            if (!TextUtils.isEmpty(data.modifiedTime)) {
                ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText(DateTimeUtils.reformatDate(DateTimeUtils.parse(data.modifiedTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm"));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText("");
            }
            if (data.isSecret()) {
                // The leading space is a one-character slot that the span swaps for the lock icon;
                // public notes show plain content.
                SpannableString spanString = new SpannableString(" " + data.content);
                Drawable d = context.getResources().getDrawable(R.drawable.live_mark_locked);
                // A Drawable's bounds start empty, so they are set to its intrinsic size before
                // the span draws it.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, covering only character 0.
                spanString.setSpan(new CenteredImageSpan(d), 0, 1, 17);
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(spanString);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(data.content);
            }
            holder.itemView.findViewById(R.id.iv_screenshot).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Notes with no thumbnail URL neither open a preview nor send the click
                    // tracking event.
                    if (!TextUtils.isEmpty(data.thumbUrl)) {
                        App.getInstance().previewImages(context, new String[]{data.thumbUrl}, true);
                        HookOnClickListener.getInstance().trackClick(holder.itemView.findViewById(R.id.iv_screenshot), "07220908");
                    }
                }
            });
            HookOnClickListener deleteListener = HookOnClickListener.getInstance();
            deleteListener.setPageId("live");
            deleteListener.hookView(holder.itemView.findViewById(R.id.tv_delete), "07220907");
            holder.itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Asks for confirmation, calls O1 on the dialog first, and deletes only when
                    // choice is true; DeleteCallback receives the result.
                    CommonDialog.getInstance().showConfirm(context, false, LiveMarkPopUtils.this.popup.A(), context.getString(R.string.live_note_delete_dialog_title), context.getString(R.string.live_note_delete_dialog_left), context.getString(R.string.live_note_delete_dialog_right), (pop, choice) -> {
                        pop.O1();
                        if (choice) {
                            LiveMarkPopUtils.this.viewModel.deleteNote(data.id, LiveMarkPopUtils.this.popup.bindUntilEvent(FragmentEvent.DESTROY), new DeleteCallback(LiveMarkPopUtils.this, context));
                        }
                    });
                }
            });
            HookOnClickListener editListener = HookOnClickListener.getInstance();
            editListener.setPageId("live");
            editListener.hookView(holder.itemView.findViewById(R.id.tv_edit), "07220906");
            holder.itemView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // selectedNote must be set before showPage(3), because switchPage fills the
                    // edit panel from it.
                    LiveMarkPopUtils.this.selectedNote = data;
                    LiveMarkPopUtils.this.showPage(context, 3);
                }
            });
        });
        ((RecyclerView) this.listView.findViewById(R.id.recycler_view)).setAdapter(this.noteAdapter);
        ((RecyclerView) this.listView.findViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(context, 1, false));
        // Starts the title at 0 until the first loadNotes response brings the real total.
        setTitle(context.getString(R.string.live_note_title_mine_count, "0"));
        HookOnClickListener listener = HookOnClickListener.getInstance();
        listener.setPageId("live");
        listener.hookView(this.listView.findViewById(R.id.btn_mark), "07230901");
        this.listView.findViewById(R.id.btn_mark).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens a new note on top of the list, so back from it returns to page 4.
                LiveMarkPopUtils.this.showPage(context, 2);
            }
        });
        ((SmartRefreshLayout) this.listView.findViewById(R.id.smartRefreshLayout)).setOnRefreshListener(refreshLayout -> LiveMarkPopUtils.this.loadNotes(context, LiveMarkPopUtils.this.liveId, true));
        ((SmartRefreshLayout) this.listView.findViewById(R.id.smartRefreshLayout)).setOnLoadMoreListener(refreshLayout -> LiveMarkPopUtils.this.loadNotes(context, LiveMarkPopUtils.this.liveId, false));
    }

    /**
     * Sets up the toolbar icons and their handlers. It must run before anything calls setTitle or
     * setBackVisible, since both use toolbarView.
     */
    public final void initToolbar(Activity context) {
        this.toolbarView = this.binding.toolbarLayout.getRoot();
        ((ImageView) this.toolbarView.findViewById(R.id.iv_back)).setImageDrawable(ViewUtils.getTintedDrawable((int) R.drawable.common_back_black, (int) R.color.host_gray_99));
        ((ImageView) this.toolbarView.findViewById(R.id.iv_close)).setImageDrawable(ViewUtils.getTintedDrawable((int) R.drawable.common_close_line, (int) R.color.host_gray_99));
        bindBackButton(context);
        bindCloseButton(context);
    }

    /**
     * Requests one page of 10 notes. A refresh reloads page 1 and replaces the list; a load-more
     * requests the next page and appends it.
     */
    public final void loadNotes(final Context context, String liveId2, final boolean isFirstPage) {
        if (isFirstPage) {
            this.pageNo = 1;
        } else {
            this.pageNo++;
        }
        this.viewModel.getNotes(liveId2, "", this.pageNo, 10, 0, this.popup.bindUntilEvent(FragmentEvent.DESTROY), new BaseObserver<LiveResp<MyNotesListResult>>() {

            @Override
            public void onNext(@NonNull LiveResp<MyNotesListResult> resp) {
                // A null response or data, missing records, an empty list or a non-20000 code all
                // count as no notes.
                if (resp == null || resp.data == null || resp.data.listPage == null || resp.data.listPage.records == null || resp.data.listPage.records.isEmpty() || resp.resultCode != 20000) {
                    // An empty first page switches to the empty panel and pushes 1. An empty later
                    // page only stops the load-more spinner, and pageNo stays advanced.
                    if (isFirstPage) {
                        LiveMarkPopUtils.this.switchPage(context, 1, true);
                    } else {
                        ((SmartRefreshLayout) LiveMarkPopUtils.this.listView.findViewById(R.id.smartRefreshLayout)).finishLoadMore();
                    }
                } else {
                    // Load-more stays enabled only for full pages. Example: 10 records keep it on,
                    // 7 records turn it off.
                    LiveMarkPopUtils.this.listView.findViewById(R.id.ssv_empty).setVisibility(8);
                    ((SmartRefreshLayout) LiveMarkPopUtils.this.listView.findViewById(R.id.smartRefreshLayout)).setEnableLoadMore(resp.data.listPage.records.size() >= 10);
                    // The total (myLive) is stored on the title as a tag so a later page 4 redraw
                    // can show it without a new request.
                    LiveMarkPopUtils.this.toolbarView.findViewById(R.id.tv_title).setTag(Integer.valueOf(resp.data.myLive));
                    LiveMarkPopUtils.this.setTitle(context.getString(R.string.live_note_title_mine_count, "" + resp.data.myLive));
                    // A refresh replaces the adapter data; a load-more appends to it.
                    if (isFirstPage) {
                        ((SmartRefreshLayout) LiveMarkPopUtils.this.listView.findViewById(R.id.smartRefreshLayout)).finishRefresh();
                        LiveMarkPopUtils.this.noteAdapter.setData(resp.data.listPage.records);
                        return;
                    }
                    ((SmartRefreshLayout) LiveMarkPopUtils.this.listView.findViewById(R.id.smartRefreshLayout)).finishLoadMore();
                    LiveMarkPopUtils.this.noteAdapter.addData(resp.data.listPage.records);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Both spinners are stopped because the failed request could have been either
                // kind.
                super.onError(e);
                ((SmartRefreshLayout) LiveMarkPopUtils.this.listView.findViewById(R.id.smartRefreshLayout)).finishRefresh();
                ((SmartRefreshLayout) LiveMarkPopUtils.this.listView.findViewById(R.id.smartRefreshLayout)).finishLoadMore();
                if (isFirstPage) {
                    LiveMarkPopUtils.this.switchPage(context, 1, true);
                } else {
                    // Undoing the increment makes the next load-more ask for the same page again.
                    // Example: a failed page 3 leaves pageNo at 2, so the retry requests 3.
                    LiveMarkPopUtils.this.pageNo--;
                }
            }
        });
    }

    /**
     * Back asks for confirmation only when the editor holds non-whitespace text; a false choice
     * confirms leaving through goBack.
     */
    public final void bindBackButton(final Context context) {
        this.toolbarView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(((EditText) LiveMarkPopUtils.this.editView.findViewById(R.id.et_mark)).getText().toString().trim())) {
                    CommonDialog.getInstance().showConfirm(context, false, LiveMarkPopUtils.this.popup.A(), context.getString(R.string.live_note_cancel_edit_dialog_title), context.getString(R.string.live_note_cancel_edit_dialog_left), context.getString(R.string.live_note_cancel_edit_dialog_right), (pop, choice) -> {
                        pop.O1();
                        if (!choice) {
                            LiveMarkPopUtils.this.goBack(context);
                        }
                    });
                    return;
                }
                LiveMarkPopUtils.this.goBack(context);
            }
        });
    }

    /**
     * Close empties pageStack after every dismissal path, so the reused singleton starts fresh
     * next time.
     */
    public final void bindCloseButton(final Context context) {
        this.toolbarView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LiveMarkPopUtils.this.popup != null) {
                    // Only the write and edit pages (2 and 3) can hold unsaved text; other pages
                    // close at once.
                    if (LiveMarkPopUtils.this.pageStack.lastElement().intValue() == 2 || LiveMarkPopUtils.this.pageStack.lastElement().intValue() == 3) {
                        // Whitespace-only text is treated as empty and closes without asking.
                        if (!TextUtils.isEmpty(((EditText) LiveMarkPopUtils.this.editView.findViewById(R.id.et_mark)).getText().toString().trim())) {
                            CommonDialog.getInstance().showConfirm(context, false, LiveMarkPopUtils.this.popup.A(), context.getString(R.string.live_note_close_edit_dialog_title), context.getString(R.string.live_note_cancel_edit_dialog_left), context.getString(R.string.live_note_cancel_edit_dialog_right), (pop, choice) -> {
                                pop.O1();
                                if (!choice) {
                                    LiveMarkPopUtils.this.popup.O1();
                                    LiveMarkPopUtils.this.clearPages();
                                }
                            });
                            return;
                        }
                        LiveMarkPopUtils.this.popup.O1();
                        LiveMarkPopUtils.this.clearPages();
                        return;
                    }
                    LiveMarkPopUtils.this.popup.O1();
                    LiveMarkPopUtils.this.clearPages();
                }
            }
        });
    }

    /**
     * 1 is portrait and 2 is landscape, matching the mapping in the configuration-change handler.
     */
    public void setOrientation(int orientation2) {
        this.orientation = orientation2;
    }

    public final void setTitle(String title) {
        ((TextView) this.toolbarView.findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * Builds a new popup for this activity, attaches the listener, shows it with the activity's
     * Z() result, and returns this for chaining.
     */
    public LiveMarkPopUtils show3(LiveBaseActivity activity, KltBasePop.OnPopListener onPopListener, int orientation2) {
        this.popup = createPopup(activity, orientation2);
        this.popup.setOnPopListener(onPopListener);
        // Shown right after creation; createView sets up the panels and opens page 4.
        this.popup.showPop(activity.Z());
        return this;
    }

    public final void setBackVisible(boolean visible) {
        this.toolbarView.findViewById(R.id.iv_back).setVisibility(visible ? 0 : 8);
    }

    /**
     * Same flow as publishNote but for an existing note id, returning to the refreshed list on
     * success.
     */
    public final void modifyNote(final Context context, String id, String content, boolean isPrivate, String identity, String poster) {
        this.viewModel.modify(id, this.liveId, content, isPrivate, false, "", identity, poster, 0L, this.popup.bindUntilEvent(FragmentEvent.DESTROY), new BaseObserver<LiveResp<LiveNotesDetail>>() {

            @Override
            public void onNext(@NonNull LiveResp<LiveNotesDetail> resp) {
                // 20000 is the success code here too; other codes show the server details or a
                // default failure text.
                if (resp.resultCode == 20000) {
                    LiveMarkPopUtils.this.popup.hideLoading();
                    KltToast.makeText(context, context.getString(R.string.live_note_modify_success)).show();
                    LiveMarkPopUtils.this.showPage(context, 4);
                    return;
                }
                LiveMarkPopUtils.this.popup.hideLoading();
                KltToast.makeText(context, TextUtils.isEmpty(resp.details) ? context.getString(R.string.live_note_modify_failure) : resp.details).show();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LiveMarkPopUtils.this.popup.hideLoading();
                KltToast.makeText(context, context.getString(R.string.live_note_modify_failure)).show();
            }
        });
    }

    /**
     * The tag's Boolean is the only privacy state: the toggle and the publish handler both read it
     * back.
     */
    public final void setPrivateTag(boolean isSecret) {
        if (isSecret) {
            this.editView.findViewById(R.id.tv_private_tag).setTag(true);
            ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setText(AppContextProvider.getContext().getString(R.string.live_note_content_secret));
            ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setFillColor(Color.parseColor("#FFF3E8"));
            ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setTextColor(Color.parseColor("#FF8F1F"));
            ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_mark_locked, 0, 0, 0);
            return;
        }
        // Public state uses grey colors and a different icon so the two states are easy to tell
        // apart.
        this.editView.findViewById(R.id.tv_private_tag).setTag(false);
        ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setText(AppContextProvider.getContext().getString(R.string.live_note_content_public));
        ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setFillColor(Color.parseColor("#EEEEEE"));
        ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setTextColor(Color.parseColor("#999999"));
        ((ShapeTextView) this.editView.findViewById(R.id.tv_private_tag)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.live_browse_line, 0, 0, 0);
    }

    /**
     * On ON_DESTROY the static instance and the popup reference are both dropped, so the next
     * getInstance builds a new object; other events are ignored.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (instance != null) {
                instance = null;
            }
            if (this.popup != null) {
                this.popup = null;
            }
        }
    }

    /**
     * Sets up the view model, orientation and live id before building the popup. The rotation
     * handler registered here re-lays out the popup after each configuration change.
     */
    public final KltBasePop createPopup(final BaseActivity activity, int orientation2) {
        // With the activity as owner, the provider returns the same LiveMarkViewModel across calls
        // for that activity.
        this.viewModel = (LiveMarkViewModel) new ViewModelProvider(activity, new ViewModelFactory()).get(LiveMarkViewModel.class);
        this.orientation = orientation2;
        // With no current live activity, liveId is an empty string, and every request is sent with
        // it.
        this.liveId = LiveMainInstance.getInstance().getCurrentActivity() != null ? ((LiveMainActivity) LiveMainInstance.getInstance().getCurrentActivity()).getLiveId() : "";
        KltBasePop kltBasePop = new KltBasePop(true, R.style.LiveNoTitleDialogTheme, new KltBasePop.ViewCallback() {

            @Override
            public View createView(KltBasePop pop, LayoutInflater inflater, View container) {
                // Init order matters: the toolbar comes first because initListPage calls setTitle,
                // and all panels must exist before showPage(4) touches them.
                LiveMarkPopUtils.this.binding = LiveMarkPopBinding.inflate(inflater);
                LiveMarkPopUtils.this.initToolbar(activity);
                LiveMarkPopUtils.this.initMarkEntry(activity);
                LiveMarkPopUtils.this.initWritePage(activity);
                LiveMarkPopUtils.this.initListPage(activity);
                // Puts 4 at the bottom of the stack and starts the first load; an empty result
                // then pushes 1 above it.
                LiveMarkPopUtils.this.showPage(activity, 4);
                return LiveMarkPopUtils.this.binding.getRoot();
            }

            @Override
            public void setupWindow(Window window, WindowManager.LayoutParams param, boolean isFullScreen) {
                // Full-screen setup picks the animation and size for the orientation. 1024 is
                // FLAG_FULLSCREEN, and 48 is SOFT_INPUT_ADJUST_NOTHING, so the window does not
                // resize for the keyboard and the keyboard listener moves the content instead.
                if (isFullScreen) {
                    param.windowAnimations = LiveMarkPopUtils.this.orientation == 1 ? com.huawei.android.klt.widget.R.style.common_bottomPop : com.huawei.android.klt.widget.R.style.common_sidePop;
                    param.width = LiveMarkPopUtils.this.orientation == 1 ? -1 : LiveMarkPopUtils.this.dpToPx(activity, 360.0f);
                    param.height = LiveMarkPopUtils.this.orientation == 1 ? LiveMarkPopUtils.this.getPopupHeight(activity) : -1;
                    window.addFlags(1024);
                    window.setSoftInputMode(48);
                } else {
                    param.windowAnimations = 0;
                }
                // Padding equal to the navigation bar keeps content clear of it: at the bottom in
                // portrait, at the right in landscape.
                if (LiveMarkPopUtils.this.orientation == 1) {
                    LiveMarkPopUtils.this.binding.getRoot().setPadding(0, 0, 0, DisplayUtils.getNavigationBarHeight(activity));
                } else {
                    LiveMarkPopUtils.this.binding.getRoot().setPadding(0, 0, DisplayUtils.getNavigationBarHeight(activity), 0);
                }
                LiveMarkPopUtils.this.popup.R1().getWindow().setGravity(LiveMarkPopUtils.this.orientation == 1 ? 80 : 5);
                LiveMarkPopUtils.this.popup.R1().setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 4 is KEYCODE_BACK; returning true consumes the first back press, so the
                        // key does not reach default handling, while repeats and other keys pass
                        // through.
                        return keyCode == 4 && event.getRepeatCount() == 0;
                    }
                });
                // Portrait dims the content behind the sheet at 0.7; landscape leaves it undimmed.
                param.dimAmount = LiveMarkPopUtils.this.orientation == 1 ? 0.7f : 0.0f;
            }
        });
        // this.popup is set before return so the callbacks above, which read
        // LiveMarkPopUtils.this.popup, reach this popup.
        this.popup = kltBasePop;
        // Re-layouts the popup shortly after a screen rotation
        kltBasePop.setOnConfigurationChangeListener(configuration -> ThreadHelper.getInstance().postDelayed(ignored -> {
            // Runs 100 ms after the configuration change, not inside the callback itself.
            boolean isVertical;
            LiveMarkPopUtils liveMarkPopUtils = LiveMarkPopUtils.this;
            // 1 is Configuration.ORIENTATION_PORTRAIT; any other value, including undefined, is
            // treated as landscape (2).
            if (configuration.orientation == 1) {
                isVertical = true;
            } else {
                isVertical = false;
            }
            liveMarkPopUtils.setOrientation(isVertical ? 1 : 2);
            // Redraws the top page for the new orientation without pushing; when that page is 4,
            // the list reloads from page one.
            LiveMarkPopUtils.this.switchPage(activity, LiveMarkPopUtils.this.pageStack.lastElement().intValue(), false);
            Window window = LiveMarkPopUtils.this.popup.R1().getWindow();
            WindowManager.LayoutParams param = window.getAttributes();
            // Dim and navigation bar padding are set on the live window so they match the new
            // orientation, as setupWindow does.
            param.dimAmount = LiveMarkPopUtils.this.orientation == 1 ? 0.7f : 0.0f;
            window.setAttributes(param);
            if (LiveMarkPopUtils.this.orientation == 1) {
                LiveMarkPopUtils.this.binding.getRoot().setPadding(0, 0, 0, DisplayUtils.getNavigationBarHeight(activity));
            } else {
                LiveMarkPopUtils.this.binding.getRoot().setPadding(0, 0, DisplayUtils.getNavigationBarHeight(activity), 0);
            }
        }, 100L));
        return this.popup;
    }
}
