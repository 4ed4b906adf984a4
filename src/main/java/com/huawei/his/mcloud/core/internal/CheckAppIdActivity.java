/*
 * Shown when the app id is missing or the server does not know it. The activity only opens a
 * dialog whose single button ends the whole app process.
 */
package com.huawei.his.mcloud.core.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.huawei.his.mcloud.core.R;

/**
 * 检测appid不合法，弹框提醒
 */

public class CheckAppIdActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.check_appid_dialog_notice))
                .setPositiveButton(getString(R.string.check_appid_dialog_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // This ends the entire process, not just the activity, so the app cannot
                        // keep running with the rejected id.
                        System.exit(0);
                    }
                })
                .create();
        // With cancel disabled, back or a touch outside the dialog cannot dismiss it, so the
        // button is the only way out.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
