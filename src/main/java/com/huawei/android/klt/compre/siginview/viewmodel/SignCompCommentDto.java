/*
 * Bean with no logic whose records list holds one SignCommentListDto per comment on the page.
 */
package com.huawei.android.klt.compre.siginview.viewmodel;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 签到页弹幕评论的一页。
 */
public class SignCompCommentDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * 本页评论
     */
    public List<SignCommentListDto> records;
}
