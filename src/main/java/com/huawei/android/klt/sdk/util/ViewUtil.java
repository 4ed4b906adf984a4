/*
 * Finds the Activity behind a Context or View and builds a text identifier for a view.
 * getViewIdentifier joins the Activity's simple name, plus an optional custom tag, with the path
 * from getViewPath. getViewPath climbs from the view toward the content container, naming each
 * level by class and by its index among siblings of the same class. getSameTypeChildIndex supplies
 * that index.
 */
package com.huawei.android.klt.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.ViewUtils;

/**
 * SDK使用的{@link View}相关工具类。
 */
public class ViewUtil {
    public static Activity getActivityFromContext(Context context) {
        return ViewUtils.getActivityFromContext(context);
    }

    /**
     * 获取View所referenced的Activity实例
     */
    public static Activity getActivityFromView(View view) {
        if (view == null) {
            return null;
        }
        Activity currentActivity = null;
        try {
            Context viewContext = view.getContext();
            if (viewContext != null) {
                if (viewContext instanceof Activity) {
                    currentActivity = (Activity) viewContext;
                } else if (viewContext instanceof ContextWrapper) {
                    // Unwraps nested wrappers one base context at a time until an Activity appears
                    // or the chain ends in a plain Context, in which case null is returned.
                    while (!(viewContext instanceof Activity) && viewContext instanceof ContextWrapper) {
                        viewContext = ((ContextWrapper) viewContext).getBaseContext();
                    }
                    if (viewContext instanceof Activity) {
                        currentActivity = (Activity) viewContext;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the lookup is logged and the method returns null.
            LogTool.warn("getActivityFromView---", e.getMessage());
        }
        return currentActivity;
    }

    /**
     * 获取context的Activity的类名
     */
    public static String getActivityClassName(Context context) {
        Activity activity = getActivityFromContext(context);
        // Returns an empty string, never null, when no Activity is found.
        return activity == null ? "" : activity.getClass().getName();
    }

    /**
     * getSameTypeChildIndex，获取child在同类型中的位置
     *
     * @param parent view的父视图
     * @param child  view本身
     * @return -1 没找到，其他 找到的index
     */
    public static int getSameTypeChildIndex(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return -1;
        }

        String childClassName = child.getClass().getName();
        // Counts only earlier siblings of the exact same class, so for children [TextView, Button,
        // TextView] the second TextView gets 1 and the Button gets 0.
        int childTypeIndex = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View subChild = parent.getChildAt(i);
            String subChildClassName = subChild.getClass().getName();
            if (subChildClassName.equals(childClassName)) {
                if (subChild == child) {
                    return childTypeIndex;
                }
                childTypeIndex++;
            }
        }

        return -1;
    }

    /**
     * 获取页面path
     */
    public static String getViewPath(View v) {
        StringBuilder path = new StringBuilder();
        ViewParent parent = v.getParent();
        while (parent != null) {
            if ((parent instanceof ViewGroup)) {
                ViewGroup parentGroup = (ViewGroup) parent;
                // The view variable moves up one level each pass, so this tests whether the
                // current view sits directly in the content container. That top view is written
                // without a slash or index. A Button at index 0 in a LinearLayout under content
                // yields "LinearLayout/Button[0]".
                if (((View) v.getParent()).getId() == android.R.id.content) {
                    path.insert(0, v.getClass().getSimpleName());
                    break;
                }
                int index = getSameTypeChildIndex(parentGroup, v);
                String indexName = index == -1 ? "-" : String.valueOf(index);
                path.insert(0, "/" + v.getClass().getSimpleName() + "[" + indexName + "]");
                parent = parentGroup.getParent();
                v = parentGroup;
            } else {
                // A parent that is not a ViewGroup stops the climb, and the current view's name is
                // then left out of the path.
                break;
            }
        }
        LogTool.debug("Path", path.toString());

        return path.toString();
    }

    /**
     * getViewIdentifier，获取View的标识：Activity类名（及自定义tag）加上View路径
     */
    public static String getViewIdentifier(Activity activity, View v) {
        // Any tag stored under this key must be a String or absent, because it is cast directly.
        String customId = (String) v.getTag(0xFF000001);
        // Without an Activity, the fixed default label replaces the Activity name, whether or not
        // a tag is present.
        String fragmentId = activity != null ? (TextUtils.isEmpty(customId) ? activity.getClass().getSimpleName() : activity.getClass().getSimpleName() + "[" + customId + "]") : "default <context from a none activity or fragment> ";
        return fragmentId + ":" + getViewPath(v);
    }
}
