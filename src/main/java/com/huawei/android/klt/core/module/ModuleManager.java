/*
 * Keeps the registry of modules and drives each module through three stages: created on
 * registration, then loaded, then started. Registration builds the module from a class name,
 * stores it with an empty exported-component list under its alias, and calls onCreate. Starting a
 * module loads it first if needed; the alias sets record progress so that onLoad and onStart run
 * once per alias. The concurrent collections and per-module locks let these calls come from
 * different threads.
 */
package com.huawei.android.klt.core.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.core.module.export.ComponentExporter;
import com.huawei.android.klt.core.module.export.ExportedComponentList;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 模块管理类：注册模块、加载模块、开启模块
 */
public class ModuleManager {
    /**
     * modules and exportedComponents are keyed by alias and filled together on registration;
     * loadedAliases and startedAliases record which stages have finished.
     */
    public final ConcurrentHashMap<String, Module> modules = new ConcurrentHashMap<>();
    public final CopyOnWriteArraySet<String> loadedAliases = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<String> startedAliases = new CopyOnWriteArraySet<>();
    public final ConcurrentHashMap<String, ExportedComponentList> exportedComponents = new ConcurrentHashMap<>();

    /**
     * The first registration of an alias wins; later calls with the same alias are logged and
     * ignored. If the class cannot be instantiated, nothing is stored and onCreate is not called.
     */
    public void registerModule(Context context, String alias, String className) {
        if (TextUtils.isEmpty(alias)) {
            HostLogger.logErrorMessage("module alias is null");
            return;
        }
        if (TextUtils.isEmpty(className)) {
            HostLogger.logErrorMessage("module class name is null");
            return;
        }
        if (modules.containsKey(alias)) {
            HostLogger.logInfoMessage("module has been registered : " + alias);
            return;
        }
        Module module = createModule(className);
        if (module != null) {
            // The maps are filled before onCreate, so the module can already be found and its
            // component list exists while onCreate runs.
            modules.put(alias, module);
            exportedComponents.put(alias, new ExportedComponentList());
            HostLogger.logInfoMessage("call onCreate of module: " + alias + ", class=" + className);
            module.onCreate(context, alias, new ComponentExporter(alias));
        }
    }

    /**
     * Returns null for an empty alias, for an unregistered alias, or when starting fails;
     * otherwise it returns the started module.
     */
    public Module startModule(String alias) {
        if (TextUtils.isEmpty(alias)) {
            HostLogger.logErrorMessage("start module failed: module alias is null");
            return null;
        }

        // 模块实例
        Module module = modules.get(alias);
        if (module == null) {
            HostLogger.logErrorMessage("start module failed: module " + alias + " not found");
            return null;
        }
        return startModuleInstance(module) ? module : null;
    }

    public final boolean loadModule(Module module) {
        if (module == null) {
            HostLogger.logErrorMessage("load module failed: module is null");
            return false;
        }

        // Locks on the module object, so concurrent loads of the same module run onLoad once. The
        // alias is recorded only after onLoad returns, so if onLoad throws, a later call will try
        // again.
        synchronized (module) {
            final String alias = module.getAlias();
            if (!loadedAliases.contains(alias)) {
                long time = System.currentTimeMillis();
                HostLogger.logInfoMessage("load module " + alias + " in thread " + Thread.currentThread().getName()
                    + "-" + Thread.currentThread().getId());
                module.onLoad();
                loadedAliases.add(module.getAlias());
                HostLogger.logInfoMessage("load module " + alias + " cost time: " + (System.currentTimeMillis()
                    - time));
            }
        }
        return true;
    }

    public final boolean startModuleInstance(Module module) {
        if (module == null) {
            HostLogger.logErrorMessage("start module failed: module is null");
            return false;
        }
        // Holds the same monitor that loadModule takes; Java locks are reentrant, so the nested
        // call does not block.
        synchronized (module) {
            final String alias = module.getAlias();
            if (!startedAliases.contains(alias)) {
                // 模块未加载，先加载模块
                loadModule(module);

                long time = System.currentTimeMillis();
                HostLogger.logInfoMessage("start module " + alias + " in thread " + Thread.currentThread().getName()
                    + "-" + Thread.currentThread().getId());
                module.onStart();
                startedAliases.add(alias);
                HostLogger.logInfoMessage("start module " + alias + " cost time: " + (System.currentTimeMillis()
                    - time));
            }
        }
        return true;
    }

    /**
     * Calls the class's public no-argument constructor by reflection. A missing class, an
     * inaccessible constructor, a non-instantiable class or a type that is not a Module is logged
     * and yields null.
     */
    public final Module createModule(String className) {
        Module module = null;
        if (!TextUtils.isEmpty(className)) {
            try {
                module = (Module) Class.forName(className).newInstance();
            } catch (IllegalAccessException | InstantiationException | ClassCastException
                | ClassNotFoundException exception) {
                HostLogger.logErrorMessage(
                    "create module instance failed: " + className + ", error: " + Log.getStackTraceString(exception));
            }
        }
        return module;
    }

    /**
     * Returns null for an empty alias and for any alias that was never registered.
     */
    public ExportedComponentList getComponentList(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return null;
        }
        return exportedComponents.get(alias);
    }
}
