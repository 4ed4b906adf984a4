package com.huawei.android.klt.widget.route;

/**
 * @Description: 常量配置类
 */
public class KltConstans {
}
