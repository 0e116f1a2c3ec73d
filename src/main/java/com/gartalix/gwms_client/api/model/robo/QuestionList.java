/*
 * Describes one question as bound by Gson: each field's @SerializedName gives the exact JSON key.
 * @Expose marks the field for inclusion when the Gson instance excludes unexposed fields. The
 * numeric ids are boxed Integers, so a key missing from the JSON leaves them null rather than 0,
 * and callers must check before unboxing.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionList {
    /**
     * Explicitly null, the same as the default, so an absent or null answerList key yields null,
     * not an empty list. getAnswerList returns this same list reference, so edits made through it
     * change this object.
     */
    @SerializedName("answerList")
    @Expose
    private List<AnswerList> answerList = null;
    @SerializedName("describeflagFlag")
    @Expose
    private String describeflagFlag;
    @SerializedName("describeflagFlagValue")
    @Expose
    private String describeflagFlagValue;
    /**
     * Flags stay as raw Strings, and their allowed values are not checked here.
     */
    @SerializedName("multiFlag")
    @Expose
    private String multiFlag;
    @SerializedName("questionId")
    @Expose
    private Integer questionId;
    @SerializedName("titleContent")
    @Expose
    private String titleContent;

    @SerializedName("titleId")
    @Expose
    private Integer titleId;
    @SerializedName("entityId")
    @Expose
    private Integer entityId;

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getTitleId() {
        return titleId;
    }

    public void setTitleId(Integer titleId) {
        this.titleId = titleId;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getMultiFlag() {
        return multiFlag;
    }

    public void setMultiFlag(String multiFlag) {
        this.multiFlag = multiFlag;
    }

    public List<AnswerList> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerList> answerList) {
        this.answerList = answerList;
    }

    public String getDescribeflagFlag() {
        return describeflagFlag;
    }

    public void setDescribeflagFlag(String describeflagFlag) {
        this.describeflagFlag = describeflagFlag;
    }

    public String getDescribeflagFlagValue() {
        return describeflagFlagValue;
    }

    public void setDescribeflagFlagValue(String describeflagFlagValue) {
        this.describeflagFlagValue = describeflagFlagValue;
    }

    public Integer getEntityId() {
        return entityId;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }
}
