/*
 * Wraps one row of a multi-type list. Each instance carries a fixed item kind and an optional
 * member field. getItemType turns the kind into its integer so the list adapter can pick the
 * matching view type, and the nested enum pairs each kind with that integer and a layout resource.
 */
package com.huawei.android.klt.me.info.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.info.MemFieldListBean;

public class MeInfoShow implements MultiItemEntity {
    public final ITEM_TYPE itemType;
    /**
     * Stays null until setMemField is called; the setter returns this so rows can be built in one
     * chain, e.g. MeInfoShow.of(OTHER_MSG).setMemField(f).
     */
    public MemFieldListBean.MemFieldBean memField;

    public MeInfoShow(ITEM_TYPE type) {
        this.itemType = type;
    }

    public static MeInfoShow of(ITEM_TYPE type) {
        return new MeInfoShow(type);
    }

    public MemFieldListBean.MemFieldBean getMemField() {
        return memField;
    }

    public MeInfoShow setMemField(MemFieldListBean.MemFieldBean field) {
        this.memField = field;
        return this;
    }

    @Override
    public int getItemType() {
        // Dereferences itemType, so a null kind passed to the constructor fails here; HEAD yields
        // 1.
        return ITEM_TYPE.typeOf(itemType);
    }

    public enum ITEM_TYPE {
        BLANK(0, R.layout.me_layout_personal_center_blank), // 空白
        HEAD(1, R.layout.me_layout_personal_center_head), // 头部信息
        POS_DEPT(2, R.layout.me_layout_personal_center_pos_dept), // 部门，职务
        OTHER_MSG(3, R.layout.me_layout_personal_center_other_msg), // 其他信息
        ADD_MSG(4, R.layout.me_layout_personal_center_add_msg); // 增加个人资料入口

        public final int type;
        public final int layout;

        ITEM_TYPE(int type, int layoutRes) {
            this.type = type;
            layout = layoutRes;
        }

        public static ITEM_TYPE[] getAll() {
            // Builds a new array on each call, in declaration order.
            return new ITEM_TYPE[] { BLANK, HEAD, POS_DEPT, OTHER_MSG, ADD_MSG };
        }

        public static int typeOf(ITEM_TYPE type) {
            return type.getType();
        }

        public int getLayout() {
            return layout;
        }

        public final int getType() {
            return type;
        }
    }
}
