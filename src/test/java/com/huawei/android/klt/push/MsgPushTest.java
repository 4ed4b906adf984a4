/*
 * Builds a view intent carrying an id and a Base64-encoded route link, runs MsgPushActivity on it
 * under Robolectric, and inspects what it leaves behind. It checks that the activity finishes, the
 * stored push id, and the next started intent. That intent must name the splash screen, carry the
 * tenant taken from the link's JSON extra, and carry the link, Base64-encoded, in its url query
 * parameter.
 */
package com.huawei.android.klt.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 62: a tapped push message opens the start screen with the pushed link and its school. */
@RunWith(RobolectricTestRunner.class)
public class MsgPushTest {

    @Test
    public void pushedLinkGoesToTheStartWithItsTenant() {
        // The extra is URI-encoded JSON, so the tenant id reaches the activity only inside the
        // encoded link.
        String target = "ui://klt.home/learnDetailsActivity?extra=" + Uri.encode("{\"tenantId\":\"s2001\"}");
        Intent push = new Intent(Intent.ACTION_VIEW);
        push.putExtra("id", "push-7");
        push.putExtra("defParam", StringUtils.base64Encode(target));
        Activity activity = Robolectric.buildActivity(MsgPushActivity.class, push).setup().get();

        assertTrue(activity.isFinishing());
        // The id extra is read back from the "push_id" key of the "preferences_klt" preferences,
        // with an empty default.
        assertEquals("push-7", PreferenceUtils.getStringValue("preferences_klt", "push_id", ""));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s2001", next.getData().getQueryParameter("tenantId"));
        assertEquals(target, StringUtils.base64Decode(next.getData().getQueryParameter("url")));
    }

    @Test
    public void pushedLinkWithAPlusInItsBase64ArrivesWhole() {
        // "~" makes the Base64 text of this link contain a "+"
        String target = "ui://klt.home/learnDetailsActivity?title=~notes&extra=" + Uri.encode("{\"tenantId\":\"s2001\"}");
        Intent push = new Intent(Intent.ACTION_VIEW);
        push.putExtra("defParam", StringUtils.base64Encode(target));
        Activity activity = Robolectric.buildActivity(MsgPushActivity.class, push).setup().get();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // The decoded link must equal the original character for character, so the plus in the
        // Base64 text has to arrive unchanged through the query parameter.
        assertEquals(target, StringUtils.base64Decode(next.getData().getQueryParameter("url")));
    }
}
