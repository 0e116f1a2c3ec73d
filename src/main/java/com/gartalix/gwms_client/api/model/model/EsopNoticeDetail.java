/*
 * Describes one notice as get/set text fields: a subject, text content, a link address, an entity
 * id and a confirmation marker.
 */
package com.gartalix.gwms_client.api.model.model;

import java.io.Serializable;

public class EsopNoticeDetail implements Serializable {

    private String textContent;
    private String urlAddr;
    private String subject;
    /**
     * entityId is the same field that EsopNoticeEmployeeRequest carries.
     */
    private String entityId;
    /**
     * isConfirm is a String, not a boolean, so checks on it compare text and must allow for null.
     */
    private String isConfirm;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getUrlAddr() {
        return urlAddr;
    }

    public void setUrlAddr(String urlAddr) {
        this.urlAddr = urlAddr;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }
}
