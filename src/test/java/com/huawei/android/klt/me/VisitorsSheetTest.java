/*
 * Logs in, hosts the me tab by its route, taps the visitors control, then looks among the tab's
 * child fragments for the info fragment. That fragment's child manager must come to hold a dialog
 * fragment tagged "MainWorkVisitorDialog" whose pager has a nonzero height and whose window shows
 * both seeded visitor names.
 */
package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.hostTab;
import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.LocalServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 38: the me tab's visitors count opens the works and visitors sheet on its visitors tab, which lists the visitors. */
@RunWith(LocalServerRunner.class)
public class VisitorsSheetTest {

    @Test
    public void visitorsCountOpensTheSheetListingTheVisitors() throws Exception {
        logIn();
        FragmentActivity host = hostTab("ui://klt.me/mainFragment");
        assertTrue(LocalServerRunner.runUntil(() -> host.findViewById(R.id.iv_visitor) != null));
        host.findViewById(R.id.iv_visitor).performClick();
        // The hosted tab is taken as the host activity's first fragment, and get() throws if none
        // of its children is a MeInfoFragment.
        Fragment tab = host.getSupportFragmentManager().getFragments().get(0);
        Fragment info = tab.getChildFragmentManager().getFragments().stream()
            .filter(f -> f instanceof MeInfoFragment).findFirst().get();
        assertTrue(LocalServerRunner.runUntil(() -> {
            Fragment sheet = info.getChildFragmentManager().findFragmentByTag("MainWorkVisitorDialog");
            // On early polls the sheet may be missing or may not have built its dialog yet, so
            // those cases return false before getWindow is reached.
            if (!(sheet instanceof DialogFragment) || ((DialogFragment) sheet).getDialog() == null) {
                return false;
            }
            View window = ((DialogFragment) sheet).getDialog().getWindow().getDecorView();
            // the pager under the tabs gets the sheet's room
            return window.findViewById(R.id.view_pager).getHeight() > 0
                && shows(window, "Wei Hua") && shows(window, "Han Meimei");
        }));
    }
}
