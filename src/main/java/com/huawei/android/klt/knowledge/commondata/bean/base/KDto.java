/*
 * Base class of the knowledge module's responses, with a nullable code and message.
 */
package com.huawei.android.klt.knowledge.commondata.bean.base;

import java.io.Serializable;

/**
 * 知识模块接口返回基类：code为200表示成功，message为服务端提示
 */
public class KDto implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer code;
    public String message;

    public boolean isSuccess() {
        // A null code counts as failure, and only exactly 200 succeeds, so 201 also reads as
        // failure.
        return code != null && code == 200;
    }
}
