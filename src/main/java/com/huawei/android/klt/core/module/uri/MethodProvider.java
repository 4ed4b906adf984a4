/*
 * Handles method URIs by taking the first path segment as an exported method name, looking it up
 * in the module's list and calling it by reflection on an instance of the provider class. The
 * reflected Method and the provider instance are cached per ExportedMethod, so a provider is
 * instantiated once per descriptor and reused for later calls. Arguments come from the URI query:
 * none, the whole query as a string map, or values picked by parameter name and converted to
 * String or a primitive. The Bundle given to resolve is not used.
 */
package com.huawei.android.klt.core.module.uri;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.module.export.ExportedComponentList;
import com.huawei.android.klt.core.module.export.ExportedMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * included some uri method resolve function.
 *
 */
public class MethodProvider implements IUriProvider {
    /**
     * 导出方法与反射方法、提供者实例的缓存
     */
    public Map<ExportedMethod, Pair<Method, Object>> methodCache = new ConcurrentHashMap<>();

    @Override
    public Object resolve(Context context, ExportedComponentList list, URI uri, Bundle params) {
        // The raw path keeps percent escapes, so a name such as "a%20b" only matches an export
        // registered under that exact encoded text.
        String path = uri.getRawPath();
        Object result = null;
        if (!TextUtils.isEmpty(path)) {
            // For example "/getUser/x" splits to "", "getUser", "x", so sp[1] is the name and
            // later segments are ignored; a path of just "/" leaves fewer than two segments and
            // the result is null.
            String[] sp = path.split("/");
            // 路径以/开头，第0段为空，第1段为导出方法的名称
            if (sp.length >= 2) {
                ExportedMethod method = list.getMethod(sp[1]);
                if (method != null) {
                    result = invokeMethod(method, uri);
                } else {
                    HostLogger.logErrorMessage("no exported method found: " + uri);
                }
            }
        }
        return result;
    }

    /**
     * invokeMethod
     *
     * @param method method
     * @param uri    uri
     * @return Object
     */
    public final Object invokeMethod(ExportedMethod method, URI uri) {
        Method invokeMethod = null;
        Object provider = null;
        // ExportedMethod defines no equals, so entries are keyed by descriptor identity; exporting
        // the same name again creates a new descriptor and later calls make a fresh provider
        // instance.
        if (methodCache.containsKey(method)) {
            invokeMethod = methodCache.get(method).first;
            provider = methodCache.get(method).second;
        }

        Object result = null;
        try {
            if (invokeMethod == null || provider == null) {
                Class targetClass = method.targetClass;
                // getMethod finds only public methods, including inherited ones, and a null
                // parameterTypes array selects the no-argument signature; newInstance needs an
                // accessible no-argument constructor, and the pair is cached only after both
                // succeed.
                invokeMethod = targetClass.getMethod(method.methodName, method.parameterTypes);
                provider = targetClass.newInstance();
                methodCache.put(method, new Pair<>(invokeMethod, provider));
            }
            // The branches mirror the three ExportedMethod constructors: no arrays, a single type
            // with no names, or matched types and names.
            if (method.parameterTypes == null && method.parameterNames == null) {
                result = invokeMethod.invoke(provider, (Object[]) null);
            } else if (method.parameterTypes != null && method.parameterTypes.length == 1
                && Map.class.equals(method.parameterTypes[0]) && method.parameterNames == null) {
                // Reached only when the exported type is exactly Map.class; the method receives
                // the parsed query as a map of strings.
                result = invokeMethod.invoke(provider, parseQuery(uri));
            } else {
                result = invokeMethod.invoke(provider, buildArguments(uri, method.parameterTypes, method.parameterNames));
            }
        } catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException
            | NumberFormatException e) {
            // The four reflective exceptions and a NumberFormatException from convertParam are
            // caught and logged, returning null.
            HostLogger.logErrorMessage("open method failed: " + e.getMessage());
        }

        return result;
    }

    /**
     * 解析路径后面紧跟的查询参数
     *
     * @param uri uri
     * @return Map<String, String>
     */
    public final Map<String, String> parseQuery(URI uri) {
        String query = uri.getRawQuery();
        Map<String, String> paramMap;
        // Example: "a=1&b&=x&a=2" gives {a=2, ""=x}; "b" has no '=' and is skipped, a later
        // duplicate overwrites, and values keep their percent escapes because the raw query is
        // used.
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
     * convertParam
     *
     * @param paramType paramType
     * @param value     value
     */
    public final Object convertParam(Class paramType, String value) {
        Object result;
        // 注意：这里不能是void.class.isAssignableFrom(paramType)，以下同理
        if (String.class.isAssignableFrom(paramType)) {
            result = value;
        } else if (int.class.isAssignableFrom(paramType) || Integer.class.isAssignableFrom(paramType)) {
            // A name absent from the query gives the type's zero value; a present but non-numeric
            // value throws NumberFormatException, which invokeMethod catches and logs before
            // returning null. Boolean.valueOf yields true only for "true" in any case, and types
            // not listed here are passed as null.
            result = value == null ? 0 : Integer.valueOf(value);
        } else if (boolean.class.isAssignableFrom(paramType) || Boolean.class.isAssignableFrom(paramType)) {
            result = value == null ? false : Boolean.valueOf(value);
        } else if (long.class.isAssignableFrom(paramType) || Long.class.isAssignableFrom(paramType)) {
            result = value == null ? 0L : Long.valueOf(value);
        } else if (float.class.isAssignableFrom(paramType) || Float.class.isAssignableFrom(paramType)) {
            result = value == null ? 0f : Float.valueOf(value);
        } else if (double.class.isAssignableFrom(paramType) || Double.class.isAssignableFrom(paramType)) {
            result = value == null ? 0.0 : Double.valueOf(value);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * buildArguments
     *
     * @param uri        uri
     * @param paramTypes paramTypes
     * @param paramNames paramNames
     * @return Object[]
     */
    public final Object[] buildArguments(URI uri, Class[] paramTypes, String[] paramNames) {
        Object[] arguments = null;
        if (paramTypes != null && paramNames != null) {
            Map<String, String> paramValueMap = parseQuery(uri);
            // The array length follows paramNames; ExportedMethod only keeps both arrays when
            // their lengths are equal, so paramTypes[i] lines up with each name.
            arguments = new Object[paramNames.length];
            for (int i = 0; i < paramNames.length; i++) {
                arguments[i] = convertParam(paramTypes[i], paramValueMap.get(paramNames[i]));
            }
        }
        return arguments;
    }
}
