/*
 * Helpers the widget tests share for checking what a screen shows and for opening the app's web
 * page screen. The two shows overloads and texts walk a view tree depth first. Any view that is
 * not VISIBLE is skipped along with all its children, so text inside a hidden container never
 * counts. openWebPage goes through a throwaway host activity, takes the intent KltWebUtils starts,
 * builds that KltWebViewActivity from it, and waits on LocalServerRunner until its web view has
 * loaded a URL. webView reads the page's web view out of its fragment binding.
 */
package com.huawei.android.klt.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.widget.web.KltJsWebview;
import com.huawei.android.klt.widget.web.KltWebViewActivity;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** What the widget tests share: the texts a screen shows, and the app's web page container opened as callers do. */
public final class WidgetScreens {
    private WidgetScreens() {
    }

    /**
     * Returns true at the first visible TextView whose text contains text as a substring; for
     * example, "Video 1: Subject lines" matches "Subject lines". An empty text matches any visible
     * TextView.
     */
    public static boolean shows(View view, String text) {
        // An invisible or gone view hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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

    /** The texts shown, for failure messages. */
    public static String texts(View view) {
        // Each visible TextView adds its text in brackets, in tree order, such as
        // "[Title][Subtitle]". The same visibility rule as shows applies, so the message lists
        // exactly what shows searched.
        StringBuilder b = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                b.append('[').append(((TextView) view).getText()).append(']');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    b.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return b.toString();
    }

    public static boolean shows(Activity activity, String text) {
        // Starts from the activity window's decor view, so dialogs in their own windows are not
        // included; for those, tests pass the dialog's decor view to the View overload.
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Opens url the way KltRouteUtils' H5 links do (KltWebUtils.openWebPageWithFlags) and starts the screen it asks for. */
    public static KltWebViewActivity openWebPage(String url) throws Exception {
        // A plain activity set up only to receive the start request that openWebPageWithFlags
        // issues.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KltWebUtils.openWebPageWithFlags(host, url, false, false);
        // Robolectric records started activities instead of launching them, so the page is built
        // from this intent by hand.
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        KltWebViewActivity page = Robolectric.buildActivity(KltWebViewActivity.class, next).setup().get();
        // Waits until the web view can be reached and has been asked to load a URL, so callers can
        // use its JavaScript interface as soon as this returns.
        LocalServerRunner.runUntil(() -> webView(page) != null && Shadows.shadowOf(webView(page)).getLastLoadedUrl() != null);
        return page;
    }

    public static KltJsWebview webView(KltWebViewActivity page) {
        return page.webFragment.binding.kltWebview;
    }
}
