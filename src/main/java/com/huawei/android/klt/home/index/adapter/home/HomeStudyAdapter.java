/*
 * Renders the home page's "my study" section: one row holding a horizontal list of study cards for
 * courses, exams, classes and learning maps. On bind, the outer adapter wires its views, builds a
 * fresh StudyContentAdapter and derives type codes from the section's content. It then reads a
 * cached list off the main thread, shows it, and requests fresh items from the server. A non-empty
 * successful reply replaces the list and refreshes the cache; a failure or an empty reply shows
 * the empty hint. The inner adapter picks a binder and a click route for each card from its type
 * string, "1" to "4".
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.RxUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.StudyCourseBean;
import com.huawei.android.klt.home.data.bean.TabIndexBean;
import com.huawei.android.klt.home.index.repository.HomeApi;
import com.huawei.android.klt.home.index.ui.home.widget.MyStudyCardView;
import com.huawei.android.klt.home.index.utils.DrawableCache;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.widget.course.decoration.SpaceItemDecoration;
import com.huawei.android.klt.home.module.adapter.listener.HomeStudyCardListener;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Outer adapter for the section. The view fields below are reassigned on each bind and read later
 * by the network callbacks, so they always point at the row bound most recently.
 */
public class HomeStudyAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean> {

    public RecyclerView courseRecyclerView;
    /**
     * This adapter is recreated in every bindItemView, so cached loads and server replies always
     * feed the adapter that is attached at that moment.
     */
    public StudyContentAdapter courseAdapter;

    public String headerTitle;
    public TextView courseTitleView;
    public SimpleStateView stateView;
    public View emptyView;
    public TextView searchHintView;
    public String adapterId;


    /**
     * adapterType becomes the base class's viewType, adapterId is stored, and headerTitle is set
     * as the section title on every bind.
     */
    public HomeStudyAdapter(int adapterType, String adapterId, String headerTitle) {
        this.viewType = adapterType;
        this.adapterId = adapterId;
        this.headerTitle = headerTitle;
    }

    /**
     * Views are looked up again on each bind because the row can be recycled. The order matters:
     * views, styling, list setup, a new inner adapter, and only then the cache-first load, which
     * needs courseAdapter and the state views in place.
     */
    @Override
    public void bindItemView(Context context, @NonNull ViewHolder holder, HomePageBean.DataBean.PageDetailsBean item, int position, int emptyViewVisibility) {
        courseTitleView = (TextView) holder.getView(R.id.tv_course);
        courseRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // Nested scrolling is turned off so the horizontal list does not take part in the nested
        // scrolling of the surrounding vertical page.
        courseRecyclerView.setNestedScrollingEnabled(false);
        stateView = (SimpleStateView) holder.getView(R.id.loading_view);
        emptyView = holder.getView(R.id.empty_view);
        searchHintView = (TextView) holder.getView(R.id.tv_bottom_search_hint);

        courseTitleView.setText(headerTitle);
        stateView.setContainerColor("#66FFFFFF");
        ViewUtils.clipRoundRect(emptyView, DisplayUtils.dp2pxWithContext(context, 8f));
        ViewUtils.clipRoundRect(stateView, DisplayUtils.dp2pxWithContext(context, 8f));
        setupRecyclerView(context);
        courseAdapter = new StudyContentAdapter(new HomeStudyCardListener(context));
        courseRecyclerView.setAdapter(courseAdapter);

        // The type codes come from this section's content; for example, content that names courses
        // and exams gives "1,2".
        loadCachedContent(context, item, buildTypeCodes(item));
        holder.getView(R.id.tv_more).setOnClickListener(view -> {
            // The click is tracked first, and then a tab_switch event on the event bus asks its
            // listeners to change tab.
            Tracker.getInstance().trackClick(BuildConfig.trackCode010432.first, view);
            EventBusHelper.post(new EventBusData("tab_switch", new TabIndexBean(3, 0)));
        });
    }

    /**
     * Reads the cached list for this card on an I/O thread and hands it to loadStudyCourses on the
     * main thread. A missing entry becomes an empty list, so the network request still runs.
     */
    @SuppressLint("CheckResult")
    public final void loadCachedContent(Context context, HomePageBean.DataBean.PageDetailsBean item, String typeCodes) {
        // This key has the same format as the save in loadStudyCourses, so each card id gets its
        // own cache entry.
        String cacheKey = "home_study_all_list" + item.cardId;
        Observable.fromCallable(() -> {
                    Object cached = CacheHelper.getInstance().get(cacheKey);
                    return cached == null ? new ArrayList<>() : cached;
                })
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(cachedList -> loadStudyCourses(typeCodes, item, cachedList));
    }

    /**
     * Shows the cached list at once if it has items, then enters the loading state and asks the
     * server for items of the given type codes. The callback then chooses between the empty state
     * and the new list.
     */
    private void loadStudyCourses(String typeCodes, HomePageBean.DataBean.PageDetailsBean item, Object cachedList) throws Exception {
        List<StudyCourseBean.StudyContent> cachedData = (List<StudyCourseBean.StudyContent>) cachedList;
        if (!(cachedData == null || cachedData.isEmpty())) {
            courseAdapter.submitList(cachedData);
        }
        // This hides the list, including any cached items just submitted, and shows the spinner
        // until a callback ends the loading state.
        setLoadingState(true);

        String userId = LoginManager.getInstance().getUserId();
        String schoolId = SchoolManager.getInstance().getSchoolId();
        RetrofitHelper.getDefault().createService(HomeApi.class)
                .getMyStudyList(userId, schoolId, typeCodes, 1, 4)
                .enqueue(new Callback<StudyCourseBean>() {
                    @Override
                    public void onFailure(@NonNull Call<StudyCourseBean> call, Throwable t) {
                        // handleEmptyData also ends the loading state, so no separate call is
                        // needed here.
                        handleEmptyData(item);
                    }

                    @Override
                    public void onResponse(@NonNull Call<StudyCourseBean> call, @NonNull Response<StudyCourseBean> response) {
                        // The loading state ends first, so every branch below starts from a
                        // visible list and a normal state view.
                        setLoadingState(false);
                        if (!response.isSuccessful()) {
                            handleEmptyData(item);
                            return;
                        }

                        StudyCourseBean bean = response.body();
                        // A null body, null data or empty data all count as no study items; for an
                        // empty reply the earlier cache entry is left unchanged.
                        if (bean == null || bean.data == null || bean.data.isEmpty()) {
                            handleEmptyData(item);
                            return;
                        }

                        showEmptyHint(false, "");
                        // The list is cached only after a non-empty reply, so the next bind can
                        // show these items before its own request returns.
                        CacheHelper.getInstance().saveObject("home_study_all_list" + item.cardId, (Serializable) bean.data);
                        courseAdapter.submitList(bean.data);

                    }


                });


    }

    /**
     * No study items: the spinner and the list go away and the empty hint shows.
     */
    public final void handleEmptyData(HomePageBean.DataBean.PageDetailsBean item) {
        // Clearing the list stops items from the cache or an earlier bind from staying behind the
        // hint.
        setLoadingState(false);
        courseAdapter.submitList(new ArrayList<>());
        showEmptyHint(true, courseRecyclerView.getContext().getString(R.string.home_study_empty_hint));
    }

    public final void setLoadingState(boolean isLoading) {
        // The empty hint is always hidden first. Because that call makes the list visible, the
        // loading branch has to hide the list again afterwards.
        showEmptyHint(false, "");
        if (isLoading) {
            courseRecyclerView.setVisibility(View.GONE);
            stateView.showLoading();
        } else {
            courseRecyclerView.setVisibility(View.VISIBLE);
            stateView.showNormal();
        }
    }

    /**
     * The empty view and the list always take opposite visibility. hintText is set either way, and
     * callers pass "" when hiding the hint.
     */
    public final void showEmptyHint(boolean isShow, String hintText) {
        emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        searchHintView.setText(hintText);
        courseRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps the section's content labels to comma-joined type codes, checked in this order: courses
     * 1, exams 2, classes 3, learning maps 4. For content naming classes and learning maps the
     * builder holds "3,4,", and cutting the trailing comma gives "3,4". Content with none of the
     * labels gives "".
     */
    public final String buildTypeCodes(HomePageBean.DataBean.PageDetailsBean item) {
        StringBuilder typeCodeBuilder = new StringBuilder();
        if (item.getContent().contains("课程")) {
            typeCodeBuilder.append("1").append(",");
        }
        if (item.getContent().contains("考试")) {
            typeCodeBuilder.append("2").append(",");
        }
        if (item.getContent().contains("班级")) {
            typeCodeBuilder.append("3").append(",");
        }
        if (item.getContent().contains("学习地图")) {
            typeCodeBuilder.append("4").append(",");
        }

        String typeCodes = typeCodeBuilder.toString();
        // 删除最后一个","
        if (!TextUtils.isEmpty(typeCodes) && typeCodes.endsWith(",")) {
            typeCodes = typeCodes.substring(0, typeCodes.length() - 1);
        }
        return typeCodes;
    }

    /**
     * This runs on every bind. The 12dp spacing decoration is added only when none exists, so
     * spacing does not stack on recycled rows, while the layout manager and padding are simply set
     * again.
     */
    public final void setupRecyclerView(Context context) {
        // 添加分割线
        if (courseRecyclerView.getItemDecorationCount() == 0) {
            courseRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2pxWithContext(courseRecyclerView.getContext(), 12f)));
        }
        // The list lays out horizontally from the start edge. With clip-to-padding off below,
        // cards scroll through the 18dp start padding instead of being cut at it.
        courseRecyclerView.setLayoutManager(new LinearLayoutManager(courseRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        // 父布局CliPadding设置为false
        courseRecyclerView.setClipToPadding(false);
        // 设置父布局padding相对距离 18 0
        courseRecyclerView.setPaddingRelative(DisplayUtils.dp2pxWithContext(context, 18f), 0, DisplayUtils.dp2pxWithContext(context, 0f), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_study;
    }

    /**
     * The section is always a single row; the study items live in the inner list and do not count
     * here.
     */
    @Override
    public int getDataSize() {
        return 1;
    }

    /**
     * Inner adapter for the horizontal list. Each card's layout, text and click route depend on
     * item.type: "1" is a course, "2" an exam, "3" a class and "4" a learning map.
     */
    public static class StudyContentAdapter extends HomeBaseAdapter<StudyCourseBean.StudyContent> {

        public CardClickListener clickListener;

        public interface CardClickListener {

        }

        public StudyContentAdapter(CardClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.home_study_recycle_item;
        }

        /**
         * 绑定view中的数据
         */
        @Override
        public void bindItemView(Context context, @NonNull ViewHolder holder, StudyCourseBean.StudyContent item, int position, int emptyViewVisibility) {
            // Progress views are hidden first because holders are reused. Only the course, exam
            // and map binders turn them back on, so a class card never shows a leftover bar.
            MyStudyCardView studyCardView = (MyStudyCardView) holder.getView(R.id.study_card_view);
            studyCardView.setTypeLabel(getTypeLabel(context, item.type, item.mapType));
            studyCardView.setTitle(getContentTitle(item));
            ProgressBar progress = (ProgressBar) holder.getView(R.id.progress);
            holder.setVisible(R.id.iv_bottom_process, false);
            holder.setVisible(R.id.progress, false);
            if ("1".equals(item.type)) {
                bindCourseCard(context, holder, item, studyCardView, progress);
            } else if ("2".equals(item.type)) {
                bindExamCard(context, holder, item, studyCardView, progress);
            } else if ("3".equals(item.type)) {
                bindClassCard(item, context, studyCardView);
            } else if ("4".equals(item.type)) {
                bindMapCard(context, holder, item, studyCardView, progress);
            }
            // Cards with an empty or null type still get a listener, but handleCardClick ignores
            // their taps.
            studyCardView.setOnClickListener(v -> handleCardClick(item, context, v));
        }

        /**
         * A class card shows a cover and an end date taken from the ISO endTime and formatted as
         * yyyy-MM-dd; it shows no progress views.
         */
        private void bindClassCard(StudyCourseBean.StudyContent item, Context context, MyStudyCardView studyCardView) {
            studyCardView.setCoverUrl(item.cardImageUrl);
            studyCardView.setEndTime(context.getString(R.string.course_end_time,
                    DateTimeUtils.convertIsoDate(item.endTime, "yyyy-MM-dd")));
        }

        /**
         * An empty or unknown type gives "". Type 4 joins the map label and the mode text for
         * itemMapType with " | ".
         */
        public final String getTypeLabel(Context context, String itemType, int itemMapType) {
            if (TextUtils.isEmpty(itemType)) {
                return "";
            }
            String label = "";
            if ("1".equals(itemType)) {
                label = context.getString(R.string.course_tag);
            } else if ("2".equals(itemType)) {
                label = context.getString(R.string.exam_tag);
            } else if ("3".equals(itemType)) {
                label = context.getString(R.string.home_category_classes);
            } else if ("4".equals(itemType)) {
                label = context.getString(R.string.home_learning_map) + " | " + HomeUtils
                        .getLearningMapModeText(context, itemMapType);
            }
            return label;
        }

        /**
         * Picks the title field by type: examName for exams, name for learning maps, and title for
         * courses and classes. An empty or unknown type gives "".
         */
        public final String getContentTitle(StudyCourseBean.StudyContent item) {
            if (TextUtils.isEmpty(item.type)) return "";
            String title = "";
            if ("1".equals(item.type)) {
                title = item.title;
            } else if ("2".equals(item.type)) {
                title = item.examName;
            } else if ("3".equals(item.type)) {
                title = item.title;
            } else if ("4".equals(item.type)) {
                title = item.name;
            }
            return title;
        }

        private void handleCardClick(StudyCourseBean.StudyContent item, Context context, View view) {
            // This check must come before the switch in dispatchCardClick, because switching on a
            // null String throws NullPointerException.
            if (TextUtils.isEmpty(item.type)) return;
            dispatchCardClick(context, item, view);
        }

        public final void dispatchCardClick(Context context, StudyCourseBean.StudyContent item, View view) {
            switch (item.type) {
                case "1":
                    openCourse(context, item, view);
                    break;
                case "2":
                    openExam(context, item, view);
                    break;
                case "3":
                    openClassPage(context, item, view);
                    break;
                case "4":
                    openLearningMap(context, item, view);
                    break;
                default:
                    break;
            }
        }

        /**
         * Ignores taps that FastClickUtils reports as too fast, tracks the click, then opens the
         * map by id and type. Any exception from routing is logged here and does not reach the
         * click listener.
         */
        public final void openLearningMap(Context context, StudyCourseBean.StudyContent item, View view) {
            if (FastClickUtils.isFastClick()) return;
            Tracker.getInstance().trackClick(BuildConfig.trackCode010431.first, view);
            try {
                KltRouteUtils.openMap(context, item.mapId, item.mapType);
            } catch (Exception e) {
                LogTool.error(HomeCourseAdapter.class.getSimpleName(),
                        e.getMessage());
            }

        }

        public final void openClassPage(Context context, StudyCourseBean.StudyContent item, View view) {
            // This route uses isRapidClick rather than isFastClick, and it opens the class page in
            // the trainee role.
            if (FastClickUtils.isRapidClick()) return;
            Tracker.getInstance().trackClick(BuildConfig.trackCode010431.first, view);
            KltRouteUtils.openClassInfoWithRole(context, item.id, "trainee");
        }

        public final void openExam(Context context, StudyCourseBean.StudyContent item, View view) {
            if (FastClickUtils.isFastClick()) return;
            Tracker.getInstance().trackClick(BuildConfig.trackCode010431.first, view);
            KltRouteUtils.openExamInfo(context, item.examId);
        }

        public final void openCourse(Context context, StudyCourseBean.StudyContent item, View view) {
            if (FastClickUtils.isFastClick()) return;
            Tracker.getInstance().trackClick(BuildConfig.trackCode010431.first, view);
            // For applicationType "0", the uuid and classId are passed; for any other value,
            // applicationId fills both slots. Exceptions are logged and the tap does nothing,
            // including the NullPointerException from a null applicationType.
            try {
                HomeUtils.openCourseDetail(context,
                        "2",
                        item.applicationType.equals("0") ? item.uuid : item.applicationId,
                        item.applicationType.equals("0") ? item.classId : item.applicationId,
                        item.id,
                        item.applicationType,
                        item.status,
                        item.applicationRelationId);
            } catch (Exception e) {
                LogTool.error(HomeCourseAdapter.class.getSimpleName(),
                        e.getMessage());
            }
        }

        /**
         * progress arrives as a numeric string, and an empty or null value counts as 0.
         * updateProgressBar sets the bar's colour and visibility; for example, "75" gives a yellow
         * bar at 75 and a progress text formatted with 75.
         */
        public final void bindCourseCard(Context context, @NotNull ViewHolder holder, StudyCourseBean.StudyContent item, MyStudyCardView studyCardView, ProgressBar progress) {
            studyCardView.setCoverUrl(item.cardImageUrl);
            studyCardView.setExistMember(item.existMember);
            holder.setVisible(R.id.iv_bottom_process, true);
            holder.setVisible(R.id.progress, true);
            int progressValue = TextUtils.isEmpty(item.progress) ? 0 : Integer.valueOf(item.progress);
            updateProgressBar(context, holder, progress, progressValue);
            studyCardView.setProgressText(String.format(context.getString(R.string.home_card_learn_progress), progressValue + ""));
            progress.setProgress(progressValue);
        }

        public final void bindMapCard(Context context, ViewHolder holder, com.huawei.android.klt.home.data.bean.StudyCourseBean.StudyContent item, MyStudyCardView studyCardView, ProgressBar progress) {
            studyCardView.setCoverUrl(item.image);
            holder.setVisible(R.id.iv_bottom_process, true);
            holder.setVisible(R.id.progress, true);
            // Map type 1 shows step counts instead of a bar; for example, complishedStep 2 and
            // stepCount 5 give the level text, then "2/5", then the point text. Any other map type
            // shows stepPercent as a percentage bar.
            if (item.mapType == 1) {
                holder.setVisible(R.id.iv_bottom_process, false);
                holder.setVisible(R.id.progress, false);
                studyCardView.setProgressText(context.getString(R.string.center_my_task_map_level)
                        + item.complishedStep
                        + "/"
                        + item.stepCount
                        + context.getString(R.string.center_my_task_map_level_point));
            } else {
                int progressValue = TextUtils.isEmpty(item.stepPercent) ? 0 : Integer.parseInt(item.stepPercent);
                updateProgressBar(context, holder, progress, progressValue);
                studyCardView.setProgressText(String.format(context.getString(R.string.home_card_complete_progress), progressValue + ""));
                progress.setProgress(progressValue);
            }
        }

        public final void bindExamCard(Context context, @NotNull ViewHolder holder, com.huawei.android.klt.home.data.bean.StudyCourseBean.StudyContent item, MyStudyCardView studyCardView, ProgressBar progress) {
            studyCardView.setCoverUrl(item.cover);
            holder.setVisible(R.id.iv_bottom_process, true);
            holder.setVisible(R.id.progress, true);
            // isPassed 0 draws a red bar with the score and sets score state 1. isPassed 1 draws a
            // green bar with the score and sets score state 0. isPassed 2 hides the bar and shows
            // the not-complete text. The bar is then filled to 100 in every case, so its colour
            // alone marks the result.
            switch (item.isPassed) {
                case 0:
                    progress.setProgressDrawableTiled(DrawableCache.getInstance().getRedDrawable(context));
                    studyCardView.setProgressText(context.getString(R.string.home_card_score, HomeUtils.trimNumberString(item.maxScore)));
                    studyCardView.setScoreState(1);
                    break;
                case 1:
                    progress.setProgressDrawableTiled(DrawableCache.getInstance().getGreenDrawable(context));
                    studyCardView.setProgressText(context.getString(R.string.home_card_score, HomeUtils.trimNumberString(item.maxScore)));
                    studyCardView.setScoreState(0);
                    break;
                case 2:
                    holder.setVisible(R.id.iv_bottom_process, false);
                    holder.setVisible(R.id.progress, false);
                    studyCardView.setProgressText(context.getString(R.string.home_card_score_not_complete));
                    break;
            }
            progress.setProgress(100);
        }
    }

    /**
     * Chooses the bar's visibility and colour from the value: 0 hides the bar, 1 to 50 (and
     * negative values) use red, 51 to 99 use yellow, and 100 and above use green. For example, 30
     * gives red and 75 gives yellow. This method never makes the bar visible, so callers must set
     * it visible first.
     */
    public static void updateProgressBar(Context context, ViewHolder holder, ProgressBar progressBar, int progressValue) {
        if (progressValue == 0) {
            holder.setVisible(R.id.progress, false);
        } else if (progressValue <= 50) {
            progressBar.setProgressDrawableTiled(DrawableCache
                    .getInstance().getRedDrawable(context));
        } else if (progressValue > 50 && progressValue < 100) {
            progressBar.setProgressDrawableTiled(DrawableCache
                    .getInstance().getYellowDrawable(context));
        } else if (progressValue >= 100) {
            progressBar.setProgressDrawableTiled(DrawableCache
                    .getInstance().getGreenDrawable(context));
        }
    }
}
