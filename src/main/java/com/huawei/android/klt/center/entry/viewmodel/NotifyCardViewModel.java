/*
 * Fetches reminder cards, ranks them and publishes at most 30 of them through cardDataLiveData. A
 * server-time request normally runs first. Its callback stores serverCurrTime and posts it to
 * serverTimeLiveData, or posts an empty string on failure. When autoRefresh is set, that callback
 * then starts the card request. The card request stamps the stored time on every card, weights and
 * sorts the cards, drops expired type 6 cards that are not ongoing, and posts the list, or posts
 * null on any failure. The asynchronous callbacks share serverCurrTime and autoRefresh as mutable
 * state.
 */
package com.huawei.android.klt.center.entry.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.center.bean.AssignTaskBean;
import com.huawei.android.klt.center.bean.NotifyCardData;
import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.center.entry.utils.NotifyCardUtils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.DateTimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提醒卡片vm
 */
public class NotifyCardViewModel extends BaseViewModel {
    private static final String TAG = "NotifyCardViewModel";
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    private static final long HALF_ANHOUR = 30L * 60 * 1000;
    public KltLiveData<NotifyCardData> cardDataLiveData = new KltLiveData<>();
    public KltLiveData<String> serverTimeLiveData = new KltLiveData<>();
    public boolean autoRefresh = false;
    /**
     * Empty until a time response supplies a value. The card request reads whatever value the
     * latest time response left here.
     */
    public String serverCurrTime = "";

    /**
     * 获取卡片数据
     */
    public final void requestCardData() {
        CenterApi centerApi = RetrofitHelper.getDefault().createService(CenterApi.class);
        // The query names types 3 and 6, the two types that computeWeight and compareCards handle
        // specifically.
        centerApi.getInstantNotices("3,6").enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error(TAG, "requestCardData error！", t);
                cardDataLiveData.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Null, not an empty list, tells observers that no data could be loaded.
                if (!response.isSuccessful() || response.body() == null) {
                    cardDataLiveData.postValue(null);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject((String) response.body());
                    final int code = jsonObject.optInt("code");
                    // The body carries its own status code, and any value other than 200 is
                    // handled like a transport failure.
                    if (code != 200) {
                        cardDataLiveData.postValue(null);
                        return;
                    }

                    String strData = jsonObject.optString("data");
                    Type type = new TypeToken<ArrayList<AssignTaskBean>>() {
                    }.getType();
                    List<AssignTaskBean> resultList = new Gson().fromJson(strData, type);
                    // If "data" is missing, optString returns "" and Gson yields null. The copy
                    // then throws, and the catch posts null.
                    ArrayList<AssignTaskBean> list = new ArrayList<>(resultList);

                    // Sorting before filtering means the 30-card cap in filterCards keeps the
                    // highest-ranked cards.
                    sortCards(list, serverCurrTime);

                    NotifyCardData notifyCardData = new NotifyCardData();
                    notifyCardData.curTime = serverCurrTime;
                    notifyCardData.dataList = filterCards(list);
                    cardDataLiveData.postValue(notifyCardData);
                } catch (Exception e) {
                    LogTool.error(TAG, "parse notify card data error！", e);
                    cardDataLiveData.postValue(null);
                }
            }
        });
    }

    /**
     * 计时回调：请求服务器时间，计时为0时同时刷新卡片数据
     */
    public void onTimerTick(long time) {
        // Only a zero tick sets autoRefresh and so leads to a card reload. Any other tick clears
        // it, so that time response updates only the clock.
        autoRefresh = time == 0;
        requestServerTime();
    }

    /**
     * 请求服务器时间并刷新卡片数据
     */
    public void startAutoRefresh() {
        autoRefresh = true;
        requestServerTime();
    }

    /**
     * 获取当前服务器时间
     */
    public final void requestServerTime() {
        CenterApi centerApi = RetrofitHelper.getDefault().createService(CenterApi.class);
        centerApi.getServerCurrentTime().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error(TAG, "requestSerTime error！", t);
                publishServerTime(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    publishServerTime(false);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject((String) response.body());
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject != null) {
                        // If the response has no data object, the previous serverCurrTime is kept
                        // and still published as a success.
                        serverCurrTime = dataObject.optString("serverCurrTime");
                    }
                    publishServerTime(true);
                } catch (Exception e) {
                    LogTool.error(TAG, "parse notify card time error！", e);
                    publishServerTime(false);
                }
            }
        });
    }

    /**
     * 判断卡片是否应该展示在提醒列表
     *
     * @return true表示过期，不展示
     */
    public final boolean isCardExpired(AssignTaskBean bean) {
        // A card that sortCards has not stamped falls back to its own nowTime.
        final String refTime = TextUtils.isEmpty(bean.serverCurrTime) ? bean.nowTime : bean.serverCurrTime;
        long time = DateTimeUtils.parseTimeMillis(refTime, DATE_FORMAT);
        // 课程结束
        long endTime = DateTimeUtils.parseTimeMillis(bean.endTime, DATE_FORMAT);
        // Example: with an end of 10:00 and a reference time of 10:05, the card is expired.
        if (time > endTime) {
            return true;
        }
        // 课程已开始超过半小时
        long startTime = DateTimeUtils.parseTimeMillis(bean.startedTime, DATE_FORMAT);
        // Example: a start of 09:00 and a reference of 09:31 gives 31 minutes, which is more than
        // 30, so the card is expired. At 09:30 exactly the difference equals HALF_ANHOUR and the
        // card is kept. A future start gives a negative difference and is never expired by this
        // check.
        if (time - startTime > HALF_ANHOUR) {
            return true;
        }
        return false;
    }

    /**
     * 设置服务器时间并计算权重，然后排序
     */
    public final void sortCards(List<AssignTaskBean> list, final String serverTime) {
        for (AssignTaskBean assignTaskBean : list) {
            // Each card is stamped with the same time before weighting, and isCardExpired reads
            // this field later in filterCards.
            assignTaskBean.serverCurrTime = serverTime;
            assignTaskBean.weight = computeWeight(assignTaskBean);
        }
        // Collections.sort is stable, so cards that compare as 0 keep their server order.
        Collections.sort(list, (o1, o2) -> compareCards(o1, o2));
    }

    /**
     * 类型6卡片的排序：<br />
     * ①都未开始，按开始时间比较<br />
     * ②都已开始且都在进行中，按ext1Date比较<br />
     * ③其余情况，开始时间晚的排在前面
     */
    public final int compareTypeSixCards(AssignTaskBean o1, AssignTaskBean o2) {
        Date startDate1 = DateTimeUtils.parseDate(o1.startedTime, DATE_FORMAT);
        Date startDate2 = DateTimeUtils.parseDate(o2.startedTime, DATE_FORMAT);
        // The current time is taken from o1 alone, which works because sortCards stamps one time
        // on every card.
        Date curDate = DateTimeUtils.parseDate(o1.getCurTime(), DATE_FORMAT);
        // When any date cannot be parsed, the two cards are treated as equal.
        if (startDate1 == null || startDate2 == null || curDate == null) {
            return 0;
        }
        // 课程开始时间大于当前时间，正向排序
        if (startDate1.after(curDate) && startDate2.after(curDate)) {
            return NotifyCardUtils.compareTimeToReference(startDate1, startDate2, curDate);
        }

        // 都已开始且状态都为正在进行
        if (startDate1.before(curDate) && startDate2.before(curDate) && "ongoing".equalsIgnoreCase(o1.extField3)
                && "ongoing".equalsIgnoreCase(o2.extField3)) {
            return NotifyCardUtils.compareTimeDistance(DateTimeUtils.parseDate(o1.ext1Date, DATE_FORMAT), DateTimeUtils.parseDate(o2.ext1Date, DATE_FORMAT), curDate);
        }
        // This line covers mixed cases, for example one card started at 09:00 and one starting at
        // 11:00 with a current time of 10:00. The 11:00 card sorts first.
        return startDate2.compareTo(startDate1);
    }

    /**
     * 类型3卡片的排序：<br />
     * ①都未开始，按开始时间比较，相同时按id升序<br />
     * ②都已开始，按结束时间比较<br />
     * ③其余情况，开始时间晚的排在前面
     */
    public final int compareTypeThreeCards(AssignTaskBean o1, AssignTaskBean o2) {
        Date startDate1 = DateTimeUtils.parseDate(o1.startedTime, DATE_FORMAT);
        Date startDate2 = DateTimeUtils.parseDate(o2.startedTime, DATE_FORMAT);
        Date curDate = DateTimeUtils.parseDate(o1.getCurTime(), DATE_FORMAT);
        if (startDate1 == null || startDate2 == null || curDate == null) {
            return 0;
        }
        // 课程开始时间大于当前时间，正向排序
        if (startDate1.after(curDate) && startDate2.after(curDate)) {
            int comResult = NotifyCardUtils.compareTimeToReference(startDate1, startDate2, curDate);
            // Ties between two future starts are broken by relationId read as a number. A value
            // that does not parse throws out of the sort, and onResponse's catch then posts null.
            if (comResult == 0) {
                // 按id升序
                return Long.compare(Long.parseLong(o1.relationId), Long.parseLong(o2.relationId));
            }
            return comResult;
        }

        // 都已开始，按结束时间比较
        if (startDate1.before(curDate) && startDate2.before(curDate)) {
            Date endDate1 = DateTimeUtils.parseDate(o1.endTime, DATE_FORMAT);
            Date endDate2 = DateTimeUtils.parseDate(o2.endTime, DATE_FORMAT);
            return NotifyCardUtils.compareTimeDistance(endDate1, endDate2, curDate);
        }

        // 其余情况，开始时间晚的排在前面
        return startDate2.compareTo(startDate1);
    }

    /**
     * 规则：<br />
     * ①权重不同，权重数字小的排在前面<br />
     * ②权重相同，同为类型3或同为类型6时按各自规则排序<br />
     */
    public final int compareCards(AssignTaskBean o1, AssignTaskBean o2) {
        // Weights are always 1–5 or 99, so the subtraction cannot overflow.
        if (o1.weight != o2.weight) {
            // 优先级高的排序到前面
            return o1.weight - o2.weight;
        }

        // 类型3卡片的排序
        if (o1.type == 3 && o2.type == 3) {
            return compareTypeThreeCards(o1, o2);
        }
        // 类型6卡片的排序
        if (o1.type == 6 && o2.type == 6) {
            return compareTypeSixCards(o1, o2);
        }
        // Cards of different types that share a weight compare as 0. For example, an ongoing type
        // 3 card and an ongoing type 6 card both weigh 2 and keep their relative order.
        return 0;
    }

    /**
     * 计算卡片排序权重，数值越小越靠前
     */
    public final int computeWeight(AssignTaskBean bean) {
        Date startDate = DateTimeUtils.parseDate(bean.startedTime, DATE_FORMAT);
        Date curDate = DateTimeUtils.parseDate(bean.getCurTime(), DATE_FORMAT);
        if (curDate == null || startDate == null) {
            // A card with an unparseable start or current time sinks to the end with 99.
            return 99;
        }
        // 将来课程
        boolean isFutureCard = startDate.after(curDate);
        // 类型3的将来课程
        if (bean.type == 3 && isFutureCard) {
            // Resulting order: future type 3 (1), ongoing (2), future type 6 (3), other type 3
            // (4), other type 6 (5), and everything else (99).
            return 1;
        }
        // 正在进行的课程
        if (bean.extField3 != null && bean.extField3.equalsIgnoreCase("ongoing")) {
            return 2;
        }
        // 类型6的将来课程
        if (bean.type == 6 && isFutureCard) {
            return 3;
        }
        return bean.type == 3 ? 4 : (bean.type == 6 ? 5 : 99);
    }

    public final void publishServerTime(boolean success) {
        serverTimeLiveData.postValue(success ? serverCurrTime : "");
        // The card reload follows every time response, including a failed one, in which case the
        // cards are stamped with the last stored time.
        if (!autoRefresh) {
            return;
        }
        requestCardData();
    }

    public final ArrayList<AssignTaskBean> filterCards(ArrayList<AssignTaskBean> list) {
        ArrayList<AssignTaskBean> newList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            // A null or empty input is returned as it is, so null ends up in dataList.
            return list;
        }
        for (AssignTaskBean bean : list) {
            // Only type 6 cards are subject to expiry, and every other type is kept.
            if (bean.type != 6) {
                newList.add(bean);
                continue;
            }
            // Ongoing type 6 cards are kept whatever their times.
            if (TextUtils.equals(bean.extField3, "ongoing")) {
                newList.add(bean);
                continue;
            }
            if (!isCardExpired(bean)) {
                newList.add(bean);
            }
        }
        // 最多只展示30条
        if (newList.size() > 30) {
            // The sublist is copied so the returned list does not depend on newList.
            return new ArrayList<>(newList.subList(0, 30));
        }
        return newList;
    }
}
