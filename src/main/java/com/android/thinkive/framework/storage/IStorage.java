/*
 * Contract for a string key-value store with plain and encrypted entries.
 */
package com.android.thinkive.framework.storage;

/**
 * A key-value store of strings; the encrypt variants keep the value AES-encrypted.
 */
public interface IStorage {

    void saveData(String key, String value);

    String loadData(String key);

    void saveEncryptData(String key, String value);

    /**
     * Reads back a value written by saveEncryptData, not by saveData.
     */
    String getDecryptData(String key);

    void removeData(String key);

    void clear();
}
