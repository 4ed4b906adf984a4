/*
 * Builds a KltDialog that explains why a permission is needed. When its positive button is
 * pressed, the dialog dismisses itself and opens the system app-details settings screen for this
 * app's package, using startActivityForResult on the host. Instances come only from the nested
 * Builder, whose fields feed the private constructor once in build(). show() and isShowing() then
 * act on the dialog made there.
 */
package com.huawei.android.klt.widget.premissions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.dialog.KltDialog;

public class AppSettingsDialog {
    /**
     * Set in the constructor, so it is non-null for any built instance.
     */
    public KltDialog dialog;

    private void launchSettings(final Object host, int requestCode) {
        startAppDetailsSettings(host, requestCode);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Targets this app's own package through a package URI. The host is tested as an Activity,
     * then a framework Fragment, then a support Fragment. Any other object, including null, starts
     * nothing; otherwise the result returns to the host under requestCode.
     */
    private void startAppDetailsSettings(Object host, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", SystemUtil.getAppPackageName(), null);
        intent.setData(uri);
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        }
        //noinspection deprecation
        else if (host instanceof android.app.Fragment) {
            //noinspection deprecation
            ((android.app.Fragment) host).startActivityForResult(intent, requestCode);
        }
        //noinspection deprecation
        else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * A null or empty rationale hides the message area instead of showing blank text. Empty button
     * labels fall back to the platform OK and Cancel strings.
     */
    private AppSettingsDialog(Object host, Context context, String title, String rationale, String positiveButton, String negativeButton, OnClickListener negativeButtonOnClickListener, int requestCode) {
        dialog = new KltDialog(context);
        dialog.setTitleText(title);
        if (!TextUtils.isEmpty(rationale)) {
            dialog.setMessage(rationale);
            dialog.setContentVisibility(View.VISIBLE);
        } else {
            dialog.setContentVisibility(View.GONE);
        }
        // A tap outside the dialog does not cancel it, so the user has to answer it through its
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        final String finalPositiveBtn = TextUtils.isEmpty(positiveButton) ? context.getString(android.R.string.ok) : positiveButton;
        final String finalNegativeBtn = TextUtils.isEmpty(negativeButton) ? context.getString(android.R.string.cancel) : negativeButton;
        // fall back to the default settings request code when none was given
        final int finalRequestCode = requestCode > 0 ? requestCode : 16061;
        // The negative listener is handed to the dialog as given, including a null one.
        dialog.setNegativeButton(finalNegativeBtn, negativeButtonOnClickListener);
        dialog.setPositiveButton(finalPositiveBtn, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses through the DialogInterface parameter, which shadows the dialog field,
                // before settings open. For example, with setRequestCode(0) or the Builder default
                // of -1, finalRequestCode is 16061, so the host's onActivityResult sees 16061.
                dialog.dismiss();
                launchSettings(host, finalRequestCode);
            }
        });
    }

    public static class Builder {
        public Context context;
        public String title;
        public String rationaleMsg;
        public String positiveButton;
        public String negativeButton;
        public OnClickListener buttonListener;
        /**
         * -1 means unset; the constructor maps any value of zero or less to its fallback code.
         */
        public int requestCode = -1;
        public Object host;

        /**
         * Only an Activity can be given, so host and context are the same object and the settings
         * result always returns to that Activity.
         */
        public Builder(Activity activity, String title) {
            this.host = activity;
            this.context = activity;
            this.title = title;
        }

        /**
         * Each call makes a new dialog from the current field values and does not show it.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(host, context, title, rationaleMsg, positiveButton,
                    negativeButton, buttonListener, requestCode);
        }

        public Builder setNegativeButton(String negativeButton, OnClickListener listener) {
            this.negativeButton = negativeButton;
            this.buttonListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setRationaleMessage(String rationaleMsg) {
            this.rationaleMsg = rationaleMsg;
            return this;
        }
    }
}
