/*
 * Shows a course's introduction page with a collapsible header, a learning-progress bar and two
 * tabs (details and catalog), and drives sign-up through CourseViewModel LiveData. onCreate reads
 * the course id, title and cover URL from the intent, inflates the layout, builds the views in
 * initViews and then requests the course data and the introduction. In initViewModel, each
 * learning-plan result calls requestSignInfo, and each signState value refreshes the details tab's
 * sign layout with the nodeList built from the plan. Fields inherited from CourseBaeActivity
 * (courseId, planId, courseName, nodeList, signLayout) are the state these callbacks share; planId
 * carries the title text and courseName the cover image URL.
 */
package com.huawei.android.klt.home.index.ui.course.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.CourseIntroductionSignupBinding;
import com.huawei.android.klt.home.databinding.TopBarBinding;
import com.huawei.android.klt.home.index.adapter.pager.TabPagerAdapter;
import com.huawei.android.klt.home.index.ui.course.fragment.CourseCatalogFragment;
import com.huawei.android.klt.home.index.ui.course.fragment.CourseIntroductionFragment;
import com.huawei.android.klt.home.index.viewmodel.CourseViewModel;
import com.huawei.android.klt.home.index.widget.course.noderecycler.NodeConverter;
import com.huawei.android.klt.widget.custom.ShadowDrawable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.home.data.bean.CourseIntroductionCommentListBean;
import com.huawei.android.klt.home.index.listenering.AppBarStateChangeListener;
import com.huawei.android.klt.home.index.ui.course.activity.base.CourseBaeActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseIntroductionSignupActivity extends CourseBaeActivity {


    /**
     * Root binding inflated in onCreate; every view access in this class goes through it, so it
     * must be set before initViews runs.
     */
    public CourseIntroductionSignupBinding mainBinding;
    /**
     * Bound to the same root as mainBinding, so the top bar views live inside the inflated course
     * layout rather than in a separate inflation.
     */
    public TopBarBinding topBarBinding;
    public CourseCatalogFragment catalogFragment;
    // 详情
    public CourseIntroductionFragment detailFragment;
    // 课程收藏标识位、收藏图标、收藏数量、分享数量
    public ImageView collectMark;
    public ImageView collectIcon;
    public TextView collectCount;
    public TextView shareCount;

    @SuppressLint("LongLogTag")
    @Override
    public void initViewModel() {
        CourseViewModel courseViewModel = getViewModel(CourseViewModel.class);
        // A null plan means no learning data: the inherited learningProgress and nodeList are
        // cleared, progress drops to 0 and the details tab's sign layout is refreshed with no
        // nodes.
        courseViewModel.commentListData.observe(this, leanPlanBean -> {
            if (leanPlanBean != null) {
                CourseIntroductionCommentListBean.DataBean bean = leanPlanBean.data;
                //获取报名状态（再次请求学习计划会重新触发本回调而循环请求）
                getViewModel(CourseViewModel.class).requestSignInfo(courseId);
                // A non-null result whose data is null changes nothing here, so the previous
                // progress and nodeList stay in place.
                if (bean != null){
                    learningProgress = bean;
                    //更新进度
                    updateProgress(bean.progress);
                    // 生成学习大纲节点
                    nodeList = NodeConverter.convert(bean.children);

                }
            }else {
                learningProgress = null;
                //更新进度显示为 0
                updateProgress(0);
                nodeList = null;
                if (detailFragment != null) {
                    detailFragment.refreshSignLayout(null,signLayout);
                }
            }

        });
        // updateSignState gets a null second argument; the details tab then receives the current
        // nodeList, which is still null if no plan has arrived yet.
        courseViewModel.signState.observe(this, leanMemberStatusBean -> {
            //更改状态
            updateSignState(leanMemberStatusBean,null);
            if (detailFragment != null) {
                detailFragment.refreshSignLayout(nodeList,signLayout);
            }
        });
        courseViewModel.signUpResult.observe(this,baseCourseBean -> {
            // Only code 200 counts as success, which asks for the learning plan again with
            // requestComments; any other code or a null result logs the message and shows a retry
            // toast.
            if (baseCourseBean != null && baseCourseBean.code == 200) {
                //成功
                Log.w("CourseIntroductionSignupActivity","报名成功");
                //重新调用 获取学习计划
                getViewModel(CourseViewModel.class).requestComments(courseId);

            }
            else {
                Log.w("CourseIntroductionSignupActivity","报名失败 =" + (baseCourseBean != null ? baseCourseBean.message : "baseCourseBean为空"));
                Toast.makeText(CourseIntroductionSignupActivity.this, "报名失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        courseViewModel.introductionData.observe(this,courseDetailBean -> {
            // The title is applied at once, but the cover is loaded here only when courseName is
            // empty (no cover URL came in the intent or decoding it failed), so a cover from the
            // intent is not replaced.
            if (courseDetailBean != null && courseDetailBean.data != null){
                watermark = courseDetailBean.data.watermark;
                planId = courseDetailBean.data.title;
                // If the app bar is already collapsed, the top bar title keeps the old planId
                // until the next state change, because only the offset listener sets it.
                mainBinding.courseTitleText.setText(planId);
                if (TextUtils.isEmpty(courseName)) {
                    courseName = courseDetailBean.data.cardImageUrl;
                    LoaderOptions requestBuilder = ImageLoader.getInstance().loadPath(courseName);
                    requestBuilder.withPlaceholder(R.drawable.common_placeholder);
                    requestBuilder.withContext(CourseIntroductionSignupActivity.this);
                    requestBuilder.into(mainBinding.courseCover);
                }
            }

        });
    }

    /**
     * Must run after both bindings exist and after the extras are read, since it reads planId,
     * courseName and courseId.
     */
    public final void initViews() {
        // 设置背景阴影
        ShadowDrawable.applyShadow(mainBinding.shadowLayout, Color.WHITE, Color.parseColor("#0C000000"), DisplayUtils.dp2pxWithContext(this, 4f), 4, 0, -DisplayUtils.dp2pxWithContext(this, 4f));

        mainBinding.courseTitleText.setText(planId);

        //收藏/已收藏
        collectMark = mainBinding.headerInfo.collectMarkView;// 课程收藏标识位
        //收藏按钮
        collectIcon = mainBinding.headerInfo.collectIconView;// 课程收藏图标
        //收藏数量
        collectCount = mainBinding.headerInfo.collectCountView;// 课程收藏数量
        //分享数量
        shareCount = mainBinding.headerInfo.shareCountView;// 课程分享
        // Kept in fields inherited from CourseBaeActivity so code outside this method can reach
        // them; signLayout is later passed to detailFragment.refreshSignLayout.
        signLayout = mainBinding.headerInfo.signView;
        signText = mainBinding.headerInfo.signText;
        countdownView = mainBinding.headerInfo.countdownView;
        tipsText = mainBinding.headerInfo.tipsText;
        learnerRecyclerView = mainBinding.headerInfo.learnerRecyclerView;
        //加载课程背景图片
        LoaderOptions requestBuilder = ImageLoader.getInstance().loadPath(courseName);
        requestBuilder.withPlaceholder(R.drawable.common_placeholder);
        requestBuilder.withContext(this);
        requestBuilder.into(mainBinding.courseCover);
        //标题栏按钮
        topBarBinding.backButton.setImageResource(R.drawable.common_back_black);
        topBarBinding.backButton.setVisibility(View.VISIBLE);
        topBarBinding.backButton.setOnClickListener(v -> onBackPressed());
        topBarBinding.collectButton.setOnClickListener(v -> Toast.makeText(CourseIntroductionSignupActivity.this,"collection",Toast.LENGTH_SHORT).show());
        topBarBinding.shareButton.setOnClickListener(v -> Toast.makeText(CourseIntroductionSignupActivity.this,"share",Toast.LENGTH_SHORT).show());
        topBarBinding.downloadButton.setOnClickListener(v -> Toast.makeText(CourseIntroductionSignupActivity.this,"down",Toast.LENGTH_SHORT).show());
        topBarBinding.downloadButton.setVisibility(View.INVISIBLE);
        // 添加监听栏目状态
        mainBinding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开
                    topBarBinding.collectButton.setImageResource(R.drawable.common_stars_line);
                    topBarBinding.shareButton.setImageResource(R.drawable.common_share);
                    topBarBinding.backButton.setImageResource(R.drawable.common_back_black_towhite);
                    topBarBinding.downloadButton.setImageResource(R.drawable.common_download_line);
                    mainBinding.expandedLayout.setVisibility(View.VISIBLE);
                    topBarBinding.titleText.setText("");
                } else if (state == State.COLLAPSED) {
                    topBarBinding.collectButton.setImageResource(R.drawable.common_stars_line);
                    topBarBinding.shareButton.setImageResource(R.drawable.common_share_line);
                    topBarBinding.backButton.setImageResource(R.drawable.common_back_black);
                    topBarBinding.downloadButton.setImageResource(R.drawable.common_download_line);
                    mainBinding.expandedLayout.setVisibility(View.GONE);
                    topBarBinding.titleText.setText(planId);
                }
            }
        });


        //查看简介
        mainBinding.introductionButton.setOnClickListener(v -> {
            //介绍页面
            Intent intent = new Intent(CourseIntroductionSignupActivity.this, CourseIntroductionActivity.class);
            // Opens CourseIntroductionActivity for the same course id, with type 1.
            intent.putExtra(CourseIntroductionActivity.UUID_EXTRA_KEY, courseId);
            intent.putExtra(CourseIntroductionActivity.TYPE_EXTRA_KEY,1);
            startActivity(intent);
        });

        // Tab order follows insertion order, index 0 details and index 1 catalog, and setupTabs
        // walks this list's size.
        List<Fragment> mFragments = new ArrayList<>();


        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle; both carry the course id under course_play_id.
        bundle.putString("course_play_id", courseId);
        //详情
        detailFragment = new CourseIntroductionFragment();
        detailFragment.setArguments(bundle);
        mFragments.add(detailFragment);


        //目录
        catalogFragment = new CourseCatalogFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putString("course_play_id", courseId);
        catalogFragment.setArguments(bundle1);
        mFragments.add(catalogFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(this,
                getSupportFragmentManager(), mFragments);
        mainBinding.viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views can only
        // be applied after this call.
        mainBinding.tabLayout.setupWithViewPager(mainBinding.viewPager);

        setupTabs(adapter, mFragments.size());


    }

    /**
     * 深度定制tab默认样式
     */
    public final void setupTabs(TabPagerAdapter adapter, int size) {
        for (int i = 0; i < size; i++) {
            // A tab is expected at every index below size; the loop replaces each tab's view with
            // the one built by the adapter.
            TabLayout.Tab tab = mainBinding.tabLayout.getTabAt(i);
            View customview = tab.getCustomView();
            if (customview != null) {
                // A view returned by getCustomView() that still has a parent is detached from it before the
                // tab receives adapter.getTabView(i).
                ViewParent parent = customview.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customview);
                }
            }
            tab.setCustomView(adapter.getTabView(i));
        }

        TabLayout tabLayout = mainBinding.tabLayout;
        // The loop replaced every custom view, so the currently selected tab's new view must be
        // marked selected to show its selected styling.
        View view = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView();
        view.setSelected(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initViews, which uses courseId, planId and courseName. The title
        // and cover URL are guarded (a course link carries neither): if decoding them throws,
        // courseName becomes empty; the title and the cover come later from the introduction.
        if (intent != null) {
            //获取课程uuid
            courseId = URLDecoder.decode(intent.getStringExtra(CourseIntroductionActivity.UUID_EXTRA_KEY));
            try {
                planId = URLDecoder.decode(intent.getStringExtra("courseName"));
                courseName = URLDecoder.decode(intent.getStringExtra("courseurl"));
            } catch (Exception e) {
                LogTool.error(CourseIntroductionSignupActivity.class.getSimpleName(), e.getMessage());
                courseName = "";
            }

        }
        // Extras are read above and the bindings set here; the content view must be set before
        // initViews touches any view.
        mainBinding = CourseIntroductionSignupBinding.inflate(LayoutInflater.from(this));
        topBarBinding = TopBarBinding.bind(mainBinding.getRoot());
        setContentView(mainBinding.getRoot());
        // initViews runs before the requests, so detailFragment and the header views already exist
        // when results come back.
        initViews();
        // 请求云端数据
        getViewModel(CourseViewModel.class).requestCourseData(courseId);
        //获取视频封面和水印数据
        getViewModel(CourseViewModel.class).requestIntroduction(courseId);



    }

    /**
     * 设置进度
     */
    public void updateProgress(int progress) {
        //设置进度
        if (progress <= 0) {
            // Only the text is clamped to 0..100; for example -5 shows 0, 130 shows 100 and 42
            // shows 42.
            mainBinding.progressText.setText(String.format(CourseIntroductionSignupActivity.this.getString(R.string.learning_progress),String.valueOf(0)));
        }
        else if (progress >= 100) {
            mainBinding.progressText.setText(String.format(CourseIntroductionSignupActivity.this.getString(R.string.learning_progress),String.valueOf(100)));
        }
        else {
            mainBinding.progressText.setText(String.format(CourseIntroductionSignupActivity.this.getString(R.string.learning_progress), String.valueOf(progress)));
        }
        // The bar gets the unclamped value, which ProgressBar bounds to its own range; any failure
        // here is logged, not thrown.
        try {
            mainBinding.progressBar.setProgress(progress);
        } catch (Exception exception) {
            LogTool.error(CourseIntroductionSignupActivity.class.getSimpleName(), exception.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // Progress pushed from other screens; data must be an Integer, which the cast unboxes.
        if ("course_table_change_progress".equals(eventBusData.action)) {
            updateProgress((Integer) eventBusData.data);
        }

    }
}
