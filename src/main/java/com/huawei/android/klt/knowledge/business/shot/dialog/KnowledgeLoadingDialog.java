/*
 * Dialog type built on KltCoreDialog that also implements DialogInterface, created only through
 * its protected constructor.
 */
package com.huawei.android.klt.knowledge.business.shot.dialog;

import android.content.DialogInterface;

import com.huawei.android.klt.core.dialog.KltCoreDialog;

public class KnowledgeLoadingDialog extends KltCoreDialog implements DialogInterface {

    protected KnowledgeLoadingDialog() {
        super(null);
    }
}
