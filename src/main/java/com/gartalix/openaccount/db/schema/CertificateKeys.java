package com.gartalix.openaccount.db.schema;

/**
 * Field names used in queries, so they must match the CertificateRecord field names exactly.
 */
public interface CertificateKeys {
    String CERTIFICATE_TABLE = "certificate_info";
    String USER_ID_FIELD = "userId";
    String OPEN_TYPE_FIELD = "openType";
    String PRIVATE_KEY_FIELD = "privateKey";
    String CERT_SN_FIELD = "certSn";
    String CERT_FIELD = "cert";
}
