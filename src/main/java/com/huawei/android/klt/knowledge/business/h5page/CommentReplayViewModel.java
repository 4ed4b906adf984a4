/*
 * Holds three observable values (a status code, content text and a message) and two reusable date
 * formats, one for full timestamps and one for hour:minute, with no methods of its own.
 */
package com.huawei.android.klt.knowledge.business.h5page;

import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

import java.text.SimpleDateFormat;

public class CommentReplayViewModel extends BaseViewModel {
    public final String tag = getClass().getSimpleName();
    public KltLiveData<Integer> statusLiveData = new KltLiveData<>();
    public KltLiveData<String> contentLiveData = new KltLiveData<>();
    public KltLiveData<String> messageLiveData = new KltLiveData<>();
    public SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

}
