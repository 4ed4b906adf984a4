/*
 * Lets member fragments read and write the MemberData and loading flag kept by the host activity,
 * forwarding each call when the activity implements IBaseMember. Otherwise getMemberData returns
 * null and the setters do nothing.
 */
package com.huawei.android.klt.manage.ui.base;

import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.data.bean.member.MemberData;

public class BaseMemberFragment extends BaseMvvmFragment {

    @Override
    public void initViewModel() {

    }

    public MemberData getMemberData() {
        if (getActivity() instanceof IBaseMember) {
            return ((IBaseMember) getActivity()).getMemberData();
        }
        return null;
    }

    public void setMemberData(MemberData data) {
        if (getActivity() instanceof IBaseMember) {
            ((IBaseMember) getActivity()).setMemberData(data);
        }
    }

    public void setLoadingState(boolean isShow) {
        if (getActivity() instanceof IBaseMember) {
            ((IBaseMember) getActivity()).setLoading(isShow);
        }
    }
}
