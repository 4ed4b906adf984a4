package com.huawei.android.klt.core.module.api;

/**
 * 模块的外部API接口。
 * <p>
 * 作为模块的公共API，外部引用模块时，应该使用这些API定义的公共方法。
 * </p>
 *
 */
public interface ModuleApi {
}
