/*
 * A Gson-style data bean holding the AI assistant's logo URL, slogans, full name, welcome message
 * and a default flag.
 */
package com.huawei.android.klt.widget.ai;

import com.huawei.android.klt.core.data.BaseBean;

public class KLTAiLogo extends BaseBean {
    private static final long serialVersionUID = -8326654832820485482L;

    public String logoUrl;
    public String logoSlogan;
    public String logoSloganEn;
    public String fullName;
    public String welcomeMessage;
    public boolean isDefault;
}
