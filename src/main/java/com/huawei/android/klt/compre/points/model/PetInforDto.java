/*
 * Gson target for the pet endpoint's "data" object, holding the pet's level, point flags and
 * invested points. Two lookups map level to an egg image and a grade badge image. Levels 2 to 10
 * each get their own resource, and any other level, including 0 on a newly constructed DTO, falls
 * back to the base image.
 */
package com.huawei.android.klt.compre.points.model;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.core.data.BaseBean;

public class PetInforDto extends BaseBean {
    private static final long serialVersionUID = -1590989402333929779L;

    // 电子宠物等级
    public int level;

    public int remainingTime;

    // 积分是否足够消费
    public boolean pointEnoughConsume;

    // 是否首次使用
    public boolean firstUse;

    // 是否升级
    public boolean upgrade;

    // 用户累计投入到电子宠物的积分数
    public int investedTotalPoints;

    /**
     * Defaults to an empty string, so a newly constructed DTO, such as the one posted when a
     * request fails, has a non-null name.
     */
    public String nickName = "";

    /**
     * The egg suffix is one below the level: level 2 gives egg_v1 and level 10 gives egg_v9. Level
     * 1, 0, negative values and anything above 10 give the plain egg image.
     */
    public int getLvEggImageId() {
        int resId;
        switch (level) {
            case 2:
                resId = R.mipmap.host_integral_egg_v1;
                break;
            case 3:
                resId = R.mipmap.host_integral_egg_v2;
                break;
            case 4:
                resId = R.mipmap.host_integral_egg_v3;
                break;
            case 5:
                resId = R.mipmap.host_integral_egg_v4;
                break;
            case 6:
                resId = R.mipmap.host_integral_egg_v5;
                break;
            case 7:
                resId = R.mipmap.host_integral_egg_v6;
                break;
            case 8:
                resId = R.mipmap.host_integral_egg_v7;
                break;
            case 9:
                resId = R.mipmap.host_integral_egg_v8;
                break;
            case 10:
                resId = R.mipmap.host_integral_egg_v9;
                break;
            default:
                resId = R.mipmap.host_integral_egg;
                break;
        }
        return resId;
    }

    /**
     * The badge number equals the level for levels 2 to 10, so level 7 gives lv7. Any other value,
     * for example 0 or 11, gives the lv1 badge.
     */
    public int getLvImageId() {
        int resId;
        switch (level) {
            case 2:
                resId = R.mipmap.host_intearal_grade_lv2;
                break;
            case 3:
                resId = R.mipmap.host_intearal_grade_lv3;
                break;
            case 4:
                resId = R.mipmap.host_intearal_grade_lv4;
                break;
            case 5:
                resId = R.mipmap.host_intearal_grade_lv5;
                break;
            case 6:
                resId = R.mipmap.host_intearal_grade_lv6;
                break;
            case 7:
                resId = R.mipmap.host_intearal_grade_lv7;
                break;
            case 8:
                resId = R.mipmap.host_intearal_grade_lv8;
                break;
            case 9:
                resId = R.mipmap.host_intearal_grade_lv9;
                break;
            case 10:
                resId = R.mipmap.host_intearal_grade_lv10;
                break;
            default:
                resId = R.mipmap.host_intearal_grade_lv1;
                break;
        }
        return resId;
    }
}
