/*
 * Groups questions under one described flag name, holding its QuestionList entries. The list uses
 * the fully qualified java.util.List because List is not imported here, and it is null until set.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

public class QuestionTypeList implements Serializable {

    private String describeFlagName;
    private java.util.List<QuestionList> questionList;

    public String getDescribeFlagName() {
        return describeFlagName;
    }

    public void setDescribeFlagName(String describeFlagName) {
        this.describeFlagName = describeFlagName;
    }

    public java.util.List<QuestionList> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(java.util.List<QuestionList> questionList) {
        this.questionList = questionList;
    }
}
