/*
 * Serializable holder for two lists and an int, each exposed by a plain getter and setter.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;
import java.util.List;

public class InterviewDetail implements Serializable{

    /**
     * Lists are stored and returned by reference, not copied; Java serialization also needs every
     * element to be serializable.
     */
    private List<String> qList;
    private int specialNumber;
    private List<InterviewQListItem> interviewQList;

    public List<String> getqList() {
        return qList;
    }

    public void setqList(List<String> qList) {
        this.qList = qList;
    }

    public int getSpecialNumber() {
        return specialNumber;
    }

    public void setSpecialNumber(int specialNumber) {
        this.specialNumber = specialNumber;
    }

    public List<InterviewQListItem> getInterviewQList() {
        return interviewQList;
    }

    public void setInterviewQList(List<InterviewQListItem> interviewQList) {
        this.interviewQList = interviewQList;
    }


}
