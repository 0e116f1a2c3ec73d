/*
 * Stores the fields of a submission record as a mutable bean: identity and certificate data for
 * the applicant, the transactor, the legal representative and the beneficiary, plus contact,
 * occupation, tax, business and credit-record details. Every field is a String that starts as
 * null. Each field has a getter that returns it unchanged and a setter that overwrites it, with no
 * checking, trimming or conversion. No field depends on another, so calls may come in any order,
 * and a caller reads back exactly what it last set, null or empty string included.
 */
package com.gartalix.gwms_client.api.model;

/**
 * No constructor, equals or hashCode is declared, so instances start empty and are filled through
 * setters. Two instances holding identical values still compare unequal under equals.
 */
public class MyInfoToSubmit {
    /**
     * Only stored and returned; this class never compares it with anything or checks its length.
     */
    private String validationCode;
    /**
     * Free text whose meaning this class does not interpret; any value, null included, is kept as
     * set.
     */
    private String flag;
    private String job;
    private String postalCode;
    private String telephone;
    /**
     * The transactor's certificate number and type are separate fields, so nothing here checks
     * that the number fits the chosen type.
     */
    private String transactorCertNo;
    private String transactorCertType;
    private String transactorName;
    /**
     * Sits alongside the personal fields with no link to them; setting it changes no other field.
     */
    private String fundCode;
    /**
     * Held as text, not as a number, so no rounding or overflow can happen here. A caller doing
     * arithmetic must parse it and handle null or non-numeric content itself.
     */
    private String annualIncome;
    private String nation;
    /**
     * degreeCode and degreeCodeValue are stored separately, and setting one never updates the
     * other. industryType, institutionsType and creditRecordContent follow the same pattern with
     * their Value fields, so a caller that changes a code must also set its partner to keep the
     * two consistent.
     */
    private String degreeCode;
    private String degreeCodeValue;

    /**
     * 所在行业
     */
    private String industryType;
    private String industryTypeValue;
    /**
     * 工作单位
     */
    private String company;
    private String companyAddress;
    private String duty;
    /**
     * 机构类型
     */
    private String institutionsType;
    private String institutionsTypeValue;
    //纳税人识别号
    private String taxCode;
    //境内非上市公司
    private String listedType;
    //经营范围
    private String businessScope;
    /**
     * Kept as raw text, with no URL or number format check.
     */
    private String website;
    private String fax;


    //受益人信息
    //受益人名称
    private String stockholdername;
    /**
     * Paired with stockholdercerttypeValue in the same way as degreeCode and degreeCodeValue: the
     * two are set separately and can disagree.
     */
    private String stockholdercerttype;
    private String stockholdercerttypeValue;
    //证件号码
    private String stockholdercertno;
    //受益人证件起始日期
    private String stockholderidBegindate;
    //受益人证件有效日期
    private String stockholderidEnddate;
    //法人证件起始日期
    private String corporateidBegindate;
    //法人证件有效日期
    private String corporateidEnddate;
    //经办人证件起始日期
    private String transactoridBegindate;
    //经办人证件有效日期
    private String transactoridEnddate;
    //实际控制人
    private String actualController;
    /**
     * Independent of actualController, so a telephone can be set without a controller name and the
     * reverse; the beneficiary pair below behaves the same way.
     */
    private String actualControllerTel;
    //实际受益人
    private String actualBeneficiary;
    private String actualBeneficiaryTel;

    //申请人信用记录
    private String creditRecord;
    /**
     * creditRecord and the two content fields are independent, so the content fields may hold data
     * even when creditRecord is null or empty.
     */
    private String creditRecordContent;
    private String creditRecordContentValue;


    /**
     * All begin and end date fields in this class are plain text. No date format is required, and
     * nothing checks that a begin date precedes its end date, so an end date earlier than its
     * begin date is stored without complaint.
     */
    private String idBegindate;
    private String idEnddate;
    private String address;
    //法定代表人
    private String corporatorCertName;
    /**
     * The legal representative's certificate number and type are stored apart, so a mismatched
     * pair is accepted as is.
     */
    private String corporatorCertNo;
    private String corporatorCertType;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Declared after its own accessors, which Java allows for instance fields used inside methods;
     * moving the declaration changes nothing at runtime.
     */
    private String birthday;

    /**
     * Both contact fields are stored exactly as given, with no format check.
     */
    private String email;
    private String mobile;

    public String getDegreeCode() {
        return degreeCode;
    }

    /**
     * The argument is stored as passed, so setDegreeCode(null) clears the field and a later
     * getDegreeCode() returns null.
     */
    public void setDegreeCode(String degreeCode) {
        this.degreeCode = degreeCode;
    }

    public String getDegreeCodeValue() {
        return degreeCodeValue;
    }

    public void setDegreeCodeValue(String degreeCodeValue) {
        this.degreeCodeValue = degreeCodeValue;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getIndustryTypeValue() {
        return industryTypeValue;
    }

    public void setIndustryTypeValue(String industryTypeValue) {
        this.industryTypeValue = industryTypeValue;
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

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getInstitutionsType() {
        return institutionsType;
    }

    public void setInstitutionsType(String institutionsType) {
        this.institutionsType = institutionsType;
    }

    public String getInstitutionsTypeValue() {
        return institutionsTypeValue;
    }

    public void setInstitutionsTypeValue(String institutionsTypeValue) {
        this.institutionsTypeValue = institutionsTypeValue;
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

    /**
     * The all-lowercase accessor name gives the JavaBeans property name stockholdername. Renaming
     * it to camel case would change the property name that introspection-based tools see.
     */
    public String getStockholdername() {
        return stockholdername;
    }

    public void setStockholdername(String stockholdername) {
        this.stockholdername = stockholdername;
    }

    public String getStockholdercerttype() {
        return stockholdercerttype;
    }

    public void setStockholdercerttype(String stockholdercerttype) {
        this.stockholdercerttype = stockholdercerttype;
    }

    public String getStockholdercerttypeValue() {
        return stockholdercerttypeValue;
    }

    public void setStockholdercerttypeValue(String stockholdercerttypeValue) {
        this.stockholdercerttypeValue = stockholdercerttypeValue;
    }

    /**
     * Uses the same all-lowercase naming as the other stockholder accessors, giving the property
     * name stockholdercertno.
     */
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

    public String getCreditRecord() {
        return creditRecord;
    }

    public void setCreditRecord(String creditRecord) {
        this.creditRecord = creditRecord;
    }

    public String getCreditRecordContent() {
        return creditRecordContent;
    }

    public void setCreditRecordContent(String creditRecordContent) {
        this.creditRecordContent = creditRecordContent;
    }

    public String getCreditRecordContentValue() {
        return creditRecordContentValue;
    }

    public void setCreditRecordContentValue(String creditRecordContentValue) {
        this.creditRecordContentValue = creditRecordContentValue;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCorporatorCertName() {
        return corporatorCertName;
    }

    public void setCorporatorCertName(String corporatorCertName) {
        this.corporatorCertName = corporatorCertName;
    }

    public String getCorporatorCertNo() {
        return corporatorCertNo;
    }

    public void setCorporatorCertNo(String corporatorCertNo) {
        this.corporatorCertNo = corporatorCertNo;
    }

    public String getCorporatorCertType() {
        return corporatorCertType;
    }

    public void setCorporatorCertType(String corporatorCertType) {
        this.corporatorCertType = corporatorCertType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }


    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }


    /**
     * Kept as a String, so leading zeros survive; no length or digit check is made.
     */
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

    public String getTransactorCertNo() {
        return transactorCertNo;
    }

    public void setTransactorCertNo(String transactorCertNo) {
        this.transactorCertNo = transactorCertNo;
    }

    public String getTransactorCertType() {
        return transactorCertType;
    }

    public void setTransactorCertType(String transactorCertType) {
        this.transactorCertType = transactorCertType;
    }

    public String getTransactorName() {
        return transactorName;
    }

    public void setTransactorName(String transactorName) {
        this.transactorName = transactorName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getAnnualIncome() {
        return annualIncome;
    }

    /**
     * Accepts any text, including one that is not a number, because nothing is parsed here.
     */
    public void setAnnualIncome(String annualIncome) {
        this.annualIncome = annualIncome;
    }

    public String getNation() {
        return nation;
    }

    /**
     * Last setter in the class; like the rest, it replaces the stored value with no check.
     */
    public void setNation(String nation) {
        this.nation = nation;
    }
}
