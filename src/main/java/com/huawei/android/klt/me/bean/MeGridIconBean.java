/*
 * Grid entrance item holding an id, name, drawable resource id and icon size, exposed through the
 * IEntrance getters; callers set id, name and imgId directly on the public fields after
 * construction.
 */
package com.huawei.android.klt.me.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.me.widget.entrance.IEntrance;

public class MeGridIconBean extends BaseBean implements IEntrance {
    private static final long serialVersionUID = 6523513213501786332L;

    public int id;
    public String name;
    public int imgId;
    public int iconWidth;
    public int iconHeight;

    /**
     * The no-argument form gives an icon size of 0 by 0.
     */
    public MeGridIconBean() {
        this(0, 0);
    }

    public MeGridIconBean(int iconWidth, int iconHeight) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    @Override
    public int getIconHeight() {
        return iconHeight;
    }

    @Override
    public int getIconWidth() {
        return iconWidth;
    }

    @Override
    public int getImgId() {
        return imgId;
    }

    @Override
    public int getItemID() {
        return id;
    }

    /**
     * A null or empty name yields "", so callers never receive null from this getter.
     */
    @Override
    public String getItemName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
