/*
 * Stores and reads HTTP cookies in one of two places: the WebView CookieManager when no bundle
 * name is given, and a per-bundle string in shared preferences when one is. The three-argument
 * saveCookie and the two-argument getCookie pick the store by whether bundleName is empty. Each
 * save also writes a timestamp key, either global or suffixed with a name. localCookieIsExpired
 * checks that timestamp against a 28-minute window, and the remove methods delete it so the cookie
 * then reads as expired. Every CookieManager access is wrapped in a CookieSyncManager create,
 * startSync, sync, stopSync sequence.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.huawei.hae.mcloud.bundle.base.login.model.storage.StorageManager;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class CookieUtils {
	public static final String TAG = "CookieUtils";

	public static final String COOKIE_SEPARATOR = "=";

	/**
	 * Not filled by startSaveCookie, which keeps each bundle's cookies apart under the bundle's
	 * name; cleared only by removeAllCookie(bundleName) with a non-empty name.
	 */
	public static Map<String, String> cacheCookies = MapUtils.newMap();

	public static final String KEY_MULTI_PROCESS_COOKIE = "key_multi_process_cookie";

	/**
	 * 获取cookies
	 * @return
	 */
	public static String getCookie(String host) {
		if (TextUtils.isEmpty(host)) {
			return null;
		}
		// createInstance must run before CookieSyncManager.getInstance(), which the platform
		// requires; sync then flushes pending cookie changes.
		CookieSyncManager.createInstance(AppUtils.getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		CookieSyncManager.getInstance().startSync();
		String cookies = cookieManager.getCookie(host);
		// Only whether the result is empty is logged, never the cookie text.
		MLog.p(TAG, "getCookie, empty: " + TextUtils.isEmpty(cookies));
		CookieSyncManager.getInstance().sync();
		CookieSyncManager.getInstance().stopSync();
		return cookies;
	}

	
	@SuppressWarnings("unused")
	public static String getCookieFromSharedPreference(){
		// Returns null when nothing is stored under the key; saveCookie2SharedPreference writes
		// it.
		String cookie = SPUtils.getString(AppUtils.getContext(), KEY_MULTI_PROCESS_COOKIE, null);
		return  cookie;
	}


	/**
	 * 获取cookies中第一个分号前的键值对
	 * @param cookies
	 * @return
	 */
	public static String getValidCookie(String cookies) {
		if (StringUtils.isNotEmpty(cookies)) {
			StringTokenizer tokenizer = new StringTokenizer(cookies, ";");//按分号分割，第一段为“名称=值”，其后为path等属性
			if (tokenizer.hasMoreTokens()) {
				// Example: "sid=abc; Path=/; HttpOnly" gives "sid=abc". A string made only of
				// semicolons has no tokens and falls through to null.
				return tokenizer.nextToken();	
			}
		} 
		return null;
	}

	public static boolean hasCookie(String host) {
		return !TextUtils.isEmpty(getCookie(host));
	}
	
	
	public static boolean isValid(String cookies) {
		return StringUtils.isNotEmpty(getValidCookie(cookies));
	}

	public static  boolean localCookieIsExpired(String host) {
		String saveTime="";
		if (TextUtils.isEmpty(host)) {
			saveTime = (String) SPUtils.get("_cookieExpiredDateTime", "");
		}else {
			saveTime = (String) SPUtils.get("_cookieExpiredDateTime_"+host, "");
		}
		// Expired when no timestamp is stored, when the stored time plus 28 minutes is not after
		// now or fails to parse, or when StorageManager has no user for host. For example, a save
		// at 10:00 is valid until 10:28. An empty host reads the global key, which the
		// two-argument saveCookie writes.
		return  TextUtils.isEmpty(saveTime)||!DateUtils.isInDateTime(saveTime, 28) ||  StorageManager.getInstance().getUser(host)==null;
	}


	/**
	 * 删除所有cookies
	 */
	public static void removeAllCookie() {
		CookieSyncManager.createInstance(AppUtils.getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		CookieSyncManager.getInstance().startSync();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
		CookieSyncManager.getInstance().stopSync();
	}

	/**
	 * 保存cookies
	 * @param cookies
	 * @param host
	 */
	public static void saveCookie(String host, List<String> cookies) {
		// The count is logged only for login hosts.
		if (UrlUtils.isLogin(host)) {
			MLog.p(TAG, "saveCookie: " + (cookies == null ? 0 : cookies.size()));			
		}
		if (cookies != null && !cookies.isEmpty()) {
			CookieSyncManager.createInstance(AppUtils.getContext());
			CookieManager cookieManager = CookieManager.getInstance();
			CookieSyncManager.getInstance().startSync();
			for (String cookie : cookies) {
				// Null or empty entries, and entries made only of semicolons, are skipped.
				if(isValid(cookie)){
					cookieManager.setCookie(host, cookie);
				}
			}
			CookieSyncManager.getInstance().sync();
			CookieSyncManager.getInstance().stopSync();
			// The timestamp goes under the global key because host is null here, not under a
			// per-host key.
			saveCookieExpiredDate(null);
		}
	}

	/**
	 * 保存cookie到sharedPreference
	 * @param host
	 */
	@SuppressWarnings("unused")
	public static void saveCookie2SharedPreference(String host){
		// Stores whatever getCookie returns, which is null for an empty host.
		SPUtils.put(KEY_MULTI_PROCESS_COOKIE, CookieUtils.getCookie(host));
	}


	/**
	 * 保存资源过期时间
	 */
	public static void saveCookieExpiredDate(String host) {
		if (TextUtils.isEmpty(host)) {
			// Uses the "yyyy-MM-dd HH:mm:ss" pattern that DateUtils.isInDateTime parses back.
			SPUtils.put("_cookieExpiredDateTime", DateUtils.getCurrentDateTime());
		}else {
			SPUtils.put("_cookieExpiredDateTime_"+host, DateUtils.getCurrentDateTime());
		}
	}

	/**
	 * 设置资源过期时间失效
	 */
	public static void setCookieExpiredDateInvalidate(String host) {
		if (TextUtils.isEmpty(host)) {
			SPUtils.remove("_cookieExpiredDateTime");
		}else {
			SPUtils.remove("_cookieExpiredDateTime_"+host);
		}
	}

	public static boolean hasCookie(String host, String packageName) {
		return StringUtils.isNotEmpty(getCookie(host, packageName));
	}

	/**
	 * 删除cookies
	 *
	 * bundleName为空时删除所有cookies，否则删除该bundle保存在sharedPreferences中的cookie
	 */
	public static void removeAllCookie(String bundleName) {
		// With a bundle name, only that bundle's preference entry and the in-memory map are
		// cleared, and WebView cookies stay. In both branches the matching timestamp key is
		// removed afterwards.
		if (StringUtils.isEmpty(bundleName)) {
			removeAllCookie();
		}else {
			cacheCookies.clear();
			SPUtils.remove(bundleName);
		}
		setCookieExpiredDateInvalidate(bundleName);
	}

	/**
	 * Merges new cookies into the bundle's stored string. Existing "k=v;" pairs are loaded first,
	 * then each new cookie's first name=value pair overwrites any pair with the same name.
	 * Example: stored "a=1;b=2;" plus "b=3; Path=/" leaves a=1 and b=3. Entry order follows the
	 * map that MapUtils.newMap returns. cookies must be non-null.
	 */
	public static void startSaveCookie(List<String> cookies, String bundleName){
		Map<String, String> bundleCookies = MapUtils.newMap();
		String saved = SPUtils.getString(AppUtils.getContext(), bundleName, null);
		if (StringUtils.isNotEmpty(saved)) {
			for (String pair : saved.split(";")) {
				// A split limit of 2 keeps '=' inside values, so "t=a=b" gives key t and value
				// a=b. Pairs with no '=' are dropped.
				String[] kv = pair.split(COOKIE_SEPARATOR, 2);
				if (kv.length == 2) {
					bundleCookies.put(kv[0], kv[1]);
				}
			}
		}
		for (String cookie : cookies) {
			String cookieStr = getValidCookie(cookie);
			if(StringUtils.isNotEmpty(cookieStr)){
				String[] values = cookieStr.split(COOKIE_SEPARATOR, 2);
				if (values.length == 2) {
					bundleCookies.put(values[0], values[1]);
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		Set<Map.Entry<String, String>> entryKeys = bundleCookies.entrySet();
		for (Map.Entry<String, String> key : entryKeys) {
			sb.append(key.getKey());
			sb.append(CookieUtils.COOKIE_SEPARATOR);
			sb.append(key.getValue());
			sb.append(";");
		}
		// The stored string ends with ';', for example "a=1;b=3;". The timestamp is then saved
		// under the bundle name.
		SPUtils.put(bundleName, sb.toString());
		saveCookieExpiredDate(bundleName);
	}

	/**
	 * 获取cookies
	 *
	 * hybrid 的cookie保存在sharedPreferences
	 *
	 * @return
	 */
	public static String getCookie(String host, String bundleName) {
		if (StringUtils.isEmpty(bundleName)) {
			return getCookie(host);
		}else {
			return SPUtils.getString(AppUtils.getContext(), bundleName, null);
		}
	}

	/**
	 * 保存cookies
	 *
	 * hybrid 的cookie保存在sharedPreferences
	 *
	 * @param cookies
	 * @param host
	 */
	public static void saveCookie(String host, List<String> cookies, String bundleName) {
		if (StringUtils.isEmpty(bundleName)) {
			saveCookie(host, cookies);
		}
		else {
			// A null or empty list leaves both the bundle entry and its timestamp untouched.
			if(cookies != null && !cookies.isEmpty()){
				startSaveCookie(cookies, bundleName);
			}
		}
	}

}
