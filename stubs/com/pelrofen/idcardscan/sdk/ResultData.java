// Stand-in for the Pelrofen ID-card OCR SDK (com.pelrofen.idcardscan.sdk): one recognised ID card side, as fed to
// IDCardScanSDK by a test or a run.
package com.pelrofen.idcardscan.sdk;

import java.io.Serializable;

public class ResultData implements Serializable {
    private static final long serialVersionUID = 1L;

    private final boolean front;
    private String id;
    private String name;
    private String sex;
    private String national;
    private String birthday;
    private String address;
    private String issueauthority;
    private String validity;
    private int complete = 1;
    private boolean colorImage = true;
    private String trimImagePath;
    private String idShotsPath;
    private String regtime;
    private int angel;

    /** The portrait side. */
    public ResultData(String id, String name, String sex, String national, String birthday, String address) {
        this.front = true;
        this.id = id;
        this.name = name;
        this.sex = sex;
        this.national = national;
        this.birthday = birthday;
        this.address = address;
    }

    /** The emblem side. */
    public ResultData(String issueauthority, String validity) {
        this.front = false;
        this.issueauthority = issueauthority;
        this.validity = validity;
    }

    public boolean isFront() {
        return front;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNational() {
        return national;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getIssueauthority() {
        return issueauthority;
    }

    public String getValidity() {
        return validity;
    }

    /** 1 (or 0) when the card is whole; negative when covered or glaring. */
    public int isComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public boolean isColorImage() {
        return colorImage;
    }

    public String getTrimImagePath() {
        return trimImagePath;
    }

    public void setTrimImagePath(String trimImagePath) {
        this.trimImagePath = trimImagePath;
    }

    public String getIdShotsPath() {
        return idShotsPath;
    }

    public String getRegtime() {
        return regtime;
    }

    public int getAngel() {
        return angel;
    }
}
