/*
 * Binds a whole "my learning" card. It resolves the study type from the item's type code, then the
 * cover, the tag and the title. The cover goes to the card-cover helper, and a ProcessModel built
 * here goes to the bottom-view helper. Exams get a score and pass-status model from
 * buildProcessModel; every other type gets a percentage-progress model.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.StudyCourseBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveMyLearningCardViewBinding;
import com.huawei.android.klt.home.index.utils.DrawableCache;
import com.huawei.android.klt.home.index.utils.HomeUtils;

/**
 * 门户-响应式我的学习通知组件
 */
public class KLTPortalMyLearningCardViewHelper {
    /**
     * 构建考试类型进度条信息
     *
     * @param context     context
     * @param studyContent 学习内容bean
     * @return 考试类型进度信息
     */
    public static KLTPortalMyLearningCardBottomViewHelper.ProcessModel buildProcessModel(Context context, StudyCourseBean.StudyContent studyContent) {
        // Both flags start true for every exam. Cases that set no drawable still end up with the
        // bar hidden, because applyProgressDrawable hides it on null.
        KLTPortalMyLearningCardBottomViewHelper.ProcessModel model = new KLTPortalMyLearningCardBottomViewHelper.ProcessModel();
        model.setShowProgress(true);
        model.setShowIcon(true);
        // isExamStatus 0 has a score path: isPassed 0 gives a red full bar and the fail icon, and
        // 1 gives a green full bar and the pass icon, both with white text. Any other isPassed
        // value gives grey text and no drawable.
        if (studyContent.isExamStatus == 0) {
            if (studyContent.isPassed == 0) {
                model.setIconRes(R.drawable.home_study_fall);
                model.setProgress(100);
                model.setProgressDrawable(DrawableCache.getInstance().getRedDrawable(context));
                model.setTextColor(Color.WHITE);
            } else if (studyContent.isPassed == 1) {
                model.setIconRes(R.drawable.home_study_pass);
                model.setProgress(100);
                model.setProgressDrawable(DrawableCache.getInstance().getGreenDrawable(context));
                model.setTextColor(Color.WHITE);
            } else {
                model.setTextColor(Color.parseColor("#999999"));
            }
            // A non-empty maxScore is trimmed by HomeUtils and put into the score template. An
            // empty or null one puts the "not published" string into that same template.
            if (!TextUtils.isEmpty(studyContent.maxScore)) {
                model.setText(context.getString(R.string.home_card_score, HomeUtils.trimNumberString(studyContent.maxScore)));
            } else {
                model.setText(context.getString(R.string.home_card_score, context.getString(R.string.home_card_score_not_publish)));
            }
        } else if (studyContent.isExamStatus == 1) {
            model.setText(context.getString(com.huawei.android.klt.widget.R.string.center_exam_scoring));
            model.setTextColor(Color.parseColor("#999999"));
        } else {
            model.setText(context.getString(R.string.home_card_score, "--"));
            model.setTextColor(Color.parseColor("#999999"));
        }
        return model;
    }

    /**
     * 设置【我的学习】UI
     * @param homeCard 当前绑定类
     * @param coverConfig 封面配置
     * @param studyContent 学习内容
     */
    public static void bindMyLearningCard(HomeListItemResponsiveMyLearningCardViewBinding homeCard, HomeResponsivePortalUtil.KLTPortalCardCoverConfig coverConfig, StudyCourseBean.StudyContent studyContent) {
        final Context context = homeCard.getRoot().getContext();
        ViewUtils.clipRoundRect(homeCard.getRoot(), DisplayUtils.dp2px(12));

        // 封面
        HomeResourceType studyType = HomeResourceType.getStudyType(studyContent.type);
        // The cover, tag and title are all looked up from the resolved type, so an unknown type
        // code flows through each lookup.
        String studyCover = HomeResourceType.getStudyCover(studyType, studyContent);
        HomeResponsivePortalUtil.KLTPortalTagStatus tagStatus = HomeResourceType.getStudyTagStatus(context, studyType, studyContent);
        KLTPortalCardCoverViewHelper.bind(homeCard.layoutCardCoverView, coverConfig, studyType, studyCover, tagStatus);
        // 底部UI
        KLTPortalMyLearningCardBottomViewHelper.ProcessModel processModel;
        // && binds tighter than ||, so this reads COURSE || EXAM || (STUDY_MAP && mapType == 2).
        // Other study maps and types get no progress row.
        boolean showProcess = studyType == HomeResourceType.COURSE
            || studyType == HomeResourceType.EXAM
            || studyType == HomeResourceType.STUDY_MAP && studyContent.mapType == 2;
        // Exams skip showProcess and always use buildProcessModel, which sets the progress flag
        // true on its own.
        if (studyType == HomeResourceType.EXAM) {
            processModel = buildProcessModel(context, studyContent);
        } else {
            int studyProgress = HomeResourceType.getStudyProgress(studyType, studyContent);
            processModel = new KLTPortalMyLearningCardBottomViewHelper.ProcessModel();
            processModel.setShowProgress(showProcess);
            processModel.setProgress(studyProgress);
            // The drawable is picked from the same progress value shown on the bar.
            processModel.setProgressDrawable(HomeResourceType.getProgressDrawable(context, studyProgress));
            processModel.setTextColor(HomeResourceType.getStudyProgressTextColor(studyType, studyContent));
            // Non-exam cards never show the pass-status icon.
            processModel.setShowIcon(false);
            processModel.setText(HomeResourceType.getStudyCount(context, studyType, studyContent));
        }
        // The same coverConfig that sized the cover also sizes the bottom strip, so their widths
        // match.
        KLTPortalMyLearningCardBottomViewHelper.bindBottom(homeCard.layoutMyLearningCardBottomView, coverConfig, HomeResourceType.getStudyTitle(studyType, studyContent), processModel);
    }
}
