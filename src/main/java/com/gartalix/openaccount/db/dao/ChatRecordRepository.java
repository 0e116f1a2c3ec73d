/*
 * Wraps the default Realm to save, list and delete ChatRecord objects. Each instance opens its own
 * Realm in the constructor and must be closed with close() when done. After that, any results it
 * returned can no longer be read.
 */
package com.gartalix.openaccount.db.dao;

import com.gartalix.openaccount.db.model.ChatRecord;

import io.realm.Realm;
import io.realm.RealmResults;

public class ChatRecordRepository {
    private Realm realm;

    public ChatRecordRepository() {
        realm = Realm.getDefaultInstance();
    }

    public void close(){
        if(!realm.isClosed()){
            realm.close();
        }
    }

    public void saveChatRecord(final ChatRecord record){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Because this is an upsert, saving a record with an existing recordId overwrites
                // that row.
                realm.copyToRealmOrUpdate(record);
            }
        });
    }

    public RealmResults<ChatRecord> findAllChatRecords(){
        return realm.where(ChatRecord.class).findAll();
    }

    public void clearChatRecords(){
        // The query runs before the transaction starts, and deleteAllFromRealm then removes every
        // matched row inside it.
        final RealmResults<ChatRecord> results =  realm.where(ChatRecord.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }
}
