/*
 * Checks export requests and writes them into the ExportedComponentList that the module manager
 * returns for this exporter's alias. Activities, fragments and views are stored as classes, while
 * methods are wrapped in ExportedMethod descriptors that MethodProvider later invokes by
 * reflection. Because the list is fetched once in the constructor, the entries written here are
 * the ones UriRouter later looks up when a URI's host matches the alias.
 */
package com.huawei.android.klt.core.module.export;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.module.ModuleMaster;
import com.huawei.android.klt.core.module.api.IComponentExporter;

import java.util.Map;

/**
 * included some component export function
 *
 */
public class ComponentExporter implements IComponentExporter {
    /**
     * modAlias
     */
    public final String alias;
    /**
     * ExportedComponentList
     */
    public final ExportedComponentList componentList;

    /**
     * constructor
     *
     * @param alias modAlias
     */
    public ComponentExporter(String alias) {
        this.alias = alias;
        // The list is read from the module manager once; every export call below writes into this
        // same reference, so the manager must be available before the exporter is constructed.
        this.componentList = ModuleMaster.getModuleManager().getComponentList(alias);
    }

    @Override
    public void exportMethod(String componentName, Class<?> provider, String methodName) {
        // A request with an empty export name, an empty method name or a null provider is dropped
        // without any log, and any earlier entry under that name stays in place.
        if (!TextUtils.isEmpty(componentName) && provider != null && !TextUtils.isEmpty(methodName)) {
            componentList.putMethod(componentName, new ExportedMethod(provider, methodName));
        }
    }

    @Override
    public void exportFragment(String componentName, Class<? extends Fragment> fragmentClass) {
        if (!TextUtils.isEmpty(componentName) && fragmentClass != null) {
            componentList.putFragment(componentName, fragmentClass);
        }
    }

    @Override
    public void exportView(String componentName, Class<? extends View> viewClass) {
        if (!TextUtils.isEmpty(componentName) && viewClass != null) {
            componentList.putView(componentName, viewClass);
        }
    }

    @Override
    public void exportActivity(String componentName, Class<? extends Activity> activityClass) {
        if (!TextUtils.isEmpty(componentName) && activityClass != null) {
            componentList.putActivity(componentName, activityClass);
        }
    }

    @Override
    public void exportDefaultActivity(Class<? extends Activity> activityClass) {
        // Unlike the other exports there is no null check, so passing null clears the default
        // activity; ui URIs with an empty or single-segment path then open nothing.
        componentList.setDefaultActivity(activityClass);
    }

    @Override
    public void exportMethod(String componentName, Class<?> provider, String methodName, Class<? super Map> paramType) {
        if (!TextUtils.isEmpty(componentName) && provider != null && !TextUtils.isEmpty(methodName)) {
            componentList.putMethod(componentName, new ExportedMethod(provider, methodName, paramType));
        }
    }

    /**
     * The two arrays are not compared here; ExportedMethod sets both to null when either is
     * missing or their lengths differ.
     */
    @Override
    public void exportMethod(String componentName, Class<?> provider, String methodName, Class<?>[] paramTypes, String[] paramNames) {
        if (!TextUtils.isEmpty(componentName) && provider != null && !TextUtils.isEmpty(methodName)) {
            componentList.putMethod(componentName, new ExportedMethod(provider, methodName, paramTypes, paramNames));
        }
    }
}
