/*
 * Holds one share entry: an image resource id and a title, both set through the constructor.
 */
package com.huawei.android.klt.knowledge.widget.share;

import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;

public class ShareBean extends KEntity {
    public int imgResouse;
    public String title;

    public ShareBean(int imgResouse, String title) {
        this.imgResouse = imgResouse;
        this.title = title;
    }
}
