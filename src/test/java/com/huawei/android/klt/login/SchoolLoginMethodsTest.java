/*
 * Adds a second school with its own log-in methods to the local server's store, selects it in the
 * app, and checks that the log-in screen ends up holding that school's methods string.
 */
package com.huawei.android.klt.login;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.login.ui.LoginActivity;
import com.huawei.android.klt.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 3: the log-in screen takes the log-in methods of the school picked, not the default school's. */
@RunWith(LocalServerRunner.class)
public class SchoolLoginMethodsTest {

    @Before
    public void useLocalServer() {
        StartTestSupport.useLocalServer();
    }

    @Test
    public void pickedSchoolsMethodsReachTheLoginForm() throws Exception {
        Store store = LocalServerRunner.server().store();
        // The store is edited under its own lock, and before any screen is built, so the new
        // school is in place when the log-in screen asks for it.
        synchronized (store) {
            // a second school with phone, enterprise and HUAWEI ID log-in
            JsonObject other = store.school("s2001").deepCopy();
            other.addProperty("id", "s2009");
            other.addProperty("default", false);
            other.addProperty("loginMethod", "1&2&3");
            store.array("schools").add(other);
        }
        SchoolBean school = new SchoolBean();
        school.id = "s2009";
        // Saving only the id selects the school locally; the log-in screen must then fetch its
        // methods from the server.
        SchoolManager.getInstance().saveSchoolInfo(school);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The field fills only after the server's answer, so the app runs until it does; runUntil
        // returns whether that happened.
        assertTrue(LocalServerRunner.runUntil(() -> "1&2&3".equals(login.schoolLoginMethod)));
    }
}
