/*
 * Checks AnswerRequestFactory's paper rules without a server. sortSubjects orders and numbers the
 * questions, initAnswers then fills the answer state on the same bean, and formatScore drops a
 * zero fraction. The expected indexes assume the sorted order, so initAnswers is called only after
 * sorting. A second test adds SubjectFragment to a bare activity and reads its right-answer line.
 */
package com.huawei.android.klt.exam;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.exam.bean.BeginExamDataBean;
import com.huawei.android.klt.exam.bean.SubjectListBean;
import com.huawei.android.klt.exam.ui.fragment.SubjectFragment;
import com.huawei.android.klt.exam.util.AnswerRequestFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 18's paper rules: questions follow the paper's type order and are renumbered; a resumed paper counts its saved answers. */
@RunWith(RobolectricTestRunner.class)
public class ExamPaperRulesTest {

    /**
     * Builds a question with only the fields the rules read: its id, its type code and its saved
     * answer, where null means none.
     */
    private static SubjectListBean subject(String id, String type, String answer) {
        SubjectListBean s = new SubjectListBean();
        s.subjectId = id;
        s.subjectType = type;
        s.answer = answer;
        return s;
    }

    @Test
    public void paperOrderAndSavedAnswers() {
        BeginExamDataBean data = new BeginExamDataBean();
        List<SubjectListBean> paper = new ArrayList<>(Arrays.asList(subject("a", "2", null), subject("b", "4", "text"),
            subject("c", "1", "B"), subject("d", "2", "A,C")));
        // the order names types as the server sends it, a JSON-like list; a type it does not name goes last
        data.subjectList = AnswerRequestFactory.sortSubjects(paper, null, "subject", "[\"1\",\"2\"]");
        StringBuilder order = new StringBuilder();
        for (SubjectListBean s : data.subjectList) {
            order.append(s.subjectId).append(s.subjectOrder).append(' ');
        }
        assertEquals("c1 a2 d3 b4 ", order.toString());

        AnswerRequestFactory.initAnswers(data);
        // The answered questions are c, d and b, whose orders are 1, 3 and 4. Question a has no
        // answer and is left out.
        assertEquals(Arrays.asList(1, 3, 4), data.indexList);
        // Index 1 is a: its null answer becomes an empty string with status 0. Index 2 is d, whose
        // saved answer gives status 1.
        assertEquals("", data.subjectList.get(1).answer);
        assertEquals(0, data.subjectList.get(1).answerStatus);
        assertEquals(1, data.subjectList.get(2).answerStatus);
        // 87.50 keeps one decimal, while 90.0 prints as a whole number.
        assertEquals("87.5", AnswerRequestFactory.formatScore(87.50));
        assertEquals("90", AnswerRequestFactory.formatScore(90.0));
    }

    @Test
    public void fillInQuestionShowsItsRightAnswer() {
        SubjectListBean s = subject("e", "6", "Paris");
        s.showAnswer = true;
        s.rightAnswers = "Paris";
        // A type "6" question with showAnswer set should render its right answer. commitNow
        // creates the view at once, so binding is ready for the assertion.
        SubjectFragment page = SubjectFragment.newInstance(0, 0, s);
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
            .add(android.R.id.content, page).commitNow();
        // The expected text is built from the same format string, so the check covers the inserted
        // answer rather than the wording.
        assertEquals(page.getString(R.string.exam_label_right_answer, "Paris"), page.binding.examSubjectRightAnswer.getText().toString());
    }
}
