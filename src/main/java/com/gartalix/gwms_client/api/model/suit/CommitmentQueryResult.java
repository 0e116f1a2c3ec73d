/*
 * Holds the answer to a commitment query in three fields that are set and read separately, with no
 * checks between them: whether the user must tick a commitment, the commitment text, and the
 * labels for the checkboxes.
 */
package com.gartalix.gwms_client.api.model.suit;

import java.util.List;

public class CommitmentQueryResult {

    private boolean needCommitment;// 是否勾选承诺,true：需勾选承诺,false:不需勾选

    private String commitmentText;// 承诺书内容

    /**
     * The setter keeps the list reference it is given, so later changes to that list show here;
     * the field stays null until it is set.
     */
    private List<String> checkboxText;// 勾选框文字信息

    public boolean isNeedCommitment() {
        return needCommitment;
    }

    public void setNeedCommitment(boolean needCommitment) {
        this.needCommitment = needCommitment;
    }

    public String getCommitmentText() {
        return commitmentText;
    }

    public void setCommitmentText(String commitmentText) {
        this.commitmentText = commitmentText;
    }

    public List<String> getCheckboxText() {
        return checkboxText;
    }

    public void setCheckboxText(List<String> checkboxText) {
        this.checkboxText = checkboxText;
    }
}
