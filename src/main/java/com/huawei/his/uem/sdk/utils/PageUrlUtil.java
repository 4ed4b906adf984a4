package com.huawei.his.uem.sdk.utils;

import android.content.Context;

import com.huawei.his.uem.sdk.UemLog;

/**
 * The page namer that the trackers use: the app's own PageUrlUtils when one was configured
 * (initDelegate), else the class name.
 */
public class PageUrlUtil extends PageUrlUtils {
    private static volatile PageUrlUtils delegate;

    public static void initDelegate(Class<? extends PageUrlUtils> clazz) {
        try {
            delegate = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception | Error e) {
            UemLog.e("page 自定义页面路径类无法创建：" + e.getMessage());
            delegate = null;
        }
    }

    @Override
    public String getPageActy(Context context) {
        PageUrlUtils current = delegate;
        if (current != null) {
            try {
                return current.getPageActy(context);
            } catch (Exception | Error e) {
                UemLog.d(e);
            }
        }
        return super.getPageActy(context);
    }
}
