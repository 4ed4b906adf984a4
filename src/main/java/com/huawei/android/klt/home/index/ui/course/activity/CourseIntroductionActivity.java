/*
 * Course introduction screen with a collapsing cover header, three tabs and a list whose rows 0 to
 * 2 match the tabs. onCreate reads the course id and type, requests the class list, then initViews
 * wires the toolbar, tabs and list. Each class list answer triggers loadCourseData, whose three
 * requests feed the introduction, sign-state and catalogue observers that fill the header and
 * adapter. EventBus events replace the node list or switch class and reload. The inherited
 * courseId, classList, nodeList and adapter are shared by all these paths. Tab taps and list
 * scrolling keep the highlighted tab in step with the top row.
 */
package com.huawei.android.klt.home.index.ui.course.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.CourseHeaderInfoBinding;
import com.huawei.android.klt.home.databinding.CourseInfoBinding;
import com.huawei.android.klt.home.databinding.CourseIntroductionBinding;
import com.huawei.android.klt.home.databinding.TopBarBinding;
import com.huawei.android.klt.home.index.adapter.course.CourseIntroductionAdapter;
import com.huawei.android.klt.home.index.viewmodel.CourseViewModel;
import com.huawei.android.klt.home.index.widget.course.noderecycler.NodeConverter;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.home.data.bean.CourseClassListBean;
import com.huawei.android.klt.home.data.bean.CourseIntroductionBean;
import com.huawei.android.klt.home.data.bean.CourseIntroductionCommentListBean;
import com.huawei.android.klt.home.index.listenering.AppBarStateChangeListener;
import com.huawei.android.klt.home.index.ui.course.activity.base.CourseBaeActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseIntroductionActivity extends CourseBaeActivity {
    /**
     * Intent extra keys read in onCreate: an id string under UUID_EXTRA_KEY and an int under
     * TYPE_EXTRA_KEY.
     */
    public static String TYPE_EXTRA_KEY = "courseIntroductionType";
    public static String UUID_EXTRA_KEY = "courseId";
    public CourseIntroductionBinding binding;
    /**
     * bottomBinding and topBinding are bound over the same root as binding, so all three address
     * views in one inflated layout.
     */
    public CourseInfoBinding bottomBinding;
    public LinearLayoutManager layoutManager;
    /**
     * Reused by selectTab; its snap preference of -1 (SNAP_TO_START) scrolls until the target
     * row's top meets the list's top.
     */
    public RecyclerView.SmoothScroller smoothScroller;
    public TopBarBinding topBinding;
    public String TAG = "CourseIntroductionActivity";
    /**
     * First visible row seen by the last scroll callback, so tab colors change only when that row
     * changes.
     */
    public int lastFirstVisiblePosition = 0;
    /**
     * Course title from the introduction answer, shown in the toolbar only while the app bar is
     * collapsed; null until loaded.
     */
    public String title = null;
    /**
     * Last catalogue answer; its children are the course nodes.
     */
    public CourseIntroductionCommentListBean.DataBean commentData;
    /**
     * When 0, courseId is replaced by a class id whenever the class list loads or the selected
     * class changes. Otherwise the id from the intent is kept.
     */
    public int type = 0;

    @Override
    public void initViewModel() {
        // Observers use this activity as lifecycle owner, so LiveData delivers results only while
        // it is started and drops the observers on destroy.
        CourseViewModel viewModel = getViewModel(CourseViewModel.class);
        // Each outcome loads course data exactly once. A non-empty class list refreshes classList
        // first; an empty or missing list uses the current courseId.
        viewModel.classListData.observe(this, bean -> {
            if (bean != null) {
                List<CourseClassListBean.DataBean> data = bean.data;
                if (data != null && data.size() > 0) {
                    // Replaces the contents of the inherited list in place instead of assigning a
                    // new list.
                    classList.clear();
                    classList.addAll(bean.data);
                    if (this.type == 0) {
                        courseId = classList.get(0).id;
                    }
                    loadCourseData(courseId);
                    return;
                }
            }
            loadCourseData(courseId);
        });
        viewModel.introductionData.observe(this, bean -> {
            if (bean != null) {
                CourseIntroductionBean.DataBean data = bean.data;
                if (data != null) {
                    // The chained assignment stores the title in the field and the local; a null
                    // or empty title displays as "".
                    String newTitle = this.title = data.title;
                    this.bottomBinding.titleText.setText(TextUtils.isEmpty(newTitle) ? "" : this.title);
                    // The same cover URL loads twice, into the info cover and the header cover,
                    // each with the common placeholder.
                    LoaderOptions infoCoverRequest = ImageLoader.getInstance().loadPath(bean.data.cardImageUrl);
                    infoCoverRequest.withContext(this);
                    infoCoverRequest.withPlaceholder(R.drawable.common_placeholder);
                    infoCoverRequest.into(this.bottomBinding.coverImage);
                    LoaderOptions headerCoverRequest = ImageLoader.getInstance().loadPath(bean.data.cardImageUrl);
                    headerCoverRequest.withPlaceholder(R.drawable.common_placeholder);
                    headerCoverRequest.withContext(this);
                    headerCoverRequest.into(this.binding.coverImage);
                    watermark = bean.data.watermark;
                    this.bottomBinding.loadingView.setVisibility(View.GONE);
                    LayoutInflater.from(this);
                    ((CourseIntroductionAdapter) adapter).setIntroduction(bean.data, courseId);
                    ((CourseIntroductionAdapter) adapter).setClassList(classList);
                    // Every introduction answer highlights the first tab and scrolls back to row
                    // 0, then rebinds row 0 with the new data.
                    selectTab(0);
                    adapter.notifyItemChanged(0);
                }
            }
        });
        viewModel.commentListData.observe(this, bean -> {
            if (bean != null) {
                CourseIntroductionCommentListBean.DataBean data = bean.data;
                if (data != null) {
                    commentData = data;
                    // nodeList is the list that the EventBus handler later replaces or clears.
                    nodeList = NodeConverter.convert(data.children);
                    ((CourseIntroductionAdapter) adapter).setCourseUuid(courseId);
                    ((CourseIntroductionAdapter) adapter).setNodeList(NodeConverter.convert(commentData.children), this.type);
                    // The adapter is attached here unless initViews already attached it; row 1 is
                    // then rebound with the catalogue.
                    this.binding.recyclerView.setAdapter(adapter);
                    adapter.notifyItemChanged(1);
                }
            }
        });
        viewModel.signUpResult.observe(this, baseCourseBean -> {
            // A missing response or any code other than 200 counts as failure.
            if (baseCourseBean == null || baseCourseBean.code != 200) {
                // The warning carries the server message, or a fixed note when the response is
                // null, and a short toast tells the user.
                StringBuilder sb = new StringBuilder();
                sb.append("报名失败 =");
                sb.append(baseCourseBean != null ? baseCourseBean.message : "baseCourseBean为空");
                Log.w(this.TAG, sb.toString());
                Toast.makeText(this, "报名失败,请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.w(this.TAG, "报名成功");
            // After a successful sign-up, sign state is re-requested only when at least one class
            // is known.
            if (classList == null || classList.size() <= 0) {
                return;
            }
            getViewModel(CourseViewModel.class).requestSignInfo(courseId);
        });
        // Each sign state updates the bottom sign view through the inherited updateSignState and
        // rebinds row 1.
        viewModel.signState.observe(this, signDataBean -> {
            updateSignState(signDataBean, this.bottomBinding.signStateView);
            adapter.notifyItemChanged(1);
        });
    }

    /**
     * Issues the introduction, sign-info and catalogue requests for the same id, including null;
     * their answers reach the observers in initViewModel.
     */
    public void loadCourseData(String courseId) {
        getViewModel(CourseViewModel.class).requestIntroduction(courseId);
        getViewModel(CourseViewModel.class).requestSignInfo(courseId);
        getViewModel(CourseViewModel.class).requestComments(courseId);
    }

    /**
     * Tabs 0 to 2 get their highlight, and any position scrolls that row to the top; another value
     * scrolls without changing the highlight. Needs smoothScroller and layoutManager from
     * initViews.
     */
    public void selectTab(int position) {
        if (position == 0) {
            selectFirstTab();
        } else if (position == 1) {
            selectSecondTab();
        } else if (position == 2) {
            selectThirdTab();
        }
        this.smoothScroller.setTargetPosition(position);
        this.layoutManager.startSmoothScroll(this.smoothScroller);
    }

    public void initViews() {
        CourseHeaderInfoBinding signHeader = this.binding.signHeader;
        // Copies the sign header views into inherited fields so code outside this class can reach
        // them.
        this.signText = signHeader.signText;
        this.countdownView = signHeader.countdownView;
        this.learnerRecyclerView = signHeader.learnerRecyclerView;
        this.tipsText = signHeader.tipsText;
        this.signLayout = signHeader.signLayout;
        this.topBinding.backButton.setImageResource(R.drawable.common_back_black);
        this.topBinding.backButton.setVisibility(View.VISIBLE);
        this.topBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseIntroductionActivity.this.onBackPressed();
            }
        });
        // Collect and share buttons only show a toast with a fixed word.
        this.topBinding.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(CourseIntroductionActivity.this, "collection", Toast.LENGTH_SHORT).show();
            }
        });
        this.topBinding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(CourseIntroductionActivity.this, "share", Toast.LENGTH_SHORT).show();
            }
        });
        this.topBinding.menuButton.setVisibility(View.GONE);
        // EXPANDED shows the info header, clears the toolbar title and uses the cover icon set.
        // COLLAPSED hides the header, shows title and uses the line icons. IDLE only clears the
        // title, leaving the icons from the last extreme state.
        this.binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            @SuppressLint({"RestrictedApi"})
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                Log.d("STATE", state.name());
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    CourseIntroductionActivity.this.bottomBinding.headerLayout.setVisibility(View.VISIBLE);
                    CourseIntroductionActivity.this.topBinding.titleText.setText("");
                    CourseIntroductionActivity.this.topBinding.collectButton.setImageResource(R.drawable.common_stars_line);
                    CourseIntroductionActivity.this.topBinding.shareButton.setImageResource(R.drawable.common_share);
                    CourseIntroductionActivity.this.topBinding.backButton.setImageResource(R.drawable.common_back_black_towhite);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    CourseIntroductionActivity.this.bottomBinding.headerLayout.setVisibility(View.GONE);
                    CourseIntroductionActivity.this.topBinding.titleText.setText(CourseIntroductionActivity.this.title);
                    CourseIntroductionActivity.this.topBinding.collectButton.setImageResource(R.drawable.common_stars_line);
                    CourseIntroductionActivity.this.topBinding.shareButton.setImageResource(R.drawable.common_share_line);
                    CourseIntroductionActivity.this.topBinding.backButton.setImageResource(R.drawable.common_back_black);
                } else {
                    CourseIntroductionActivity.this.topBinding.titleText.setText("");
                }
            }
        });
        // -1 is LinearSmoothScroller.SNAP_TO_START.
        this.smoothScroller = new LinearSmoothScroller(this) {
            @Override
            public int getVerticalSnapPreference() {
                return -1;
            }
        };
        this.layoutManager = new LinearLayoutManager(this);
        this.binding.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new CourseIntroductionAdapter(this, this.binding.signHeader.signLayout);
        // When nodeList is already known, the adapter is attached at once; otherwise the catalogue
        // observer attaches it.
        if (this.nodeList != null) {
            ((CourseIntroductionAdapter) this.adapter).setCourseUuid(courseId);
            CourseIntroductionAdapter introductionAdapter = (CourseIntroductionAdapter) this.adapter;
            introductionAdapter.setNodeList(this.nodeList, this.type);
            this.binding.recyclerView.setAdapter(this.adapter);
        }
        // Tab index equals the list row it scrolls to.
        this.binding.firstTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseIntroductionActivity.this.selectTab(0);
            }
        });
        this.binding.secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseIntroductionActivity.this.selectTab(1);
            }
        });
        this.binding.thirdTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseIntroductionActivity.this.selectTab(2);
            }
        });
        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling so that row 1 becomes the top row highlights the second tab. Rows past
                // 2, or -1 for an empty list, update the stored position but keep the current
                // highlight.
                int findFirstVisibleItemPosition = CourseIntroductionActivity.this.layoutManager.findFirstVisibleItemPosition();
                if (CourseIntroductionActivity.this.lastFirstVisiblePosition == findFirstVisibleItemPosition) {
                    return;
                }
                CourseIntroductionActivity.this.lastFirstVisiblePosition = findFirstVisibleItemPosition;
                if (findFirstVisibleItemPosition == 0) {
                    CourseIntroductionActivity.this.selectFirstTab();
                } else if (1 == findFirstVisibleItemPosition) {
                    CourseIntroductionActivity.this.selectSecondTab();
                } else if (2 == findFirstVisibleItemPosition) {
                    CourseIntroductionActivity.this.selectThirdTab();
                }
            }
        });
    }

    /**
     * The selected tab gets the dialog text color and the blue bottom mark, and the others get
     * gray text and the white mark. setCompoundDrawables draws nothing without bounds, so each
     * mark is sized to its minimum width and height. selectSecondTab and selectThirdTab follow the
     * same pattern.
     */
    public void selectFirstTab() {
        this.binding.firstTab.setTextColor(getResources().getColor(R.color.host_widget_dialog_text_color));
        this.binding.secondTab.setTextColor(getResources().getColor(R.color.host_gray_66));
        this.binding.thirdTab.setTextColor(getResources().getColor(R.color.host_gray_66));
        Drawable blueMark = getResources().getDrawable(R.drawable.course_introduction_mark_blue_bg);
        blueMark.setBounds(0, 0, blueMark.getMinimumWidth(), blueMark.getMinimumHeight());
        Drawable whiteMark = getResources().getDrawable(R.drawable.course_introduction_mark_white_bg);
        whiteMark.setBounds(0, 0, whiteMark.getMinimumWidth(), whiteMark.getMinimumHeight());
        this.binding.firstTab.setCompoundDrawables(null, null, null, blueMark);
        this.binding.secondTab.setCompoundDrawables(null, null, null, whiteMark);
        this.binding.thirdTab.setCompoundDrawables(null, null, null, whiteMark);
    }

    public void selectThirdTab() {
        this.binding.firstTab.setTextColor(getResources().getColor(R.color.host_gray_66));
        this.binding.secondTab.setTextColor(getResources().getColor(R.color.host_gray_66));
        this.binding.thirdTab.setTextColor(getResources().getColor(R.color.host_widget_dialog_text_color));
        Drawable blueMark = getResources().getDrawable(R.drawable.course_introduction_mark_blue_bg);
        blueMark.setBounds(0, 0, blueMark.getMinimumWidth(), blueMark.getMinimumHeight());
        Drawable whiteMark = getResources().getDrawable(R.drawable.course_introduction_mark_white_bg);
        whiteMark.setBounds(0, 0, whiteMark.getMinimumWidth(), whiteMark.getMinimumHeight());
        this.binding.firstTab.setCompoundDrawables(null, null, null, whiteMark);
        this.binding.secondTab.setCompoundDrawables(null, null, null, whiteMark);
        this.binding.thirdTab.setCompoundDrawables(null, null, null, blueMark);
    }

    public void selectSecondTab() {
        this.binding.firstTab.setTextColor(getResources().getColor(R.color.host_gray_66));
        this.binding.secondTab.setTextColor(getResources().getColor(R.color.host_widget_dialog_text_color));
        this.binding.thirdTab.setTextColor(getResources().getColor(R.color.host_gray_66));
        Drawable blueMark = getResources().getDrawable(R.drawable.course_introduction_mark_blue_bg);
        blueMark.setBounds(0, 0, blueMark.getMinimumWidth(), blueMark.getMinimumHeight());
        Drawable whiteMark = getResources().getDrawable(R.drawable.course_introduction_mark_white_bg);
        whiteMark.setBounds(0, 0, whiteMark.getMinimumWidth(), whiteMark.getMinimumHeight());
        this.binding.firstTab.setCompoundDrawables(null, null, null, whiteMark);
        this.binding.secondTab.setCompoundDrawables(null, null, null, blueMark);
        this.binding.thirdTab.setCompoundDrawables(null, null, null, whiteMark);
    }

    /**
     * Order matters: intent values must be read before requestClassList, and views must be
     * inflated before setContentView and initViews. The results reach observers only after the
     * activity starts, by which time initViews has created the adapter.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing uuid leaves courseId null, and the class list is then requested with
            // null.
            courseId = intent.getStringExtra(UUID_EXTRA_KEY);
            // A missing type extra gives 0, so the class list then decides the course id.
            this.type = intent.getIntExtra(TYPE_EXTRA_KEY, 0);
        }
        this.binding = CourseIntroductionBinding.inflate(LayoutInflater.from(this));
        // ViewBinding bind looks the views up by id under the root already inflated.
        this.bottomBinding = CourseInfoBinding.bind(this.binding.getRoot());
        this.topBinding = TopBarBinding.bind(this.binding.getRoot());
        getViewModel(CourseViewModel.class).requestClassList(courseId);
        setContentView(this.binding.getRoot());
        initViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // Takes the posted list as the new nodeList, marks it changed and rebinds row 1. This uses
        // an unchecked cast of the event data.
        if ("course_table_change_list".equals(eventBusData.action)) {
            this.nodeList = (List) eventBusData.data;
            ((CourseIntroductionAdapter) this.adapter).setNodeList(this.nodeList, this.type);
            ((CourseIntroductionAdapter) this.adapter).setNodeListChanged(true);
            this.adapter.notifyItemChanged(1);
        } else if ("course_change_class_postion".equals(eventBusData.action)) {
            // Expects nodeList to be set and event data to be an Integer class index.
            this.nodeList.clear();
            ((CourseIntroductionAdapter) this.adapter).setNodeList(this.nodeList, this.type);
            int intValue = ((Integer) eventBusData.data).intValue();
            ((CourseIntroductionAdapter) this.adapter).setSelectedClassPosition(intValue);
            // With no classes or an out-of-range index, the current courseId is reloaded. For
            // type 0, a valid index switches to that class's id.
            if (classList.size() == 0) {
                loadCourseData(courseId);
                return;
            }
            // With 3 classes and type 0, index 2 loads the third class's id, while index 5 reloads
            // the current id.
            if (classList.size() > intValue) {
                if (this.type == 0) {
                    courseId = classList.get(intValue).id;
                }
                loadCourseData(courseId);
                return;
            }
            loadCourseData(courseId);
        }
    }
}
