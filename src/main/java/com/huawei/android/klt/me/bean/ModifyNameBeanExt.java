package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.utility.ParserUtils;

/**
 * 修改真实姓名页的 bean 扩展
 */

public class ModifyNameBeanExt extends ModifyNameBean {

    private static final long serialVersionUID = -7456857659477492064L;

    public boolean showMessageTip;

    /**
     * create a ModifyNameBeanExt with showMessageTip
     *
     * @param item           the item create from
     * @param showMessageTip show the tip tag
     */
    public static ModifyNameBeanExt create(ModifyNameBean item, boolean showMessageTip) {
        // Stays null when item is null or when the JSON round trip yields nothing.
        ModifyNameBeanExt result = null;
        if (item != null) {
            // Copies item by turning it into JSON and parsing it back, so only fields that survive
            // that round trip are carried over.
            result = (ModifyNameBeanExt) ParserUtils.parseObject(ParserUtils.toJson2(item), ModifyNameBeanExt.class);
        }
        if (result != null) {
            result.showMessageTip = showMessageTip;
        }
        return result;
    }

    public static boolean showMessageTip(ModifyNameBean item) {
        // A plain ModifyNameBean always gives false. The tip needs an instance of this subclass
        // with the flag set.
        return item instanceof ModifyNameBeanExt && ((ModifyNameBeanExt) item).showMessageTip;
    }
}
