/*
 * Four public strings with no behaviour; nothing here decides which replacement applies.
 */
package com.huawei.android.klt.core.utility.configproperty.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * mag正则地址映射：匹配originUrlRegex的地址中magUrlRegex部分替换为magUrlUpload（上传）或magUrlOthers
 */
public class MagMatches extends BaseBean {
    public String originUrlRegex;
    public String magUrlRegex;
    public String magUrlOthers;
    public String magUrlUpload;
}
