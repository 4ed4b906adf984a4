/*
 * Builds the upload-target request URL by adding the bucket and file name as query parameters to
 * the environment's server address.
 */
package com.huawei.android.klt.compre.comment.util;

import com.huawei.android.klt.core.system.Environment;

/**
 * 请求Url工具类
 *
 */
public class Urls {
	
	public static String buildUploadUrl(String bucketName, String fileName) {
		return Environment.getServerUrl() + "/api/km/v1" + "/file" + "/upload?" + "bucketName=" + bucketName + "&fileName=" + fileName;
	}
}
