/*
 * Shows an exam answer card built from a serialized question list passed under the "data" intent
 * extra. onCreate splits the list into four titled sections by subjectType and fills four count
 * labels. Tapping an item returns a position to the caller and closes the screen.
 * filterSubjectsByType numbers matching questions from the shared orderIndex counter, so the order
 * of its calls in onCreate sets the numbers shown.
 */
package com.huawei.android.klt.home.index.ui.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.CourseExamCardBinding;
import com.huawei.android.klt.home.index.adapter.course.CourseExamCardAdapter;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.home.data.bean.CourseExamQuestionsBean;
import com.huawei.android.klt.home.index.ui.course.activity.base.CourseBaeActivity;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseExamCardActivity extends CourseBaeActivity {
    public CourseExamCardBinding binding;
    public List<Childern.DefinitionsBean.PaperSubjectList> questionList;
    /**
     * Running question number shared by every filterSubjectsByType call and never reset, so each
     * call continues from where the last one stopped.
     */
    public int orderIndex = 0;

    /**
     * In filterSubjectsByType, JUDGMENT matches subjectType "1", SINGLE "2", MORE "3" and
     * SUBJECTIVE "4".
     */
    public enum State {
        SINGLE,
        MORE,
        JUDGMENT,
        SUBJECTIVE
    }

    /**
     * countAnswers counts subjectType "1" for RIGHT, "2" for WRONG and "3" for NOANSWER. NOCORRECT
     * has no case of its own and so yields 0.
     */
    public enum AnswerState {
        RIGHT,
        WRONG,
        NOANSWER,
        NOCORRECT
    }

    /**
     * Returns a new list of the items whose subjectType matches the code for state, keeping input
     * order. Each match also gets its subjectOrder written on the shared item. For types [1,2,1],
     * JUDGMENT first numbers items 0 and 2 as 1 and 2, then SINGLE numbers item 1 as 3. A null
     * list returns an empty list and leaves the counter alone.
     */
    public final List<Childern.DefinitionsBean.PaperSubjectList> filterSubjectsByType(List<Childern.DefinitionsBean.PaperSubjectList> list, State state) {
        ArrayList subjects = new ArrayList();
        if (list == null) {
            return subjects;
        }
        for (int index = 0; index < list.size(); index++) {
            switch (state) {
                case SINGLE:
                    if ("2".equals(list.get(index).subjectType)) {
                        // Incrementing before assigning makes numbering start at 1.
                        int order = this.orderIndex + 1;
                        this.orderIndex = order;
                        list.get(index).subjectOrder = order;
                        subjects.add(list.get(index));
                        break;
                    }
                    break;
                case MORE:
                    if ("3".equals(list.get(index).subjectType)) {
                        int order = this.orderIndex + 1;
                        this.orderIndex = order;
                        list.get(index).subjectOrder = order;
                        subjects.add(list.get(index));
                        break;
                    }
                    break;
                case JUDGMENT:
                    if ("1".equals(list.get(index).subjectType)) {
                        int order = this.orderIndex + 1;
                        this.orderIndex = order;
                        list.get(index).subjectOrder = order;
                        subjects.add(list.get(index));
                        break;
                    }
                    break;
                case SUBJECTIVE:
                    if ("4".equals(list.get(index).subjectType)) {
                        int order = this.orderIndex + 1;
                        this.orderIndex = order;
                        list.get(index).subjectOrder = order;
                        subjects.add(list.get(index));
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
        return subjects;
    }

    /**
     * Registered for EventBus posts on the main thread; the body ignores every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
    }

    @Override
    public void initViewModel() {
    }

    /**
     * Counts items matching the fixed code for answerState. The list must be non-null, because the
     * for-each loop dereferences it.
     */
    public int countAnswers(List<Childern.DefinitionsBean.PaperSubjectList> list, AnswerState answerState) {
        int count = 0;
        for (Childern.DefinitionsBean.PaperSubjectList paperSubjectList : list) {
            switch (answerState) {
                case RIGHT:
                    if ("1".equals(paperSubjectList.subjectType)) {
                        // break only leaves the switch, so control reaches count++. Every continue
                        // skips the item uncounted.
                        break;
                    }
                    continue;
                case WRONG:
                    if ("2".equals(paperSubjectList.subjectType)) {
                        break;
                    }
                    continue;
                case NOANSWER:
                    if ("3".equals(paperSubjectList.subjectType)) {
                        break;
                    }
                    continue;
                default:
                    continue;
            }
            count++;
        }
        return count;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CourseExamCardBinding inflated = CourseExamCardBinding.inflate(LayoutInflater.from(this));
        this.binding = inflated;
        setContentView(inflated.getRoot());
        this.binding.titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CourseExamCardActivity.this.finish();
            }
        });
        RecyclerView recyclerView = this.binding.recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Unchecked cast of the serialized extra, which is null when the extra is absent.
        this.questionList = (List) getIntent().getSerializableExtra("data");
        List<Childern.DefinitionsBean.PaperSubjectList> list = this.questionList;
        // Without data, the screen keeps its title bar but gets no adapter and no counts.
        if (list == null) {
            return;
        }
        ArrayList sections = new ArrayList();
        // This order fixes the numbering: judgment questions come first, then single choice,
        // multiple choice and subjective. For example, two judgment questions make the first
        // single-choice question number 3.
        sections.add(new CourseExamQuestionsBean("判断题", filterSubjectsByType(this.questionList, State.JUDGMENT)));
        sections.add(new CourseExamQuestionsBean("单选题", filterSubjectsByType(this.questionList, State.SINGLE)));
        sections.add(new CourseExamQuestionsBean("多选题", filterSubjectsByType(this.questionList, State.MORE)));
        sections.add(new CourseExamQuestionsBean("主观题", filterSubjectsByType(this.questionList, State.SUBJECTIVE)));
        // Each label formats its count into a string resource template.
        this.binding.rightCountText.setText(String.format(getString(R.string.course_answer_right), Integer.valueOf(countAnswers(list, AnswerState.RIGHT))));
        this.binding.wrongCountText.setText(String.format(getString(R.string.course_answer_wrong), Integer.valueOf(countAnswers(list, AnswerState.WRONG))));
        this.binding.noAnswerCountText.setText(String.format(getString(R.string.course_no_answer), Integer.valueOf(countAnswers(list, AnswerState.NOANSWER))));
        this.binding.noCorrectCountText.setText(String.format(getString(R.string.couse_nocorrect), Integer.valueOf(countAnswers(list, AnswerState.NOCORRECT))));
        CourseExamCardAdapter examCardAdapter = new CourseExamCardAdapter(this, sections);
        this.binding.recyclerView.setAdapter(examCardAdapter);
        examCardAdapter.setOnItemClickListener(position -> {
            // The caller gets result code 1003 and the tapped position minus one under "index";
            // for example, position 5 returns 4.
            setResult(1003, new Intent().putExtra("index", position - 1));
            finish();
        });
    }
}
