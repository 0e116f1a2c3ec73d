/*
 * Pairs a title with correctFlag, a flag kept as a String rather than a boolean, so callers
 * compare its text; both are null until set.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class InterviewQListItem implements Serializable {

    private String correctFlag;
    private String title;

    public String getCorrectFlag() {
        return correctFlag;
    }

    public void setCorrectFlag(String correctFlag) {
        this.correctFlag = correctFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
