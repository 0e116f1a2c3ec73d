/*
 * Mutable container for a whole answer submission: the questionnaire id and paper id plus the
 * per-question AdequacyAnswerItemToSubmit entries.
 */
package com.gartalix.gwms_client.model;

import java.util.List;

public class AdequacyAnswerListToSubmit
{
    private int questId;

    private int paperId;

    /**
     * Null until setQuestionList is called. Both ids default to 0 until they are set.
     */
    private List<AdequacyAnswerItemToSubmit> questionList;

    public int getQuestId()
    {
        return questId;
    }

    public void setQuestId(int questId)
    {
        this.questId = questId;
    }

    public int getPaperId()
    {
        return paperId;
    }

    public void setPaperId(int paperId)
    {
        this.paperId = paperId;
    }

    public List<AdequacyAnswerItemToSubmit> getQuestionList()
    {
        return questionList;
    }

    public void setQuestionList(List<AdequacyAnswerItemToSubmit> questionList)
    {
        this.questionList = questionList;
    }
}
