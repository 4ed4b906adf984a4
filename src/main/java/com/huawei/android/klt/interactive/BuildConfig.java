package com.huawei.android.klt.interactive;

import android.util.Pair;

/**
 * 埋点事件配置类
 */
public final class BuildConfig {
    public static final Pair teamLearningPushReminder = new Pair<>("171806", "组队学习push提醒");
    public static final Pair teamLearningPushLeaderProgress = new Pair<>("171807", "组队学习push-提醒队长进度");
    public static final Pair teamLearningPushMemberUrged = new Pair<>("171808", "组队学习push-队员收到催学");
    public static final Pair teamLearningPushGoalEnd = new Pair<>("171811", "组队学习push-提醒目标结束");
    public static final Pair interactiveTab = new Pair<>("180501", "互动tab");
    public static final Pair interactiveTabCreateTeam = new Pair<>("18050101", "互动tab-创建组队");
    public static final Pair interactiveTabCreateTeamConfirm = new Pair<>("18050102", "互动tab-创建组队-二次确认");
    public static final Pair interactiveTabCreateTeamCancel = new Pair<>("18050103", "互动tab-创建组队-取消");
    public static final Pair interactiveTabCardEnterTeam = new Pair<>("18050104", "互动tab-点击卡片进入组队");
    public static final Pair examDetailMyTeamClick = new Pair<>("18050604", "组队-考试详情页点击“我的组队”按钮");
    public static final Pair examDetailMyTeamListEnter = new Pair<>("18050605", "组队-考试详情页“我的组队列表”-进入组队");

}
