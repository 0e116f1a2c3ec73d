/*
 * A read-only record of five text fields with getters and no setters, so values arrive only
 * through reflection or deserialization.
 */
package com.gartalix.gwms_client.api.model.info;

import java.io.Serializable;

/**
 * One sale recording of VideoInfo, as VideoInfoCell shows it.
 */
public class VideoInfoDetail implements Serializable {

    private String fundName;
    private String fundCode;
    /**
     * status is text with no values defined here; createTime and approvalTime are unparsed
     * strings.
     */
    private String status;
    private String createTime;
    private String approvalTime;

    public String getFundName() {
        return fundName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getApprovalTime() {
        return approvalTime;
    }
}
