/*
 * RSA-encrypts text with a Base64 X.509 public key and returns the result Base64 and URL encoded,
 * for use as a request parameter. encryptAndURLEncoder calls getRSAEncrypt(String, String). That
 * method decodes the key through getPublicKeyByString and encrypts the UTF-8 bytes with PKCS#1
 * padding. getDefPubKey supplies a key chosen by the runtime environment. Failures are wrapped in
 * BaseException with code -1, and encryptAndURLEncoder turns them into an empty string.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import com.huawei.hae.mcloud.bundle.base.common.BaseException;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class EncryptUtils {
	public static final String TAG = "EncUtils";
	public static final String UTF_8 = "UTF-8";

	public static String encryptAndURLEncoder(String key, String value) {
		try {
			return URLEncoder.encode(getRSAEncrypt(key, value), UTF_8);
		} catch (Exception e) {
			MLog.w(TAG + "encryptionParam", e.getMessage(), e);
			return "";
		}
	}

	public static String getDefPubKey() {
		String serverEnvironment = AppUtils.getRuntimeEnvironment();
		MLog.p("Login", "EncUtils.getDefPubKey:" + serverEnvironment);
		// Only the exact value "pro" selects the first key; any other environment, including null,
		// gets the second.
		if ("pro".equals(serverEnvironment)) {
			return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDGZ8X4L60JTz2nhNhJPcnLSguN+mJsm/UOZIU8fKY2OI7K6WRMfNC2U7hStea6uoVPmcAXixMhKm6l3Aa7yK5crxE4rw9NkBmz1JDJa0X0k1yUWucDgz9XxpJsQQ0Alm3hmOSPnZM5ZmcJfm+yEAoc+9fNfZ2FBA3g69vlgWe7YwIDAQAB"; // 正式环境公钥
		} else {
			return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDbf3N5eW+PgmaLBvDE23uMjdJW/eTrT8Hrx/fUvPcgeCoGqP8czJkFy2/XtDfWzaQJ1crPZTU/jGPPUIYeG7bWM61UHsMvDFos8F/RJhnreYML52MwRE55aD8AC0UOs0UxGBtT0ByG874qM8nOanN2Homy/hsJjj/HzQZuQ/vWUQIDAQAB";
		}
	}

	public static PublicKey getPublicKeyByString(String keyStr) throws BaseException {
		PublicKey key;

		try{
			//对公钥进行Base64解码
			byte[] keyBytes = android.util.Base64.decode(keyStr, android.util.Base64.DEFAULT);
			//取公钥
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			key = keyFactory.generatePublic(keySpec);
		} catch (Exception e){
			throw new BaseException(-1, e);
		}
		return key;
	}

	public static String getRSAEncrypt(String key, String clearText) throws BaseException {
		try {
			// clearText must be non-null; a null throws inside the try and is rethrown as
			// BaseException.
			byte[] bt = getRSAEncrypt(getPublicKeyByString(key), clearText.getBytes(UTF_8));
			//用公钥加密，填充带随机数，每次加密结果不同
			byte[] encString = Base64.encode(bt);

			return new String(encString, UTF_8);
		} catch (Exception e) {
			throw new BaseException(-1, e);
		}
	}

	public static byte[] getRSAEncrypt(PublicKey publicKey, byte[] srcBytes) throws BaseException {
		if (publicKey != null) {
			try {
				//Cipher负责完成加密或解密工作
				Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
				//根据公钥，对Cipher对象进行初始化
				cipher.init(Cipher.ENCRYPT_MODE, publicKey, new SecureRandom());
				// PKCS#1 padding limits input to the key's modulus length in bytes minus 11;
				// longer input makes doFinal throw. The random padding also makes each call's
				// output differ.
				return cipher.doFinal(srcBytes);
			} catch (Exception e) {
				throw new BaseException(-1, e);
			}
		}
		// A null key returns an empty array instead of throwing.
		return new byte[0];
	}

}
