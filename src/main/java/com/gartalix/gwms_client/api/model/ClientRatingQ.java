/*
 * Pairs a SuitQuestionnaire with an array of Strings; both are given together through the only
 * constructor, and each can be replaced afterwards through its setter.
 */
package com.gartalix.gwms_client.api.model;

import com.gartalix.gwms_client.api.model.suit.SuitQuestionnaire;

public class ClientRatingQ {
    private SuitQuestionnaire questionnaire;
    /**
     * The array is kept and returned as the same reference. Changing its elements changes what
     * every holder of this object sees.
     */
    private String[] specialNumberArray;

    public ClientRatingQ(SuitQuestionnaire questionnaire, String[] specialNumberArray) {
        this.questionnaire = questionnaire;
        this.specialNumberArray = specialNumberArray;
    }

    public SuitQuestionnaire getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(SuitQuestionnaire questionnaire) {
        this.questionnaire = questionnaire;
    }

    public String[] getSpecialNumberArray() {
        return specialNumberArray;
    }

    public void setSpecialNumberArray(String[] specialNumberArray) {
        this.specialNumberArray = specialNumberArray;
    }
}
