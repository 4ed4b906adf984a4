package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertTrue;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.knowledge.business.community.ComListHomePageFrg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 19: the Communities page lists the communities the user joined under its "Joined by me" tab. */
@RunWith(LocalServerRunner.class)
public class JoinedCommunitiesTest {

    @After
    public void closeTab() {
        KcSession.close();
    }

    @Test
    public void joinedCommunitiesShowUnderTheirTab() throws Exception {
        KcSession.logIn();
        // as KnowledgeMainFrg makes its Communities page
        ComListHomePageFrg page = ComListHomePageFrg.newInstance();
        KcSession.host(page);
        assertTrue(LocalServerRunner.runUntil(() -> KcSession.shows(page.binding.viewPager, "Writing Circle")));
        // the pager in the scroll view has room for its list
        assertTrue(page.binding.viewPager.getHeight() > 0);
    }
}
