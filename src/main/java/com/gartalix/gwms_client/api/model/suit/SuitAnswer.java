/*
 * Holds one option of a suitability question. It repeats the question and title ids of its parent
 * question and adds its own string id, a description, an optional score and a chosen flag.
 */
package com.gartalix.gwms_client.api.model.suit;

public class SuitAnswer {

    private int questionId;

    private int titleId;

    private String answerId;

    private String answerDesc;

    /**
     * 分值
     */
    private Integer score;

    /**
     * 答案是否被选中
     */
    private String choseFlag;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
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

    /**
     * The score is an Integer, not an int, so it is null when no score was given; unboxing it into
     * an int without a null check throws a NullPointerException.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * The chosen state is a String, not a boolean, and this class does not check which values it
     * holds.
     */
    public String getChoseFlag() {
        return choseFlag;
    }

    public void setChoseFlag(String choseFlag) {
        this.choseFlag = choseFlag;
    }
}
