package com.huawei.android.klt.open;

/**
 * 用户的任务信息
 */
public class UserTaskWrapper extends UserTaskAll {

    // 页数
    public int currentPage;
    // 每页数量
    public int pageSize;
    // 版本
    public int version;

    /**
     * 包装类
     *
     * @param currentPage 页数
     * @param pageSize    每页数量
     */
    public UserTaskWrapper(int currentPage, int pageSize, int taskStatus, int taskType, int version) {
        // Status and type are held by UserTaskAll. Paging values and version are stored as given,
        // with no range check.
        super(taskStatus, taskType);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.version = version;
    }
}
