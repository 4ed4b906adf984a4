package com.huawei.android.klt.knowledge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.login.ui.LoginOperateActivity;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Log-in with the seeded account and helpers to host a tab's fragment and read what a screen shows. */
public final class KcSession {
    private KcSession() {
    }

    /**
     * Logs the seeded account in and enters its school, as the app does after log-in: the token comes from the
     * server's token endpoint (the phone form's grant) and is saved by LoginManager, then LoginOperateActivity
     * picks the user's school. (The log-in form itself is job 3's, tested by PhoneLoginTest.)
     */
    public static void logIn() throws Exception {
        LoginManager.getInstance().logout();
        LoginManager.getInstance().clearCache();
        // calls still under way with an earlier class's token fail their refresh and clear the log-in; let them
        LocalServerRunner.runFor(2);
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(System.getProperty("klt.server") + "/api/auth/oauth/token"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(
                "grant_type=sms_code&phone_number=13800000001&verification_code=246810")).build(),
            HttpResponse.BodyHandlers.ofString());
        JsonObject token = JsonParser.parseString(answer.body()).getAsJsonObject();
        LoginManager.getInstance().saveLoginInfo(token.get("accessToken").getAsString(),
            token.get("refreshToken").getAsString(), token.get("userId").getAsString(),
            token.get("userName").getAsString());
        Activity operate = Robolectric.buildActivity(LoginOperateActivity.class).setup().get();
        // it picks the school, whose tabs it loads (a tab shown before they come is rebuilt), and opens the main screen
        LocalServerRunner.runUntil(() -> Shadows.shadowOf(operate).peekNextStartedActivity() != null
            && !com.huawei.android.klt.view.TabHelper.isLoadingData());
        // the screens the log-in opened are not the test's
        while (Shadows.shadowOf(operate).getNextStartedActivity() != null) {
            continue;
        }
        if (!"1001".equals(LoginManager.getInstance().getUserId()) || !"s2001".equals(SchoolManager.getInstance().getSchoolId())) {
            throw new IllegalStateException("log-in did not take: user '" + LoginManager.getInstance().getUserId()
                + "', school '" + SchoolManager.getInstance().getSchoolId() + "'");
        }
        // the school's member sync still under way posts user_info_update, which rebuilds a tab shown before it ends
        LocalServerRunner.runUntilSettled();
    }

    private static final List<ActivityController<?>> HOSTS = new ArrayList<>();

    /** Hosts a fragment in a plain AppCompat activity, as a tab host does; close() ends it. */
    public static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        HOSTS.add(c);
        AppCompatActivity a = c.get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    /** Destroys the hosts, so that a tab's pending calls do not run into the next test class's server. */
    public static void close() {
        for (ActivityController<?> c : HOSTS) {
            c.pause().stop().destroy();
        }
        HOSTS.clear();
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)
            && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Whether the latest toast shows the text (a plain toast or the app's toast view). */
    public static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast()) || contains(toast.getView(), text));
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** All texts on a screen, for failure messages. */
    public static String texts(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            b.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
