package com.huawei.android.klt.live.player.util;

import java.util.List;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean PlayerBackData; fields as the live module reads them from the server's JSON.
 */
public class PlayerBackData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String playingUrl;
    public String replayId;
    public long videoId;
    public int playingIndex;
    public List<PlayingListData> playingList;
    public String avatarUrl;
    public long createdBy;
}
