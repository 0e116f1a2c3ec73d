/*
 * Gson model with read-only getters for one card side; any field whose key is missing from the
 * reply stays null.
 */
package com.jalvirex.mobile.account.idscaner.data;

import com.google.gson.annotations.SerializedName;

/**
 * One side of an ID card as the upload server's OCR reads it (results[0] of the upload reply).
 */
public class IdentityCard {
    private String idno;
    private String custname;
    /**
     * "native" is a Java keyword, so the field has another name and this annotation maps the key
     * to it.
     */
    @SerializedName("native")
    private String nativeAdress;
    private String birthday;
    private String ethnicname;
    /**
     * Reads the key "usersex"; IdentityCardV4 reads "sex" instead.
     */
    private String usersex;
    private String policeorg;
    private String idbegindate;
    private String idenddate;
    private String filepath;
    private String secret;

    public String getIdno() {
        return idno;
    }

    public String getCustname() {
        return custname;
    }

    public String getNativeAdress() {
        return nativeAdress;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEthnicname() {
        return ethnicname;
    }

    public String getUsersex() {
        return usersex;
    }

    public String getPoliceorg() {
        return policeorg;
    }

    public String getIdbegindate() {
        return idbegindate;
    }

    public String getIdenddate() {
        return idenddate;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getSecret() {
        return secret;
    }
}
