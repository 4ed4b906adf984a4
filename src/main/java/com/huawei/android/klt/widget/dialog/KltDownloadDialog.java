/*
 * A centred dialog that downloads an APK as soon as it is built and shows the download's progress.
 * The constructor sets up the window and calls initViews, which sizes the window from the measured
 * layout and builds the target path. It then starts the download with MyDownloadCallback. The
 * callback writes downloadedSize and totalSize and posts message codes to handler, which redraws
 * the progress views or dismisses the dialog. Because the download starts inside the constructor,
 * a callback passed to setCallBack afterwards only sees events that arrive after it is set.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.download.DownloadCallback;
import com.huawei.android.klt.core.app.download.DownloadResult;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.R;

/**
 * 下载弹窗
 */
public class KltDownloadDialog extends KltCoreDialog implements DialogInterface {
    public Context context;
    public String downloadUrl;
    public ProgressBar progressBar;
    public TextView percentageView;
    public TextView sizeView;
    public long downloadedSize;
    public long totalSize;
    public String fileTag;
    public UpDownloadCallBack callBack;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog, so
     * progress and dismiss messages from the download callback are handled on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 更新进度
                case 1000001:
                    // Integer math, e.g. 5242880 of 20971520 bytes gives 25%, and sizes truncate
                    // to whole MB, so 1.5 MB shows as 1MB.
                    percentageView.setText((downloadedSize * 100 / totalSize) + "%");
                    sizeView.setText(downloadedSize / 1024 / 1024 + "MB/" + (totalSize / 1024 / 1024) + "MB");
                    long progress = downloadedSize * 100 / totalSize;
                    // The clamp applies only to the bar value, which stays within 0..100.
                    progress = progress < 100 ? progress : 100;
                    progressBar.setProgress((int) progress);
                    break;
                // 关闭弹窗
                case 2000002:
                    // Dismissing fires the dismiss listener set in initViews, which drops any
                    // queued handler messages.
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * constructor
     *
     * @param context is 上下文
     * @param url is 下载地址
     * @param fileTag is 下载文件后缀名
     */
    public KltDownloadDialog(Context context, String url, String fileTag) {
        super(context, 0);
        this.context = context;
        this.downloadUrl = url;
        this.fileTag = fileTag;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The back key and outside taps cannot close the dialog; only the handler, onSuccess or
        // resizeWindow dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * Uses a fixed width of 270dp and the given height; a missing window or a zero height
     * dismisses the dialog instead.
     */
    private void resizeWindow(int height) {
        Window window = getWindow();
        if (window == null || height == 0) {
            this.dismiss();
            return;
        }
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 270.0F);
        params.height = height;
        window.setAttributes(params);
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.host_download_dialog, null);
        setContentView(view);
        RelativeLayout bgLayout = view.findViewById(R.id.host_download_dialog_bg);
        ViewUtils.clipRoundRect(bgLayout, 4.0F);
        progressBar = view.findViewById(R.id.host_download_progress);
        percentageView = view.findViewById(R.id.host_download_percentage);
        sizeView = view.findViewById(R.id.host_download_size);
        // UNSPECIFIED specs measure the layout at its natural size, so the window height fits the
        // content.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        resizeWindow(view.getMeasuredHeight());
        // With no APK directory the method returns before the download starts and before the
        // dismiss listener is registered.
        if (TextUtils.isEmpty(FileUtils.getApkDir())) {
            return;
        }
        // For example, fileTag "v2" yields the APK directory followed by "Klt-v2.apk".
        String apkFilePath = FileUtils.getApkDir() + "Klt-" + fileTag + ".apk";
        App.getApi().downloadFile(200001, downloadUrl, apkFilePath, new MyDownloadCallback());
        setOnDismissListener(dialogInterface -> clearHandler(dialogInterface));

    }

    public final void clearHandler(DialogInterface dialogInterface) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 自定义下载进度回调
     */
    public class MyDownloadCallback implements DownloadCallback {

        @Override
        public void onProgress(long currentSize, long total) {
            // Only a positive total reaches the handler, whose percentage math divides by
            // totalSize; an unknown or zero total closes the dialog instead.
            if (total > 0) {
                downloadedSize = currentSize;
                totalSize = total;
                handler.sendEmptyMessage(1000001);
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(2000002);
                }
            }
        }

        @Override
        public void onSuccess(DownloadResult downloadResult) {
            if (callBack != null) {
                callBack.onSuccess();
            }
            dismiss();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            if (handler != null) {
                handler.sendEmptyMessage(2000002);
            }
            if (callBack != null) {
                callBack.onError();
            }
        }

        @Override
        public boolean isCanceled() {
            // Always false, so this callback never asks the download to stop.
            return false;
        }

        @Override
        public void onCancel() {

        }
    }

    public void setCallBack(UpDownloadCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 下载回调接口
     */
    public interface UpDownloadCallBack {

        /**
         * 成功回调
         */
        void onSuccess();

        /**
         * 异常回调
         */
        void onError();
    }
}
