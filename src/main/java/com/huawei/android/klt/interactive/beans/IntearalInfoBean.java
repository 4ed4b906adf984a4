package com.huawei.android.klt.interactive.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 互动空间团队信息
 */
public class IntearalInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    /**
     * 0 我创建的，1 我加入的
     */
    public int role;
    /**
     * 0 不公开
     */
    public int isPublic;
    public String lastMessage;
    public String messageCount;
    public List<IntearalTaskInfoBean> goalListDtos;

    /**
     * Teams are the same team when their ids match, so a team read back from the cache is found
     * in the list.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntearalInfoBean)) {
            return false;
        }
        return id != null && TextUtils.equals(id, ((IntearalInfoBean) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
