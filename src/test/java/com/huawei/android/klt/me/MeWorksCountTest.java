package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.hostTab;
import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 36: the me tab's Works count adds up the user's videos, articles and created courses from the server. */
@RunWith(LocalServerRunner.class)
public class MeWorksCountTest {

    @Test
    public void worksCountsTheUsersArticleAndCourse() throws Exception {
        logIn();
        Activity host = hostTab("ui://klt.me/mainFragment");
        // the seed's user published two videos (3001, 3002), wrote one article (a3001) and created one course (course-104)
        assertTrue(LocalServerRunner.runUntil(() -> "4".equals(
            ((TextView) host.findViewById(R.id.tv_works_num)).getText().toString())));
    }
}
