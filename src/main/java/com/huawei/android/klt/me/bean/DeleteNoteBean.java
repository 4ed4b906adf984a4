/*
 * The outcome is an int resultCode, compared as a number, with text in details.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 删除笔记的结果，resultCode 20000 表示成功
 */
public class DeleteNoteBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public int resultCode;
    public String details;
}
