/*
 * Represents a questionnaire as Gson reads or writes it. It holds identifiers, a description,
 * operator fields and the QuestionTypeList groups that carry its content. Every field is boxed and
 * bound to its key by @SerializedName, so absent keys yield null.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonQuestionnaire {

    @SerializedName("questId")
    @Expose
    private Integer questId;
    @SerializedName("custId")
    @Expose
    private Integer custId;
    @SerializedName("questionDesc")
    @Expose
    private String questionDesc;
    /**
     * When the JSON lacks this key the list stays null, not empty, so callers must null-check it
     * before iterating. The setter keeps the caller's list itself, so later changes to that list
     * show through the getter.
     */
    @SerializedName("questionTypeList")
    @Expose
    private List<QuestionTypeList> questionTypeList = null;
    /**
     * Held as Integer, so Gson fails the parse when it meets a JSON number with a fraction or one
     * beyond the int range; it does not truncate.
     */
    @SerializedName("optTime")
    @Expose
    private Integer optTime;
    @SerializedName("optId")
    @Expose
    private String optId;
    @SerializedName("entityId")
    @Expose
    private Integer entityId;
    @SerializedName("paperId")
    @Expose
    private Integer paperId;

    public Integer getQuestId() {
        return questId;
    }

    public void setQuestId(Integer questId) {
        this.questId = questId;
    }

    public Integer getCustId() {
        return custId;
    }

    public void setCustId(Integer custId) {
        this.custId = custId;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public List<QuestionTypeList> getQuestionTypeList() {
        return questionTypeList;
    }

    public void setQuestionTypeList(List<QuestionTypeList> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    public Integer getOptTime() {
        return optTime;
    }

    public void setOptTime(Integer optTime) {
        this.optTime = optTime;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public Integer getEntityId() {
        return entityId;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }



}
