/*
 * Empty serializable root for the data beans, with a fixed serialVersionUID.
 */
package com.huawei.android.klt.core.data;

import java.io.Serializable;

/**
 * 数据对象基类，接口返回的实体类均继承此类，可序列化后放入Intent/Bundle
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
