/*
 * Gives process-wide access to a database-backed store and an in-memory store, each offering
 * encrypted and plain reads. Both stores are built once in the constructor, and the disk store
 * needs the context from JalvirexInitializer. The two encode encrypted values differently: disk
 * entries hold bare Base64, memory entries carry the "encrypt_aes:" prefix, and plain reads return
 * those raw forms.
 */
package com.android.thinkive.framework.storage;

import com.android.thinkive.framework.JalvirexInitializer;

/**
 * 存储管理类
 *
 */
public class StorageManager {

    /**
     * Built eagerly when the class loads, so JalvirexInitializer must already hold a context by
     * then.
     */
    private static final StorageManager sInstance = new StorageManager();
    private DatabaseStorage mDataStorage;
    private MemoryStorage mMemoryStorage;

    private StorageManager() {
        mDataStorage = new DatabaseStorage(JalvirexInitializer.getInstance().getContext());
        mMemoryStorage = new MemoryStorage();
    }

    /**
     * The instance already exists once the class is loaded, so the lock only guards a plain
     * return.
     */
    public static synchronized StorageManager getInstance() {
        return sInstance;
    }

    /**
     * 存磁盘 并进行AES加密存储
     */
    public void encrySaveToDisk(String key, String value) {
        mDataStorage.saveEncryptData(key, value);
    }

    /**
     * 读磁盘 并进行AES解密
     */
    public String getDiskEncryData(String key) {
        // Plainly saved disk values also come back as stored, since a failed decrypt falls back to
        // the stored string.
        return mDataStorage.getDecryptData(key);
    }

    /**
     * 读磁盘
     */
    public String getDiskData(String key) {
        return mDataStorage.loadData(key);
    }

    /**
     * 存内存 并进行AES加密存储
     */
    public void encrySaveToMemory(String key, String value) {
        mMemoryStorage.saveEncryptData(key, value);
    }

    /**
     * 读内存 并进行AES解密
     */
    public String getMemoryEncryData(String key) {
        return mMemoryStorage.getDecryptData(key);
    }

    /**
     * 读内存
     */
    public String getMemoryData(String key) {
        // An entry saved through encrySaveToMemory comes back here with its prefix and cipher
        // text, not the plain value.
        return mMemoryStorage.loadData(key);
    }

    /***
     * 移除内存数据
     */
    public void removeMemoryData(String key) {
        mMemoryStorage.removeData(key);
    }

    /***
     * 移除磁盘数据
     */
    public void removeDiskData(String key) {
        mDataStorage.removeData(key);
    }


}
