/*
 * Drives a course screen's sign-up or learn button from a CourseSignBean response. A subclass
 * calls updateSignState with server data, which fills the learner strip and count tip. It then
 * walks the registration and date rules to set the button text, enabled state, background,
 * countdown, tipsMessage and click handler. A click either signs up through CourseViewModel or
 * calls startLearning, which checks the selected chapter's open window and passes nodeList and the
 * selection to CourseLearnDetailsActivity through DataCache. The view fields, learningProgress,
 * nodeList, courseId and watermark are read without null checks, so the subclass must fill them
 * before updateSignState runs or the button is clicked.
 */
package com.huawei.android.klt.home.index.ui.course.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.adapter.course.learner.LearnerAdapter;
import com.huawei.android.klt.home.index.cache.DataCache;
import com.huawei.android.klt.home.index.utils.DateUtils;
import com.huawei.android.klt.home.index.utils.NumberUtils;
import com.huawei.android.klt.home.index.utils.TreeUtils;
import com.huawei.android.klt.home.index.viewmodel.CourseViewModel;
import com.huawei.android.klt.home.index.widget.course.decoration.SpaceItemDecoration;
import com.huawei.android.klt.widget.custom.KltToast;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.home.data.bean.CourseClassListBean;
import com.huawei.android.klt.home.data.bean.CourseIntroductionCommentListBean;
import com.huawei.android.klt.home.data.bean.CourseSignBean;
import com.huawei.android.klt.home.index.ui.course.activity.CourseLearnDetailsActivity;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.android.klt.widget.span.TimerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base whose public fields are the state shared between the subclass, updateSignState,
 * the click handler and startLearning; event bus registration lasts from onCreate to onDestroy.
 */
public abstract class CourseBaeActivity extends BaseMvvmActivity {
    public Intent intent;
    public RelativeLayout signLayout;
    public TextView signText;
    public TextView tipsText;
    public TimerView countdownView;
    /**
     * A progress above 0 switches enabled labels to continue studying; null counts as no progress.
     */
    public CourseIntroductionCommentListBean.DataBean learningProgress;
    /**
     * Chapter tree used by startLearning to find the selected node; while it is null or empty, a
     * button click only shows a toast.
     */
    public List<TreeNode<Childern>> nodeList = new ArrayList<>();
    /**
     * Set by most branches of updateSignState but not read here; it is cleared only when the
     * course-start countdown ends, and other branches may leave an earlier message in place.
     */
    public String tipsMessage;
    public String courseName;
    public String courseId;
    public String planId;
    public String watermark;
    public List<CourseClassListBean.DataBean> classList = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView learnerRecyclerView;
    /**
     * Created lazily by the first updateSignState call and reused afterwards.
     */
    public LearnerAdapter learnerAdapter;

    /**
     * The visibility argument applies to countdownView, and the text gravity follows it so the
     * label and countdown can share the button.
     */
    public void updateSignButton(String text, boolean enabled, int background, int visibility) {
        signText.setText(text);
        signLayout.setEnabled(enabled);
        signLayout.setBackground(getDrawable(background));
        // With the countdown shown the label sits at the bottom centre; otherwise it is centred
        // both ways.
        if (visibility == View.VISIBLE) {
            signText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            signText.setGravity(Gravity.CENTER);
        }
        countdownView.setVisibility(visibility);
    }

    /**
     * Each null check returns early and leaves every view and the click handler as they were.
     * stateTv may be null, and the registration label is then skipped.
     */
    public void updateSignState(CourseSignBean courseSignBean, TextView stateTv) {
        if (courseSignBean == null) {
            return;
        }
        CourseSignBean.DataBean data = courseSignBean.getData();
        if (data == null) {
            return;
        }
        CourseSignBean.DataBean.CurriculumPlanBean curriculumPlan = data.getCurriculumPlan();
        if (curriculumPlan == null) {
            return;
        }
        // Integer.parseInt throws on a null or non-numeric count. The catch only logs, so the
        // learner strip and tip keep their old values while the sign state below is still applied.
        try {
            // Applicant count when registration is required, learner count otherwise
            int count = (curriculumPlan != null && curriculumPlan.isIsActive() && curriculumPlan.isActive)
                    ? Integer.parseInt(courseSignBean.getData().getApplyLearnerCnt())
                    : Integer.parseInt(courseSignBean.getData().getLearnerCnt());
            // Setup runs once. Adding the item decoration again on a later call would stack
            // another spacing on the same RecyclerView.
            if (learnerAdapter == null) {
                // Initialize when the adapter is null
                learnerAdapter = new LearnerAdapter(data.getCurriculumLearners(), count);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                learnerRecyclerView.setLayoutManager(linearLayoutManager);
                learnerAdapter.setOnItemClickListener((parent, view, position) -> KltToast.makeTextWithPrompt(this,
                        "功能正在开发中", Prompt.NORMAL).show());

                // A negative spacing of 12 dp, converted to pixels for this screen, is applied
                // between learner items.
                learnerRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2pxWithContext(this, -12f)));
                learnerRecyclerView.setAdapter(learnerAdapter);
            } else {
                // Otherwise refresh the data directly
                learnerAdapter.updateLearnerCount(count);
                learnerAdapter.setLearners(data.getCurriculumLearners());
            }
            // Set the display of number of learners
            if (count == 0) {
                // With no learners the strip is hidden and the no-sign-up tip is shown instead of
                // a count.
                learnerRecyclerView.setVisibility(View.GONE);
                tipsText.setText(R.string.course_nosign_tips);
                tipsText.setVisibility(View.VISIBLE);
            } else {
                learnerRecyclerView.setVisibility(View.VISIBLE);
                tipsText.setText(String.format(getString(curriculumPlan.isActive
                        ? R.string.number_of_applicants : R.string.number_of_learner), NumberUtils.formatCount(count)));
                // The count tip shows only for small lists: 3 learners shows it, 5 or more hides
                // it.
                tipsText.setVisibility(count >= 5 ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
        }
        // The button state is chosen after the learner block whether or not parsing failed.
        if (curriculumPlan != null) {
            // Registration required
            if (curriculumPlan.isIsActive()) {
                // Registration is required, so the state label is shown.
                if (stateTv != null) {
                    stateTv.setVisibility(View.VISIBLE);
                }
                // Registered
                if (data.isActive()) {
                    // Registered: the branches below decide whether learning can start yet.
                    if (stateTv != null) {
                        stateTv.setText(getString(R.string.course_registered));
                    }
                    // Determine the start and end time of the course
                    if (TextUtils.isEmpty(curriculumPlan.getCurriculumStartDate())) {
                        // Judge the end time
                        if (!TextUtils.isEmpty(curriculumPlan.getCurriculumEndDate()) && (DateUtils.compareWithNow(curriculumPlan.getCurriculumEndDate())) < 0L) {
                            // With no start date and an end date that compares below now, the
                            // course is over and the button is disabled.
                            updateSignButton(getString(R.string.study_end), false,
                                    R.drawable.course_introduction_sign_enable_bg, View.GONE);
                            tipsMessage = getString(R.string.course_end);
                        } else if (learningProgress != null && learningProgress.progress > 0) {
                            // With no start date and no past end date, learning is open at once.
                            updateSignButton(getString(R.string.continue_studying), true, R.drawable.course_introduction_sign_blue_bg, View.GONE);
                        } else {
                            updateSignButton(getString(R.string.start_learning), true, R.drawable.course_introduction_sign_blue_bg, View.GONE);
                        }
                    }
                    // Judging whether to open within 7 days
                    else {
                        // Opens in more than 7 days
                        if (DateUtils.getSecondsUntil(curriculumPlan.getCurriculumStartDate()) > 604800L) {
                            // 604800 seconds is 7 × 24 × 3600, one week. Further away than that,
                            // the countdown view shows a fixed date text instead of ticking, and
                            // the button stays disabled.
                            countdownView.setText(DateUtils.formatDate(curriculumPlan.getCurriculumStartDate()) + getString(R.string.start_learning));
                            updateSignButton(getString(R.string.start_learning), false,
                                    R.drawable.course_introduction_sign_enable_bg, View.VISIBLE);
                            tipsMessage = getString(R.string.course_start_opentips);
                        }
                        // Opening within 7 days
                        else if (DateUtils.getSecondsUntil(curriculumPlan.getCurriculumStartDate()) > 0L
                                && DateUtils.getSecondsUntil(curriculumPlan.getCurriculumStartDate())
                                <= 604800L) {
                            // Within a week of the start, the countdown ticks toward the parsed
                            // start time with a format built from three strings.
                            countdownView.setFormat(getString(R.string.course_distance)
                                    + getString(R.string.start_learning) + getString(R.string.course_time_left));
                            countdownView.setTarget(DateUtils.parseTime(curriculumPlan.getCurriculumStartDate()));
                            updateSignButton(getString(R.string.start_learning), false,
                                    R.drawable.course_introduction_sign_enable_bg, View.VISIBLE);
                            tipsMessage = getString(R.string.course_start_opentips);
                            // When the start countdown ends, the button is enabled in place
                            // without another server call.
                            countdownView.setInEndOfTimeListener(new TimerView.InEndOfTimeListener() {
                                @Override
                                public void onTick() {
                                }

                                @Override
                                public void onEnd() {
                                // The tip is cleared because the wait message no longer applies.
                                tipsMessage = "";
                                if (learningProgress != null && learningProgress.progress > 0) {
                                    updateSignButton(getString(R.string.continue_studying), true,
                                            R.drawable.course_introduction_sign_blue_bg, View.GONE);
                                } else {
                                    updateSignButton(getString(R.string.start_learning), true,
                                            R.drawable.course_introduction_sign_blue_bg, View.GONE);
                                }
                                }
                            });
                        }
                        // Within the course period
                        else if (DateUtils.isInRange(curriculumPlan.getCurriculumStartDate(),
                                curriculumPlan.getCurriculumEndDate())) {
                            // Inside the course period the label depends only on whether any
                            // progress exists.
                            if (learningProgress != null && learningProgress.progress > 0) {
                                updateSignButton(getString(R.string.continue_studying), true,
                                        R.drawable.course_introduction_sign_blue_bg, View.GONE);
                            } else {
                                updateSignButton(getString(R.string.start_learning), true,
                                        R.drawable.course_introduction_sign_blue_bg, View.GONE);
                            }
                        } else {
                            // Only a past end date disables the button. If no case matches, the
                            // button keeps whatever an earlier call set.
                            if (DateUtils.getSecondsUntil(curriculumPlan.getCurriculumEndDate()) <= 0L) {
                                updateSignButton(getString(R.string.study_end), false,
                                        R.drawable.course_introduction_sign_enable_bg, View.GONE);
                                tipsMessage = getString(R.string.course_end);
                            }
                        }
                    }
                }
                // Not registered
                else {
                    if (stateTv != null) {
                        stateTv.setText(getString(R.string.course_no_registered));
                    }
                    // Private course display page
                    if (getString(R.string.course_invitation_only).equals(data.getStatus())) {
                        // The server status is compared with the text of a localized string
                        // resource. A private course blocks sign-up regardless of dates.
                        updateSignButton(getString(R.string.course_sign_authority_txt),
                                false, R.drawable.course_introduction_sign_enable_bg, View.GONE);
                        tipsMessage = getString(R.string.course_sign_authority_txt_tips);
                    }
                    // Learner limit reached
                    else if (NumberUtils.isLimitReached(curriculumPlan.getLearnerLimit(), courseSignBean.getData().getApplyLearnerCnt())) {
                        // NumberUtils.isLimitReached compares the plan's learner limit with the
                        // applicant count, and the course is then shown as full.
                        updateSignButton(getString(R.string.course_full), false,
                                R.drawable.course_introduction_sign_enable_bg, View.GONE);
                        tipsMessage = getString(R.string.course_full_tips);
                    }
                    // Does it show registration
                    else {
                        // Determine the start and end time of registration
                        if (TextUtils.isEmpty(curriculumPlan.getApplyStartDate())) {
                            // Judge the registration end time
                            if (!TextUtils.isEmpty(curriculumPlan.getApplyEndDate())
                                    && (DateUtils.compareWithNow(curriculumPlan.getApplyEndDate())) < 0L) {
                                // With no sign-up start date and a past sign-up end date, sign-up
                                // has closed.
                                updateSignButton(getString(R.string.study_end),
                                        false, R.drawable.course_introduction_sign_enable_bg, View.GONE);
                                tipsMessage = getString(R.string.course_sign_end_time_tips);
                            } else {
                                // With no sign-up start date and no past end date, sign-up is open
                                // at once.
                                tipsMessage = getString(R.string.course_want_to_sign_up_tips);
                                updateSignButton(getString(R.string.course_want_to_sign_up),
                                        true, R.drawable.course_introduction_sign_blue_bg, View.GONE);
                            }
                        }
                        // Judge whether registration opens within 7 days
                        else {
                            // Registration opens in more than 7 days
                            if (!TextUtils.isEmpty(curriculumPlan.getApplyStartDate()) && DateUtils.getSecondsUntil(curriculumPlan.getApplyStartDate()) > 604800L) {
                                // Sign-up opens more than a week (604800 seconds) away: fixed date
                                // text, button disabled.
                                countdownView.setText(DateUtils.formatDate(curriculumPlan.getApplyStartDate()) + getString(R.string.sign_time));
                                updateSignButton(getString(R.string.course_want_to_sign_up), false,
                                        R.drawable.course_introduction_sign_enable_bg, View.VISIBLE);
                                tipsMessage = getString(R.string.course_want_to_sign_up_enable_tips);
                            }
                            // Registration within 7 days
                            else if (!TextUtils.isEmpty(curriculumPlan.getApplyStartDate())
                                    && DateUtils.getSecondsUntil(curriculumPlan.getApplyStartDate()) > 0L
                                    && DateUtils.getSecondsUntil(curriculumPlan.getApplyStartDate())
                                    <= 604800L) {
                                // Sign-up opens within a week: the countdown ticks toward the
                                // sign-up start time.
                                countdownView.setFormat(getString(R.string.course_distance) + getString(R.string.sign_time)
                                        + getString(R.string.course_time_left));
                                countdownView.setTarget(DateUtils.parseTime(curriculumPlan.getApplyStartDate()));
                                updateSignButton(getString(R.string.course_want_to_sign_up), false,
                                        R.drawable.course_introduction_sign_enable_bg, View.VISIBLE);
                                tipsMessage = getString(R.string.course_want_to_sign_up_enable_tips);
                                // When the sign-up countdown ends, the button becomes an enabled
                                // sign-up button and the tip changes to match.
                                countdownView.setInEndOfTimeListener(new TimerView.InEndOfTimeListener() {
                                    @Override
                                    public void onTick() {
                                    }

                                    @Override
                                    public void onEnd() {
                                    updateSignButton(getString(R.string.course_want_to_sign_up),
                                            true, R.drawable.course_introduction_sign_blue_bg, View.GONE);
                                    tipsMessage = getString(R.string.course_want_to_sign_up_tips);
                                    }
                                });
                            }
                            // Within the registration period
                            else if (DateUtils.isInRange(curriculumPlan.getApplyStartDate(), curriculumPlan.getApplyEndDate())) {
                                // During the sign-up period the countdown format and target are
                                // set, but the countdown view is hidden by the GONE argument.
                                countdownView.setFormat(getString(R.string.sign_time) + getString(R.string.course_time_left));
                                countdownView.setTarget(DateUtils.parseTime(curriculumPlan.getApplyStartDate()));
                                updateSignButton(getString(R.string.course_want_to_sign_up), true,
                                        R.drawable.course_introduction_sign_blue_bg, View.GONE);
                                tipsMessage = getString(R.string.course_want_to_sign_up_tips);
                            } else {
                                // As in the registered branch, only a past sign-up end date
                                // disables the button; otherwise the earlier state remains.
                                if (DateUtils.getSecondsUntil(curriculumPlan.getApplyEndDate()) <= 0L) {
                                    updateSignButton(getString(R.string.study_end), false,
                                            R.drawable.course_introduction_sign_enable_bg, View.GONE);
                                    tipsMessage = getString(R.string.course_sign_end_time_tips);
                                }
                            }
                        }
                    }
                }
            } else {
                // Registration not required
                if (stateTv != null) {
                    // No registration: the state label is hidden and the button is always enabled.
                    stateTv.setVisibility(View.GONE);
                }
                if (learningProgress != null && learningProgress.progress > 0) {
                    updateSignButton(getString(R.string.continue_studying), true,
                            R.drawable.course_introduction_sign_blue_bg, View.GONE);
                } else {
                    updateSignButton(getString(R.string.start_learning), true,
                            R.drawable.course_introduction_sign_blue_bg, View.GONE);
                }
            }
        } else {
            // Course plan is missing
            updateSignButton(getString(R.string.start_learning), false,
                    R.drawable.course_introduction_sign_enable_bg, View.GONE);
        }
        // Sign button click
        signLayout.setOnClickListener(clickView -> {
            // Each call replaces the listener, which captures this call's data and curriculumPlan.
            // Android delivers clicks only while signLayout is enabled, so disabled states never
            // reach this code.
            if (nodeList != null && !nodeList.isEmpty()) {
                if (curriculumPlan.isIsActive()) {
                    if (!data.isActive()) {
                        // An unregistered user of a course that requires registration signs up
                        // through the view model; the result is handled outside this class.
                        getViewModel(CourseViewModel.class).signUp(courseId);
                    } else {
                        startLearning();
                    }
                } else {
                    startLearning();
                }
                return;
            }
            // Without chapters there is nothing to open, so only a toast is shown.
            Toast.makeText(this, R.string.course_notab_tips, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Finds the selected chapter in nodeList and checks its open window before opening it. The
     * node is dereferenced directly, so a null from TreeUtils would throw here.
     */
    public void startLearning() {
        TreeNode<Childern> selectedNode = TreeUtils.getSelectedNode(nodeList);
        // Determine the opening time
        int visibility = DateUtils.getOpenState(selectedNode.getValue().openStartDate, selectedNode.getValue().openEndDate);
        // Courses waiting for the start
        if (visibility == 1) {
            // An open state of 1 means the chapter has not opened yet. A toast shows the formatted
            // open date and nothing is launched.
            KltToast.makeText(this, "等待开课" + "  " + DateUtils.formatDate(selectedNode.getValue().openStartDate) + "开课").show();
            return;
        }
        // End of course
        if (visibility == 2) {
            // An open state of 2 means the chapter's window has ended. Any other value falls
            // through to launch the details screen.
            KltToast.makeText(this, getString(R.string.study_end)).show();
            return;
        }
        Intent intent = new Intent(this, CourseLearnDetailsActivity.class);
        intent.putExtra("course_play_weatermark", watermark);
        intent.putExtra("course_play_id", courseId);
        // The chapter list and selected node go through the shared DataCache under fixed keys, not
        // as intent extras; only the watermark and course id travel in the intent.
        DataCache.getInstance().put("course_play_list", nodeList);
        DataCache.getInstance().put("course_play_postion", selectedNode);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate and is paired with the unregister in onDestroy,
        // so each instance is registered exactly while it exists.
        EventBusHelper.register(this);
        intent = getIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the event bus from holding this destroyed activity or delivering
        // events to it.
        EventBusHelper.unregister(this);
    }
}
