/*
 * Keeps key/value strings in a process-wide ConcurrentHashMap, storing encrypted values as Base64
 * AES cipher text behind an "encrypt_aes:" prefix. The prefix lets getDecryptData tell encrypted
 * entries from plain ones, and both read paths turn a missing or empty entry into an empty string.
 */
package com.android.thinkive.framework.storage;

import android.text.TextUtils;
import android.util.Base64;

import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.Constant;
import com.android.thinkive.framework.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存存储
 */
public class MemoryStorage implements IStorage {

    /**
     * Static, so every MemoryStorage instance shares the same entries, and clear empties them for
     * all.
     */
    private static ConcurrentHashMap<String, String> dataCache = new ConcurrentHashMap<>();

    @Override
    public String loadData(String key) {
        String obj = dataCache.get(key);
        if (TextUtils.isEmpty(obj)) {
            return "";
        }
        return obj;
    }

    @Override
    public void clear() {
        dataCache.clear();
    }

    @Override
    public void removeData(String key) {
        dataCache.remove(key);
    }

    @Override
    public String getDecryptData(String key) {
        String content = dataCache.get(key);
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        // Entries without the prefix, such as those from saveData, are returned untouched.
        if (content.startsWith("encrypt_aes:")) {
            // The prefix is stripped before decoding, so if decryption fails the caller gets the
            // Base64 text without the prefix rather than the stored entry.
            content = content.replace("encrypt_aes:", "");
            try {
                byte[] decryptByte = Base64.decode(content, Base64.DEFAULT);
                if (decryptByte != null && decryptByte.length > 0) {
                    content = new String(AESUtil.decrypt(decryptByte, Constant.AES_KEY.getBytes()));
                }
            } catch (Exception e) {
                Log.w("MemoryStorage 尝试解密数据失败，直接返回源数据。");
            }
        }
        return content;
    }

    @Override
    public void saveEncryptData(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // An empty value is stored plain as an empty string, without the prefix.
        if (TextUtils.isEmpty(value)) {
            dataCache.put(key, "");
            return;
        }

        // If encryption throws, nothing is put and any earlier value for the key stays.
        try {
            // 先 AES加密
            byte[] encrypt = AESUtil.encrypt(value.getBytes(),  Constant.AES_KEY.getBytes());
            // 再 base64
            String encryStr = Base64.encodeToString(encrypt, Base64.DEFAULT);

            dataCache.put(key, "encrypt_aes:" + encryStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void saveData(String key, String value) {
        if (key == null || TextUtils.isEmpty(key)) {
            Log.w("error,save data key = null 0r key = empty");
            return;
        }
        // ConcurrentHashMap rejects null values, so a null value is stored as an empty string.
        if (value == null) {
            value = "";
        }
        dataCache.put(key, value);
    }
}
