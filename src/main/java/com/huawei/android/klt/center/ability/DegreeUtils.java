/*
 * Static helpers that read an AbilityModelBean and derive counts, ids, flags and display text for
 * the selected and current degree. isSelectDegreeEmpty is the shared guard: once it passes, the
 * text and id helpers read selectDegreeList.get(0) directly. Only the first selected entry drives
 * ids and text. isCurrentDegreeSelected instead looks for the first entry that is not flagged as
 * deleted. A null bean, null data or a null list gives 0, empty text or false.
 */
package com.huawei.android.klt.center.ability;

import android.content.Context;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.AbilityModelBean;
import com.huawei.android.klt.center.bean.AbilityModelBean.DataBean.CurrentDegreeDtoBean;
import com.huawei.android.klt.center.bean.AbilityModelBean.DataBean.SelectDegreeListBean;

/**
 * 职级数据处理
 *
 */
public class DegreeUtils {

    /**
     * 能力列表的数量
     */
    public static int getOuterListCount(AbilityModelBean bean) {
        if (bean != null && bean.data != null && bean.data.outerList != null) {
            return bean.data.outerList.size();
        }
        return 0;
    }

    /**
     * 进度已达100的能力数量
     */
    public static int getCompletedCount(AbilityModelBean bean) {
        int count = 0;
        if (bean == null || bean.data == null || bean.data.outerList == null) {
            return count;
        }
        for (int i = 0; i < bean.data.outerList.size(); i++) {
            // Only an exact 100 counts. For example, progress values 100, 80 and 100 give 2.
            if (bean.data.outerList.get(i).progress == 100) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取已选择职级ID
     */
    public static String getSelectedDegreeId(AbilityModelBean bean) {
        if (bean == null || bean.data == null || bean.data.selectDegreeList == null
            || bean.data.selectDegreeList.isEmpty()) {
            return "";
        }
        // Only the first entry is read; a null first entry gives "" just like an empty list.
        SelectDegreeListBean selectDegreeListBean = bean.data.selectDegreeList.get(0);
        if (selectDegreeListBean == null) {
            return "";
        }
        return selectDegreeListBean.degreeId;
    }

    public static String getNextLevelText(AbilityModelBean bean, Context context) {
        if (context == null) {
            return "";
        }
        String nextLevelText = "";
        // Past this guard, the first selected entry exists and is non-null.
        if (isSelectDegreeEmpty(bean)) {
            return nextLevelText;
        }
        // 已选职级被删除或与当前职级相同时显示：岗位名称-职级名称
        SelectDegreeListBean selectDegreeListBean = bean.data.selectDegreeList.get(0);
        // A deleted or already-current selection shows only its names joined by a dash. For
        // example, position "P" and degree "D" give "P-D".
        if (selectDegreeListBean.deleteFlag != 0 || isCurrentDegreeSelected(bean)) {
            nextLevelText = selectDegreeListBean.positionName + "-" + selectDegreeListBean.degreeName;
        } else {
            // Degree id "0" picks a fixed string with no names in it; any other id fills the
            // position and degree names into the center_next_lv format.
            if (selectDegreeListBean.degreeId.equals("0")) {
                nextLevelText = context.getString(R.string.center_next_lv_2);
            } else {
                nextLevelText = String.format(context.getString(R.string.center_next_lv),
                    selectDegreeListBean.positionName, selectDegreeListBean.degreeName);
            }
        }
        return nextLevelText;
    }

    public static String getSelectedPositionId(AbilityModelBean bean) {
        String selectedPositionId = "";
        if (isSelectDegreeEmpty(bean)) {
            return selectedPositionId;
        }
        // The guard above guarantees that the first entry exists and is non-null.
        return bean.data.selectDegreeList.get(0).positionId;
    }

    public static String getCurrentLevelText(AbilityModelBean bean, Context context) {
        if (context == null) {
            return "";
        }
        // 选择的职级不是当前职级时显示当前职级
        String currentLevelText = "";
        // When the selection already is the current degree, no current-level text is shown, so the
        // text only appears when the two differ.
        if (isCurrentDegreeSelected(bean)) {
            return currentLevelText;
        }
        if (isSelectDegreeEmpty(bean)) {
            return currentLevelText;
        }
        SelectDegreeListBean selectDegree = bean.data.selectDegreeList.get(0);
        // A deleted selection yields no current-level text; getNextLevelText then shows the plain
        // position-degree pair.
        if (selectDegree.deleteFlag == 0) {
            // 职级未被删除,展示当前职级
            CurrentDegreeDtoBean currentDegreeDto = bean.data.currentDegreeDto;
            if (currentDegreeDto == null) {
                return currentLevelText;
            }
            // 与当前职级ID相同则不显示
            if (!selectDegree.degreeId.equals(currentDegreeDto.degreeId)) {
                currentLevelText = String.format(context.getString(R.string.center_current_lv),
                    currentDegreeDto.positionName, currentDegreeDto.degreeName);
            }
        }
        return currentLevelText;
    }

    // 选择的职级是否未被删除 true:未删除
    public static boolean isSelectedDegreeActive(AbilityModelBean bean) {
        try {
            // Any missing link in the chain (null bean, data or list, an empty list, or a null
            // first entry) throws here and is caught, giving false.
            return bean.data.selectDegreeList.get(0).deleteFlag == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 当前职级是否跟当前选择职级相同
     */
    public static boolean isCurrentDegreeSelected(AbilityModelBean bean) {
        if (isSelectDegreeEmpty(bean)) {
            return false;
        }

        CurrentDegreeDtoBean currentDegreeDto = bean.data.currentDegreeDto;
        if (currentDegreeDto == null) {
            return false;
        }
        // 取第一个未删除的已选职级比较
        for (SelectDegreeListBean selectDegree : bean.data.selectDegreeList) {
            if (selectDegree.deleteFlag == 0) {
                return selectDegree.degreeId.equals(currentDegreeDto.degreeId);
            }
        }
        // Reached only when every entry is flagged as deleted.
        return false;
    }

    public static boolean isSelectDegreeEmpty(AbilityModelBean bean) {
        boolean isEmpty = true;
        if (bean != null) {
            if (bean.data != null && bean.data.selectDegreeList != null) {
                // Only the first entry is checked for null.
                if (!bean.data.selectDegreeList.isEmpty() && bean.data.selectDegreeList.get(0) != null) {
                    isEmpty = false;
                }
            }
        }
        return isEmpty;
    }

    /**
     * 已选职级ID是否不为"0"
     */
    public static boolean isNonDefaultDegree(AbilityModelBean bean) {
        if (isSelectDegreeEmpty(bean)) {
            return false;
        }
        // "0" marks the default selection; getNextLevelText shows its own fixed string for that
        // id.
        return !bean.data.selectDegreeList.get(0).degreeId.equals("0");
    }

    public static boolean isAbilityEmpty(AbilityModelBean bean) {
        boolean isEmpty = false;
        if (bean != null && bean.data != null) {
            // True only when postionFlag is 0 and both lists are null or empty. A null bean or
            // null data returns false, not true.
            isEmpty =
                bean.data.postionFlag == 0
                    && (bean.data.selectDegreeList == null || bean.data.selectDegreeList.isEmpty())
                    && (bean.data.outerList == null || bean.data.outerList.isEmpty());
        }
        return isEmpty;
    }
}
