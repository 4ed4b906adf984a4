package x.y;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean Z; fields as the live module reads them from the server's JSON.
 */
public class Z extends BaseBean {
    private static final long serialVersionUID = 1L;
}
