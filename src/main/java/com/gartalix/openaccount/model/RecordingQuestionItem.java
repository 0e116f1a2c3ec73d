/*
 * Holds only the question text, and no method here sets it.
 */
package com.gartalix.openaccount.model;

/**
 * One question read out during a recorded video session.
 */
public class RecordingQuestionItem {
    private String content;

    public String getContent() {
        return content;
    }
}
