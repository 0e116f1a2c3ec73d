/*
 * Records one meeting from a query as independent get/set text fields: company name and code,
 * meeting name, sequence and type name, and a begin and an end date.
 */
package com.gartalix.gwms_client.api.model.network_voting;

import java.io.Serializable;

public class SecuStockQryResponse implements Serializable {

    private String companyName;
    private String meetingName;
    /**
     * meetingSeq matches the field SecuVotelistGetRequest takes and SecuVotelistGetResponse
     * returns.
     */
    private String meetingSeq;
    private String companyCode;
    private String meetingTypeName;
    /**
     * Dates are unparsed text, and nothing checks that beginDate comes before endDate, so window
     * checks must parse both and handle null.
     */
    private String beginDate;
    private String endDate;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getMeetingSeq() {
        return meetingSeq;
    }

    public void setMeetingSeq(String meetingSeq) {
        this.meetingSeq = meetingSeq;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getMeetingTypeName() {
        return meetingTypeName;
    }

    public void setMeetingTypeName(String meetingTypeName) {
        this.meetingTypeName = meetingTypeName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
