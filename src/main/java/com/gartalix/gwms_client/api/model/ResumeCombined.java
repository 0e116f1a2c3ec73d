/*
 * Holds a user number, nine lookup lists and a ClientBasicInfo, each bound by Gson to the JSON key
 * named in its SerializedName annotation. All nine lists share the CertificateTypeList element
 * type, so one item class serves the certificate, degree, institution, credit record, industry,
 * annual income, nation, job and duty lists alike. Accessors read and write fields directly; a key
 * missing from the JSON leaves its field null, so callers check before iterating.
 */
package com.gartalix.gwms_client.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResumeCombined {

    /**
     * SerializedName ties the field to its JSON key, so renaming the Java field leaves parsing
     * unchanged, but changing the string breaks the mapping. Expose only has an effect when Gson
     * is built with excludeFieldsWithoutExposeAnnotation, and even then every field here is
     * included because each one carries it.
     */
    @SerializedName("userNumber")
    @Expose
    private String userNumber;
    @SerializedName("certificateTypeList")
    @Expose
    private List<CertificateTypeList> certificateTypeList = null;
    @SerializedName("degreeCodeList")
    @Expose
    private List<CertificateTypeList> degreeCodeList = null;
    @SerializedName("institutionsTypeList")
    @Expose
    private List<CertificateTypeList> institutionsTypeList = null;
    @SerializedName("creditRecordList")
    @Expose
    private List<CertificateTypeList> creditRecordList = null;
    @SerializedName("industryTypeList")
    @Expose
    private List<CertificateTypeList> industryTypeList = null;
    @SerializedName("annualIncomeList")
    @Expose
    private List<CertificateTypeList> annualIncomeList = null;
    @SerializedName("nationList")
    @Expose
    private List<CertificateTypeList> nationList = null;
    @SerializedName("jobList")
    @Expose
    private List<CertificateTypeList> jobList = null;
    @SerializedName("dutyList")
    @Expose
    private List<CertificateTypeList> dutyList = null;
    /**
     * Carried as a single nested object rather than a list; like the lists, it stays null unless
     * the JSON holds its key or the setter is called.
     */
    @SerializedName("clientBasicInfo")
    @Expose
    private ClientBasicInfo clientBasicInfo;

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public List<CertificateTypeList> getCertificateTypeList() {
        return certificateTypeList;
    }

    public void setCertificateTypeList(List<CertificateTypeList> certificateTypeList) {
        this.certificateTypeList = certificateTypeList;
    }

    public List<CertificateTypeList> getDegreeCodeList() {
        return degreeCodeList;
    }

    public void setDegreeCodeList(List<CertificateTypeList> degreeCodeList) {
        this.degreeCodeList = degreeCodeList;
    }

    public List<CertificateTypeList> getInstitutionsTypeList() {
        return institutionsTypeList;
    }

    public void setInstitutionsTypeList(List<CertificateTypeList> institutionsTypeList) {
        this.institutionsTypeList = institutionsTypeList;
    }

    public List<CertificateTypeList> getCreditRecordList() {
        return creditRecordList;
    }

    public void setCreditRecordList(List<CertificateTypeList> creditRecordList) {
        this.creditRecordList = creditRecordList;
    }

    public List<CertificateTypeList> getIndustryTypeList() {
        return industryTypeList;
    }

    public void setIndustryTypeList(List<CertificateTypeList> industryTypeList) {
        this.industryTypeList = industryTypeList;
    }

    public List<CertificateTypeList> getAnnualIncomeList() {
        return annualIncomeList;
    }

    public void setAnnualIncomeList(List<CertificateTypeList> annualIncomeList) {
        this.annualIncomeList = annualIncomeList;
    }

    public List<CertificateTypeList> getNationList() {
        return nationList;
    }

    public void setNationList(List<CertificateTypeList> nationList) {
        this.nationList = nationList;
    }

    public List<CertificateTypeList> getJobList() {
        return jobList;
    }

    public void setJobList(List<CertificateTypeList> jobList) {
        this.jobList = jobList;
    }

    public List<CertificateTypeList> getDutyList() {
        return dutyList;
    }

    public void setDutyList(List<CertificateTypeList> dutyList) {
        this.dutyList = dutyList;
    }

    public ClientBasicInfo getClientBasicInfo() {
        return clientBasicInfo;
    }

    public void setClientBasicInfo(ClientBasicInfo clientBasicInfo) {
        this.clientBasicInfo = clientBasicInfo;
    }

}
