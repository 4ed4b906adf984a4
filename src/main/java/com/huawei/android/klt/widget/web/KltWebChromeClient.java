/*
 * Forwards WebView console messages to the host log, formatted with source, line number, level and
 * text. In debug builds without login enabled, only errors (as error) and warnings (as verbose)
 * are logged; otherwise every message is logged at info, and the default handling still runs
 * afterwards.
 */
package com.huawei.android.klt.widget.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.BuildTypeUtils;

public class KltWebChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = "onConsoleMessage ==> sourceId:" + consoleMessage.sourceId() + " lineNumber:"
                + consoleMessage.lineNumber() + " messageLevel:" + consoleMessage.messageLevel() + " message:"
                + consoleMessage.message();
        // Both conditions must hold for the filtered branch; a debug build with login enabled
        // falls through to info logging of all levels.
        if (BuildTypeUtils.isDebugBuild() && !Environment.isLoginEnabled()) {
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                HostLogger.logErrorTagged("KltWebChromeClient", message);
            } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                HostLogger.logVerboseTagged("KltWebChromeClient", message);
            }
        } else {
            HostLogger.logInfoTagged("KltWebChromeClient", message);
        }
        return super.onConsoleMessage(consoleMessage);
    }
}
