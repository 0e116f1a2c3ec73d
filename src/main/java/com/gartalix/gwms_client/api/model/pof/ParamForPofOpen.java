/*
 * Collects contact details, the client's type, name and identity document, a transactor and a
 * corporator each with a name and a certificate, and the target fund code and company. Every field
 * is a plain string, null until set, with no format check. The class only holds values; whatever
 * fills and sends it decides which fields matter for a given client type.
 */
package com.gartalix.gwms_client.api.model.pof;

import java.io.Serializable;

public class ParamForPofOpen implements Serializable {

    /**
     * Contact fields are stored as given; zip code and phone numbers are strings, so leading zeros
     * are kept.
     */
    private String zipCode;
    private String address;
    private String phoneCode;
    private String email;
    private String mobileTelephone;
    /**
     * clientType and idKind are code strings passed through unchanged; no mapping or allowed set
     * lives here.
     */
    private String clientType;
    private String idKind;
    private String clientName;
    /**
     * idNo goes with idKind, but nothing here checks the number against the kind.
     */
    private String idNo;
    /**
     * The transactor's name, certificate type and certificate number are separate from the
     * client's own identity fields and can stay null when no transactor is set.
     */
    private String transactorName;
    private String transactorCertType;
    private String transactorCertNo;
    /**
     * The corporator's three fields mirror the transactor's; set or leave all three together so
     * that the certificate type and number stay consistent.
     */
    private String corporatorName;
    private String corporatorCertType;
    private String corporatorCertNo;
    /**
     * fundCode and fundCompany name the fund this opening targets; both are passed as given.
     */
    private String fundCode;
    private String fundCompany;

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileTelephone() {
        return mobileTelephone;
    }

    public void setMobileTelephone(String mobileTelephone) {
        this.mobileTelephone = mobileTelephone;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getIdKind() {
        return idKind;
    }

    public void setIdKind(String idKind) {
        this.idKind = idKind;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getTransactorName() {
        return transactorName;
    }

    public void setTransactorName(String transactorName) {
        this.transactorName = transactorName;
    }

    public String getTransactorCertType() {
        return transactorCertType;
    }

    public void setTransactorCertType(String transactorCertType) {
        this.transactorCertType = transactorCertType;
    }

    public String getTransactorCertNo() {
        return transactorCertNo;
    }

    public void setTransactorCertNo(String transactorCertNo) {
        this.transactorCertNo = transactorCertNo;
    }

    public String getCorporatorName() {
        return corporatorName;
    }

    public void setCorporatorName(String corporatorName) {
        this.corporatorName = corporatorName;
    }

    public String getCorporatorCertType() {
        return corporatorCertType;
    }

    public void setCorporatorCertType(String corporatorCertType) {
        this.corporatorCertType = corporatorCertType;
    }

    public String getCorporatorCertNo() {
        return corporatorCertNo;
    }

    public void setCorporatorCertNo(String corporatorCertNo) {
        this.corporatorCertNo = corporatorCertNo;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundCompany() {
        return fundCompany;
    }

    public void setFundCompany(String fundCompany) {
        this.fundCompany = fundCompany;
    }
}
