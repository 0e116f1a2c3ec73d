package com.gartalix.gwms_client.api.model.network_voting;

import java.io.Serializable;

public class SecuVotelistGetResponse implements Serializable {

    private String voteAmount;
    private String voteMotion;
    private String voteItemList;
    private String meetingSeq;
    private String exchangeType;
    private String enRefcode;
    private String voteNumcontrol;
    private String voteInfo;

    public String getVoteAmount() {
        return voteAmount;
    }

    public void setVoteAmount(String voteAmount) {
        this.voteAmount = voteAmount;
    }

    public String getVoteMotion() {
        return voteMotion;
    }

    public void setVoteMotion(String voteMotion) {
        this.voteMotion = voteMotion;
    }

    public String getVoteItemList() {
        return voteItemList;
    }

    public void setVoteItemList(String voteItemList) {
        this.voteItemList = voteItemList;
    }

    public String getMeetingSeq() {
        return meetingSeq;
    }

    public void setMeetingSeq(String meetingSeq) {
        this.meetingSeq = meetingSeq;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getEnRefcode() {
        return enRefcode;
    }

    public void setEnRefcode(String enRefcode) {
        this.enRefcode = enRefcode;
    }

    public String getVoteNumcontrol() {
        return voteNumcontrol;
    }

    public void setVoteNumcontrol(String voteNumcontrol) {
        this.voteNumcontrol = voteNumcontrol;
    }

    public String getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(String voteInfo) {
        this.voteInfo = voteInfo;
    }
}
