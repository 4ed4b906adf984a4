/*
 * Holds two user ids as public fields set once by the constructor; serialVersionUID fixes the
 * serialized form.
 */
package com.huawei.android.klt.me.form;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 关注、取消关注的请求体：被关注的用户和发起关注的用户
 */
public class AddFocusForm extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String focusUserId;
    public String userId;

    public AddFocusForm(String focusUserId, String userId) {
        this.focusUserId = focusUserId;
        this.userId = userId;
    }
}
