/*
 * Carries the three values given to the constructor, none of which can be changed afterwards. Only
 * answerId has a getter.
 */
package com.gartalix.gwms_client.model;

/**
 * One chosen option of a questionnaire question, as submitted: the option id, its score and the
 * description text ("" when the question's describe flag is "0"). Field names follow SuitAnswer.
 */
public class AdequacyAnswerOptionItem
{

    private String answerId;
    /**
     * The score is stored exactly as given; no range is checked here.
     */
    private int score;
    private String answerDesc;

    public AdequacyAnswerOptionItem(String answerId, int score, String answerDesc)
    {
        super();
        this.answerId = answerId;
        this.score = score;
        this.answerDesc = answerDesc;
    }

    public String getAnswerId()
    {
        return answerId;
    }

}
