/*
 * Keeps certificate entries in the default Realm, one per user id and open type pair.
 * saveCertificateInfo stores the private key first and creates the record if none matches.
 * updateCertificateKeys later adds the serial number and the certificate to that record, and
 * findCertificate reads it back. Each instance opens its own Realm in the constructor, so close()
 * must be called after use.
 */
package com.gartalix.openaccount.db.dao;

import com.gartalix.openaccount.db.model.CertificateRecord;
import com.gartalix.openaccount.db.schema.CertificateKeys;

import io.realm.Realm;

import java.util.UUID;

public class CertificateRepository {
    private Realm realm;

    public CertificateRepository() {
        realm = Realm.getDefaultInstance();
    }

    public void close(){
        // Closing is skipped when the Realm is already closed, so close() may be called more than
        // once.
        if(!realm.isClosed()){
            realm.close();
        }
    }

    public void saveCertificateInfo(final String userId, final String openType, final String privateKey){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Reusing any existing record for this user and open type means repeated saves
                // update one row instead of adding another.
                CertificateRecord certificate = findOrCreateCertificate(userId, openType);
                certificate.setUserId(userId);
                certificate.setOpenType(openType);
                certificate.setPrivateKey(privateKey);
                realm.copyToRealmOrUpdate(certificate);
            }
        });
    }

    public void updateCertificateKeys(final String userId, final String openType, final String certSn, final String cert){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Expects that saveCertificateInfo has already created a record for this user and
                // open type.
                CertificateRecord certificate = realm.where(CertificateRecord.class)
                        .equalTo(CertificateKeys.USER_ID_FIELD, userId)
                        .equalTo(CertificateKeys.OPEN_TYPE_FIELD, openType)
                        .findFirst();
                certificate.setCertSn(certSn);
                certificate.setCert(cert);
                CertificateRepository.this.realm.copyToRealmOrUpdate(certificate);
            }
        });

    }

    public CertificateRecord findCertificate(String userId, String openType){
        return realm.where(CertificateRecord.class)
                .equalTo(CertificateKeys.USER_ID_FIELD, userId)
                .equalTo(CertificateKeys.OPEN_TYPE_FIELD, openType)
                .findFirst();
    }

    /**
     * Returns the managed match if one exists. Otherwise it returns a new unmanaged object whose
     * primary key is the low 64 bits of a random UUID, and copyToRealmOrUpdate then inserts it.
     */
    private CertificateRecord findOrCreateCertificate(String userId, String openType){
        CertificateRecord certificate = realm.where(CertificateRecord.class)
                .equalTo(CertificateKeys.USER_ID_FIELD, userId)
                .equalTo(CertificateKeys.OPEN_TYPE_FIELD, openType)
                .findFirst();
        if(certificate == null){
            certificate = new CertificateRecord();
            certificate.setRecordId(UUID.randomUUID().getLeastSignificantBits());
        }
        return certificate;
    }
}
