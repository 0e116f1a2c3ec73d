/*
 * Maps one answer option of a questionnaire question to and from JSON through Gson.
 * @SerializedName binds each field to its key, and @Expose includes the field when Gson is built
 * to skip unannotated ones. All fields are boxed, so a key missing from the JSON leaves null
 * rather than zero.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerList {

    @SerializedName("questionId")
    @Expose
    private Integer questionId;
    @SerializedName("titleId")
    @Expose
    private Integer titleId;
    @SerializedName("answerId")
    @Expose
    private String answerId;
    @SerializedName("answerDesc")
    @Expose
    private String answerDesc;
    @SerializedName("score")
    @Expose
    private Integer score;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: a Boolean for true or false,
     * a Double for any number, a String, or a map or list. Callers must check the type before
     * casting.
     */
    @SerializedName("choseFlag")
    @Expose
    private Object choseFlag;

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

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerDesc() {
        return answerDesc;
    }

    public void setAnswerDesc(String answerDesc) {
        this.answerDesc = answerDesc;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Object getChoseFlag() {
        return choseFlag;
    }

    public void setChoseFlag(Object choseFlag) {
        this.choseFlag = choseFlag;
    }

}
