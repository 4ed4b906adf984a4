/*
 * Routes crash reports from the xCrash library to one app-supplied IUemCrashCallback. Each
 * UemCrashCallback instance is bound to one crash kind ("java", "native" or "anr"). When xCrash
 * calls onCrash, the tombstone file is parsed into a key/value map and passed to the matching
 * method of the shared static callback. initUemCallBack must run before a crash, or onCrash does
 * nothing. The nested CrashCallback deletes the tombstone file once an upload reports success.
 */
package com.huawei.his.uem.sdk.crash;

import com.huawei.his.uem.sdk.DebugLog;
import com.huawei.his.uem.sdk.callback.IUemCrashCallback;
import com.huawei.his.uem.sdk.callback.UCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xcrash.ICrashCallback;
import xcrash.TombstoneManager;
import xcrash.TombstoneParser;

public class UemCrashCallback implements ICrashCallback {
    /**
     * Shared by all instances, so the last initUemCallBack call decides where every crash kind
     * goes. It stays null until that call.
     */
    private static IUemCrashCallback uemCrashCallback;
    private final String crashType;

    public UemCrashCallback(String crashType) {
        this.crashType = crashType;
    }

    /**
     * A null argument installs a fallback that only writes debug log lines and returns no extra
     * keys. Later onCrash calls then still parse the tombstone instead of skipping it.
     */
    public static void initUemCallBack(IUemCrashCallback uemCallBack) {
        if (uemCallBack != null) {
            uemCrashCallback = uemCallBack;
        } else {
            uemCrashCallback = new IUemCrashCallback() {
                @Override
                public List<String> getExpandedKeyList() {
                    return new ArrayList<String>();
                }

                @Override
                public void onAnr(String logPath, Map<String, String> map) {
                    DebugLog.i("UemCrashCallback onAnr");
                }

                @Override
                public void onJavaCrash(String logPath, Map<String, String> map) {
                    DebugLog.i("UemCrashCallback onJavaCrash");
                }

                @Override
                public void onNativeCrash(String logPath, Map<String, String> map) {
                    DebugLog.i("UemCrashCallback onNativeCrash");
                }
            };

        }
    }

    @Override
    public void onCrash(String logPath, String emergency) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        if (uemCrashCallback != null) {
            // The parsed map replaces the empty one built above. A crashType other than the three
            // strings below still parses the file but notifies no method.
            map = TombstoneParser.parse(logPath, emergency);//xcrash 提供的方法 处理map和emergency数据格式
            if ("java".equals(crashType)) {
                uemCrashCallback.onJavaCrash(logPath, map);
            } else if ("native".equals(crashType)) {
                uemCrashCallback.onNativeCrash(logPath, map);
            } else if ("anr".equals(crashType)) {
                uemCrashCallback.onAnr(logPath, map);
            }

        }

    }

    //上传成功后删除数据
    public static class CrashCallback implements UCallBack {

        private String logPath;

        /**
         * The stored path is the tombstone removed by onSuccess; onError leaves the file on disk.
         */
        public CrashCallback(String logPath) {
            this.logPath = logPath;
        }

        @Override
        public void onSuccess(Object response) {
            //去除日志异常log
            TombstoneManager.deleteTombstone(logPath);
        }

        @Override
        public void onError() {

        }
    }
}
