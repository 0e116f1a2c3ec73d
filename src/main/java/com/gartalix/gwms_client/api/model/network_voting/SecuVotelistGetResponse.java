/*
 * Describes one vote motion and, through voteItemList, its sub-items, which use this same class,
 * so motions can nest to any depth. The fields are independent get/set values; nothing here walks
 * the tree or checks that children share the parent's meetingSeq.
 */
package com.gartalix.gwms_client.api.model.network_voting;

import java.io.Serializable;
import java.util.ArrayList;

public class SecuVotelistGetResponse implements Serializable {

    /**
     * voteAmount is text, so any arithmetic on it needs parsing first.
     */
    private String voteAmount;
    private String voteMotion;
    /**
     * Typed as ArrayList rather than List, so the setter needs that concrete class; a leaf item's
     * list may be null, so recursion must stop on null as well as on an empty list.
     */
    private ArrayList<SecuVotelistGetResponse> voteItemList;
    private String voteType;
    private String meetingSeq;
    private String exchangeType;
    private String enRefcode;
    /**
     * Primitive int, so a missing value reads 0.
     */
    private int voteNumcontrol;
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

    public ArrayList<SecuVotelistGetResponse> getVoteItemList() {
        return voteItemList;
    }

    public void setVoteItemList(ArrayList<SecuVotelistGetResponse> voteItemList) {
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

    public int getVoteNumcontrol() {
        return voteNumcontrol;
    }

    public void setVoteNumcontrol(int voteNumcontrol) {
        this.voteNumcontrol = voteNumcontrol;
    }

    public String getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(String voteInfo) {
        this.voteInfo = voteInfo;
    }

    /** "0" a non-cumulative motion, "1" a cumulative one (group or candidate). */
    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }
}
