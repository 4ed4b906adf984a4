/*
 * A panel that fetches one live session's experience records, either the current user's or all
 * public ones, and shows them in a paged list with pull-to-refresh and load-more. setup must run
 * after construction: it inflates the layout, wires three alternative layouts (a mine-empty
 * prompt, a loading/error/empty state view and the list) and starts the first load. Each load
 * builds a URL from the domain or the default server, enqueues a Retrofit call, and its callback
 * picks which layout is visible and fills or extends the adapter. The page counters, pageSize and
 * selectedExperienceId are shared between the load methods and their callbacks. Item and button
 * actions reach the host through OnPageListener, and editing or deleting goes through a bottom
 * dialog that calls back into onEdit and onDelete.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.bean.ImagePreviewConfig;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.ILiveService;
import com.huawei.android.klt.live.data.bean.ExperienceVO;
import com.huawei.android.klt.live.data.bean.ExperienceVOData;
import com.huawei.android.klt.live.data.bean.NewBaseResult;
import com.huawei.android.klt.live.ui.livewidget.popup.PopUtils;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.ShadowDrawable;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.image.HeadIconView;
import com.huawei.android.klt.widget.loading.KltLoadingHeaderView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.span.CenterImageSpan;
import com.huawei.android.klt.widget.tool.TimeStampManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveXinDeMark extends FrameLayout implements KltBottomXinDeEditDeleteDialog.OnXinDeEditDeleteListener {

    /**
     * Log tag, also the key under which the avatar timestamp is read in bindItem.
     */
    public static final String TAG = LiveXinDeMark.class.getSimpleName();

    /**
     * Replaced on each tap of an item's edit/delete icon; this view registers itself as the
     * dialog's listener.
     */
    public KltBottomXinDeEditDeleteDialog editDeleteDialog;

    /**
     * Cast to BaseActivity whenever a dialog is shown, so it must be a BaseActivity or those taps
     * throw ClassCastException.
     */
    public Context hostContext;
    public KltBasePop popup;
    public LiveViewModel viewModel;
    /**
     * Chooses between the two tracking event ids in trackViewClickKt.
     */
    public boolean isAltTrack;
    public LinearLayout container;
    /**
     * True selects the user's own list endpoint and paging; false selects the all-public list.
     */
    public boolean isMyList;
    public String liveId;
    public String sourceId;

    public View mineEmptyLayout; // 我的笔记为空时的布局
    public View otherEmptyLayout; // 其他笔记为空的布局
    public View listLayout; // 有数据时的表中布局

    /**
     * One-based page numbers, kept apart for the two lists: a refresh resets to 1 and a load-more
     * steps the counter forward before the request.
     */
    public int myPage = 1;
    public int allPage = 1;

    /**
     * Host used in every request URL; when empty, Environment.getServerUrl() is used instead.
     */
    public String domain;

    /**
     * When non-empty, the first my-list page is requested with 30 items and the list scrolls to
     * the record with this id after a refresh.
     */
    public String selectedExperienceId;
    public BaseKltAdapter adapter;
    public TextView countText;
    public OnPageListener pageListener;
    /**
     * Page size for the my-list requests, set in loadMyExperiences and read again when the
     * response arrives to decide whether load-more stays enabled.
     */
    public int pageSize;

    /**
     * Only the XML constructor exists, so every field stays null until setup is called.
     */
    public LiveXinDeMark(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Can be called more than once to rebind the panel to another list or session; each call
     * rebuilds the views and reloads from page 1.
     */
    public void setup(KltBasePop popup,
        boolean isAltTrack,
        boolean isMyList,
        String liveId,
        String sourceId,
        LiveViewModel viewModel,
        Context hostContext, TextView countText,
        @Nullable LinearLayout container, String domain, String selectedExperienceId) {
        // Clears the previously inflated layout so a repeated setup does not stack a second copy
        // of the view tree.
        this.removeAllViews();
        this.hostContext = hostContext;
        this.popup = popup;
        this.viewModel = viewModel;
        this.isAltTrack = isAltTrack;
        this.isMyList = isMyList;
        this.liveId = liveId;
        this.sourceId = sourceId;
        this.countText = countText;
        this.container = container;
        this.domain = domain;
        this.selectedExperienceId = selectedExperienceId;
        // The three init calls below must follow this inflate because they look up child views,
        // and reloadData must come last because its callbacks touch listLayout, the adapter and
        // the empty layouts.
        inflate(getContext(), R.layout.live_pop_xinde_mark_view, this);
        initMineEmptyLayout();
        initOtherEmptyLayout();
        initListLayout();
        reloadData();
    }

    /**
     * Starts hidden; it only becomes visible when a response returns at least one record.
     */
    public final void initListLayout() {
        listLayout = findViewById(R.id.layout_list);
        listLayout.setVisibility(GONE);
        listLayout.findViewById(R.id.cl_edit).setVisibility(View.VISIBLE);
        ShadowDrawable.applyShadow(listLayout.findViewById(R.id.v_shadow), Color.WHITE, Color.parseColor("#0C000000"),
            dpToPx(4), 4, 0, -dpToPx(2));
        // The adapter renders each ExperienceVO through bindItem; refreshes replace its list and
        // load-mores append to it.
        adapter = new BaseKltAdapter<ExperienceVO>(R.layout.live_pop_replay_xinde_list_item, this::bindItem);
        ((RecyclerView) listLayout.findViewById(R.id.recycler_view)).setAdapter(adapter);
        ((RecyclerView) listLayout.findViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false));
        // The mark button inside the list layout reports action code 2, the same as the buttons in
        // the empty layouts.
        listLayout.findViewById(R.id.btn_mark).setOnClickListener(this::onMarkClickList);
        // Called here because it attaches handlers to the refresh layout found inside listLayout.
        initRefresh();
    }

    public final void initMineEmptyLayout() {
        mineEmptyLayout = findViewById(R.id.layout_mine_empty);
        ShadowDrawable.applyShadow(mineEmptyLayout.findViewById(R.id.v_shadow), Color.WHITE,
            Color.parseColor("#0C000000"), dpToPx(4), 4, 0, -dpToPx(2));
        // Reads the orientation at setup time; later rotations are applied again through
        // onConfigurationChanged.
        boolean vertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        applyOrientation(vertical);
        mineEmptyLayout.findViewById(R.id.btn_mark).setOnClickListener(this::onMarkClickMine);
        // The larger click area in the empty prompt does the same as its mark button: it tracks
        // the click and reports action code 2, and does nothing while no listener is set.
        mineEmptyLayout.findViewById(R.id.ll_click_area).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageListener != null) {
                    trackViewClickKt(
                            mineEmptyLayout.findViewById(R.id.ll_click_area)
                    );
                    pageListener.onAction(2, null);
                }
            }
        });
        // Rounds the screenshot background corners with a 24 dp radius.
        ViewUtils.clipRoundRect(mineEmptyLayout.findViewById(R.id.iv_screenshot_bg), dpToPx(24));
    }

    /**
     * Portrait uses the vertical texts, top margins of 36, 50 and 50 dp and a 14 sp mark title;
     * landscape uses the horizontal texts, 15 dp margins and 12 sp.
     */
    public final void applyOrientation(boolean vertical) {
        ((TextView) mineEmptyLayout.findViewById(R.id.tv_mark)).setText(vertical ? getContext().getString(R.string.live_note_vertical_empty_desc1) : getContext().getString(R.string.live_note_horizontal_empty_desc1));
        ((TextView) mineEmptyLayout.findViewById(R.id.tv_desc)).setText(vertical ? getContext().getString(R.string.live_note_vertical_empty_desc3) : getContext().getString(R.string.live_note_horizontal_empty_desc3));
        ((LinearLayout.LayoutParams) mineEmptyLayout.findViewById(R.id.tv_mark).getLayoutParams()).topMargin = vertical ? dpToPx(36) : dpToPx(15);
        ((LinearLayout.LayoutParams) mineEmptyLayout.findViewById(R.id.fl_click).getLayoutParams()).topMargin = vertical ? dpToPx(50) : dpToPx(15);
        ((LinearLayout.LayoutParams) mineEmptyLayout.findViewById(R.id.tv_desc).getLayoutParams()).topMargin = vertical ? dpToPx(50) : dpToPx(15);
        ((TextView) mineEmptyLayout.findViewById(R.id.tv_mark)).setTextSize(vertical ? 14 : 12);
    }

    /**
     * Converts with the view's own context, so the density of the current configuration is used.
     */
    public final int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }


    /**
     * Hosts the SimpleStateView that shows loading, failure and retry for both lists, plus its own
     * mark button.
     */
    public final void initOtherEmptyLayout() {
        otherEmptyLayout = findViewById(R.id.layout_other_empty_parent);
        ShadowDrawable.applyShadow(otherEmptyLayout.findViewById(R.id.v_shadow), Color.WHITE, Color.parseColor("#0C000000"), dpToPx(4), 4, 0, -dpToPx(2));
        otherEmptyLayout.findViewById(R.id.btn_mark).setOnClickListener(this::onMarkClickOther);
    }

    /**
     * Uses a loading header without background and, if it has one, with its hint text hidden;
     * pull-to-refresh and load-more both route back to the load method of the active list.
     */
    public final void initRefresh() {
        KltLoadingHeaderView loadingHeaderView = new KltLoadingHeaderView(getContext());
        loadingHeaderView.setBackground(null);
        View hintTextView = loadingHeaderView.getHintTextView();
        if (hintTextView != null) {
            hintTextView.setVisibility(GONE);
        }
        ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).setRefreshHeader(loadingHeaderView);
        ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).setOnRefreshListener(this::onRefresh);
        ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Called by the adapter for each visible row, so every view property is set in both states to
     * keep recycled rows from showing an earlier item's values.
     */
    public final void bindItem(BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder, int position,
        ExperienceVO experienceVO) {
        ImageLoader.getInstance()
            .loadPath(experienceVO.screenshotUrl)
            .withContext(getContext())
            .centerCrop()
            .withAnimationDisabled()
            .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
            .into(holder.itemView.findViewById(R.id.iv_screenshot));
        // An empty creation time clears the date text; otherwise it is shown in a relative
        // recent-date format.
        if (TextUtils.isEmpty(experienceVO.created_time)) {
            ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText("");
        } else {
            String formatCreatedTime = com.huawei.android.klt.me.utils.StringUtils.formatRecentDate(experienceVO.created_time);
            ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText(formatCreatedTime);
        }
        bindItemContent(holder, experienceVO);
        // A tap on the screenshot opens the preview, unless the record has no screenshot URL.
        holder.itemView.findViewById(R.id.iv_screenshot).setOnClickListener(v -> {
            onScreenshotClick(experienceVO, holder, v);
        });
        // Hides the divider under the last row only; position and item count are both read when
        // the row binds.
        holder.itemView.findViewById(R.id.v_divider).setVisibility(position == adapter.getItemCount() - 1 ?
            View.INVISIBLE : View.VISIBLE);
        // FastClickUtils drops rapid repeat taps so only one dialog opens; the dialog is shown
        // through the host activity's fragment manager.
        holder.itemView.findViewById(R.id.iv_edit_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) return;
                editDeleteDialog = new KltBottomXinDeEditDeleteDialog(experienceVO, domain);
                editDeleteDialog.setListener(LiveXinDeMark.this);
                editDeleteDialog.show(((BaseActivity) hostContext).getSupportFragmentManager(),
                    "xindeEditDelete");
            }
        });

        ((TextView) holder.itemView.findViewById(R.id.tv_nick)).setText(!TextUtils.isEmpty(experienceVO.displayName) ?
            experienceVO.displayName : "");
        ((HeadIconView) holder.itemView.findViewById(R.id.iv_head)).loadAvatar(experienceVO.userId,
            experienceVO.avatarUrl, TimeStampManager.getInstance().getTimeStamp(TAG));

        // Only records flagged isEdit show the edit/delete icon.
        if (experienceVO.isEdit) {
            holder.itemView.findViewById(R.id.iv_edit_delete).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.iv_edit_delete).setVisibility(View.GONE);
        }
    }

    /**
     * The three mark handlers differ only in which button is passed for tracking.
     */
    public final void onMarkClickList(View v) {
        if (pageListener != null) {
            trackViewClickKt(
                    listLayout.findViewById(R.id.btn_mark)
            );
            pageListener.onAction(2, null);
        }
    }

    public final void onMarkClickMine(View v) {
        if (pageListener != null) {
            trackViewClickKt(
                    mineEmptyLayout.findViewById(R.id.btn_mark)
            );
            pageListener.onAction(2, null);
        }
    }

    public final void onMarkClickOther(View v) {
        if (pageListener != null) {
            trackViewClickKt(
                    otherEmptyLayout.findViewById(R.id.btn_mark)
            );
            pageListener.onAction(2, null);
        }
    }

    /**
     * Pull-to-refresh reloads the active list from page 1 and replaces the adapter contents.
     */
    public final void onRefresh(RefreshLayout it) {
        if (isMyList) {
            loadMyExperiences(getContext(), liveId, true);
        } else {
            loadAllExperiences(getContext(), liveId, true);
        }
    }

    /**
     * Load-more requests the next page of the active list and appends it.
     */
    public final void onLoadMore(RefreshLayout it) {
        if (isMyList) {
            loadMyExperiences(getContext(), liveId, false);
        } else {
            loadAllExperiences(getContext(), liveId, false);
        }
    }


    // actionType=3
    @Override
    public void onEdit(ExperienceVO experienceVO, String domain) {
        // Nothing is tracked or reported while no listener is set. The event id depends on two
        // fields: isOpen of "0" or "false" counts as private, and resourceFrom "0" selects the
        // other id pair; the host then gets action code 3 with the record.
        if (pageListener != null) {
            if ("0".equals(experienceVO.isOpen) || "false".equals(experienceVO.isOpen)) {
                if ("0".equals(experienceVO.resourceFrom)) {
                    Tracker.getInstance().trackClick("07220914", LiveXinDeMark.this);
                } else {
                    Tracker.getInstance().trackClick("07230913", LiveXinDeMark.this);
                }
            } else {
                if ("0".equals(experienceVO.resourceFrom)) {
                    Tracker.getInstance().trackClick("07220911", LiveXinDeMark.this);
                } else {
                    Tracker.getInstance().trackClick("07230911", LiveXinDeMark.this);
                }
            }
            pageListener.onAction(3, experienceVO);
        }
    }

    /**
     * Only asks for confirmation; deletion happens in onDeleteConfirmed once the positive button
     * is chosen.
     */
    @Override
    public void onDelete(ExperienceVO experienceVO, String domain) {
        PopUtils.getInstance().showCloseDialogWithOneButtonColor(getContext(),
                false,
                ((BaseActivity) hostContext).getSupportFragmentManager(),
                getResources().getString(R.string.live_note_delete_dialog_title2),
                getResources().getString(R.string.live_note_cancel_edit_dialog_right),
                getResources().getString(R.string.live_note_delete_dialog_right),
                (dialogFragment, clickPositive) -> {
                    onDeleteConfirmed(experienceVO, domain, dialogFragment, clickPositive);
                }
        );
    }

    /**
     * Refresh and load-more share this method: the page counter and size are fixed before the URL
     * is built, and the callback reports failures and updates the count text.
     */
    public final void loadMyExperiences(Context context, String liveId, boolean isRefresh) {
        // With an id to select the page holds 30 records instead of 10, so the scroll in
        // handleMyListResponse can find the id only within those first 30.
        if (StringUtils.isEmpty(selectedExperienceId)) {
            pageSize = 10;
        } else {
            pageSize = 30;
        }
        // Example: after pages 1 and 2, a load-more asks for page 3; if it then fails, the
        // callback sets myPage back to 2 so the next attempt asks for page 3 again.
        if (isRefresh) {
            myPage = 1;
        } else {
            myPage++;
        }
        String url;
        if (!TextUtils.isEmpty(domain)) {
            url = Environment.getHttpsScheme() + domain + "/api/universal/v1/experience/live/getMyLiveExperienceList?liveId=" + liveId + "&page=" + myPage + "&size=" + pageSize;
        } else {
            url = Environment.getServerUrl() + "/api/universal/v1/experience/live/getMyLiveExperienceList?liveId=" + liveId + "&page=" + myPage + "&size=" + pageSize;
        }
        // Retrofit runs the callbacks on the main thread on Android, so they can update views
        // directly.
        RetrofitHelper.getDefault().createService(ILiveService.class).requestLiveExperience(url).enqueue(new Callback<ExperienceVOData>() {
            @Override
            public void onFailure(Call<ExperienceVOData> call, Throwable t) {
                LogTool.log(TAG, "getActiveTool onFailure: " + t.getMessage());
                ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).finishRefresh(); // 结束下拉刷新
                ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).finishLoadMore(); // 结束上拉加载
                // A failed refresh leaves no usable list, so the error state is shown with a retry
                // that repeats the refresh; a failed load-more keeps the list and only steps the
                // page back.
                if (isRefresh) {
                    updateEmptyState(true, () -> loadMyExperiences(context, liveId, true));
                } else {
                    myPage--;
                }
            }

            @Override
            public void onResponse(Call<ExperienceVOData> call, Response<ExperienceVOData> response) {
                if (!response.isSuccessful() || response.body() == null || response.body().code != 200) {
                    // The retry repeats the same kind of request. For a load-more the page counter
                    // is stepped back first, so the retry asks for the same page again.
                    if (!isRefresh) {
                        myPage--;
                    }
                    updateEmptyState(true, () -> loadMyExperiences(context, liveId, isRefresh));
                } else {
                    handleMyListResponse(response, pageSize, isRefresh);
                }
                // The total is shown from any body that carries data, even when the code was not
                // 200.
                if (response.body() != null && response.body().data != null) {
                    countText.setText("我的" + response.body().data.total + "条心得");
                }
                // Resets an empty id to "" and the size to 10; a non-empty id keeps pageSize at 30
                // for later requests.
                if (StringUtils.isEmpty(selectedExperienceId)) {
                    selectedExperienceId = "";
                    pageSize = 10;
                }
            }
        });
    }

    /**
     * Same paging flow as loadMyExperiences, with a fixed page size of 10 and no selected-item
     * handling.
     */
    public final void loadAllExperiences(Context context, String liveId, boolean isRefresh) {
        // Example: allPage 4 becomes 5 for a load-more; a failed request steps it back to 4.
        if (isRefresh) {
            allPage = 1;
        } else {
            allPage++;
        }
        String url;
        if (!TextUtils.isEmpty(domain)) {
            url = Environment.getHttpsScheme() + domain + "/api/universal/v1/experience/live/getAllLiveExperienceList?liveId=" + liveId + "&page=" + allPage + "&size=10";
        } else {
            url = Environment.getServerUrl() + "/api/universal/v1/experience/live/getAllLiveExperienceList?liveId=" + liveId + "&page=" + allPage + "&size=10";
        }
        RetrofitHelper.getDefault().createService(ILiveService.class).requestLiveExperience(url).enqueue(new Callback<ExperienceVOData>() {
            @Override
            public void onResponse(Call<ExperienceVOData> call, Response<ExperienceVOData> response) {
                // Returns right after showing the error so that handleAllListResponse never reads
                // a missing or failed body.
                if (!response.isSuccessful() || response.body() == null || response.body().code != 200) {
                    if (!isRefresh) {
                        allPage--;
                    }
                    // The retry repeats the same kind of request, refresh or load-more, with the
                    // page already stepped back.
                    updateEmptyState(true, () -> loadAllExperiences(context, liveId, isRefresh));
                    return;
                }
                handleAllListResponse(response, 10, isRefresh);
            }

            @Override
            public void onFailure(Call<ExperienceVOData> call, Throwable t) {
                LogTool.log(TAG, "getActiveTool onFailure: " + t.getMessage());
                ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).finishRefresh(); // 结束下拉刷新
                ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).finishLoadMore(); // 结束上拉加载
                // The refresh and load-more animations are finished first, so the refresh layout
                // stops loading whichever kind of request failed.
                if (isRefresh) {
                    updateEmptyState(true, () -> loadAllExperiences(context, liveId, true));
                } else {
                    allPage--;
                }

            }
        });
    }

    /**
     * The dialog is dismissed on either button; tracking and deletion run only for the positive
     * one, choosing the event id by the same isOpen and resourceFrom rules as onEdit.
     */
    public final void onDeleteConfirmed(ExperienceVO experienceVO, String domain, KltBasePop dialogFragment, Boolean clickPositive) {
        dialogFragment.dismiss();
        if (clickPositive) {
            if ("0".equals(experienceVO.isOpen) || "false".equals(experienceVO.isOpen)) {
                if ("0".equals(experienceVO.resourceFrom)) {
                    Tracker.getInstance().trackClick("07220915", LiveXinDeMark.this);
                } else {
                    Tracker.getInstance().trackClick("07230914", LiveXinDeMark.this);
                }
            } else {
                if ("0".equals(experienceVO.resourceFrom)) {
                    Tracker.getInstance().trackClick("07220912", LiveXinDeMark.this);
                } else {
                    Tracker.getInstance().trackClick("07230912", LiveXinDeMark.this);
                }
            }
            deleteExperience(experienceVO, domain);
        }
    }

    /**
     * Puts the state view into loading while a fresh load runs, hiding both the list and the
     * mine-empty prompt.
     */
    public final void showOtherEmpty() {
        mineEmptyLayout.setVisibility(GONE);
        listLayout.setVisibility(GONE);
        otherEmptyLayout.setVisibility(View.VISIBLE);
        ((SimpleStateView) findViewById(R.id.layout_other_empty)).showLoading();
    }

    /**
     * showError false means an empty result and shows the mine-empty prompt for either list; true
     * shows the state view with a retry listener, using a query-failure message for the user's
     * list and the network-error display for the all-public list.
     */
    public final void updateEmptyState(boolean showError, SimpleStateView.OnRetryListener ok) {
        listLayout.setVisibility(GONE);
        if (isMyList) {
            if (!showError) {
                otherEmptyLayout.setVisibility(GONE);
                mineEmptyLayout.setVisibility(View.VISIBLE);
                // The state view's edit area stays hidden in every branch.
                otherEmptyLayout.findViewById(R.id.layout_other_edit).setVisibility(GONE);
            } else {
                mineEmptyLayout.setVisibility(GONE);
                otherEmptyLayout.setVisibility(View.VISIBLE);
                otherEmptyLayout.findViewById(R.id.layout_other_edit).setVisibility(GONE);
                ((SimpleStateView) otherEmptyLayout.findViewById(R.id.layout_other_empty)).showErrorMessage(getContext().getString(R.string.live_note_query_failure));
                ((SimpleStateView) otherEmptyLayout.findViewById(R.id.layout_other_empty)).setRetryListener(ok);
            }
        } else {
            if (!showError) {
                otherEmptyLayout.setVisibility(GONE);
                mineEmptyLayout.setVisibility(View.VISIBLE);
                otherEmptyLayout.findViewById(R.id.layout_other_edit).setVisibility(GONE);
            } else {
                mineEmptyLayout.setVisibility(GONE);
                otherEmptyLayout.setVisibility(View.VISIBLE);
                otherEmptyLayout.findViewById(R.id.layout_other_edit).setVisibility(GONE);
                ((SimpleStateView) otherEmptyLayout.findViewById(R.id.layout_other_empty)).showNetworkError();
                ((SimpleStateView) otherEmptyLayout.findViewById(R.id.layout_other_empty)).setRetryListener(ok);
            }
        }
    }

    /**
     * Always starts from page 1 behind the loading state.
     */
    public final void reloadData() {
        if (isMyList) {
            showOtherEmpty();
            loadMyExperiences(getContext(), liveId, true);
        } else {
            showOtherEmpty();
            loadAllExperiences(getContext(), liveId, true);
        }
    }

    /**
     * On a refresh, an empty page switches to the empty prompt; on a load-more it only ends the
     * load animation and keeps what is already listed.
     */
    public void handleAllListResponse(@NonNull Response<ExperienceVOData> response, int pageSize,
        boolean isRefresh) {
        // Also handles a body whose records are null or empty.
        if (response.body().data == null || response.body().data == null || response.body().data.records == null || response.body().data.records.isEmpty()) {
            if (isRefresh) {
                updateEmptyState(false, null);
            } else {
                ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).finishLoadMore();
            }
        } else {
            // The list is shown and the state view hidden before the data is bound.
            listLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_other_empty).setVisibility(GONE);
            ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).setEnableLoadMore(response.body().data.records.size() >= pageSize); // 根据返回数据判断是否有更多数据
            if (isRefresh) {
                ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).finishRefresh(); // 结束下拉刷新动画
                // A refresh replaces the adapter list, and a load-more appends to it.
                adapter.submitList(response.body().data.records);
            } else {
                ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).finishLoadMore(); // 结束上拉加载动画
                adapter.addItems(response.body().data.records);
            }
        }
        // The all-list count is set here, while the my-list count is set in loadMyExperiences'
        // callback.
        if (response.body() != null && response.body().data != null) {
            countText.setText("全部" + response.body().data.total + "条公开心得");
        }
    }

    /**
     * Same flow as handleAllListResponse, plus the scroll to selectedExperienceId after a refresh.
     */
    public void handleMyListResponse(@NonNull Response<ExperienceVOData> response, int pageSize,
        boolean isRefresh) {
        // Also handles a null body, data or records, not only an empty list.
        if (response.body() == null || response.body().data == null || response.body().data.records == null || response.body().data.records.isEmpty()) {
            if (isRefresh) {
                updateEmptyState(false, null);
            } else {
                ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).finishLoadMore();
            }
        } else {
            listLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_other_empty).setVisibility(GONE);
            ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).setEnableLoadMore(response.body().data.records.size() >= pageSize); // 根据返回数据判断是否有更多数据
            if (isRefresh) {
                ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).finishRefresh(); // 结束下拉刷新动画
                adapter.submitList(response.body().data.records);
                // The scroll runs only on a refresh and only over the items just submitted; the
                // loop checks every item, so with repeated ids the last match sets the position.
                if (!StringUtils.isEmpty(selectedExperienceId)) {
                    List<ExperienceVO> list = adapter.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        ExperienceVO experienceVO = list.get(i);
                        if (selectedExperienceId.equals(experienceVO.experienceId)) {
                            ((RecyclerView) listLayout.findViewById(R.id.recycler_view)).scrollToPosition(i);
                        }
                    }
                }
            } else {
                ((SmartRefreshLayout) listLayout.findViewById(R.id.smartRefreshLayout)).finishLoadMore(); // 结束上拉加载动画
                // Load-more pages are appended without any scroll.
                adapter.addItems(response.body().data.records);
            }
        }
    }

    /**
     * Deletes one record by id on the domain host or the default server; only an HTTP success with
     * body code 200 counts as deleted.
     */
    public void deleteExperience(ExperienceVO experienceVO, String domain) {
        String deleteNoteUrl;
        if (!TextUtils.isEmpty(domain)) {
            deleteNoteUrl = Environment.getHttpsScheme() + domain + "/api/universal/v1/experience/" + experienceVO.experienceId;
        } else {
            deleteNoteUrl = Environment.getServerUrl() + "/api/universal/v1/experience/" + experienceVO.experienceId;
        }
        RetrofitHelper.getDefault().createService(ILiveService.class).deleteRegister(deleteNoteUrl)
            .enqueue(new Callback<NewBaseResult>() {
                @Override
                public void onFailure(Call<NewBaseResult> call, Throwable t) {
                    // A transport failure only logs and toasts, and the list is left unchanged.
                    LogTool.log(TAG, "getActiveTool onFailure: " + t.getMessage());
                    KltToast.makeText(getContext(), getContext().getString(R.string.live_note_delete_failure)).show();
                }

                @Override
                public void onResponse(Call<NewBaseResult> call, Response<NewBaseResult> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().code == 200) {
                            // After a delete, the active list reloads from page 1 behind the
                            // loading state so the counts and pages start fresh.
                            if (isMyList) {
                                showOtherEmpty();
                                loadMyExperiences(getContext(), liveId, true);
                            } else {
                                showOtherEmpty();
                                loadAllExperiences(getContext(), liveId, true);
                            }
                            KltToast.makeText(getContext(), getContext().getString(R.string.live_note_has_delete)).show();
                        } else {
                            KltToast.makeText(getContext(), getContext().getString(R.string.live_note_delete_failure)).show();
                        }
                    } else {
                        // A non-successful HTTP status gets the same failure toast as a body code
                        // other than 200.
                        KltToast.makeText(getContext(), getContext().getString(R.string.live_note_delete_failure)).show();
                    }
                }
            });

    }

    /**
     * Previews just this record's screenshot as a one-image array, tagged for the live module,
     * with the watermark flag from the school switch.
     */
    public final void openImagePreview(ExperienceVO experienceVO, String title, Boolean watermarkSwitch) {
        App.getApi().startImagePreview(getContext(),
            ImagePreviewConfig.create(new String[] {experienceVO.screenshotUrl}, watermarkSwitch).setScreenSwitchModule(SCREEN_SWITCH_MODULE.LIVE).setTitle(title).setDescription("LIVE_WATERMARK_SWITCH"));
    }

    /**
     * Private records get a lock icon over the first character, and records with resourceFrom "1"
     * get their timeline prefixed as hh:mm:ss, underlined and colored.
     */
    public final void bindItemContent(BaseKltAdapter.ViewHolder holder, ExperienceVO experienceVO) {
        if (!experienceVO.isOpen()) {
            if ("1".equals(experienceVO.resourceFrom)) {
                // timeline is in milliseconds. Example: 3,725,000 gives hour 1, minute (3,725,000
                // − 3,600,000) / 60,000 = 2, second (125,000 − 120,000) / 1000 = 5, so "01:02:05";
                // 65,000 gives "00:01:05".
                long hour = experienceVO.timeline / (3600 * 1000);
                long minute = (experienceVO.timeline - hour * 3600 * 1000) / (60 * 1000);
                long second = (experienceVO.timeline - hour * 3600 * 1000 - minute * 60 * 1000) / 1000;
                String time;
                if (hour > 0) {
                    time = String.format("%02d:%02d:%02d", hour, minute, second);
                } else {
                    time = String.format("%02d:%02d:%02d", 0, minute, second);
                }
                // Three leading spaces: the first is covered by the lock image and the time starts
                // at index 3, so with "00:01:05" the underline and color cover [3, 11).
                String content = "   " + time + "  " + experienceVO.content;
                SpannableString spannableString = new SpannableString(content);
                // The span ends are computed from time.length(), so the spans still fit if hours
                // take more than two digits.
                spannableString.setSpan(new UnderlineSpan(), 3, 3 + time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F04B3D")), 3, 3 + time.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Bounds must be set before the span uses the drawable, otherwise it would draw
                // with empty bounds.
                Drawable drawable = getResources().getDrawable(R.drawable.live_mark_locked);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannableString.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(spannableString);
            } else {
                // One leading space for the lock icon to cover, since there is no time prefix.
                String content = " " + experienceVO.content;
                SpannableString spannableString = new SpannableString(content);
                Drawable drawable = getResources().getDrawable(R.drawable.live_mark_locked);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannableString.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(spannableString);
            }
        } else {
            // Public records use the same hh:mm:ss prefix without the lock, so the time spans
            // start at index 0.
            if ("1".equals(experienceVO.resourceFrom)) {
                long hour = experienceVO.timeline / (3600 * 1000);
                long minute = (experienceVO.timeline - hour * 3600 * 1000) / (60 * 1000);
                long second = (experienceVO.timeline - hour * 3600 * 1000 - minute * 60 * 1000) / 1000;
                String time;
                if (hour > 0) {
                    time = String.format("%02d:%02d:%02d", hour, minute, second);
                } else {
                    time = String.format("%02d:%02d:%02d", 0, minute, second);
                }
                SpannableString spannableString = new SpannableString(time + "  " + experienceVO.content);
                spannableString.setSpan(new UnderlineSpan(), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F04B3D")), 0, time.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(spannableString);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(experienceVO.content);
            }
        }
    }

    /**
     * Without a screenshot URL the tap is ignored and nothing is tracked; otherwise the event id
     * is chosen by resourceFrom.
     */
    public final void onScreenshotClick(ExperienceVO experienceVO, BaseKltAdapter.ViewHolder holder, View v) {
        if (TextUtils.isEmpty(experienceVO.screenshotUrl)) return;
        if ("0".equals(experienceVO.resourceFrom)) {
            Tracker.getInstance().trackClick("07220913", holder.itemView.findViewById(R.id.iv_screenshot));
        } else {
            Tracker.getInstance().trackClick("07230904", holder.itemView.findViewById(R.id.iv_screenshot));
        }
        String schoolId = SchoolManager.getInstance().getSchoolCode(getContext());
        // The watermark switch is fetched per school and the preview opens in the callback; the
        // school code is passed as the preview title.
        ConfigHelper.checkSchoolBusinessSwitch(schoolId, "LIVE_WATERMARK_SWITCH", watermarkSwitch -> {
            openImagePreview(experienceVO, schoolId, (Boolean) watermarkSwitch);
        });
    }

    /**
     * Tracks with one of two event ids, chosen by isAltTrack.
     */
    public final void trackViewClickKt(View view) {
        if (this.isAltTrack) {
            Tracker.getInstance().trackClick("07230905", view);
        } else {
            Tracker.getInstance().trackClick("07220905", view);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the orientation-dependent texts, margins and size of the mine-empty prompt
        // after rotation.
        applyOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Must be set for the mark buttons, the click area and the edit action to do anything; each of
     * them checks for null first.
     */
    public void setOnPageListener(OnPageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * actionType 2 comes from the mark buttons and the empty-prompt click area with a null record;
     * 3 comes from onEdit with the record to edit.
     */
    public interface OnPageListener {
        void onAction(int actionType, ExperienceVO experienceVO);
    }
}
