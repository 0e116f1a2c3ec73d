/*
 * Realm model for one chat entry keyed by recordId. It holds a title, content, status and a
 * timestamp kept as a string, and ChatRecordRepository saves, lists and deletes these entries.
 */
package com.gartalix.openaccount.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChatRecord extends RealmObject {
    /**
     * Saving through copyToRealmOrUpdate replaces the row with the same recordId.
     */
    @PrimaryKey
    private long recordId;

    private String title;
    private String content;
    private String status;
    private String timestamp;

    /**
     * Realm needs this public no-argument constructor.
     */
    public ChatRecord() {
    }

    public long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(long id) {
        this.recordId = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
