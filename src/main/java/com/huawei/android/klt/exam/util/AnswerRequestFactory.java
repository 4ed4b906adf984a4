package com.huawei.android.klt.exam.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.android.klt.exam.bean.BeginExamDataBean;
import com.huawei.android.klt.exam.bean.ExamDataBean;
import com.huawei.android.klt.exam.bean.SubjectListBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON body that saves or hands in the answers of one exam attempt.
 */
public class AnswerRequestFactory {
    /**
     * Only the first totalSubjectNum questions are sent. isAutoSubmit 1 hands the paper in, 0 only
     * saves the answers and leaves the exam open.
     */
    public static RequestBody create(int totalSubjectNum, long examResultId, List<SubjectListBean> subjectList,
        int isAutoSubmit) {
        JsonArray subjects = new JsonArray();
        int count = subjectList == null ? 0 : Math.min(totalSubjectNum, subjectList.size());
        for (int i = 0; i < count; i++) {
            SubjectListBean subject = subjectList.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("subjectId", subject.subjectId);
            item.addProperty("subjectOrder", subject.subjectOrder);
            item.addProperty("subjectType", subject.subjectType);
            item.addProperty("answer", subject.answer);
            item.addProperty("answerStatus", subject.answerStatus);
            item.addProperty("answerDuration", subject.answerDuration);
            item.addProperty("isdoubt", subject.isdoubt);
            subjects.add(item);
        }
        JsonObject request = new JsonObject();
        request.addProperty("examResultId", examResultId);
        request.addProperty("totalSubjectNums", totalSubjectNum);
        request.addProperty("commitExamination", isAutoSubmit);
        request.add("subjectList", subjects);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
    }

    /**
     * Score without trailing zeros: 90.0 gives "90", 87.50 gives "87.5".
     */
    public static String formatScore(double score) {
        return BigDecimal.valueOf(score).stripTrailingZeros().toPlainString();
    }

    /**
     * Orders the questions by question type as paperSubjectTypeShowOrder lists them (see
     * SubjectGroupUtil.parseTypeOrder), types not listed last, and renumbers subjectOrder from 1 so
     * that subjectOrder - 1 is the position in the returned list. examData and source do not change
     * the order.
     */
    public static List<SubjectListBean> sortSubjects(List<SubjectListBean> subjectList, ExamDataBean examData,
        String source, String paperSubjectTypeShowOrder) {
        List<SubjectListBean> sorted = new ArrayList<>();
        if (subjectList == null) {
            return sorted;
        }
        for (String type : SubjectGroupUtil.parseTypeOrder(paperSubjectTypeShowOrder)) {
            for (SubjectListBean subject : subjectList) {
                if (type.equals(subject.subjectType)) {
                    sorted.add(subject);
                }
            }
        }
        for (SubjectListBean subject : subjectList) {
            if (!sorted.contains(subject)) {
                sorted.add(subject);
            }
        }
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).subjectOrder = i + 1;
        }
        return sorted;
    }

    /**
     * Prepares the answers of a fresh paper: a missing answer becomes "", its status follows from
     * it (1 answered, 0 not), and indexList gets the subjectOrder of every answered question.
     */
    public static void initAnswers(BeginExamDataBean data) {
        if (data == null || data.subjectList == null) {
            return;
        }
        List<Integer> indexList = new ArrayList<>();
        for (SubjectListBean subject : data.subjectList) {
            if (subject.answer == null) {
                subject.answer = "";
            }
            subject.answerStatus = subject.answer.isEmpty() ? 0 : 1;
            if (subject.answerStatus == 1) {
                indexList.add(subject.subjectOrder);
            }
        }
        data.indexList = indexList;
    }
}
