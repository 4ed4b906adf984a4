package com.huawei.android.klt.widget.select.listener;

import com.huawei.android.klt.widget.select.data.bean.SearchPersonBean;

/**
 * Told by the person search and selection lists when the user checks or unchecks a person.
 */
public interface SearchPersonListener {
    /**
     * @param personInfoBean the person, with selected set to the new state
     */
    void onPersonSelectChanged(SearchPersonBean.PersonInfoBean personInfoBean);
}
