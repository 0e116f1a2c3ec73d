/*
 * Gson model used at two levels: the top-level reply fills error_no, error_info and results, while
 * each results element fills the card fields, so at either level the other group stays null.
 * Values are set only by Gson; the class has getters and no setters.
 */
package com.jalvirex.mobile.account.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The OCR upload reply (error_no, error_info, results) and, as each element of results, one side of the ID card.
 */
public class IdentityCardV4 {
    private String error_no;
    private String error_info;
    private List<IdentityCardV4> results;

    private String idno;
    private String custname;
    /**
     * The JSON key is the Java keyword "native", which cannot be a field name, so this annotation
     * maps it to another one.
     */
    @SerializedName("native")
    private String nativeAdress;
    private String birthday;
    private String ethnicname;
    /**
     * This model reads the key "sex", whereas IdentityCard reads "usersex".
     */
    private String sex;
    private String policeorg;
    private String idbegindate;
    private String idenddate;
    private String filepath;
    private String secret;

    public String getError_no() {
        return error_no;
    }

    public String getError_info() {
        return error_info;
    }

    public List<IdentityCardV4> getResults() {
        return results;
    }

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

    public String getSex() {
        return sex;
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
