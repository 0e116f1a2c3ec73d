/*
 * Persists key/value strings through the ThinkiveDatabase singleton, optionally AES-encrypting a
 * value and Base64-encoding the cipher bytes before the insert. Encrypted entries carry no marker,
 * so getDecryptData tries to decode and decrypt whatever is stored and falls back to the stored
 * string, while loadData always returns the raw stored string.
 */
package com.android.thinkive.framework.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.android.thinkive.framework.db.ThinkiveDatabase;
import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.Constant;
import com.android.thinkive.framework.util.Log;

/**
 * 数据库存储
 */
public class DatabaseStorage implements IStorage {

    private ThinkiveDatabase mJalvirexDatabase;


    public DatabaseStorage(Context context) {
        mJalvirexDatabase = ThinkiveDatabase.getInstance(context);
    }

    @Override
    public void saveEncryptData(String key, String value) {
        String encryStr = value;
        // An empty key or value, or an exception while encrypting, leaves encryStr as the plain
        // value, which is then stored unencrypted.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            try {
                // 先 AES加密
                byte[] encrypt = AESUtil.encrypt(value.getBytes(),  Constant.AES_KEY.getBytes());
                // 再 base64
                encryStr = Base64.encodeToString(encrypt, Base64.DEFAULT);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mJalvirexDatabase.insertMapData(key, encryStr);

    }

    @Override
    public String getDecryptData(String key) {
        String data = mJalvirexDatabase.getMapData(key);
        String decryStr = data;
        try {
            // A value saved plain can fail to decode or decrypt; it lands in the catch and
            // decryStr stays the raw stored string.
            byte[] decryptByte = Base64.decode(data, Base64.DEFAULT);
            if (decryptByte != null && decryptByte.length > 0) {
                decryStr = new String(AESUtil.decrypt(decryptByte, Constant.AES_KEY.getBytes()));
            }
        } catch (Exception e) {
           Log.w("DatabaseStorage 尝试解密数据失败，直接返回源数据。");
        }
        return decryStr;
    }

    @Override
    public String loadData(String key) {
        // Returns the stored string as is, so an encrypted entry comes back as Base64 cipher text.
        return mJalvirexDatabase.getMapData(key);
    }

    @Override
    public void removeData(String key) {
        mJalvirexDatabase.deleteMapData(key);
    }

    @Override
    public void saveData(String key, String value) {
        mJalvirexDatabase.insertMapData(key, value);
    }

    @Override
    public void clear() {
        mJalvirexDatabase.deleteAllMapData();
    }
}
