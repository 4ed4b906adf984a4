/*
 * Provides static entry points to one shared module system: the ModuleManager registry and the
 * UriRouter. init must run first, because every other static method reads the instance it creates.
 * init also registers each module listed in the manifest meta-data and installs a ModuleApi into
 * ModuleApiProxy. URI opening goes through the router and is gated by the enabled flag.
 */
package com.huawei.android.klt.core.module;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.core.module.api.ModuleApi;
import com.huawei.android.klt.core.module.api.ModuleApiProxy;
import com.huawei.android.klt.core.module.uri.UriRouter;
import com.huawei.android.klt.core.module.util.ManifestUtils;

import java.net.URI;

public class ModuleMaster {
    public Context context;
    public UriRouter uriRouter;
    public ModuleManager moduleManager;
    public static ModuleMaster instance;
    /**
     * When false, openUriWithBundle returns null without routing.
     */
    public boolean enabled = true;

    public ModuleMaster(Context context) {
        this.context = context;
        this.moduleManager = new ModuleManager();
        this.uriRouter = new UriRouter();
    }

    /**
     * The instance is created once, but manifest loading and proxy installation run on every call;
     * repeated registrations are skipped because aliases already exist.
     */
    public static void init(Context context) {
        synchronized (ModuleMaster.class) {
            if (instance == null) {
                instance = new ModuleMaster(context);
            }
        }
        HostLogger.logInfoMessage("module master init");
        loadModulesFromManifest(context);
        ModuleApiProxy.setInstance(new ModuleApi() {
        });
    }

    public static Object openUri(Context context, URI uri) {
        return openUriWithBundle(context, uri, null);
    }

    public static Object openUriWithBundle(Context context, URI uri, Bundle bundle) {
        // Calling this before init fails, because instance is still null.
        return instance.enabled ? instance.uriRouter.route(context, uri, bundle) : null;
    }

    public static void loadModulesFromManifest(Context context) {
        final BaseBundle bundle = ManifestUtils.getMetaData(context);
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Only meta-data keys starting with "module.klt." are treated as module
                // declarations; their values must be Module class names.
                if (key.startsWith("module.klt.")) {
                    // strips the "module." prefix
                    final String alias = key.substring(7);
                    final String className = bundle.getString(key);
                    instance.moduleManager.registerModule(context, alias, className);
                }
            }
        }
    }

    /**
     * Starts the module, loading it first if needed, rather than only looking it up; returns null
     * if the alias is unknown.
     */
    public static Module getModule(String alias) {
        return instance.moduleManager.startModule(alias);
    }

    public static ModuleManager getModuleManager() {
        return instance.moduleManager;
    }

}
