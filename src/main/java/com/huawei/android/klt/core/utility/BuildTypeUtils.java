package com.huawei.android.klt.core.utility;

import com.huawei.android.klt.core.system.Environment;

/**
 * 编译类型判断
 */
public class BuildTypeUtils {
    /**
     * 是否是release包
     *
     * @return true 是
     */
    public static boolean isRelease() {
        return Environment.isReleaseBuild();
    }

    /**
     * 是否是release包
     *
     * @return true 是
     */
    public static boolean isReleaseBuild() {
        return isRelease();
    }

    /**
     * 是否是debug包
     *
     * @return true 是
     */
    public static boolean isDebug() {
        return !isRelease();
    }

    /**
     * 是否是debug包
     *
     * @return true 是
     */
    public static boolean isDebugBuild() {
        return isDebug();
    }

    /**
     * 是否是ISV（isv flavor）包，H5页面据此加isvconsole参数
     *
     * @return true 是
     */
    public static boolean isIsv() {
        return "isv".equals(Environment.getAppFlavor());
    }
}
