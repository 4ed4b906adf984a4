/*
 * Under the plain Robolectric runner, the test checks that the app API and the router exist and
 * that the route for each of five bottom-tab names builds the expected fragment class. tab turns a
 * name into an indexed key at index 0, gets that key's route URI from TabHelper, and navigates to
 * it. Classes are compared exactly, so a subclass of the expected fragment would fail.
 */
package com.huawei.android.klt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.huawei.android.klt.center.entry.CenterMainFragment;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.home.index.ui.home.fragment.MainFragment;
import com.huawei.android.klt.knowledge.business.KnowledgeMainFrg;
import com.huawei.android.klt.me.MeHomeFragment;
import com.huawei.android.klt.video.home.SmallVideoHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as the Application sets it up: the router, the app API and the manifest's module table, so that each
 * bottom tab's route gives its module's first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TabRouteTest {

    /**
     * Index 0 is used for every name, so each tab is resolved through its key at index 0.
     */
    private static Object tab(Context context, String name) throws Exception {
        return Route.getApi().navigate(context, TabHelper.getRouteUri(TabHelper.getIndexedKey(name, 0)));
    }

    @Test
    public void eachTabRouteGivesItsModulesFirstScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both APIs must already be set before any navigate call, or the tab lookups below cannot
        // run.
        assertNotNull(App.getApi());
        assertNotNull(Route.getApi());

        assertEquals(MainFragment.class, tab(context, "home").getClass());
        assertEquals(KnowledgeMainFrg.class, tab(context, "knowledge").getClass());
        assertEquals(SmallVideoHomeFragment.class, tab(context, "video").getClass());
        assertEquals(CenterMainFragment.class, tab(context, "center").getClass());
        assertEquals(MeHomeFragment.class, tab(context, "me").getClass());
    }
}
