/*
 * Serializable result type for joining or leaving the wish list; it declares no fields of its own.
 */
package com.huawei.android.klt.compre.points.model;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 加入或取消祈愿后的返回；页面收到后重新拉取祈愿状态，不读取其中的字段。
 */
public class WishDetailsDto extends BaseBean {
    private static final long serialVersionUID = 1L;
}
