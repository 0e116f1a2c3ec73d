/*
 * Carries one announcement record whose JSON uses upper-case underscore keys. @SerializedName
 * binds each key to a Java field, so Java field and accessor names can change without touching the
 * wire format, but the keys cannot. Every field, END_DATE and IS_DIV included, is a plain String
 * with no parsing, so callers convert dates or flags themselves.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotInfoAnnouncement implements Serializable {

    /**
     * The fixed serialVersionUID keeps Java serialization compatible across field edits, and
     * changing it makes earlier serialized instances unreadable. Gson skips it because it is
     * static.
     */
    private static final long serialVersionUID = -7531164911965903935L;

    @SerializedName("CICC_STOCK_DIVIDEND_INFO_SN")
    @Expose
    private String cICCSTOCKDIVIDENDINFOSN;
    @SerializedName("TICKER")
    @Expose
    private String tICKER;
    @SerializedName("EXCHANGE")
    @Expose
    private String eXCHANGE;
    @SerializedName("SEC_NAME")
    @Expose
    private String sECNAME;
    @SerializedName("SEC_NAME_ENG")
    @Expose
    private String sECNAMEENG;
    @SerializedName("END_DATE")
    @Expose
    private String eNDDATE;
    @SerializedName("IS_DIV")
    @Expose
    private String iSDIV;

    public String getCICCSTOCKDIVIDENDINFOSN() {
        return cICCSTOCKDIVIDENDINFOSN;
    }

    public void setCICCSTOCKDIVIDENDINFOSN(String cICCSTOCKDIVIDENDINFOSN) {
        this.cICCSTOCKDIVIDENDINFOSN = cICCSTOCKDIVIDENDINFOSN;
    }

    public String getTICKER() {
        return tICKER;
    }

    public void setTICKER(String tICKER) {
        this.tICKER = tICKER;
    }

    public String getEXCHANGE() {
        return eXCHANGE;
    }

    public void setEXCHANGE(String eXCHANGE) {
        this.eXCHANGE = eXCHANGE;
    }

    public String getSECNAME() {
        return sECNAME;
    }

    public void setSECNAME(String sECNAME) {
        this.sECNAME = sECNAME;
    }

    public String getSECNAMEENG() {
        return sECNAMEENG;
    }

    public void setSECNAMEENG(String sECNAMEENG) {
        this.sECNAMEENG = sECNAMEENG;
    }

    public String getENDDATE() {
        return eNDDATE;
    }

    public void setENDDATE(String eNDDATE) {
        this.eNDDATE = eNDDATE;
    }

    public String getISDIV() {
        return iSDIV;
    }

    public void setISDIV(String iSDIV) {
        this.iSDIV = iSDIV;
    }

}
