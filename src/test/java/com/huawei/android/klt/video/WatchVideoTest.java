package com.huawei.android.klt.video;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 24: watch short videos. */
@RunWith(LocalServerRunner.class)
public class WatchVideoTest {

    @Test
    public void videoTabFeedShowsTheSeededVideos() throws Exception {
        VideoJobs.logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment feed = (Fragment) Route.getApi().navigate(host, "ui://klt.video/smallVideoMain");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        LocalServerRunner.runFor(4);
        VideoJobs.dump(host.getWindow().getDecorView(), "");
        assertTrue(VideoJobs.shows(host.getWindow().getDecorView(), "Stretching at Your Desk"));
    }
}
