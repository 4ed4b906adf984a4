package com.huawei.android.klt.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.login.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the me, compre and interactive job tests: log in as the seed's user, host a routed fragment, find texts. */
public final class MeTestSupport {
    private MeTestSupport() {
    }

    /** Logs in on the phone form with the seed's account, as PhoneLoginTest does. */
    public static void logIn() throws Exception {
        // a log-in of an earlier test class holds the token of that class's server
        LoginManager.getInstance().clearLoginData(true);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LocalServerRunner.runUntil(() -> login.findViewById(R.id.sl_submit) != null);
        // the app drops a tap within 0.6 s of the last one (FastClickUtils), here and on the next screen
        LocalServerRunner.runFor(0.7);
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_code)).setText("246810");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.sl_submit).performClick();
        LocalServerRunner.runUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        LocalServerRunner.runFor(0.7);
        // the log-in's own next screens are not the job's
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The fragment of a tab route, shown in a plain activity as the main screen's tab host shows it. */
    public static FragmentActivity hostTab(String uri) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = (Fragment) Route.getApi().navigate(host, uri);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    /** Whether the latest toast shows text. */
    public static boolean toasted(String text) {
        return ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), text);
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text.trim())) {
            return view.getWindowToken() == null ? view.getVisibility() == View.VISIBLE : view.isShown();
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
}
