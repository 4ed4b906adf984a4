package com.huawei.android.klt.widget.school;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.widget.school.bean.KltModuleAntiScreenBean;

/**
 * Carries the generic type KltModuleAntiScreenBean so the parser can read the module JSON into
 * that bean.
 */
class KltSchoolModel$12$1 extends TypeToken<KltModuleAntiScreenBean> {
    public KltSchoolModel$12$1(KltSchoolModel$12 kltSchoolModel$12) {
    }
}
