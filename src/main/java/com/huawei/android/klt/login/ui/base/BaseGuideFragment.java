/*
 * A base fragment for first-use guide pages. It asks its host activity for the school and the step
 * changes, but only when the host implements IBaseGuide. Otherwise it returns null or does
 * nothing. The step numbers have their meaning in the activity.
 */
package com.huawei.android.klt.login.ui.base;

import android.app.Activity;

import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;

/**
 * 第一次使用引导页基类 Fragment
 */
public class BaseGuideFragment extends BaseMvvmFragment {

    /**
     * 获取学校信息
     *
     * @return SchoolBean或null
     */
    public SchoolBean getSchoolBean() {
        Activity activity = getActivity();
        if (activity instanceof IBaseGuide) {
            return ((IBaseGuide) activity).getSchoolBean();
        }
        return null;
    }

    /**
     * 引导页面流程
     *
     * @param step 步骤
     */
    public void goToGuideStep(int step) {
        // When the fragment is detached or the host is of another type, the step request is
        // dropped.
        Activity activity = getActivity();
        if (activity instanceof IBaseGuide) {
            ((IBaseGuide) activity).goToGuideStep(step);
        }
    }

    @Override
    public void initViewModel() {

    }
}
