/*
 * Inherits all WL result handling from BaseWLEntryActivity, unchanged, under this package.
 */
package com.huawei.android.klt.beta.uat.wlapi;

import com.huawei.android.klt.beta.BaseWLEntryActivity;

public class WLEntryActivity extends BaseWLEntryActivity {

}
