/*
 * Carries four public mutable fields filled in constructor order isVisible, personType, tenantId,
 * userId. The int codes are not checked, so any value passes through.
 */
package com.huawei.android.klt.me.form;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 更新个人隐私设置的请求体：isVisible 1 可见、2 不可见；personType 1 作品，3 关注和粉丝，4 访客
 */
public class PersonalSettingForm extends BaseBean {

    private static final long serialVersionUID = 1L;

    public int isVisible;
    public int personType;
    public String tenantId;
    public String userId;

    public PersonalSettingForm(int isVisible, int personType, String tenantId, String userId) {
        this.isVisible = isVisible;
        this.personType = personType;
        this.tenantId = tenantId;
        this.userId = userId;
    }
}
