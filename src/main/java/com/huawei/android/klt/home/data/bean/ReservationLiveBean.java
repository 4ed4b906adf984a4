package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Reply of booking or cancelling a live session: data carries the message. position is the row
 * of the card in the list, set by the client.
 */
public class ReservationLiveBean extends BaseBean {

    private static final long serialVersionUID = 3435548830548184841L;

    public int resultCode;
    public String data;
    public int position;
}
