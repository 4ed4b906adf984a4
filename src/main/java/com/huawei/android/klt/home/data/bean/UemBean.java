/*
 * Holds one search-click record as flat public fields, with the snake_case names kept as they
 * stand.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * One search-click record sent to the UEM analytics service.
 */
public class UemBean extends BaseBean {

    private static final long serialVersionUID = 591154811242615949L;

    public String type;
    public String keyword;
    public String content;
    public String unique_key;
    public String service_id;
    public String source_app_id;
    public String user_id;
    public String action_name;
    /**
     * The action and paging fields are plain ints, so each is 0 until set; nothing here ties
     * action_position to page, page_num or index.
     */
    public int action_type;
    public int action_position;
    public int action_position_absolute;
    public int page;
    public int page_num;
    public int index;
}
