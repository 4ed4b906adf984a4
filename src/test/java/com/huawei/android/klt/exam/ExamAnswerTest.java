/*
 * Walks one exam through the local server from detail page to result. The detail page's view model
 * loads the exam, and ExamSessionViewModel fetches the session's papers. Both are turned into Gson
 * JSON and URL-encoded as extras, the way the answer screen passes them to the paper picker. Each
 * later screen is built from the intent the previous one started, read from its shadow.
 * StartTestSupport.lastStarted and startsAfter bracket clicks whose start waits on a server reply,
 * and answers are chosen by clicking option check boxes found by their text on each pager page.
 */
package com.huawei.android.klt.exam;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.exam.bean.ExamDataBean;
import com.huawei.android.klt.exam.bean.SelectTestDirectionBean;
import com.huawei.android.klt.exam.ui.activity.ExamAnswerCardActivity;
import com.huawei.android.klt.exam.ui.activity.ExamAnswerActivity;
import com.huawei.android.klt.exam.ui.activity.ExamAnswerResultActivity;
import com.huawei.android.klt.exam.ui.activity.ExamDetailPageActivity;
import com.huawei.android.klt.exam.ui.activity.ExamSelectTestPaperActivity;
import com.huawei.android.klt.exam.ui.activity.LookWrongQuestionActivity;
import com.huawei.android.klt.exam.viewmodel.ExamSessionViewModel;
import com.huawei.android.klt.login.StartTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 18, answering: the exam's session offers its papers, the chosen paper starts an attempt on the server, the
 * questions are answered page by page and handed in, the result screen shows the score the server computed
 * and the missed question's analysis; the
 * server refuses a second hand-in of the same attempt.
 */
@RunWith(LocalServerRunner.class)
public class ExamAnswerTest {

    @Test
    public void answeredPaperIsHandedInAndScored() throws Exception {
        logIn();
        Intent detailIntent = new Intent().putExtra("examId", "5001");
        detailIntent.setClassName("com.huawei.android.klt", ExamDetailPageActivity.class.getName());
        ExamDetailPageActivity detail = Robolectric.buildActivity(ExamDetailPageActivity.class, detailIntent).setup().get();
        // The detail fragment loads asynchronously; polling on the LiveData value ensures the exam
        // and its session list exist before they are read.
        LocalServerRunner.runUntil(() -> detail.detailFragment.viewModel.examDetailData.getValue() != null);
        ExamDataBean exam = detail.detailFragment.viewModel.examDetailData.getValue();
        String sessionId = exam.sessionList.get(0).id;

        // the session's papers, loaded and passed on as the answer screen does when the paper is switched
        AtomicReference<SelectTestDirectionBean> papers = new AtomicReference<>();
        ExamSessionViewModel sessions = new ExamSessionViewModel();
        // observeForever needs no lifecycle owner, so the papers result can be captured outside
        // any screen.
        sessions.switchPaperResult.observeForever(papers::set);
        sessions.switchPaper(exam.examId, sessionId, 0);
        LocalServerRunner.runUntil(() -> papers.get() != null);
        // Only id, name and organize form are copied into a fresh bean for the detailData extra,
        // as the paper screen is handed them.
        ExamDataBean data = new ExamDataBean();
        data.examId = exam.examId;
        data.examName = exam.examName;
        data.organizeForm = exam.organizeForm;
        Intent select = new Intent(detail, ExamSelectTestPaperActivity.class);
        select.putExtra("sessionId", sessionId);
        // Both extras are URL-encoded JSON strings, so the paper screen has to decode them before
        // parsing.
        select.putExtra("data", URLEncoder.encode(new Gson().toJson(papers.get()), "UTF-8"));
        select.putExtra("detailData", URLEncoder.encode(new Gson().toJson(data), "UTF-8"));
        Activity paper = Robolectric.buildActivity(ExamSelectTestPaperActivity.class, select).setup().get();
        assertTrue(shows(paper, "Email basics paper"));
        // Taking the latest started intent before the click lets startsAfter wait for a newer one,
        // since the attempt only starts after a server round trip.
        Intent last = StartTestSupport.lastStarted();
        paper.findViewById(R.id.begin_exam_button).performClick();
        StartTestSupport.startsAfter(last);
        Intent begun = Shadows.shadowOf(paper).getNextStartedActivity();
        assertEquals(ExamAnswerActivity.class.getName(), begun.getComponent().getClassName());

        Activity answer = Robolectric.buildActivity(ExamAnswerActivity.class, begun).setup().get();
        ViewPager pages = answer.findViewById(R.id.view_pager);
        assertTrue(shows(answer, "1. Which line belongs in a subject?"));
        // the pages follow the paper's type order (single choice, then multiple): right, wrong, right (both
        // options), 40 + 30 of 100
        String[][] picks = {{"B"}, {"B"}, {"A", "C"}};
        for (int i = 0; i < picks.length; i++) {
            int at = i;
            // The pager moves on after btn_next, not necessarily at once, so each pass waits until
            // the current page matches its index before picking.
            LocalServerRunner.runUntil(() -> pages.getCurrentItem() == at);
            assertEquals(i, pages.getCurrentItem());
            // instantiateItem on an existing position hands back that page's fragment, whose view
            // holds the option check boxes.
            View page = ((androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, i)).getView();
            for (String option : picks[i]) {
                option(page, option).performClick();
            }
            answer.findViewById(R.id.btn_next).performClick();
        }
        assertTrue(shows(answer, answer.getString(R.string.exam_label_answered, "3/3")));
        // the answer card lists the questions by the paper's type order (a JSON array)
        ((ExamAnswerActivity) answer).openAnswerCard();
        Activity card = Robolectric.buildActivity(ExamAnswerCardActivity.class,
            Shadows.shadowOf(answer).getNextStartedActivity()).setup().get();
        // runUntil returns whether the condition came true; the two labels are the single-choice
        // and multiple-choice type names the card shows.
        assertTrue(LocalServerRunner.runUntil(() -> shows(card, "单选题") && shows(card, "多选题")));
        // the last page's button hands in after the confirm dialog
        last = StartTestSupport.lastStarted();
        ShadowDialog.getLatestDialog().findViewById(com.huawei.android.klt.widget.R.id.dialog_positive_button)
            .performClick();
        StartTestSupport.startsAfter(last);
        Intent result = Shadows.shadowOf(answer).getNextStartedActivity();
        assertEquals(ExamAnswerResultActivity.class.getName(), result.getComponent().getClassName());

        Activity scored = Robolectric.buildActivity(ExamAnswerResultActivity.class, result).setup().get();
        LocalServerRunner.runUntil(() -> shows(scored, scored.getString(R.string.exam_tips_passed)));
        // 70 is 40 for the first single-choice page plus 30 for picking both A and C on the
        // multiple-choice page; the second single-choice pick, B, earns nothing.
        assertTrue(shows(scored, "70"));
        assertTrue(shows(scored, scored.getString(R.string.exam_tips_passed)));
        // the wrong answers only: the one question missed, with its analysis
        scored.findViewById(R.id.wrong_only_button).performClick();
        Intent wrongOnly = Shadows.shadowOf(scored).getNextStartedActivity();
        assertEquals(LookWrongQuestionActivity.class.getName(), wrongOnly.getComponent().getClassName());
        Activity wrong = Robolectric.buildActivity(LookWrongQuestionActivity.class, wrongOnly).setup().get();
        LocalServerRunner.runUntil(() -> shows(wrong, "3. Reply-all is right when?"));
        // The wrong-answer count shown is "1", for the single missed question.
        assertTrue(shows(wrong, wrong.getString(R.string.exam_tips_wrong_answer, "1")));
        assertTrue(shows(wrong, "3. Reply-all is right when?"));
        // The analysis gives A as the right answer of the missed question, which is listed here as
        // number 3.
        assertTrue(shows(wrong, wrong.getString(R.string.exam_label_right_answer, "A")));
        assertFalse(shows(wrong, "1. Which line belongs in a subject?"));

        // a copy of the paper still open elsewhere can't be handed in again: the server's refusal closes it
        Activity stale = Robolectric.buildActivity(ExamAnswerActivity.class, begun).setup().get();
        stale.findViewById(R.id.exam_submit_tv).performClick();
        // This copy has no answers picked, so the confirm dialog reports all 3 questions as still
        // open.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), stale.getString(R.string.exam_tips_still_have)
            + 3 + stale.getString(R.string.exam_tips_still_have_questions)));
        ShadowDialog.getLatestDialog().findViewById(com.huawei.android.klt.widget.R.id.dialog_positive_button)
            .performClick();
        // The screen finishes only once the server's refusal of the second hand-in comes back,
        // hence the poll.
        assertTrue(LocalServerRunner.runUntil(stale::isFinishing));
        // The toast carries the server's message that the exam has already been handed in.
        assertTrue(shows(ShadowToast.getLatestToast().getView(), "该考试已经交卷"));
    }

    @Test
    public void answerScreenKeepsItsPaperWhenRecreated() throws Exception {
        logIn();
        AtomicReference<SelectTestDirectionBean> papers = new AtomicReference<>();
        ExamSessionViewModel sessions = new ExamSessionViewModel();
        sessions.switchPaperResult.observeForever(papers::set);
        // Skips the detail page by passing the exam id used above and a session id the local
        // server serves.
        sessions.switchPaper("5001", "6001", 0);
        LocalServerRunner.runUntil(() -> papers.get() != null);
        ExamDataBean data = new ExamDataBean();
        data.examId = "5001";
        Intent select = new Intent().setClassName("com.huawei.android.klt", ExamSelectTestPaperActivity.class.getName());
        select.putExtra("sessionId", "6001");
        select.putExtra("data", URLEncoder.encode(new Gson().toJson(papers.get()), "UTF-8"));
        select.putExtra("detailData", URLEncoder.encode(new Gson().toJson(data), "UTF-8"));
        Activity paper = Robolectric.buildActivity(ExamSelectTestPaperActivity.class, select).setup().get();
        Intent last = StartTestSupport.lastStarted();
        paper.findViewById(R.id.begin_exam_button).performClick();
        StartTestSupport.startsAfter(last);

        // turning the phone rebuilds the answer screen from its saved state, on the same question
        ActivityController<ExamAnswerActivity> answer =
            Robolectric.buildActivity(ExamAnswerActivity.class, Shadows.shadowOf(paper).getNextStartedActivity()).setup();
        // recreate saves the instance state, destroys the screen and builds it again, and the
        // first question must still show afterwards.
        answer.recreate();
        assertTrue(shows(answer.get(), "1. Which line belongs in a subject?"));
    }

    /**
     * Depth-first search for a CheckBox whose text equals the option label; contentEquals compares
     * against the CharSequence from getText, and null comes back when no box matches.
     */
    private static CheckBox option(View view, String text) {
        if (view instanceof CheckBox && text.contentEquals(((CheckBox) view).getText())) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = option(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
