/*
 * Picks a device identifier in a fixed order of preference. Build.SERIAL comes first unless it is
 * empty or "unknown", then the telephony device ID if it is all digits, then ANDROID_ID, then a
 * random UUID. The constructor computes the value once into mDeviceId, and getDeviceId recomputes
 * it only when that field is empty.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hae.mcloud.bundle.log.MLog;

import java.util.UUID;

public class DeviceUtils {
	public static final String TAG = "DeviceHelp";
	
	public static final String EMULATOR_DEVICE_ID_15 = "000000000000000";
	public static final String EMULATOR_DEVICE_ID_14 = "00000000000000";
	public static final String UNKNOWN = "unknown";

	public String mDeviceId;

	public DeviceUtils() {
		setDeviceAttributes();
	}

	private String getUUID() {
		return UUID.randomUUID().toString();
	}

	private void setDeviceAttributes() {
			String serialNO = Build.SERIAL;
			String androidId = Settings.Secure.getString(AppUtils.getContext().getContentResolver(),
	                Settings.Secure.ANDROID_ID);

			mDeviceId = getDeviceId(androidId,serialNO);
	}

	public synchronized String getDeviceId() {
		if (TextUtils.isEmpty(mDeviceId)) {
			setDeviceAttributes();
		}
		return mDeviceId;
	}
	
	private String getDeviceId(String androidId, String serialNO) {
		
		if (StringUtils.isNotEmpty(serialNO) && !UNKNOWN.equals(serialNO)) {
			MLog.p(TAG, "DeviceId is serialNO");
			return serialNO;
		}
		try {
			final TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			String tmDevice = tm.getDeviceId();
			// Emulators report all zeros or "0". These are replaced by a random UUID, which
			// contains letters and dashes and so fails the digits-only check below, falling
			// through to ANDROID_ID.
			if (EMULATOR_DEVICE_ID_15.equals(tmDevice) || "0".equals(tmDevice) || EMULATOR_DEVICE_ID_14.equals(tmDevice)) {
				//模拟器无法获取device id,注意：是模拟器！
				tmDevice = getUUID();
				MLog.p(TAG, "It is a emulator, set the DeviceId to : " + tmDevice);
			}
			if (StringUtils.isNotEmpty(tmDevice) && tmDevice.matches("^[0-9]+$")) {
				return tmDevice;
			}
		} catch (Exception ex) {
			// Any exception here, such as a missing telephony permission, falls through to
			// ANDROID_ID.
			MLog.p(TAG, "Can't get tm.getDeviceId()");
		}
		if (StringUtils.isNotEmpty(androidId)) {
			MLog.p(TAG, "DeviceId is AndroidId");
			return androidId;
		}
		
		MLog.p(TAG, "DeviceId is UUID");
		// Produces a fresh UUID each time, so separate computations give different values.
		return getUUID();
	}
}
