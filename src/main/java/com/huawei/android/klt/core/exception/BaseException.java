/*
 * An IOException that carries an integer error code and a detail message. Its getMessage falls
 * back first to an app string resource named after the code, then to the cause's message.
 * getErrorString looks the string up through getStringResId against the application context from
 * SystemUtil; when the lookup fails it logs the error and returns an empty string.
 */
package com.huawei.android.klt.core.exception;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.system.SystemUtil;

import java.io.IOException;

public class BaseException extends IOException {
    private static final String TAG = "BaseException";
    private static final long serialVersionUID = 74724829147047059L;
    public String detailMessage;
    public int errorCode;

    /**
     * Builds the resource name "err_" plus the code, so code 1001 gives err_1001. When no such
     * string exists the identifier is 0, getString throws, and the catch leaves the empty string
     * as the result.
     */
    public static String getErrorString(int exceptionCode) {
        Context context = SystemUtil.getAppContext();
        String message = "";
        try {
            message = context.getString(getStringResId(context, "err_" + exceptionCode));
        } catch (Exception e) {
            String builder = "[method:getStrings] exceptionCode: " + exceptionCode;
            HostLogger.logErrorTaggedThrowable(TAG, builder, e);
        }
        return message;
    }

    public BaseException(int code) {
        super();
        this.errorCode = code;
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(int code, String message) {
        super(message);
        this.errorCode = code;
        this.detailMessage = message;
    }

    public BaseException(int code, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = code;
        this.detailMessage = message;
    }

    /**
     * The Throwable-cause constructor already sets the message to the cause's toString, so
     * getMessage returns that before the code lookup is ever tried.
     */
    public BaseException(int code, Throwable cause) {
        super(cause);
        this.errorCode = code;
    }

    public String getDetailMessage() {
        return this.detailMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = getExceptionMessage(this.errorCode);
        }
        if (TextUtils.isEmpty(message)) {
            Throwable t = getCause();
            if (t != null) {
                message = t.getMessage();
            }
        }
        return message;
    }

    public static String getExceptionMessage(int exceptionCode) {
        // Codes of zero or below map to an empty string without any resource lookup. This includes
        // the default 0 left by the String-only constructor.
        if (exceptionCode > 0) {
            return getErrorString(exceptionCode);
        }
        return "";
    }

    public static int getStringResId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
    }
}
