/*
 * Encrypts and decrypts strings and Java-serialized objects with one AES-256 key that lives in the
 * Android keystore under a fixed alias. Every encrypt or decrypt call first obtains the key
 * through getOrCreateKey, which generates the key through initKey on first use. Encryption lets
 * the GCM cipher choose the IV and stores it in front of the output. The object variants pass the
 * plaintext through serialize and deserialize. No method throws: failures are logged and turned
 * into fallback return values, and the two text methods give back their input unchanged.
 */
package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.KltObjectInputStream;
import com.huawei.android.klt.core.system.SystemUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

/**
 * 密文格式：12字节IV + AES/GCM密文，整体经 Base64(URL_SAFE | NO_WRAP) 编码
 */
public class CipherUtils {

    /**
     * Holds the class lock for the whole call. Returns the input itself when it is null or empty,
     * when no key can be obtained, or when decoding or decryption fails. Only a successful GCM
     * decrypt produces different text.
     */
    public static synchronized String decryptText(String text) {
        if (!TextUtils.isEmpty(text)) {
            Key key = getOrCreateKey();
            if (key == null) {
                return text;
            }
            long startTime = System.currentTimeMillis();
            try {
                // The flags match encryptText.
                byte[] decoded = Base64.decode(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
                // The first 12 bytes are the IV that encryptText wrote. If the decoded data is
                // shorter than 12 bytes, copyOf pads it with zeros and the negative length given
                // to doFinal throws, so the input comes back unchanged.
                byte[] iv = Arrays.copyOf(decoded, 12);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // The 128-bit tag is verified, so altered data or another key throws rather than
                // yielding text.
                cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
                // The ciphertext and tag start at offset 12. For example, 33 decoded bytes pass 21
                // bytes to doFinal; the last 16 are the tag, which leaves 5 plaintext bytes that
                // are read as UTF-8.
                return new String(cipher.doFinal(decoded, 12, decoded.length - 12), StandardCharsets.UTF_8);
            } catch (Exception e) {
                HostLogger.logErrorTagged("CipherUtils", e.getMessage());
                return text;
            } finally {
                // Runs for both the normal return and the exception path, so the elapsed
                // milliseconds are logged either way.
                HostLogger.logInfoTagged("CipherUtils", "decrypt text cost: " + (System.currentTimeMillis() - startTime));
            }
        }
        return text;
    }

    /**
     * 从 AndroidKeyStore 获取密钥，不存在时先生成
     */
    public static Key getOrCreateKey() {
        // Returns the keystore key, creating it first when the alias is missing or has no key
        // behind it. Returns null if creation fails or the keystore throws, and every caller
        // treats null as "cannot encrypt".
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded before aliases can be queried; it takes
            // no stream or password.
            keyStore.load(null);
            if (!keyStore.containsAlias("KLTAesGcmKey") || keyStore.getKey("KLTAesGcmKey", null) == null) {
                // initKey repeats the existence check under its own lock. If two threads both
                // reach this point, the second one finds the key already there and does not
                // generate a new one.
                if (!initKey(SystemUtil.getAppContext())) {
                    return null;
                }
            }
            return keyStore.getKey("KLTAesGcmKey", null);
        } catch (Exception e) {
            HostLogger.logErrorTagged("CipherUtils", Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Returns null when writeObject throws, for example when obj is not Serializable. The streams
     * are closed only on the success path.
     */
    public static byte[] serialize(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] byteArray = null;
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
            byteArray = byteArrayOutputStream.toByteArray();
            objectOutputStream.close();
            byteArrayOutputStream.close();
        } catch (Exception e) {
            LogTool.errorTagged("CipherUtils", e.getMessage());
        }
        return byteArray;
    }

    /**
     * Returns null on any failure, including null bytes or an unknown class, so a null result
     * cannot be told apart from a serialized null.
     */
    public static Object deserialize(byte[] bytes) {
        Object obj = null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            KltObjectInputStream kltObjectInputStream = new KltObjectInputStream(byteArrayInputStream);
            obj = kltObjectInputStream.readObject();
            kltObjectInputStream.close();
            byteArrayInputStream.close();
        } catch (Exception e) {
            LogTool.errorTagged("CipherUtils", e.getMessage());
        }
        return obj;
    }

    /**
     * Follows the same layout and steps as decryptText but hands the plaintext bytes to
     * deserialize. Returns null when no key exists or decryption fails, and returns the input
     * itself (null or "") when it is empty.
     */
    public static Object decryptObject(String text) {
        if (!TextUtils.isEmpty(text)) {
            Key key = getOrCreateKey();
            if (key == null) {
                return null;
            }
            long startTime = System.currentTimeMillis();
            try {
                byte[] decoded = Base64.decode(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
                byte[] iv = Arrays.copyOf(decoded, 12);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
                return deserialize(cipher.doFinal(decoded, 12, decoded.length - 12));
            } catch (Exception e) {
                HostLogger.logErrorTagged("CipherUtils", e.getMessage());
                return null;
            } finally {
                HostLogger.logInfoTagged("CipherUtils", "decrypt text cost: " + (System.currentTimeMillis() - startTime));
            }
        }
        return text;
    }

    /**
     * Returns the input unchanged when it is empty, when there is no key, when an exception is
     * thrown, or when the IV is not 12 bytes. Only a full success returns Base64 text.
     */
    public static String encryptText(String text) {
        if (!TextUtils.isEmpty(text)) {
            Key key = getOrCreateKey();
            if (key == null) {
                return text;
            }
            long startTime = System.currentTimeMillis();
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // No IV is passed, so the provider picks one, and it is read back after doFinal.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
                byte[] iv = cipher.getIV();
                // decryptText always takes exactly 12 leading bytes as the IV, so any other IV
                // length would produce output that cannot be decrypted.
                if (iv != null && iv.length == 12) {
                    // copyOf places the IV first and zero-fills the remainder, and arraycopy then
                    // fills it with ciphertext. For example, 5 UTF-8 bytes give 21 encrypted bytes
                    // and 33 combined bytes, which become 44 Base64 characters.
                    byte[] combined = Arrays.copyOf(iv, iv.length + encrypted.length);
                    System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);
                    return new String(Base64.encode(combined, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
                }
                HostLogger.logErrorTagged("CipherUtils", "IV is invalid.");
            } catch (Exception e) {
                HostLogger.logErrorTagged("CipherUtils", e.getMessage());
            } finally {
                HostLogger.logInfoTagged("CipherUtils", "encrypt text cost: " + (System.currentTimeMillis() - startTime));
            }
        }
        return text;
    }

    /**
     * Returns null when there is no key or the IV is invalid, and "" when obj is null or an
     * exception is thrown. A null result from serialize makes doFinal throw, so that case also
     * ends in "".
     */
    public static String encryptObject(Object obj) {
        if (obj != null) {
            Key key = getOrCreateKey();
            if (key == null) {
                return null;
            }
            long startTime = System.currentTimeMillis();
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] encrypted = cipher.doFinal(serialize(obj));
                byte[] iv = cipher.getIV();
                if (iv == null || iv.length != 12) {
                    HostLogger.logErrorTagged("CipherUtils", "IV is invalid.");
                    return null;
                }
                byte[] combined = Arrays.copyOf(iv, iv.length + encrypted.length);
                System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);
                return new String(Base64.encode(combined, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
            } catch (Exception e) {
                HostLogger.logErrorTagged("CipherUtils", e.getMessage());
                return "";
            } finally {
                HostLogger.logInfoTagged("CipherUtils", "encrypt text cost: " + (System.currentTimeMillis() - startTime));
            }
        }
        return "";
    }

    /**
     * 在 AndroidKeyStore 中生成 AES-256/GCM 密钥，已存在时直接返回 true
     */
    public static synchronized boolean initKey(Context context) {
        // Returns true when the key already exists or was just generated, and false only when the
        // keystore or generator throws. Being synchronized serializes generation across threads.
        long startTime = System.currentTimeMillis();
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            boolean containsKey = keyStore.containsAlias("KLTAesGcmKey") && keyStore.getKey("KLTAesGcmKey", null) != null;
            HostLogger.logInfoTagged("CipherUtils", "keyStore contains the key: " + containsKey);
            if (containsKey) {
                return true;
            }
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", keyStore.getProvider());
            // Purpose 3 combines the keystore's encrypt (1) and decrypt (2) flags.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("KLTAesGcmKey", 3);
            // Block mode, padding and the 256-bit size must match the "AES/GCM/NoPadding"
            // transformation used by the other methods, because the keystore rejects uses outside
            // these key properties.
            builder.setBlockModes("GCM");
            builder.setEncryptionPaddings("NoPadding");
            builder.setKeySize(256);
            keyGenerator.init(builder.build(), new SecureRandom());
            keyGenerator.generateKey();
        } catch (Exception e) {
            HostLogger.logErrorTagged("CipherUtils", Log.getStackTraceString(e));
            return false;
        } finally {
            HostLogger.logInfoTagged("CipherUtils", "keyStore init key cost: " + (System.currentTimeMillis() - startTime));
        }
        return true;
    }
}
