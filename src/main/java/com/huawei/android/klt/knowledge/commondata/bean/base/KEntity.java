/*
 * Serializable base for knowledge entities. Each subclass inherits a string id.
 */
package com.huawei.android.klt.knowledge.commondata.bean.base;

import java.io.Serializable;

/**
 * 知识模块实体基类，服务端返回的对象都带有id
 */
public class KEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
}
