package com.huawei.android.klt.core.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.core.player.PlayerActivity;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.route.RouteAPIInitializer;
import com.huawei.android.klt.core.route.uri.MethodUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URI;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModuleRouteTest {

    /** A module as the feature modules write them: it exports its screens and methods in onLoad. */
    public static class SampleModule extends Module {
        @Override
        public void onLoad() {
            exportActivity("player", PlayerActivity.class);
            // Map.class names echo's parameter type, which is needed to find the method by name;
            // the parsed query map is what gets passed when it is called.
            exportMethod("echo", SampleModule.class, "echo", Map.class);
        }

        public String echo(Map<String, String> query) {
            // For the query "a=1&b&c=x=y" this returns "1|x=y": a maps to 1, and c keeps
            // everything after its first '=', so its value is "x=y".
            return query.get("a") + "|" + query.get("c");
        }
    }

    /**
     * Each test calls this first, so routing is set up again and the sample module is registered
     * again before every test.
     */
    private static void init() {
        RouteAPIInitializer.init();
        ModuleMaster.init(RuntimeEnvironment.getApplication());
        ModuleMaster.getModuleManager().registerModule(RuntimeEnvironment.getApplication(), "klt.sample",
            SampleModule.class.getName());
    }

    @Test
    public void uiUriOpensTheExportedActivityWithQueryExtras() throws Exception {
        init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The url parameter itself contains "://"; the assertions below show it arrives unchanged
        // as the "url" extra.
        Route.getApi().open(activity, "ui://klt.sample/player?url=http://v.example/a.mp4&title=Intro");

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://v.example/a.mp4", started.getStringExtra("url"));
        assertEquals("Intro", started.getStringExtra("title"));
    }

    @Test
    public void otherSchemesGoToTheSystemAsViewIntents() throws Exception {
        init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Route.getApi().open(activity, "klt://app.example/fromShortcutScan");

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("klt://app.example/fromShortcutScan", started.getDataString());
    }

    @Test
    public void methodUriCallsTheExportedMethodAndUnknownModulesGiveNull() throws Exception {
        init();
        Object result = new MethodUri().execute(RuntimeEnvironment.getApplication(),
            new URI("method://klt.sample/echo?a=1&b&c=x=y"));
        assertEquals("1|x=y", result);

        // No module is registered for klt.none, so openUri returns null instead of throwing.
        assertNull(ModuleMaster.openUri(RuntimeEnvironment.getApplication(), new URI("method://klt.none/echo")));
    }
}
