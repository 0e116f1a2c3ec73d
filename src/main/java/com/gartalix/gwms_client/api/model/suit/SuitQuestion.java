/*
 * Holds one questionnaire question: its ids, its text, a flag for single or multiple choice, and
 * its list of SuitAnswer options. SuitQuestionnaire collects these objects in its question list.
 */
package com.gartalix.gwms_client.api.model.suit;

import java.util.List;

public class SuitQuestion {

    /**
     * Each SuitAnswer carries questionId and titleId fields of the same names, and nothing here
     * keeps the two sets of values in step.
     */
    private int questionId;

    private int titleId;

    /**
     * 问题正文
     */
    private String titleContent;

    /**
     * 标识是单选/多选
     */
    private String multiFlag;

    /**
     * 问题的全部选项
     */
    private List<SuitAnswer> answerList;

    private String describeflagFlag;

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

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    /**
     * The single or multiple choice flag is a free String, so callers must agree on its values;
     * this class accepts any text.
     */
    public String getMultiFlag() {
        return multiFlag;
    }

    public void setMultiFlag(String multiFlag) {
        this.multiFlag = multiFlag;
    }

    public List<SuitAnswer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<SuitAnswer> answerList) {
        this.answerList = answerList;
    }

    public String getDescribeflagFlag() {
        return describeflagFlag;
    }

    public void setDescribeflagFlag(String describeflagFlag) {
        this.describeflagFlag = describeflagFlag;
    }
}
