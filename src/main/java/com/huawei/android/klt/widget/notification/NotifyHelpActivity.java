/*
 * A tap on the notification body lands here. The activity looks up the item at the "current" extra
 * (default 0) in the shared audio list, opens the server URL joined with that item's url, and
 * finishes in every case without showing a screen of its own.
 */
package com.huawei.android.klt.widget.notification;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.widget.web.jsbridge.course.CourseAudioBean;

import java.util.List;

public class NotifyHelpActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int current = intent.getIntExtra("current", 0);
        List<CourseAudioBean> audioList = CourseNotifyHelper.getInstance().getAudioList();

        if (audioList == null || current < 0 || current >= audioList.size()) {
            finish();
            return;
        }
        CourseAudioBean audioBean = audioList.get(current);
        if (audioBean != null) {
            // The item's url is appended directly to the server base URL.
            String url = Environment.getServerUrl() + audioBean.url;
            App.getApi().openUrl(this, url);
            finish();
        } else {
            finish();
        }
    }
}
