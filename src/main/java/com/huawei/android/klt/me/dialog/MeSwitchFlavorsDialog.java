/*
 * Presents four environment choices and reports the tapped one to a SwitchFlavorsListener. The
 * content is built lazily in createContentView, which inflates the binding and runs initView.
 * initView highlights the row matching Environment.getSwitchFlavor and attaches a handler to each
 * row. Each row handler passes its fixed key to selectFlavor, which notifies the listener and
 * dismisses; a tap on the root only logs.
 */
package com.huawei.android.klt.me.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.me.databinding.MeDialogSwitchFlavorsBinding;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialog;

public class MeSwitchFlavorsDialog extends KltCommonResponsiveDialog {
    public MeDialogSwitchFlavorsBinding flavorsBinding;
    /**
     * May be null; selectFlavor then dismisses without reporting anything.
     */
    public SwitchFlavorsListener listener;

    public MeSwitchFlavorsDialog(Context context, SwitchFlavorsListener switchFlavorsListener) {
        super(context);
        // The dialog is cancelable, so it can close without any flavor being reported.
        setCancelable(true);
        this.listener = switchFlavorsListener;
    }

    private void initView() {
        // The his_test row's text is replaced with Environment.backupDomain each time initView
        // runs.
        this.flavorsBinding.tvFlavorsHisTest.setText(Environment.backupDomain);
        String switchFlavor = Environment.getSwitchFlavor();
        // Exactly one row gets the highlight color #0d94ff and the other three get #333333.
        // TextUtils.equals accepts null, so a null or unrecognized flavor, like "prod", falls to
        // the else branch and highlights the prod row. For example, "uat" colors only
        // tvFlavorsUat.
        if (TextUtils.equals("sit", switchFlavor)) {
            this.flavorsBinding.tvFlavorsSit.setTextColor(Color.parseColor("#0d94ff"));
            this.flavorsBinding.tvFlavorsUat.setTextColor(Color.parseColor("#333333"));
            this.flavorsBinding.tvFlavorsPro.setTextColor(Color.parseColor("#333333"));
            this.flavorsBinding.tvFlavorsHisTest.setTextColor(Color.parseColor("#333333"));
        } else if (TextUtils.equals("uat", switchFlavor)) {
            this.flavorsBinding.tvFlavorsSit.setTextColor(Color.parseColor("#333333"));
            this.flavorsBinding.tvFlavorsUat.setTextColor(Color.parseColor("#0d94ff"));
            this.flavorsBinding.tvFlavorsPro.setTextColor(Color.parseColor("#333333"));
            this.flavorsBinding.tvFlavorsHisTest.setTextColor(Color.parseColor("#333333"));
        } else if (TextUtils.equals("his_test", switchFlavor)) {
            this.flavorsBinding.tvFlavorsSit.setTextColor(Color.parseColor("#333333"));
            this.flavorsBinding.tvFlavorsUat.setTextColor(Color.parseColor("#333333"));
            this.flavorsBinding.tvFlavorsPro.setTextColor(Color.parseColor("#333333"));
            this.flavorsBinding.tvFlavorsHisTest.setTextColor(Color.parseColor("#0d94ff"));
        } else {
            this.flavorsBinding.tvFlavorsSit.setTextColor(Color.parseColor("#333333"));
            this.flavorsBinding.tvFlavorsUat.setTextColor(Color.parseColor("#333333"));
            this.flavorsBinding.tvFlavorsPro.setTextColor(Color.parseColor("#0d94ff"));
            this.flavorsBinding.tvFlavorsHisTest.setTextColor(Color.parseColor("#333333"));
        }
        // The rows map to keys as follows: sit to "sit", uat to "uat", tvFlavorsPro to "prod" and
        // his-test to "his_test"; these are the strings the listener receives.
        this.flavorsBinding.tvFlavorsSit.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MeSwitchFlavorsDialog.this.onSitClicked(view);
            }
        });
        this.flavorsBinding.tvFlavorsUat.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MeSwitchFlavorsDialog.this.onUatClicked(view);
            }
        });
        this.flavorsBinding.tvFlavorsPro.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MeSwitchFlavorsDialog.this.onProdClicked(view);
            }
        });
        this.flavorsBinding.tvFlavorsHisTest.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MeSwitchFlavorsDialog.this.onHisTestClicked(view);
            }
        });
        // A tap on the root only logs and selects no flavor.
        this.flavorsBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MeSwitchFlavorsDialog.onBackgroundClicked(view);
            }
        });
    }

    private void onSitClicked(View view) {
        selectFlavor(view, "sit");
    }

    private void onUatClicked(View view) {
        selectFlavor(view, "uat");
    }

    private void onProdClicked(View view) {
        selectFlavor(view, "prod");
    }

    private void onHisTestClicked(View view) {
        selectFlavor(view, "his_test");
    }

    /**
     * It is static because it uses no dialog state; it only writes a log line.
     */
    public static void onBackgroundClicked(View view) {
        LogTool.e("click switchFlavorsDialog");
    }

    /**
     * The listener is called before dismiss, with the tapped view and the key; a null listener
     * skips straight to dismiss.
     */
    public final void selectFlavor(View view, String flavor) {
        SwitchFlavorsListener switchFlavorsListener = this.listener;
        if (switchFlavorsListener != null) {
            switchFlavorsListener.onFlavorSelected(view, flavor);
        }
        dismiss();
    }

    @Override // com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialog
    @NonNull
    public View createContentView() {
        // flavorsBinding stays null until this runs. initView must come after it because initView reads
        // flavorsBinding.
        this.flavorsBinding = MeDialogSwitchFlavorsBinding.inflate(LayoutInflater.from(getContext()));
        initView();
        return this.flavorsBinding.getRoot();
    }
}
