/*
 * Static helpers that build log lines for method entry and exit, read app and device facts from
 * the package manager, manifest meta-data and system services, and resolve the backend host URL
 * for the running environment. Several getters check MemoryCache first and store what they read
 * there, so a value is fetched from the platform once until setCompleteEnv clears the cache.
 * setContext has to run before any getter that goes through getContext, because sContext stays
 * null until then. The host URL comes from a domain meta-data entry, or else from sDomains keyed
 * by the environment plus a path chosen by the uniportal flag.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hae.mcloud.bundle.base.network.callback.NetworkCallback;
import com.huawei.hae.mcloud.bundle.log.MLog;

import okhttp3.Request;
import okhttp3.Headers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * 应用信息工具类
 */

public class AppUtils
{
    public static final String LOG_TAG = "AppUtils";

    /**
     * Application context stored by setContext and returned by getContext; the meta-data readers
     * catch the resulting exception while it is null, but the other platform lookups here throw.
     */
    public static Context sContext;
    
    /**
     * Maps each environment name to its base host; getDomain appends a login-type path to the
     * entry it finds.
     */
    public static final Map<String, String> sDomains = new HashMap<String, String>();
    
    /**
     * Runtime flags set through setIsUniportal and setNeedTF; when true they override the manifest
     * meta-data read by getHostUrl and getTwoFactorEnabled, and when false the meta-data decides.
     */
    public static boolean isUniportal = false, needTF = false;

    /**
     * mcloud环境
     */
    public static String env;
    
    static
    {
    	sDomains.put(Constants.ENVIRONMENT_DEV, Constants.DEV);
    	sDomains.put(Constants.ENVIRONMENT_IT, Constants.IT);
    	sDomains.put(Constants.ENVIRONMENT_SIT, Constants.SIT);
    	sDomains.put(Constants.ENVIRONMENT_UAT, Constants.UAT);
    	sDomains.put(Constants.ENVIRONMENT_PRO, Constants.PRO);
    }
    
    /**
     * Reads only the manifest meta-data flag and ignores the isUniportal field, unlike getHostUrl.
     */
    public static boolean IsUniportal()
    {
    	return getBooleanFromMetaData(Constants.META_DATA_UNIPORTAL);
    }

    /**
     * 构建方法结束日志
     * @param scope 调用方法所在的类
     * @param method 调用方法
     * @param outParams 出参
     * @return 调用方法结束日志内容
     */
    public static String buildEnd(Object scope, String method, Object... outParams)
    {
        // Produces for example "Foo.load end. outParams:1 | null" for buildEnd(fooInstance,
        // "load", 1, null): values are joined with " | ", arrays and maps are expanded instead of
        // printed by toString, and nulls append as "null".
        StringBuilder result = new StringBuilder(generateMessage(scope, method, "end. outParams:"));
        
        if (outParams != null && outParams.length > 0)
        {
        	for (int i = 0, len = outParams.length; i < len; i++)
        	{
        		if (i != 0)
        		{
					result.append(" | ");
				}
        		
        		if (outParams[i] != null && outParams[i].getClass().isArray())
				{
					result.append(arrayToString(outParams[i]));
				}
				else if (outParams[i] != null && outParams[i] instanceof Map)
				{
					result.append(AppUtils.map2String((Map<?, ?>) outParams[i]));
				}
				else
				{
					result.append(outParams[i]);
				}
			}
        }
        
        return result.toString();
    }

    /**
     * 构建key，格式为：name_key
     * @param name 名称
     * @return key
     */
    public static String buildKey(String name, String key)
    {
        // When StringUtils reports the key empty, the name alone is returned; otherwise
        // buildKey("a", "b") gives "a_b".
        if (StringUtils.isEmpty(key))
        {
        	return name;
        }
        
        return new StringBuilder(name).append("_").append(key).toString();
    }

    /**
     * 构建方法开始日志
     * @param scope 调用方法所在的类
     * @param method 调用方法
     * @param inParams 入参
     * @return 调用方法开始日志内容
     */
    public static String buildStart(Object scope, String method, Object... inParams)
    {
    	// Same layout as buildEnd with a "start. inParams:" prefix; a call with no params ends
    	// right after the colon.
    	StringBuilder result = new StringBuilder(generateMessage(scope, method, "start. inParams:"));
        
        if (inParams != null && inParams.length > 0)
        {
        	for (int i = 0, len = inParams.length; i < len; i++)
        	{
        		if (i != 0)
        		{
        			result.append(" | ");
        		}
        		if (inParams[i] != null && inParams[i].getClass().isArray())
        		{
        			result.append(arrayToString(inParams[i]));
        		}
				else if (inParams[i] != null && inParams[i] instanceof Map)
				{
					result.append(AppUtils.map2String((Map<?, ?>) inParams[i]));
				}
        		else
        		{
        			result.append(inParams[i]);
        		}
        	}
        }
        
        return result.toString();
    }

    /**
     * 检查callback是否应该在主线程被调用
     */
    public static boolean callbackIsInMainThread(NetworkCallback callback)
    {
        // A null callback counts as not wanting the main thread.
        return callback != null && callback.isMainThread();
    }

    /**
     * 输出方法执行结束时间日志
     * @param scope 调用方法所在的类
     * @param message 日志内容
     */
    public static void endLog(String scope, String message)
    {
        // Appends the current time from DateUtils so that paired startLog and endLog lines carry
        // comparable timestamps.
        MLog.p(scope, new StringBuilder(message).append(" endTime: ").append(DateUtils.getCurrentTime()).toString());
    }

    /**
     * 生成日志方法
     * @param scope 调用方法所在的类
     * @param method 类的实例/调用方法
     * @param prefix 日志内容前缀
     * @return 日志内容
     */
    public static String generateMessage(Object scope, String method, String prefix)
    {
    	// scope may be a Class or any instance, whose runtime class is used; a null scope throws a
    	// NullPointerException here.
    	Class<?> scopeClz = scope instanceof Class ? (Class<?>) scope : scope.getClass();
    	return new StringBuilder().append(scopeClz.getSimpleName()).append(".").append(method).append(" ").append(prefix)
                .toString();
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName()
    {
        String appName = MemoryCache.get("appName");
        // A blank cached name counts as missing and is re-read from the package label.
        if (appName == null || "".equals(appName.trim()))
        {
            try
            {
                PackageManager packageManager = getContext().getPackageManager();
                appName = packageManager
                        .getApplicationLabel(packageManager.getApplicationInfo(getContext().getPackageName(), 0))
                        .toString();
                MemoryCache.put("appName", appName);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // On failure nothing is stored and the method returns whatever the cache held,
                // possibly null or blank.
                MLog.w(LOG_TAG, "", e);
            }
        }
        return appName;
    }

    /**
     * 根据键获取配置信息
     */
    public static boolean getBooleanFromMetaData(String name)
    {
        // Defaults to false for a missing key, a manifest with no meta-data bundle or any lookup
        // error, since every exception is caught and logged.
        boolean re = false;
        try
        {
            ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo(
                    getContext().getPackageName(), PackageManager.GET_META_DATA);

            re = applicationInfo.metaData.getBoolean(name);

        }
        catch (Exception e)
        {
            MLog.w(LOG_TAG, "", e);
        }
        return re;
    }

    /**
     * 生成基于当前时间的分隔符
     */
    public static String getBoundary()
    {
        StringBuilder sb = new StringBuilder();
        // Yields "---------<millis>--", so two calls within the same millisecond return the same
        // boundary.
        sb.append("---------").append(System.currentTimeMillis()).append("--");

        return sb.toString();
    }

    /**
     * 获取Android应用程序上下文
     */
    public static Context getContext()
    {
        return sContext;
    }

    /**
     * 获取设备ID，然后写入缓存
     */
    public static String getDeviceId()
    {
        String deviceId = MemoryCache.get("deviceId");
        // Computed by DeviceUtils only when the cache is empty, then cached for later calls.
        if (TextUtils.isEmpty(deviceId))
        {
            deviceId = new DeviceUtils().getDeviceId();
            MemoryCache.put("deviceId", deviceId);
        }

        return deviceId;
    }

    /**
     * 获取安卓设备名
     */
    public static String getDeviceName()
    {
        // Yields "android_<model>_<release>".
        StringBuilder deviceName = new StringBuilder("android").append("_");
        deviceName.append(Build.MODEL);
        deviceName.append("_").append(Build.VERSION.RELEASE);

        return deviceName.toString();
    }
    
    public static String getDomain(String sdk, String loginType)
    {
    	// sdk is an environment key of sDomains; any loginType other than the umag type gets the
    	// mag path, so "uat" with "umag" gives the UAT host followed by "/mcloud/umag".
    	String domain = sDomains.get(sdk);
    	
        // 判断是否使用uniportal
        if (Constants.LOGIN_TYPE_UMAG.equals(loginType))
        {
        	domain += Constants.MCLOUD_UMAG;
        }
        else
        {
        	domain += Constants.MCLOUD_MAG;
        }
        
        return domain;
    }

    public static String getGUID(String deviceId)
    {
        // IMEI
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Tries the telephony device id first, then Settings ANDROID_ID, then Build.SERIAL, then a
        // random UUID, and appends the given deviceId to whichever is chosen.
        String androidId = null;
        if (telephonyManager != null)
        {
            androidId = telephonyManager.getDeviceId();
        }

        // The telephony id is kept only if it is all decimal digits; otherwise ANDROID_ID is read.
        if (isInvalid(androidId))
        {
            // android_id
            androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // The id must be hexadecimal here; an empty or non-hex value falls back to the serial.
        if (TextUtils.isEmpty(androidId) || !androidId.matches("^[0-9a-fA-F]+$"))
        {
            androidId = Build.SERIAL;
            // 序列号有可能是空串或unknown，此时使用随机UUID
            if ("unknown".equals(androidId) || TextUtils.isEmpty(androidId))
            {
                androidId = UUID.randomUUID().toString();
            }
        }

        // Plain concatenation, so id "abc" with deviceId "123" gives "abc123".
        androidId = androidId + deviceId;
        return androidId;
    }
    public static String getTraceId()
    {
        // Each call returns a new random UUID string.
        return UUID.randomUUID().toString().replace("_", "");
    }

    /**
     * 获取主机URL
     */
    public static String getHostUrl()
    {
        String url = MemoryCache.get(Constants.META_DATA_DOMAIN);

        // A blank cache entry counts as missing.
        if (null == url || "".equals(url.trim()))
        {
            // An explicit domain meta-data value wins, and getStringFromMetaData has already
            // cached it under this same key.
            url = getStringFromMetaData(Constants.META_DATA_DOMAIN);

            if (StringUtils.isEmpty(url))
            {
                // The runtime flag overrides the meta-data flag only when it is true.
                boolean isUniportal = AppUtils.isUniportal ? true : getBooleanFromMetaData(
                        Constants.META_DATA_UNIPORTAL);
            	// The environment selects the base host and the flag selects the umag or mag path;
            	// only this computed URL is stored here.
            	url = getDomain(getRuntimeEnvironment(), isUniportal ? Constants.LOGIN_TYPE_UMAG : Constants.LOGIN_TYPE_MAG);
                MemoryCache.put(Constants.META_DATA_DOMAIN, url);
            }
        }
        return url;
    }

    public static String getLanguage()
    {
        // Taken from the configuration locale, so the result is a language code such as "en".
        return getContext().getResources().getConfiguration().locale.getLanguage();
    }
    
    public static File getNetworkCachePath()
    {
        // Resolves a "networkCache" entry inside the app-specific external files directory; the
        // directory is not created here.
        return new File(getContext().getExternalFilesDir(null), "networkCache");
    }
    
    /**
     * 获取mcloud环境
     */
    public static String getRuntimeEnvironment()
    {
    	// A value set through setEnv takes precedence over both the cache and the meta-data.
    	if (StringUtils.isNotEmpty(env))
    	{
    		return env;
    	}
    	
        // This local shadows the static field, so the lookup below never writes the field.
        String env = MemoryCache.get(Constants.META_DATA_ENV);
        if (null == env || "".equals(env.trim()))
        {
            env = getStringFromMetaData(Constants.META_DATA_ENV);
            // The meta-data result is cached under the meta-data key.
            MemoryCache.put(Constants.META_DATA_ENV, env);
        }
        return env;
    }

    /**
     * 根据键从元数据获取字符串
     */
    public static String getStringFromMetaData(String name)
    {
        String re = MemoryCache.get(name);
        // The meta-data name doubles as the cache key, shared with the other getters that use
        // MemoryCache.
        if (!TextUtils.isEmpty(re))
        {
            return re;
        }
        try
        {
            ApplicationInfo applicationInfo = getContext().getPackageManager().getApplicationInfo(
                    getContext().getPackageName(), PackageManager.GET_META_DATA);

            re = applicationInfo.metaData.getString(name);
            MemoryCache.put(name, re);
        }
        catch (Exception e)
        {
            // Errors, including a manifest without meta-data, are logged and the value read from
            // the cache, null or empty, is returned.
            MLog.w(LOG_TAG, "", e);
        }
        return re;
    }

    /**
     * 获取双因子开关是否开启
     */
    public static boolean getTwoFactorEnabled()
    {
        // A true runtime flag short-circuits; otherwise the manifest TFEnabled flag decides,
        // defaulting to false.
        return needTF ? true : getBooleanFromMetaData(Constants.META_DATA_TFENABLED);
    }

    /**
     * 获取版本号，并写入缓存
     */
    public static String getVersionCode()
    {
        String buildCode = MemoryCache.get("buildCode");
        if (buildCode == null || "".equals(buildCode.trim()))
        {
            try
            {
                // Converted to a string to match the cached form.
                buildCode = String.valueOf(getContext().getPackageManager().getPackageInfo(
                        getContext().getPackageName(), 0).versionCode);
                MemoryCache.put("buildCode", buildCode);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                MLog.w(LOG_TAG, "", e);
            }
        }
        return buildCode;
    }

    /**
     * 获取版本名称，并写入缓存
     */
    public static String getVersionName()
    {
        String appVersion = MemoryCache.get("appVersion");
        if (appVersion == null || "".equals(appVersion.trim()))
        {
            try
            {
                // Same cache pattern as getVersionCode, keyed "appVersion".
                appVersion = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
                MemoryCache.put("appVersion", appVersion);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                MLog.w(LOG_TAG, "", e);
            }
        }
        return appVersion;
    }

    /**
     * 确定设备的CPU是否为ARM
     */
    public static boolean isArmCPU()
    {
        // Matches any ABI string containing "arm", such as armeabi-v7a or arm64-v8a.
        return Build.CPU_ABI.contains("arm");
    }

    public static boolean isInvalid(String androidId)
    {
        // True for null, empty or anything not made only of decimal digits; getGUID uses it to
        // reject the telephony id.
        return TextUtils.isEmpty(androidId) || !androidId.matches("^[0-9]+$");
    }
    
    /**
     * 是否生产环境
     */
    public static boolean isProduct()
    {
    	// Compared ignoring case, so "PRO" and "pro" both count; a null environment gives false.
    	return Constants.ENVIRONMENT_PRO.equalsIgnoreCase(getRuntimeEnvironment());
    }
    
    /**
     * 映射转字符串
     */
    public static String map2String(Map<?, ?> map)
    {
        // Returns null for a null or empty map rather than "{}"; entries print as key:value joined
        // by ", " in the map's iteration order, so a map a=1, b=int[]{2, 3} gives "{a:1, b:[2,
        // 3]}".
        if (map != null && !map.isEmpty())
        {
            StringBuilder sb = new StringBuilder("{");
            
            Iterator<?> iterator = map.keySet().iterator();
            Object key = null, value = null;
            
            while (iterator.hasNext())
            {
                key = iterator.next();
                value = map.get(key);
                
                // A length above one means an entry already follows the opening brace, so a
                // separator is needed.
                if (sb.length() > 1)
                {
                    sb.append(", ");
                }
                
                sb.append(key).append(":");
                
                if (value != null && value.getClass().isArray())
                {
                    sb.append(arrayToString(value));
                }
                else if (value != null && value instanceof Map)
                {
                    sb.append(AppUtils.map2String((Map<?, ?>) value));
                }
                else
                {
                    sb.append(value);
                }
            }
            
            return sb.append("}").toString();
        }
        
        return null;
    }

    private static String arrayToString(Object array)
    {
        // Wrapping the value in a one-element array lets Arrays.deepToString format primitive and
        // nested arrays alike; for int[]{1, 2} it gives "[[1, 2]]", and cutting the outer brackets
        // leaves "[1, 2]".
        String s = Arrays.deepToString(new Object[] {array});
        return s.substring(1, s.length() - 1);
    }

    /**
     * 是否需要cookie
     */
    public static boolean needCookie(Headers headers)
    {
        if (headers != null)
        {
            // Only a header whose trimmed value equals "true", ignoring case, enables cookies; a
            // missing header or any other value gives false.
            String value = headers.get("needCookie");

            if (value != null && "true".equalsIgnoreCase(value.trim()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否只从缓存中获取（only-if-cached）
     */
    public static boolean onlyIfCached(Request response)
    {
        // Reads the request's Cache-Control; a null request gives false.
        return response != null && response.cacheControl().onlyIfCached();
    }

    public static void setCompleteEnv(boolean pro, boolean isUniportal)
    {
        // The cache is cleared first so values derived from the old environment, such as the
        // cached host URL, are recomputed on their next call.
        MemoryCache.clear();
		// Only production or UAT can be chosen through this method.
		AppUtils.setEnv(pro ? Constants.ENVIRONMENT_PRO : Constants.ENVIRONMENT_UAT);
		AppUtils.setIsUniportal(isUniportal);
    }

    public static void setContext(Context context)
    {
        // Stores the application context rather than the one passed, so an Activity passed in is
        // not kept; a null argument throws.
        AppUtils.sContext = context.getApplicationContext();
        MLog.init(AppUtils.sContext);
    }

    public static void setEnv(String _env)
    {
        // Overrides the environment from cache and meta-data, but cached values derived from the
        // previous environment stay until the cache is cleared.
        env = _env;
    }
    
    public static void setIsUniportal(boolean _isUniportal)
    {
        isUniportal = _isUniportal;
    }
    
    public static void setNeedTF(boolean _needTF) {
        needTF = _needTF;
    }

    /**
     * 输出方法开始时间日志
     * @param scope 调用方法所在的类
     * @param message 日志内容
     */
    public static void startLog(String scope, String message)
    {
    	// Counterpart of endLog, stamping the start time.
    	MLog.p(scope, new StringBuilder(message).append(" startTime: ").append(DateUtils.getCurrentTime()).toString());
    }
    
	/**
	 * Per-key lookup: key "pay" reads meta-data "env_pay" and "uniportal_pay"; an empty key or a
	 * missing env entry falls back to the default host URL.
	 */
	public static String getHostUrl(String key)
	{
		if (StringUtils.isEmpty(key))
		{
			return getHostUrl();
		}

		String env = getStringFromMetaData("env_" + key);
		if (StringUtils.isEmpty(env))
		{
			return getHostUrl();
		}

		// A missing uniportal entry gives false and thus the mag path; the runtime isUniportal
		// field is not consulted and the result is not cached.
		boolean isUniportal = getBooleanFromMetaData("uniportal_" + key);

		return getDomain(env, isUniportal ? Constants.LOGIN_TYPE_UMAG : Constants.LOGIN_TYPE_MAG);
	}
}
