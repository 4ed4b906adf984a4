/*
 * Base64-encodes raw bytes or a file's contents. byte2Base64EncodeString also URL-encodes its
 * result. image2Base64EncodeString returns plain Base64, or null for an empty path or any read
 * error.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import android.text.TextUtils;

import com.huawei.hae.mcloud.bundle.log.MLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ImageUtils {
	
	public static final String TAG = "ImageUtils";
	
	public static String byte2Base64EncodeString(byte[] value){
		try {
			// Base64.DEFAULT adds line breaks every 76 characters, and URL encoding turns those,
			// along with '+', '/' and '=', into percent escapes.
			return URLEncoder.encode(android.util.Base64.encodeToString(value, android.util.Base64.DEFAULT), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			MLog.w(TAG + "encryptionParam", e.getMessage(), e);
			return "";
		}
	}
	
	public static String image2Base64EncodeString(String imgPath){
		if(TextUtils.isEmpty(imgPath)) {
			return null;
		}
		String res = null;
		
		FileInputStream in = null;
		byte[] data = null;
		try {
			in = new FileInputStream(imgPath);
			// The buffer is sized from available() and filled by a single read call.
			data = new byte[in.available()];
			in.read(data);
			res = android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
		} catch (Exception e) {
			MLog.p(TAG, e.getMessage());
		} finally {
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					MLog.p(TAG, e.getMessage());
				}
			}
		}
		return res;
	}
}
