package com.huawei.android.klt.widget.suggestions.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Answer of select-school-business-config for the customer service configs: the switch that
 * allows showing the contacts ("0"/"1") and the contacts themselves (a JSON text).
 */
public class SuggestionExtendBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public List<DataDTO> data;

    public static class DataDTO extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String configValue;
    }
}
