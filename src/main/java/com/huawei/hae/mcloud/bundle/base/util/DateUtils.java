/*
 * Formats the current time as strings and checks whether a stored "yyyy-MM-dd HH:mm:ss" timestamp
 * plus a number of minutes is still later than now. Each call builds its own SimpleDateFormat.
 * Every formatter uses the default locale except the one in getCurrentTime.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import com.huawei.hae.mcloud.bundle.log.MLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	
	public static final String TAG = "DateUtils";
	
	/** 获取当前时间 */
	public static String getCurrentDateTime() {
		// 当前系统时间
		Date date = new Date();
		// 要转换的时间格式
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 进行转换
		return sdf.format(date);
	}
	
	public static String getCurrentTime() {
		Date date = new Date();// 当前系统时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH); // 要转换的时间格式
		String time = sdf.format(date); // 进行转换
		return time;	
	}
	
	
	public static boolean isInDateTime(String saveTime, int validMinutes) {
		try{
			// 当前系统时间
			java.util.Calendar calendar = java.util.Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = sdf.parse(saveTime);
			//cookie过期时间
			java.util.Calendar cookieCal = java.util.Calendar.getInstance();
			cookieCal.setTime(date);
			// Calendar is lenient by default, so minutes past 59 roll into the next hour: 10:50
			// plus 28 becomes 11:18.
			cookieCal.set(Calendar.MINUTE,cookieCal.get(Calendar.MINUTE)+validMinutes);
			//判断当前时间是否在cookie保存的有效期
			if(calendar.before(cookieCal)){
				return true;
			} else {
				return false;
			}
		} catch (Exception e){
			// A parse failure, such as an empty or differently formatted string, ends up as not
			// valid.
			MLog.w(TAG, "", e);
		}
		return false;
	}


}
