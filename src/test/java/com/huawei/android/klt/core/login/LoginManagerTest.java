/*
 * Checks LoginManager's stored login against Robolectric's shared preferences. setUp binds the
 * application and clears the login before each test, because LoginManager is a singleton and would
 * otherwise carry one test's login into the next. The second test writes keys straight into the
 * "preferences_klt" file to show that a login saved in that plain form is still read.
 */
package com.huawei.android.klt.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.android.klt.core.system.BasicApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Before
    public void setUp() {
        BasicApplication.setApplication(RuntimeEnvironment.getApplication());
        LoginManager.getInstance().clearLoginData(true);
    }

    @Test
    public void storedLoginIsReadBackAndClearedOnLogout() {
        LoginManager manager = LoginManager.getInstance();
        assertFalse(manager.isLoggedIn());

        manager.saveLoginInfo("token-1", "refresh-1", "user-1", "alice");

        assertTrue(manager.isLoggedIn());
        assertEquals("token-1", manager.getAccessToken());
        assertEquals("refresh-1", manager.getRefreshToken());
        assertEquals("user-1", manager.getUserId());
        assertEquals("alice", manager.getLoginUserName());

        manager.logout();

        assertFalse(manager.isLoggedIn());
        // After logout the access token reads back as the empty string, not null.
        assertEquals("", manager.getAccessToken());
    }

    @Test
    public void legacyPlainLoginIsStillRead() {
        // commit writes synchronously, so the keys are in place before the manager reads them
        // below.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences_klt", Context.MODE_PRIVATE).edit()
            .putString("login_user_id", "old-user").putString("login_access_token", "old-token").commit();

        LoginManager manager = LoginManager.getInstance();

        assertTrue(manager.isLoggedIn());
        assertEquals("old-user", manager.getUserId());
        assertEquals("old-token", manager.getAccessToken());
    }
}
