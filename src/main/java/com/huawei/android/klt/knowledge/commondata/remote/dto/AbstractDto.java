/*
 * Serializable root type that the DTOs in this package extend.
 */
package com.huawei.android.klt.knowledge.commondata.remote.dto;

import java.io.Serializable;

public abstract class AbstractDto implements Serializable {
    public static final long serialVersionUID = -5265538729654704162L;
}
