package com.huawei.android.klt.live.player.util;

import android.graphics.Bitmap;
import java.util.Date;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LivePlayerShortcutData; fields as the live module reads them from the server's JSON.
 */
public class LivePlayerShortcutData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public long playCurrentTime;
    public String playingTime;
    public long liveGoingPosition;
    public String liveGoingTime;
    public Date shortcutDate;
    public transient Bitmap shortcutBitMap;
}
