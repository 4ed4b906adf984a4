/*
 * Groups the three parts of the response; any of them may be null if the server omits it.
 */
package com.huawei.android.klt.me.bean.info;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * selectUserInfo 返回的 data：基本资料、成员详情和个人空间
 */
public class UserInfoData extends BaseBean {

    private static final long serialVersionUID = 1L;

    public UserResBean userRes;
    public MemberDetailBean memberDetail;
    public PersonSpaceBean personSpaceVo;
}
