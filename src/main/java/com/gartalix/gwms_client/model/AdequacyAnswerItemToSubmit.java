/*
 * Mutable holder for one answered question to submit: the question id, the chosen option items and
 * a flag string that is passed through unchanged.
 */
package com.gartalix.gwms_client.model;

import java.util.List;

public class AdequacyAnswerItemToSubmit
{

    private String describeflagFlag;
    private int titleId;
    private List<AdequacyAnswerOptionItem> answerList;

    /**
     * The constructor maps id to titleId and optionIds to answerList. The list is stored by
     * reference, so later changes the caller makes to it show up here.
     */
    public AdequacyAnswerItemToSubmit(int id, List<AdequacyAnswerOptionItem> optionIds, String describeflag_flag)
    {
        super();
        this.titleId = id;
        this.answerList = optionIds;
        this.describeflagFlag = describeflag_flag;
    }

    public int getTitleId()
    {
        return titleId;
    }

    public void setTitleId(int id)
    {
        this.titleId = id;
    }

    public List<AdequacyAnswerOptionItem> getAnswerList()
    {
        return answerList;
    }

    public void setAnswerList(List<AdequacyAnswerOptionItem> optionIds)
    {
        this.answerList = optionIds;
    }

    public String getDescribeflagFlag()
    {
        return describeflagFlag;
    }

    public void setDescribeflagFlag(String describeflag_flag)
    {
        this.describeflagFlag = describeflag_flag;
    }

}
