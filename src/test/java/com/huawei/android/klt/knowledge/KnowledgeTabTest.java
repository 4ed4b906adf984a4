package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.knowledge.business.community.viewmodel.ComBottomAllFrgViewModel;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityBean;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.commondata.entity.FindArticleEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 19: the knowledge tab (its route, the article and community pages) against the local server. */
@RunWith(LocalServerRunner.class)
public class KnowledgeTabTest {

    @After
    public void closeTab() {
        KcSession.close();
    }

    @Test
    public void knowledgeTabShowsTheSeededArticlesAndCommunities() throws Exception {
        KcSession.logIn();
        Fragment tab = (Fragment) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.knowledge/mainFragment");
        Activity host = KcSession.host(tab);
        LocalServerRunner.runUntil(() -> KcSession.shows(host, "How to write a clear summary")
            && KcSession.shows(host, "Writing Circle") && KcSession.shows(host, "Safety First"));
        String texts = KcSession.texts(host.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(host, "How to write a clear summary"));
        assertTrue(texts, KcSession.shows(host, "Writing Circle"));
        assertTrue(texts, KcSession.shows(host, "Safety First"));
    }

    @Test
    public void articleBodyGivesTheListItsTextImageOrVideoLine() {
        FindArticleEntity text = article("<p>Plain words</p><img src=\"a.png\">");
        assertEquals(1, text.contentType);
        assertTrue(text.contentName, text.contentName.startsWith("Plain") && text.contentName.endsWith("words"));
        FindArticleEntity image = article("<img src=\"a.png\">");
        assertEquals(2, image.contentType);
        FindArticleEntity none = article(null);
        assertEquals(0, none.contentType);
        assertNull(none.contentName);
    }

    @Test
    public void topCommunitiesGoAfterTheThirdCommunityOnly() {
        List<CommunityEntity> tops = List.of(community("t"));
        CommunityBean three = ComBottomAllFrgViewModel.buildCommunityBean(
            List.of(community("a"), community("b"), community("c")), tops);
        assertEquals("c", three.topEntity.id);
        assertEquals(tops, three.topEntity.topList);
        assertNull(ComBottomAllFrgViewModel.buildCommunityBean(List.of(community("a"), community("b")), tops).topEntity);
        assertNull(ComBottomAllFrgViewModel.buildCommunityBean(
            List.of(community("a"), community("b"), community("c")), new ArrayList<>()).topEntity);
    }

    private static FindArticleEntity article(String content) {
        FindArticleEntity e = new FindArticleEntity();
        e.content = content;
        e.parsingContent();
        return e;
    }

    private static CommunityEntity community(String id) {
        CommunityEntity e = new CommunityEntity();
        e.id = id;
        return e;
    }
}
