package com.huawei.android.klt.exam.util;

import com.huawei.android.klt.core.utility.PreferenceUtils;

/**
 * Answer state kept on the device between visits: the question position per paper (keyed by
 * examId + sessionId + paperId) and, per exam, the screen-switch count and its rules.
 */
public class AnswerProgressCache {
    private static final String PREFERENCES_NAME = "exam_answer_progress";
    private static final String KEY_INDEX = "index_";
    private static final String KEY_RECORD = "record_";
    private static final String KEY_SWITCH_COUNT = "switch_count_";
    private static final String KEY_MAX_SWITCH_COUNT = "max_switch_count_";
    private static final String KEY_LEAVE_TIME_LIMIT = "leave_time_limit_";

    private static volatile AnswerProgressCache instance;

    public static AnswerProgressCache getInstance() {
        if (instance == null) {
            synchronized (AnswerProgressCache.class) {
                if (instance == null) {
                    instance = new AnswerProgressCache();
                }
            }
        }
        return instance;
    }

    public void saveIndex(String key, int index) {
        PreferenceUtils.saveIntCommit(PREFERENCES_NAME, KEY_INDEX + key, index);
    }

    /**
     * Saved question position of a paper; 0 when none was saved.
     */
    public int getAnswerIndex(String key) {
        return PreferenceUtils.getIntValue(PREFERENCES_NAME, KEY_INDEX + key, 0);
    }

    /**
     * Saved answer record (ExamSavaDataBean as JSON) of a paper; "" when none was saved.
     */
    public String getRecord(String key) {
        return PreferenceUtils.getStringValue(PREFERENCES_NAME, KEY_RECORD + key, "");
    }

    public void removeIndex(String key) {
        PreferenceUtils.removeKey(PREFERENCES_NAME, KEY_INDEX + key);
    }

    /**
     * Screen switches the server has accepted for this exam; 0 when none was stored.
     */
    public int getSwitchCount(String examId) {
        return PreferenceUtils.getIntValue(PREFERENCES_NAME, KEY_SWITCH_COUNT + examId, 0);
    }

    public void saveSwitchCount(String examId, int switchCount) {
        PreferenceUtils.saveIntCommit(PREFERENCES_NAME, KEY_SWITCH_COUNT + examId, switchCount);
    }

    /**
     * Allowed screen switches; -1 (also when no rule was stored) and 0 mean leaving is not limited.
     */
    public int getMaxSwitchCount(String examId) {
        return PreferenceUtils.getIntValue(PREFERENCES_NAME, KEY_MAX_SWITCH_COUNT + examId, -1);
    }

    /**
     * Seconds the app may stay in the background before it counts as a screen switch.
     */
    public int getLeaveTimeLimit(String examId) {
        return PreferenceUtils.getIntValue(PREFERENCES_NAME, KEY_LEAVE_TIME_LIMIT + examId, 0);
    }

    /**
     * Stores the exam's switch rules, as the exam detail gives them.
     */
    public void saveExamRule(String examId, int maxSwitchCount, int leaveTimeLimit) {
        PreferenceUtils.saveIntCommit(PREFERENCES_NAME, KEY_MAX_SWITCH_COUNT + examId, maxSwitchCount);
        PreferenceUtils.saveIntCommit(PREFERENCES_NAME, KEY_LEAVE_TIME_LIMIT + examId, leaveTimeLimit);
    }

    /**
     * Drops the exam's switch count and rules once the paper is handed in. Question positions are
     * keyed per paper and are removed with removeIndex.
     */
    public void clearExam(String examId) {
        PreferenceUtils.removeKey(PREFERENCES_NAME, KEY_SWITCH_COUNT + examId);
        PreferenceUtils.removeKey(PREFERENCES_NAME, KEY_MAX_SWITCH_COUNT + examId);
        PreferenceUtils.removeKey(PREFERENCES_NAME, KEY_LEAVE_TIME_LIMIT + examId);
    }
}
