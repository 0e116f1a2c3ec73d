package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

public class QuestionTypeList implements Serializable {

    private String describeFlagName;
    private QuestionList questionList;

    public String getDescribeFlagName() {
        return describeFlagName;
    }

    public void setDescribeFlagName(String describeFlagName) {
        this.describeFlagName = describeFlagName;
    }

    public QuestionList getQuestionList() {
        return questionList;
    }

    public void setQuestionList(QuestionList questionList) {
        this.questionList = questionList;
    }
}
