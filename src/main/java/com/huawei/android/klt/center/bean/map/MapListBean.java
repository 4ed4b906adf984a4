/*
 * Holds one learning-map list entry and derives its join and certificate flags and a whole-number
 * progress percent for display. getStepPercent picks the source by mapType. Type 2 uses the
 * server's percent string, truncated by toIntegerPart; other types compute the percent from
 * finished and total step counts.
 */
package com.huawei.android.klt.center.bean.map;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学习地图列表相应Bean
 */
public class MapListBean extends BaseBean implements MultiItemEntity {
    private final static long serialVersionUID = -1018201293226937292L;

    public String certificateReceiveId;
    public int certificated;
    public String certificationId;

    public String endTime;
    public int finishedStepCnt;
    public String id;
    public String image;

    public int joined;
    public String learningProgressPercent;
    public int learningStatus;

    public int openAll;
    public String name;
    public String nameEn;
    public int mapStatus;
    public int mapType;
    public String startTime;
    public int stepCnt;
    public String nowTime;

    @Override
    public int getItemType() {
        return 0;
    }

    public boolean isJoined() {
        return joined == 1;
    }

    public boolean isGotCertificate() {
        return certificated == 1;
    }

    public boolean isSetCertificate() {
        // Any non-zero certificated value counts as a certificate being set, while
        // isGotCertificate requires exactly 1.
        return certificated != 0;
    }

    public String getStepPercent() {
        if (mapType == 2) {
            return toIntegerPart(learningProgressPercent);
        }
        // Integer division truncates, so 3 of 8 steps gives 300 / 8 = 37. Zero steps returns "0"
        // instead of dividing by zero.
        return stepCnt == 0 ? "0" : finishedStepCnt * 100 / stepCnt + "";
    }

    public final String toIntegerPart(String percent) {
        if (TextUtils.isEmpty(percent)) {
            return "0";
        } else {
            // Truncates rather than rounds, so "66.7" gives "66". "." splits to an empty array, so
            // the length check returns the input unchanged. ".5" gives an empty string.
            if (percent.contains(".")) {
                String[] num = percent.split("\\.");
                return num.length > 0 ? num[0] : percent;
            } else {
                return percent;
            }
        }
    }

}
