/*
 * Carries a client's profile as a flat, mutable, Serializable bean in which every field is a
 * String with a plain getter and setter, and nothing is checked, converted or derived. Personal,
 * institutional and identity-document details sit side by side, and any field a record lacks
 * simply stays null. Code-and-name pairs and begin-and-end date pairs are separate fields that
 * each setter changes alone, so keeping them consistent is the caller's job.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or retyping a field makes earlier serialized instances fail to deserialize. Without equals or
 * hashCode, two instances with equal fields are still unequal and act as distinct keys in hash
 * collections.
 */
public class ClientBasicInfo implements Serializable {

    private String name;
    /**
     * The identity type is held here and again in idTypeId. The class does not relate the two, so
     * code that reads one cannot assume the other was filled.
     */
    private String idType;
    private String idNo;
    private String transactorName;
    /**
     * transactorCertTypeName sits beside transactorCertType, and corporatorCertTypeName beside
     * corporatorCertType. No setter updates its partner field, so changing a type leaves the old
     * name in place until the name is set too.
     */
    private String transactorCertTypeName;
    private String transactorCertNo;
    private String corporatorCertName;
    private String corporatorCertTypeName;
    private String corporatorCertNo;
    /**
     * postalCode, telephone and mobile are Strings, so leading zeros survive and no digit or
     * length check is made.
     */
    private String postalCode;
    private String telephone;
    private String email;
    private String address;
    private String mobile;
    private String idTypeId;
    private String transactorCertType;
    private String corporatorCertType;
    private String typeId;
    /**
     * birthday and every begin/end date field are plain Strings with no enforced format. Comparing
     * two of them as text orders them correctly only if both use the same fixed-width layout, for
     * example both yyyyMMdd.
     */
    private String birthday;
    /**
     * creditRecordContent and creditRecord are set independently, and nothing clears the content
     * when the record field changes.
     */
    private String creditRecordContent;
    private String creditRecord;
    private String sex;
    private String country;
    private String company;
    private String companyAddress;
    private String idBegindate;
    private String idEnddate;
    /**
     * Each controller and beneficiary name has its own telephone field, and the name and number in
     * each pair are set independently.
     */
    private String actualController;
    private String actualControllerTel;
    private String actualBeneficiary;
    private String actualBeneficiaryTel;
    private String degreeCode;
    private String industryType;
    /**
     * annualIncome is text, not a number, so arithmetic or range checks need the caller to parse
     * it first, and a blank or non-numeric value passes through unchanged.
     */
    private String annualIncome;
    private String nation;
    private String job;
    private String duty;
    private String stockholdercerttype;
    private String institutionsType;
    private String taxCode;
    private String listedType;
    private String businessScope;
    private String website;
    private String fax;
    private String stockholdername;
    private String stockholdercertno;
    /**
     * Together with idBegindate and idEnddate, three more begin/end pairs follow for the
     * stockholder, the corporate party and the transactor. Nothing checks that a begin value comes
     * before its end value.
     */
    private String stockholderidBegindate;
    private String stockholderidEnddate;
    private String corporateidBegindate;
    private String corporateidEnddate;
    private String transactoridBegindate;
    private String transactoridEnddate;
    private String fundCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    /**
     * Stores the reference it is given, including null or an empty string, with no trimming, so
     * surrounding spaces are kept and reach any later comparison.
     */
    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getTransactorName() {
        return transactorName;
    }

    public void setTransactorName(String transactorName) {
        this.transactorName = transactorName;
    }

    public String getTransactorCertTypeName() {
        return transactorCertTypeName;
    }

    public void setTransactorCertTypeName(String transactorCertTypeName) {
        this.transactorCertTypeName = transactorCertTypeName;
    }

    public String getTransactorCertNo() {
        return transactorCertNo;
    }

    public void setTransactorCertNo(String transactorCertNo) {
        this.transactorCertNo = transactorCertNo;
    }

    public String getCorporatorCertName() {
        return corporatorCertName;
    }

    public void setCorporatorCertName(String corporatorCertName) {
        this.corporatorCertName = corporatorCertName;
    }

    public String getCorporatorCertTypeName() {
        return corporatorCertTypeName;
    }

    public void setCorporatorCertTypeName(String corporatorCertTypeName) {
        this.corporatorCertTypeName = corporatorCertTypeName;
    }

    public String getCorporatorCertNo() {
        return corporatorCertNo;
    }

    public void setCorporatorCertNo(String corporatorCertNo) {
        this.corporatorCertNo = corporatorCertNo;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdTypeId() {
        return idTypeId;
    }

    public void setIdTypeId(String idTypeId) {
        this.idTypeId = idTypeId;
    }

    public String getTransactorCertType() {
        return transactorCertType;
    }

    public void setTransactorCertType(String transactorCertType) {
        this.transactorCertType = transactorCertType;
    }

    public String getCorporatorCertType() {
        return corporatorCertType;
    }

    public void setCorporatorCertType(String corporatorCertType) {
        this.corporatorCertType = corporatorCertType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCreditRecordContent() {
        return creditRecordContent;
    }

    public void setCreditRecordContent(String creditRecordContent) {
        this.creditRecordContent = creditRecordContent;
    }

    public String getCreditRecord() {
        return creditRecord;
    }

    public void setCreditRecord(String creditRecord) {
        this.creditRecord = creditRecord;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getIdBegindate() {
        return idBegindate;
    }

    public void setIdBegindate(String idBegindate) {
        this.idBegindate = idBegindate;
    }

    public String getIdEnddate() {
        return idEnddate;
    }

    public void setIdEnddate(String idEnddate) {
        this.idEnddate = idEnddate;
    }

    public String getActualController() {
        return actualController;
    }

    public void setActualController(String actualController) {
        this.actualController = actualController;
    }

    public String getActualControllerTel() {
        return actualControllerTel;
    }

    public void setActualControllerTel(String actualControllerTel) {
        this.actualControllerTel = actualControllerTel;
    }

    public String getActualBeneficiary() {
        return actualBeneficiary;
    }

    public void setActualBeneficiary(String actualBeneficiary) {
        this.actualBeneficiary = actualBeneficiary;
    }

    public String getActualBeneficiaryTel() {
        return actualBeneficiaryTel;
    }

    public void setActualBeneficiaryTel(String actualBeneficiaryTel) {
        this.actualBeneficiaryTel = actualBeneficiaryTel;
    }

    public String getDegreeCode() {
        return degreeCode;
    }

    public void setDegreeCode(String degreeCode) {
        this.degreeCode = degreeCode;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getAnnualIncome() {
        return annualIncome;
    }

    public void setAnnualIncome(String annualIncome) {
        this.annualIncome = annualIncome;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    /**
     * The accessor keeps the field's lower-case spelling, so bean tools see the property as
     * stockholdercerttype, and stockholdername and stockholdercertno follow the same pattern.
     */
    public String getStockholdercerttype() {
        return stockholdercerttype;
    }

    public void setStockholdercerttype(String stockholdercerttype) {
        this.stockholdercerttype = stockholdercerttype;
    }

    public String getInstitutionsType() {
        return institutionsType;
    }

    public void setInstitutionsType(String institutionsType) {
        this.institutionsType = institutionsType;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getListedType() {
        return listedType;
    }

    public void setListedType(String listedType) {
        this.listedType = listedType;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getStockholdername() {
        return stockholdername;
    }

    public void setStockholdername(String stockholdername) {
        this.stockholdername = stockholdername;
    }

    public String getStockholdercertno() {
        return stockholdercertno;
    }

    public void setStockholdercertno(String stockholdercertno) {
        this.stockholdercertno = stockholdercertno;
    }

    public String getStockholderidBegindate() {
        return stockholderidBegindate;
    }

    public void setStockholderidBegindate(String stockholderidBegindate) {
        this.stockholderidBegindate = stockholderidBegindate;
    }

    public String getStockholderidEnddate() {
        return stockholderidEnddate;
    }

    public void setStockholderidEnddate(String stockholderidEnddate) {
        this.stockholderidEnddate = stockholderidEnddate;
    }

    public String getCorporateidBegindate() {
        return corporateidBegindate;
    }

    public void setCorporateidBegindate(String corporateidBegindate) {
        this.corporateidBegindate = corporateidBegindate;
    }

    public String getCorporateidEnddate() {
        return corporateidEnddate;
    }

    public void setCorporateidEnddate(String corporateidEnddate) {
        this.corporateidEnddate = corporateidEnddate;
    }

    public String getTransactoridBegindate() {
        return transactoridBegindate;
    }

    public void setTransactoridBegindate(String transactoridBegindate) {
        this.transactoridBegindate = transactoridBegindate;
    }

    public String getTransactoridEnddate() {
        return transactoridEnddate;
    }

    public void setTransactoridEnddate(String transactoridEnddate) {
        this.transactoridEnddate = transactoridEnddate;
    }

    public String getFundCode() {
        return fundCode;
    }

    /**
     * Like every setter here, it overwrites the field on each call, so passing null clears a value
     * that was already stored.
     */
    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }
}
