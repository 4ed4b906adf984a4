/*
 * Three string ids are set by the constructor in the order tenantId, userIdSearched, visitorId.
 * The two user ids share a type, so swapped arguments still compile.
 */
package com.huawei.android.klt.me.form;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 新增或更新最近访客的请求体：在学校 tenantId 内，visitorId 访问了 userIdSearched 的空间
 */
public class UpdateVisitorForm extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String tenantId;
    public String userIdSearched;
    public String visitorId;

    public UpdateVisitorForm(String tenantId, String userIdSearched, String visitorId) {
        this.tenantId = tenantId;
        this.userIdSearched = userIdSearched;
        this.visitorId = visitorId;
    }
}
