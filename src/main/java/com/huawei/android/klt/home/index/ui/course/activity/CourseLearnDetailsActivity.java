/*
 * Hosts the learning screen for one course node: onCreate reads the node cached under
 * course_play_postion in DataCache, picks a detail fragment by its blockType and places it in
 * home_course_details_fragment. The video and document fragments can go full screen, which
 * EventBus events report by setting fullScreen. onBackPressed then leaves full screen and returns
 * to portrait instead of closing the activity. The course id and watermark come from the intent.
 */
package com.huawei.android.klt.home.index.ui.course.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.CourseLearnDetailsBinding;
import com.huawei.android.klt.home.index.cache.DataCache;
import com.huawei.android.klt.home.index.ui.course.fragment.DocumentDetailsFragment;
import com.huawei.android.klt.home.index.ui.course.fragment.ExamDetailsFragment;
import com.huawei.android.klt.home.index.ui.course.fragment.GraphicDetailsFragment;
import com.huawei.android.klt.home.index.ui.course.fragment.QuizDetailsFragment;
import com.huawei.android.klt.home.index.ui.course.fragment.VideoDetailsFragment;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.home.index.ui.course.activity.base.CourseBaeActivity;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseLearnDetailsActivity extends CourseBaeActivity {

    /**
     * Each fragment field stays null unless its block type was chosen, so onBackPressed only acts
     * on the fragment that was created.
     */
    public VideoDetailsFragment videoFragment;
    public ExamDetailsFragment examFragment;
    public QuizDetailsFragment quizFragment;
    public GraphicDetailsFragment graphicFragment;
    public DocumentDetailsFragment documentFragment;
    public CourseLearnDetailsBinding binding;
    // 是否全屏或退出全屏
    public boolean fullScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CourseLearnDetailsBinding.inflate(LayoutInflater.from(this));
        //设置状态栏为白色
        StatusBarUtils.setStatusBarDarkMode(getWindow());
        setContentView(binding.getRoot());
        // Without an intent nothing is loaded: the container stays empty and the like and comment
        // buttons get no listeners.
        if (intent == null) {
            return;
        }
        //获取课程uuid
        String uuid = intent.getStringExtra("course_play_id");
        //获取水印文本
        watermark = intent.getStringExtra("course_play_weatermark");
        Bundle bundle = new Bundle();
        bundle.putString("course_play_id", uuid);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The current node comes through DataCache, not the intent; a missing node, value or
        // definitions leaves blockType empty, and its value is cast to Childern.
        TreeNode node = (TreeNode) DataCache.getInstance().get("course_play_postion");

        String blockType = "";
        if (node != null && node.getValue() != null && ((Childern) node.getValue()).definitions != null) {
            blockType = ((Childern) node.getValue()).definitions.blockType;
        }
        // Every branch gets the same bundle with the course id; the video and document fragments
        // are also switched to detail mode.
        if ("video".equals(blockType)) {
            if (videoFragment == null) {
                videoFragment = new VideoDetailsFragment();
            }
            videoFragment.setArguments(bundle);
            videoFragment.setVideoDetailMode(true);
            transaction.replace(R.id.home_course_details_fragment, videoFragment);
        }
        else if ("graphic".equals(blockType) || "h5".equals(blockType)) {
            if (graphicFragment == null) {
                graphicFragment = new GraphicDetailsFragment();
            }
            graphicFragment.setArguments(bundle);
            transaction.replace(R.id.home_course_details_fragment, graphicFragment);
        }
        else if ("exam".equals(blockType)) {
            if (examFragment == null) {
                examFragment = new ExamDetailsFragment();
            }
            examFragment.setArguments(bundle);
            transaction.replace(R.id.home_course_details_fragment, examFragment);
        }
        else if ("quiz".equals(blockType)) {
            if (quizFragment == null) {
                quizFragment = new QuizDetailsFragment();
            }
            quizFragment.setArguments(bundle);
            transaction.replace(R.id.home_course_details_fragment, quizFragment);
        }
        else if ("document".equals(blockType)) {
            if (documentFragment == null) {
                documentFragment = new DocumentDetailsFragment();
            }
            documentFragment.setArguments(bundle);
            documentFragment.setDocumentDetailMode(true);
            transaction.replace(R.id.home_course_details_fragment, documentFragment);
        }

        // Committed even when no branch matched, in which case the container stays empty.
        transaction.commit();

        binding.likeButton.setOnClickListener(v -> Toast.makeText(CourseLearnDetailsActivity.this,"点赞",Toast.LENGTH_SHORT).show());
        binding.commentButton.setOnClickListener(v -> Toast.makeText(CourseLearnDetailsActivity.this,"评论",Toast.LENGTH_SHORT).show());

    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves full screen: each created fragment is told to exit and
        // restore its layout, and the screen is forced to portrait; a later back press with
        // fullScreen false closes the activity.
        if (fullScreen) {
            fullScreen = false;
            if (videoFragment != null) {
                videoFragment.exitVideoFullScreen();
                videoFragment.isFullScreen = false;
                videoFragment.updateVideoScreen(false);
                videoFragment.restoreVideoLayout();
            }
            if (documentFragment != null) {
                documentFragment.exitDocumentFullScreen();
                documentFragment.isFullScreen = false;
                documentFragment.updateDocumentScreen(false);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * No LiveData is observed here; the screen is driven by the intent, DataCache and EventBus.
     */
    @Override
    public void initViewModel() {

    }

    /**
     * 只处理订阅事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // Both the video and PDF full-screen events carry a Boolean; true makes the next back
        // press leave full screen instead of closing.
        if ("course_Video_full".equals(eventBusData.action) || "course_Video_full_pdf".equals(eventBusData.action)) {
            // 是否全屏
            fullScreen = (boolean) eventBusData.data;
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        LogTool.log("onDestroy 移除数据");
    }

}
