/*
 * Handles ui URIs by taking the first path segment as a component name and trying, in this order,
 * an exported activity, fragment and view under that name. An activity is started with the query
 * pairs and the caller's Bundle as extras and the call returns null; a fragment or view is built
 * and returned, or null if construction fails, with the query pairs passed as fragment arguments
 * or to a view constructor. An empty or single-segment path opens the module's default activity
 * instead. A numeric URI fragment becomes the request code for startActivityForResult.
 */
package com.huawei.android.klt.core.module.uri;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.export.ExportedComponentList;
import com.huawei.android.klt.widget.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析ui协议的URI，打开Activity或创建Fragment、View
 *
 */
public class UiProvider implements IUriProvider {
    public static final String TAG = "UiProvider";

    @Override
    public Object resolve(Context context, ExportedComponentList list, URI uri, Bundle mBundle) {
        String path = uri.getRawPath();
        if (TextUtils.isEmpty(path)) {
            // 如果路径为空，使用默认的Activity处理
            openDefaultActivity(context, list, uri);
            return null;
        } else {
            String[] sp = path.split("/");
            if (sp.length < 2) {
                // 如果路径格式有误，使用默认的Activity处理
                openDefaultActivity(context, list, uri);
                return null;
            } else {
                return resolveComponent(context, list, uri, sp[1], mBundle);
            }
        }
    }

    /**
     * parseQuery
     *
     * @param uri uri
     * @return Map<String, String>
     */
    public final Map<String, String> parseQuery(URI uri) {
        // Same parsing as MethodProvider.parseQuery: pairs without '=' are skipped, later
        // duplicates win and values keep percent escapes.
        String query = uri.getRawQuery();
        Map<String, String> paramMap;
        if (TextUtils.isEmpty(query)) {
            paramMap = new HashMap<>(0);
        } else {
            String[] queryStringArray = query.split("&");
            paramMap = new HashMap<>(queryStringArray.length);
            for (String qItem : queryStringArray) {
                int divPos = qItem.indexOf("=");
                if (divPos >= 0) {
                    paramMap.put(qItem.substring(0, divPos).trim(), qItem.substring(divPos + 1).trim());
                }
            }
        }
        return paramMap;
    }

    /**
     * startActivity
     *
     * @param context       context
     * @param activityClass activityClass
     * @param mUri          mUri
     * @param mBundle       mBundle
     */
    public final void startActivity(Context context, Class<? extends Activity> activityClass, URI mUri, Bundle mBundle) {
        Integer requestCode = -1;
        try {
            requestCode = Integer.valueOf(mUri.getFragment());
        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
        }
        Intent intent = new Intent(context, activityClass);

        String query = mUri.getRawQuery();
        if (!TextUtils.isEmpty(query)) {
            String[] queryStringArray = query.split("&");
            for (String qItem : queryStringArray) {
                int divPos = qItem.indexOf("=");
                if (divPos >= 0) {
                    // Each query pair becomes a String extra; the caller's Bundle is merged
                    // afterwards, so its keys override query values with the same name.
                    intent.putExtra(qItem.substring(0, divPos).trim(), qItem.substring(divPos + 1).trim());
                }
            }
        }

        if (mBundle != null) {
            intent.putExtras(mBundle);
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
            // The flag is read after both sources are merged, so "act_anim=1" in the query or a
            // String "1" in the Bundle triggers the slide-in-from-bottom animation.
            String isActAnim = intent.getStringExtra("act_anim");
            if ("1".equals(isActAnim)) {
                activity.overridePendingTransition(R.anim.act_in_from_bottom, 0);
            }
        } else {
            // A context that is not an Activity must start a new task, and the request code is not
            // used on this path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * openDefaultActivity
     *
     * @param context context
     * @param list    list
     * @param uri     uri
     */
    public final void openDefaultActivity(Context context, ExportedComponentList list, URI uri) {
        Class<? extends Activity> activityClass = list.getDefaultActivity();
        // With no default activity registered nothing is started and the caller simply gets null.
        if (activityClass != null) {
            startActivity(context, activityClass, uri, null);
        }
    }

    /**
     * createFragment
     *
     * @param context  context
     * @param rawClass rawClass
     * @param uri      uri
     * @return Fragment
     */
    public final Fragment createFragment(Context context, Class<? extends Fragment> rawClass, URI uri) {
        Fragment fragment = null;
        try {
            // newInstance needs a public no-argument constructor, and context is not used;
            // arguments are only set when at least one pair parsed, so a query like "abc" leaves
            // the fragment with none.
            fragment = rawClass.newInstance();
            String query = uri.getRawQuery();
            if (!TextUtils.isEmpty(query)) {
                Bundle bundle = new Bundle();
                String[] queryStringArray = query.split("&");
                for (String qItem : queryStringArray) {
                    int divPos = qItem.indexOf("=");
                    if (divPos >= 0) {
                        bundle.putString(qItem.substring(0, divPos).trim(), qItem.substring(divPos + 1).trim());
                    }
                }
                if (false == bundle.isEmpty()) {
                    fragment.setArguments(bundle);
                }
            }
        } catch (IllegalAccessException | InstantiationException e) {
            HostLogger.logErrorMessage("open fragment failed: " + rawClass.getName() + ", " + e.getMessage());
        }
        return fragment;
    }

    /**
     * resolveComponent
     *
     * @param context   context
     * @param list      list
     * @param uri       uri
     * @param component component
     * @param mBundle   mBundle
     * @return Object
     */
    public final Object resolveComponent(Context context, ExportedComponentList list, URI uri, String component,
                                    Bundle mBundle) {
        Object result = null;
        // Lookup order gives priority: an activity exported under a name hides a fragment or view
        // with the same name.
        Class<? extends Activity> activityClass = list.getActivity(component);
        if (activityClass != null) {
            // Activity
            startActivity(context, activityClass, uri, mBundle);
        } else {
            Class<? extends Fragment> fragmentClass = list.getFragment(component);
            if (fragmentClass != null) {
                // Fragment
                result = createFragment(context, fragmentClass, uri);
            } else {
                // When no map holds the name, null is returned without any log.
                Class<? extends View> viewClass = list.getView(component);
                if (viewClass != null) {
                    // View
                    result = createViewFromUri(context, viewClass, uri);
                }
            }
        }
        return result;
    }

    /**
     * createViewFromUri
     *
     * @param context   context
     * @param viewClass viewClass
     * @param uri       uri
     * @return View
     */
    public final View createViewFromUri(Context context, Class<? extends View> viewClass, URI uri) {
        Map<String, String> paramMap = parseQuery(uri);
        // A URI with no usable query pairs uses the Context-only constructor; otherwise a
        // (Context, Map) constructor is tried first.
        if (paramMap.isEmpty()) {
            return createViewWithContext(context, viewClass);
        } else {
            return createViewWithArgs(context, viewClass, paramMap);
        }
    }

    /**
     * createViewWithArgs
     *
     * @param context   context
     * @param viewClass viewClass
     * @param args      args
     * @return View
     */
    public final View createViewWithArgs(Context context, Class<? extends View> viewClass, Map<String, String> args) {
        try {
            // getDeclaredConstructor also finds non-public constructors, and setAccessible lets
            // them be called; if the constructor is missing or throws, control falls through to
            // the Context-only constructor below.
            Constructor<? extends View> twoArgConstructor = viewClass.getDeclaredConstructor(Context.class, Map.class);
            if (null != twoArgConstructor) {
                twoArgConstructor.setAccessible(true);
                return twoArgConstructor.newInstance(context, args);
            }
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException
                | NoSuchMethodException e) {
            // 没有以Context和Map为入参的构造方法时，回退到只用Context构造
            HostLogger.logErrorMessage("open view failed: " + e.getMessage());
        }
        return createViewWithContext(context, viewClass);
    }

    /**
     * createViewWithContext
     *
     * @param context   context
     * @param viewClass viewClass
     * @return View
     */
    public final View createViewWithContext(Context context, Class<? extends View> viewClass) {
        try {
            // Returns null, with a log entry, when the view class has no (Context) constructor or
            // that constructor fails.
            Constructor<? extends View> oneArgConstructor = viewClass.getDeclaredConstructor(Context.class);
            if (null != oneArgConstructor) {
                oneArgConstructor.setAccessible(true);
                return oneArgConstructor.newInstance(context);
            }
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException
                | NoSuchMethodException e) {
            // 没有以Context为入参的构造方法时返回null
            HostLogger.logErrorMessage("open view failed: " + e.getMessage());
        }
        return null;
    }
}
