/*
 * Extends the share card data with the knowledge card's summary, body text and read count, while
 * the inherited fields keep their meaning.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

/**
 * 知识分享卡片数据，cardType为"knowledge"
 */
public class ShareKnowledgeBean extends ShareBean {
    private static final long serialVersionUID = -6409137364838719457L;

    /**
     * 摘要标签
     */
    public String summary;

    /**
     * 正文，可能含"&nbsp"
     */
    public String knowledgeContent;

    /**
     * 阅读数
     */
    public int readNum;
}
