/*
 * Contract a host activity fulfils to share one MemberData and a loading flag with its member
 * fragments.
 */
package com.huawei.android.klt.manage.ui.base;

import com.huawei.android.klt.data.bean.member.MemberData;

public interface IBaseMember {
    MemberData getMemberData();

    void setMemberData(MemberData memberData);

    void setLoading(boolean isLoading);
}
