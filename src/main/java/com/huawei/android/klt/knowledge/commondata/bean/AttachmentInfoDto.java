/*
 * A serializable article attachment: its id, name, url and a size held as a long.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import java.io.Serializable;

/**
 * 文章附件
 */
public class AttachmentInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String url;
    public long size;
}
