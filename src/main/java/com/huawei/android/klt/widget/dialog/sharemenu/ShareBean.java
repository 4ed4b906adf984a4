package com.huawei.android.klt.widget.dialog.sharemenu;

import com.huawei.android.klt.core.data.BaseBean;

import org.json.JSONObject;

/**
 * 分享卡片数据
 * <p>cardType picks the card that KltShareDialog draws ("course", "certificate", "clockin",
 * "exerciseResult", "resource", "live", "class", "classSatisfaction", "learningcircle",
 * "learningresult", "qrCode", "knowledge", "video", "qrinvite"); the other fields are read by
 * the card of that type.</p>
 */
public class ShareBean extends BaseBean {
    private static final long serialVersionUID = 3620913873145925107L;

    /**
     * 卡片类型
     */
    public String cardType;

    /**
     * 资源类型，用于查询分享积分
     */
    public String resourceType;

    /**
     * 资源或证书id
     */
    public String id;

    /**
     * 用户名称或学校名称
     */
    public String name;

    public String title;

    public String content;

    /**
     * 头像地址
     */
    public String headUrl;

    /**
     * 封面地址
     */
    public String detailUrl;

    /**
     * 二维码内容
     */
    public String QRCodeURl;

    /**
     * 证书图片地址
     */
    public String certificateUrl;

    /**
     * 说明文字，如有效期或开始时间
     */
    public String explanation;

    public String day;

    public String years;

    /**
     * 打卡类型文字
     */
    public String signType;

    /**
     * 连续打卡天数
     */
    public String clockInDayNum;

    /**
     * 累计学习天数
     */
    public String studyDayNum;

    public String author;

    /**
     * 学习心得
     */
    public String experience;

    /**
     * 引用图片地址
     */
    public String quoteUrl;

    public String titleType;

    /**
     * 学习人数
     */
    public String studyNum;

    /**
     * 练习时间
     */
    public String exerciseTime;

    /**
     * 答错题数
     */
    public String anserWrongNum;

    /**
     * 已答题数
     */
    public String answeredNum;

    /**
     * 正确率，不含%
     */
    public String accuracyRate;

    /**
     * 1为绿色背景，其它为橙色背景
     */
    public int bgColorStatus;

    /**
     * 弹窗标题，为空时使用默认标题
     */
    public String dialogTitle;

    /**
     * 弹窗标题字号(sp)，0表示使用布局字号
     */
    public int dialogTitleSize;

    /**
     * 按每行固定个数计算间距，0表示按实际个数
     */
    public int forceNumPerRow;

    /**
     * 学习圈分享来源：3证书，4课程，其它为普通学习圈
     */
    public int shareFrom;

    /**
     * 是否展示生成海报
     */
    public boolean showGenPoster;

    /**
     * 卡片附加信息，如课程卡片的ShareCourseInfoBean
     */
    public Object information;

    /**
     * H5传入的海报参数
     */
    public JSONObject jsonPosterParams;
}
