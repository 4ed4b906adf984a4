/*
 * Checks the edition-purchase screen in two ways. Picking a paid tier and tapping buy must launch
 * a chooser whose wrapped view intent points at the local server's order page, while the free tier
 * hides the buy button. With the language preference set to English, the expansion adapter must
 * bind a row's English title. Both tests log in first and build the screen through Robolectric;
 * the first also waits for the screen's details to load before selecting tiers.
 */
package com.huawei.android.klt.manage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.data.bean.school.EquityDetailsBean;
import com.huawei.android.klt.manage.adapter.EquityExpansionAdapter;
import com.huawei.android.klt.manage.ui.EquityPurchasesActivity;
import com.huawei.android.klt.school.SchoolLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 55: buy or upgrade the school edition; the purchase itself stays on the server's order page. */
@RunWith(LocalServerRunner.class)
public class EquityPurchasesTest {

    @Test
    public void buyingAnEditionOpensItsOrderPage() throws Exception {
        SchoolLogin.login();
        EquityPurchasesActivity equity = Robolectric.buildActivity(EquityPurchasesActivity.class).setup().get();
        // The tiers are built from the loaded details, so selection waits until they are set; the
        // result of runUntil is not asserted here.
        LocalServerRunner.runUntil(() -> equity.details != null);

        // the tiers are the app's experience entry, then the server's standard and specialization editions
        equity.onVersionSelected(1);
        equity.findViewById(R.id.tvBuyEquity).performClick();
        // The buy tap starts a chooser, not the page itself; the actual view intent travels inside
        // it as EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(equity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(LocalServerRunner.server().url() + "/h5/order/#/shopPackage/standard", view.getDataString());

        // the experience edition is not for sale
        equity.onVersionSelected(0);
        // INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
        assertEquals(View.INVISIBLE, equity.findViewById(R.id.tvBuyEquity).getVisibility());
    }

    @Test
    public void anExpansionGroupShowsItsEnglishNameInEnglish() throws Exception {
        SchoolLogin.login();
        // The language is written with a commit before the activity is built, so the value is
        // already stored when the adapter binds.
        PreferenceUtils.saveStringCommit("preferences_klt", "system_language", "en");
        EquityPurchasesActivity equity = Robolectric.buildActivity(EquityPurchasesActivity.class).setup().get();
        EquityExpansionAdapter adapter = new EquityExpansionAdapter(equity, java.util.Arrays.asList(
            new EquityDetailsBean.EquityInfoDTO("成员扩容", "More members", "每100人", "Per 100 members", true, 1L, "", "")));
        // Binding is driven by hand through onCreateViewHolder and onBindViewHolder with a
        // throwaway FrameLayout as parent, so no RecyclerView is involved.
        EquityExpansionAdapter.EquityDescriptionHolder row = adapter.onCreateViewHolder(new FrameLayout(equity), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("More members", row.titleView.getText().toString());
    }
}
