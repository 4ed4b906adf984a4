/*
 * Shows the detail screen of one learning map and runs its post, cancel-post and delete actions
 * through LearningMapViewModel. loadMapData asks for the map detail and config by the "id" intent
 * extra. Each mapDetail update runs showMapInfo, which stores the bean and requests the
 * percentages, and bindPercent then fills the three progress cards and enables posting only when
 * the map is finished. Each action shows loading and calls the view model, and its result observer
 * hides loading, shows a toast and on success broadcasts an edit event. Edit events from other
 * screens set needRefresh, so the next onResume reloads the map.
 */
package com.huawei.android.klt.learningmap.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.learningmap.MapBean;
import com.huawei.android.klt.data.bean.learningmap.MapPercentBean;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.learningmap.MapHelper;
import com.huawei.android.klt.learningmap.viewmodel.LearningMapViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.custom.StatusTextView;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.dialog.KltPopupMenu;
import com.huawei.android.klt.widget.dialog.MenuItem;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearningMapDetailActivity extends BaseMvvmActivity implements View.OnClickListener,
        CommonTitleBar.OnTitleBarListener {

    /**
     * Log tag, used when showing the popup menu fails.
     */
    private static final String TAG = "LearningMapDetailActivity";
    /**
     * Sent as the data of each edit event this screen posts, so onEventMainThread can tell its own
     * events from those of other screens.
     */
    private static final String SOURCE_TAG = "LearningMapDetailActivity";
    /**
     * Event action shared with LearningMapInfoActivity, which posts the same action under its own
     * source tag.
     */
    private static final String EVENT_BUS_MAP_EDIT_SUCCESS = "host_map_edit_success";

    public KltTitleBar titleBar;
    public TextView deleteView;
    public ImageView coverView;
    public StatusTextView statusView;
    public CardView basicCard;
    public ProgressBar basicProgress;
    public TextView basicDegree;
    public CardView checkpointCard;
    public ProgressBar checkpointProgress;
    public TextView checkpointDegree;
    public CardView studentCard;
    public ProgressBar studentProgress;
    public TextView studentDegree;
    public LinearLayout bottomLayout;
    public TextView postView;

    /**
     * Last map received from mapDetail; it stays null until the first load, and every action that
     * needs it returns early until then.
     */
    public MapBean mapBean;
    /**
     * The dialogs and the menu are each built once and reused, and onDestroy dismisses any that
     * exist.
     */
    public KltDialog postDialog;
    public KltDialog cancelPostDialog;
    public KltDialog deleteDialog;
    public KltPopupMenu popupMenu;
    public String mapId;
    /**
     * Set when another screen reports an edit; onResume reloads once and clears the flag.
     */
    public boolean needRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_learning_map_detail_activity);
        initViews();
        // The views must be bound before loading, because the observers write into them as soon as
        // data arrives.
        loadMapData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh is deferred to onResume, so edits made on screens opened from here are shown
        // when the user comes back.
        if (needRefresh) {
            loadMapData();
            needRefresh = false;
        }
    }

    @Override
    public void initView() {
        // Each observer ignores null values. The three status observers always hide the loading
        // indicator first, even when the value is null, because every action shows it before
        // calling the view model.
        getViewModel(LearningMapViewModel.class).mapDetail
                .observe(this, new Observer<MapBean>() {
            @Override
            public void onChanged(MapBean mapBean) {
                if (mapBean != null) {
                    showMapInfo(mapBean);
                }
            }
        });
        getViewModel(LearningMapViewModel.class).mapPercent
                .observe(this, new Observer<MapPercentBean>() {
            @Override
            public void onChanged(MapPercentBean mapPercentBean) {
                if (mapPercentBean != null) {
                    bindPercent(mapPercentBean);
                }
            }
        });
        // collectResult is the reply to postMap, deleteResult to cancelPost and removeMemberResult
        // to deleteMap; the handler names follow the actions, not the LiveData names.
        getViewModel(LearningMapViewModel.class).collectResult
                .observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(StatusBean statusBean) {
                hideLoading();
                if (statusBean != null) {
                    onPostResult(statusBean);
                }
            }
        });
        getViewModel(LearningMapViewModel.class).deleteResult
                .observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(StatusBean statusBean) {
                hideLoading();
                if (statusBean != null) {
                    onCancelResult(statusBean);
                }
            }
        });
        getViewModel(LearningMapViewModel.class).removeMemberResult
                .observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(StatusBean statusBean) {
                hideLoading();
                if (statusBean != null) {
                    onDeleteResult(statusBean);
                }
            }
        });
        // Registration here is matched by unregisterIfNeeded in onDestroy; without it
        // onEventMainThread would never get edit events.
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_delete) {
            showDeleteDialog();
            // The tracker code is recorded together with the clicked view; the delete itself waits
            // for the dialog's confirm button.
            Tracker.getInstance().trackClick("051306", v);
        } else if (id == R.id.cv_basic) {
            openMapInfo();
        } else if (id == R.id.cv_checkpoint) {
            openStepList();
        } else if (id == R.id.cv_student) {
            openMemberList();
        } else if (id == R.id.tv_post) {
            postMap();
        }
    }

    /**
     * The id is read again from the intent on every reload. A missing id shows an error toast and
     * closes the screen; the return keeps a null id away from the view model.
     */
    private void loadMapData() {
        mapId = getIntent().getStringExtra("id");
        if (mapId == null) {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
            return;
        }
        getViewModel(LearningMapViewModel.class).loadMapDetail(mapId);
        getViewModel(LearningMapViewModel.class).fetchMapConfig(mapId);
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setListener(this);
        deleteView = findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(this);
        coverView = findViewById(R.id.iv_cover);
        statusView = findViewById(R.id.tv_status);
        basicCard = findViewById(R.id.cv_basic);
        basicCard.setOnClickListener(this);
        basicProgress = findViewById(R.id.pb_basic);
        basicDegree = findViewById(R.id.tv_basic_degree);
        checkpointCard = findViewById(R.id.cv_checkpoint);
        checkpointCard.setOnClickListener(this);
        checkpointProgress = findViewById(R.id.pb_checkpoint);
        checkpointDegree = findViewById(R.id.tv_checkpoint_degree);
        studentCard = findViewById(R.id.cv_student);
        studentCard.setOnClickListener(this);
        studentProgress = findViewById(R.id.pb_student);
        studentDegree = findViewById(R.id.tv_student_degree);
        bottomLayout = findViewById(R.id.ll_bottom);

        postView = findViewById(R.id.tv_post);
        postView.setOnClickListener(this);
        // Every card starts at "0" until bindPercent gets real values.
        basicDegree.setText(getString(R.string.host_finish_degree, "0"));
        checkpointDegree.setText(getString(R.string.host_finish_degree, "0"));
        studentDegree.setText(getString(R.string.host_finish_degree, "0"));
    }

    /**
     * A null or empty image is passed as an empty path, and the placeholder cover is set for the
     * image load. The map's status sets which controls are visible.
     */
    private void showMapInfo(MapBean mapBean) {
        this.mapBean = mapBean;
        ImageLoader.getInstance().loadPath(TextUtils.isEmpty(mapBean.image) ? "" : mapBean.image)
                .withPlaceholder(com.huawei.android.klt.compre.R.mipmap.common_cover_type_map)
                .withContext(this)
                .into(coverView);
        statusView.setStatus(mapBean.status);
        // Only status 1 shows the bottom bar with the post button and the delete text; statuses 3
        // and 4 show the right menu button that leads to cancel-post.
        if (mapBean.status == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        titleBar.getCenterTextView().setText(mapBean.getName());
        titleBar.getCenterTextView().setEllipsize(TextUtils.TruncateAt.END);
        if (mapBean.status == 3 || mapBean.status == 4) {
            titleBar.getRightImageButton().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightImageButton().setVisibility(View.GONE);
        }
        if (mapBean.status == 1) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        // Percentages are requested after every detail load, so a reload after posting or
        // cancelling also refreshes the cards.
        getViewModel(LearningMapViewModel.class).loadMapPercent(mapId);
    }

    /**
     * This and the other open methods pass the whole cached bean as the "data" extra; before the
     * first load they do nothing.
     */
    public final void openMemberList() {
        if (mapBean == null) {
            return;
        }
        Intent it = new Intent(this, LearningMapMemberActivity.class);
        it.putExtra("data", mapBean);
        startActivity(it);
    }

    public final void openStepList() {
        if (mapBean == null) {
            return;
        }
        Intent it = new Intent(this, LearningMapStepActivity.class);
        it.putExtra("data", mapBean);
        startActivity(it);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // 1: back button, 3: right menu button
        if (action == 1) {
            finish();
        } else if (action == 3) {
            showPopupMenu();
        }
    }

    public final void postMap() {
        if (mapBean == null) {
            return;
        }
        // An end time that cannot be parsed counts the same as one that has passed. Date.compareTo
        // returns -1 only when endTime is strictly earlier than now, so an end time equal to now
        // still posts. In either failing case no request is sent, and the dialog offers to open
        // the info screen.
        Date endTime = DateTimeUtils.parseDate(mapBean.endTime, "yyyy-MM-dd HH:mm:ss");
        if (endTime == null || endTime.compareTo(new Date()) == -1) {
            showEndTimeDialog();
            return;
        }
        // Loading stays visible until collectResult delivers a value.
        showLoading();
        getViewModel(LearningMapViewModel.class).collectMap(mapId);
    }

    /**
     * The same dialog is set up again on every call, so its text follows the current status:
     * status 4 picks the second cancel tip. It is reached only from the popup menu, which returns
     * early while mapBean is null.
     */
    public final void showCancelPostDialog() {
        if (cancelPostDialog == null) {
            cancelPostDialog = new KltDialog(this);
        }
        cancelPostDialog.setTitleText(boldText(getString(com.huawei.android.klt.widget.R.string.host_tip)))
                .setContentText(getString(mapBean.status == 4 ? R.string.host_cancel_post_tips2
                        : R.string.host_cancel_post_tips))
                .setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_btn_cancel),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(boldText(getString(com.huawei.android.klt.widget.R.string.host_btn_confirm)),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The cancel request is sent after the dialog is dismissed; the click is
                        // then tracked against the title bar's right button.
                        cancelPost();
                        Tracker.getInstance()
                                .trackClick("051307", titleBar.getRightImageButton());
                    }
                });
        cancelPostDialog.setNegativeTextColor(
                getResources().getColor(com.huawei.android.klt.widget.R.color.host_widget_dialog_text_x333333));
        cancelPostDialog.show();
    }

    /**
     * On failure the toast shows the text in statusBean.data. On success the map is reloaded, and
     * the event carries this screen's tag so its own subscriber does not mark a second refresh.
     */
    public final void onCancelResult(StatusBean statusBean) {
        if (!statusBean.isSuccess()) {
            Utils.showToast(this, statusBean.data);
        } else {
            Utils.showToast(this, getString(R.string.host_cancel_success));
            loadMapData();
            EventBusHelper.post(new EventBusData(EVENT_BUS_MAP_EDIT_SUCCESS, SOURCE_TAG));
        }
    }

    /**
     * The positive and negative buttons both get the same dark text color, set after the buttons
     * are configured.
     */
    public final void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new KltDialog(this);
        }
        deleteDialog.setTitleText(boldText(getString(R.string.host_delete)))
                .setContentText(getString(R.string.host_delete_map_tips))
                .setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_btn_cancel),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(boldText(getString(com.huawei.android.klt.widget.R.string.host_btn_confirm)),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The click is tracked before dismissing, while the positive button view
                        // is still part of the dialog.
                        Tracker.getInstance().trackClick("051308", deleteDialog.getPositiveButton());
                        dialog.dismiss();
                        deleteMap();
                    }
                });
        deleteDialog.setNegativeTextColor(
                getResources().getColor(com.huawei.android.klt.widget.R.color.host_widget_dialog_text_x333333));
        deleteDialog.setPositiveTextColor(
                getResources().getColor(com.huawei.android.klt.widget.R.color.host_widget_dialog_text_x333333));
        deleteDialog.show();
    }

    /**
     * A successful delete closes the screen, so there is no reload here; the event tells other
     * screens to refresh.
     */
    public final void onDeleteResult(StatusBean statusBean) {
        if (!statusBean.isSuccess()) {
            Utils.showToast(this, statusBean.data);
        } else {
            Utils.showToast(this, getString(com.huawei.android.klt.home.R.string.center_delete_success));
            EventBusHelper.post(new EventBusData(EVENT_BUS_MAP_EDIT_SUCCESS, SOURCE_TAG));
            finish();
        }
    }

    /**
     * MapHelper turns each percent into an int for the progress bar and into a formatted string
     * for the label.
     */
    public final void bindPercent(MapPercentBean mapPercentBean) {
        basicProgress.setProgress(MapHelper.percentToInt(mapPercentBean.mapPercent));
        basicDegree
                .setText(getString(R.string.host_finish_degree, MapHelper.formatPercent(mapPercentBean.mapPercent)));
        checkpointProgress.setProgress(MapHelper.percentToInt(mapPercentBean.stepPercent));
        checkpointDegree
                .setText(getString(R.string.host_finish_degree, MapHelper.formatPercent(mapPercentBean.stepPercent)));
        studentProgress.setProgress(MapHelper.percentToInt(mapPercentBean.memberPercent));
        studentDegree
                .setText(getString(R.string.host_finish_degree, MapHelper.formatPercent(mapPercentBean.memberPercent)));
        // Posting stays disabled until the percent data reports the map as finished.
        postView.setEnabled(mapPercentBean.isFinished());
    }

    /**
     * The menu is built once with a single cancel-post item, so any item click opens the
     * cancel-post confirmation.
     */
    public final void showPopupMenu() {
        if (mapBean == null) {
            return;
        }
        if (popupMenu == null) {
            List<MenuItem> items = new ArrayList<>();
            items.add(new MenuItem(AppUtils.getString(R.string.host_cancel_post),
                    com.huawei.android.klt.core.utility.AppUtils.getColor(com.huawei.android.klt.widget.R.color.host_gray_66), 0, null, null));
            popupMenu = new KltPopupMenu(this, items, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupMenu.setListener(new KltPopupMenu.OnItemClickListener() {
                @Override
                public void onItemClick(MenuItem item) {
                    popupMenu.dismiss();
                    showCancelPostDialog();
                }
            });
        }
        // An exception while showing the menu is only logged, and the screen keeps running without
        // the menu.
        try {
            popupMenu.show(titleBar.getRightImageButton());
        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
        }
    }

    /**
     * The success branch works like onCancelResult: toast, reload, then an edit event tagged with
     * this screen.
     */
    public final void onPostResult(StatusBean statusBean) {
        if (!statusBean.isSuccess()) {
            Utils.showToast(this, statusBean.data);
        } else {
            Utils.showToast(this, getString(R.string.host_post_success));
            loadMapData();
            EventBusHelper.post(new EventBusData(EVENT_BUS_MAP_EDIT_SUCCESS, SOURCE_TAG));
        }
    }

    /**
     * Uses the view model's deleteMap call; its result comes back through deleteResult to
     * onCancelResult.
     */
    public final void cancelPost() {
        showLoading();
        getViewModel(LearningMapViewModel.class).deleteMap(mapId);
    }

    public final void deleteMap() {
        showLoading();
        // Unlike the other actions, this request also sends the current school id.
        String schoolId = SchoolManager.getInstance().getSchoolId();
        getViewModel(LearningMapViewModel.class).removeMember(schoolId, mapId);
    }

    /**
     * Shown when the end time is missing or has passed. The title alone carries the message, so
     * the content area is hidden; confirming opens the info screen to change the dates.
     */
    public final void showEndTimeDialog() {
        if (postDialog == null) {
            postDialog = new KltDialog(this);
        }
        postDialog
                .setTitleText(getString(R.string.host_end_time_than_current_time))
                .setContentVisibility(View.GONE)
                .setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_btn_cancel),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.host_to_settings),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openMapInfo();
                    }
                });
        postDialog.setNegativeTextColor(
                getResources().getColor(com.huawei.android.klt.widget.R.color.host_widget_dialog_text_color));
        postDialog.show();
    }

    public final void openMapInfo() {
        if (mapBean == null) {
            return;
        }
        Intent it = new Intent(this, LearningMapInfoActivity.class);
        it.putExtra("data", mapBean);
        startActivity(it);
    }

    /**
     * Makes the whole string bold with one span from 0 to the text length, for the dialog titles
     * and confirm buttons.
     */
    public final SpannableString boldText(String text) {
        SpannableString spannableString = new SpannableString(text);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onDestroy() {
        // Dismissing any dialog or menu still open keeps its window from outliving the activity;
        // unregistering before super stops event delivery to a destroyed screen.
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
        if (postDialog != null) {
            postDialog.dismiss();
        }
        if (cancelPostDialog != null) {
            cancelPostDialog.dismiss();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so setting needRefresh here does not race with onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if (EVENT_BUS_MAP_EDIT_SUCCESS.equals(event.action)) {
            // Events posted by this screen are skipped because it has already reloaded itself;
            // events from others, such as LearningMapInfoActivity, mark a refresh.
            if (!SOURCE_TAG.equals(event.data)) {
                needRefresh = true;
            }
        }
    }
}
