/*
 * Holds departments grouped under map keys plus a list of users, and flattens both into one list
 * of display items with every department before any user.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;

import java.util.ArrayList;
import java.util.Map;

public class ComPerinfoEntity extends KEntity {
    public Map<String, ArrayList<DepartEntity>> departInfo;
    public ArrayList<UserEntity> userInfo;

    /**
     * 获取部门信息和人员信息
     */
    public ArrayList<IPerinfoList> getShowList() {
        ArrayList<IPerinfoList> userList = new ArrayList<>();

        // Both sources may be absent. A null map or user list just contributes nothing, so the
        // result can be empty but is never null.
        if (departInfo != null) {
            // Departments come out in the map's own iteration order. The keys themselves are
            // dropped.
            for (Map.Entry<String, ArrayList<DepartEntity>> entry : departInfo.entrySet()) {
                if (entry != null) {
                    userList.addAll((entry.getValue()));
                }
            }
        }
        // Users are appended only after all departments.
        if (userInfo != null) {
            userList.addAll(userInfo);
        }
        return userList;
    }
}
