/*
 * Modal dialog whose only exit is the confirm button, which dismisses it and then restarts the app
 * through SystemUtil.restartApp.
 */
package com.huawei.android.klt.core.exception;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.system.SystemUtil;

/**
 * 服务异常提示框：默认域名不可用、已切换到备份域名时提示用户重启应用
 */
public class ServerErrorTipsDialog extends KltCoreDialog {
    public ServerErrorTipsDialog(Context context) {
        super(context, R.style.HostBaseDialog);
        // Only the restart button closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Inflated with no parent view; the layout must contain tv_confirm, or the listener line
        // below throws.
        View view = LayoutInflater.from(context).inflate(R.layout.host_server_error_dialog, null);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> restart());
        setContentView(view);
    }

    /**
     * 重启应用，重启后使用已切换的域名
     */
    public void restart() {
        // Dismissed before the restart call, so the window is closed first.
        dismiss();
        SystemUtil.restartApp(getContext());
    }
}
