/*
 * Realm model for one stored certificate entry. It holds a primary key, the user id and open type
 * that CertificateRepository searches on, and the private key saved first. The serial number and
 * certificate are filled in later by updateCertificateKeys.
 */
package com.gartalix.openaccount.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CertificateRecord extends RealmObject {
    /**
     * CertificateRepository sets this from the low 64 bits of a random UUID when it creates a
     * record.
     */
    @PrimaryKey
    private long recordId;

    private String userId;
    private String openType;
    private String privateKey;
    private String certSn;
    private String cert;

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public CertificateRecord() {
    }

    /**
     * Leaves certSn and cert null until updateCertificateKeys sets them.
     */
    public CertificateRecord(long recordId, String userId, String openType, String privateKey) {
        this.recordId = recordId;
        this.userId = userId;
        this.openType = openType;
        this.privateKey = privateKey;
    }

    public long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(long id) {
        this.recordId = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpenType() {
        return this.openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getPrivateKey() {
        return this.privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getCertSn() {
        return this.certSn;
    }

    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }

    public String getCert() {
        return this.cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }
}
