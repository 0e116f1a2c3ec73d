/*
 * Holds a whole suitability questionnaire: its ids and description, an ordered list of
 * SuitQuestion entries that each carry their SuitAnswer options, a customer id and an operation
 * timestamp. Every field is a plain value with a getter and setter and is never validated.
 */
package com.gartalix.gwms_client.api.model.suit;

import java.util.List;

public class SuitQuestionnaire {

    /**
     * entityId, questId and paperId are int primitives that read 0 until set, so an id of 0 cannot
     * be told apart from a missing one.
     */
    private int entityId;

    private int questId; // 问卷id

    private String questionDesc; // 风险问卷描述

    private List<SuitQuestion> questionList;

    private String custId; // 客户编号Id

    /**
     * The timestamp is a long primitive, so it reads 0 rather than null when no time was set.
     */
    private long optTime; // 操作时间戳

    private String optId;

    private int paperId;

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public int getQuestId() {
        return questId;
    }

    public void setQuestId(int questId) {
        this.questId = questId;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public List<SuitQuestion> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<SuitQuestion> questionList) {
        this.questionList = questionList;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public long getOptTime() {
        return optTime;
    }

    public void setOptTime(long optTime) {
        this.optTime = optTime;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }
}
