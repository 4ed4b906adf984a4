package com.huawei.android.klt.core.module.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.log.LogTool;

import java.util.Map;

/**
 * 模块的基类，所有的模块都应该继承这个基类
 *
 */
public abstract class Module {
    /**
     * Module log cat
     */
    private static final String TAG = "Module";
    /**
     * These stay null until onCreate runs. Every export method below dereferences
     * componentExporter, so exporting before onCreate throws a NullPointerException.
     */
    private String alias;
    private Context context;
    private IComponentExporter componentExporter;

    /**
     * 导出Activity
     *
     * @param componentName Activity名
     * @param activityClass activity
     */
    public final void exportActivity(String componentName, Class<? extends Activity> activityClass) {
        // This only delegates. Empty names and null classes are filtered by the exporter, not
        // here.
        componentExporter.exportActivity(componentName, activityClass);
    }

    /**
     * 导出默认Activity
     *
     * @param activityClass activity
     */
    public final void exportDefaultActivity(Class<? extends Activity> activityClass) {
        componentExporter.exportDefaultActivity(activityClass);
    }


    /**
     * 导出fragment
     *
     * @param componentName componentName
     * @param fragmentClass fragment
     */
    public final void exportFragment(String componentName, Class<? extends Fragment> fragmentClass) {
        componentExporter.exportFragment(componentName, fragmentClass);
    }

    /**
     * 导出方法
     *
     * @param methodName  导出名称
     * @param provider    provider
     * @param methodName1 方法名称
     */
    public final void exportMethod(String methodName, Class<?> provider, String methodName1) {
        // The first argument is the name matched against the first URI path segment. The third is
        // the Java method name looked up on provider.
        componentExporter.exportMethod(methodName, provider, methodName1);
    }

    /**
     * 导出View
     *
     * @param componentName componentName
     * @param viewClass     viewClass
     */
    public final void exportView(String componentName, Class<? extends View> viewClass) {
        componentExporter.exportView(componentName, viewClass);
    }

    /**
     * 获取模块别名
     *
     * @return String
     */
    public final String getAlias() {
        return alias;
    }

    /**
     * 获取上下文
     *
     * @return Context
     */
    public final Context getContext() {
        return context;
    }

    /**
     * 保存上下文、别名和组件导出器
     *
     * @param context      上下文
     * @param alias        alias
     * @param exporterType exporterType
     */
    public final void onCreate(Context context, String alias, IComponentExporter exporterType) {
        // This is final and only stores values, so module setup belongs in onLoad or onStart.
        // Calling it again replaces all three fields.
        this.context = context;
        this.alias = alias;
        this.componentExporter = exporterType;
    }

    /**
     * 模块销毁回调
     */
    public void onDestroy() {
        LogTool.info(TAG, "onDestroy");
    }

    /**
     * 模块加载回调
     */
    public void onLoad() {
        LogTool.info(TAG, "onLoad");
    }

    /**
     * 模块开始回调
     */
    public void onStart() {
        LogTool.info(TAG, "onStart");
    }

    /**
     * 模块停止回调
     */
    public void onStop() {
        LogTool.info(TAG, "onStop");
    }

    /**
     * 导出以Map为参数的方法
     *
     * @param componentName 导出名称
     * @param provider      provider
     * @param methodName    方法名称
     * @param paramType     参数类型
     */
    public final void exportMethod(String componentName, Class<?> provider, String methodName,
                                   Class<? super Map> paramType) {
        componentExporter.exportMethod(componentName, provider, methodName, paramType);
    }

    /**
     * 导出带命名参数的方法
     *
     * @param componentName 导出名称
     * @param provider      provider
     * @param methodName    方法名称
     * @param paramTypes    参数类型列表
     * @param paramNames    参数名称列表
     */
    public final void exportMethod(String componentName, Class<?> provider, String methodName,
                                   Class<?>[] paramTypes, String[] paramNames) {
        componentExporter.exportMethod(componentName, provider, methodName, paramTypes, paramNames);
    }

    /**
     * 是否启动时就加载模块
     *
     * @return 默认返回false，如果需要在应用启动时加载模块，需要重写该方法并返回true
     */
    public boolean isStartWithAppLaunch() {
        // The default of false means the module is not loaded at app launch unless a subclass
        // overrides this.
        return false;
    }
}
