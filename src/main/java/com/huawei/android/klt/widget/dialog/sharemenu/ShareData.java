package com.huawei.android.klt.widget.dialog.sharemenu;

import android.graphics.Bitmap;

import com.huawei.android.klt.core.data.BaseBean;

import org.json.JSONObject;

/**
 * 分享数据封装
 * <p>shareType 0 shares a web page (url, title, desc and thumb as its icon), 2 shares an image
 * (thumb, or the card drawn from shareBean).</p>
 */
public class ShareData extends BaseBean {
    private static final long serialVersionUID = -2176440150218409583L;

    /**
     * 0网页分享，2图片分享
     */
    public int shareType;

    public String title;

    public String desc;

    public String url;

    /**
     * 网页分享的缩略图或图片分享的图片。Not copied when the data is copied through JSON.
     */
    public transient Bitmap thumb;

    /**
     * 分享来源
     */
    public int shareFrom;

    /**
     * 分享卡片数据，为空时不展示卡片
     */
    public ShareBean shareBean;

    /**
     * 举报信息，不为空时展示举报入口
     */
    public JSONObject reportInfo;
}
