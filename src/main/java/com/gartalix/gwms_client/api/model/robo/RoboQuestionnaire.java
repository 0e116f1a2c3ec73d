/*
 * Wraps a check flag and a common questionnaire object, each read from JSON by Gson under a key
 * equal to its field name.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoboQuestionnaire {

    /**
     * MODEL服务状态
     */
    @SerializedName("checkFlag") @Expose private String checkFlag;

    /**
     * Mapped as a nested object that stays null if the key is missing, so callers should check it
     * before reading its parts.
     */
    @SerializedName("commonQuestionnaire") @Expose private CommonQuestionnaire commonQuestionnaire;

    /**
     * MODEL服务状态
     * @return
     * The checkFlag
     */
    public String getCheckFlag() {
        // Returns the flag as raw text; nothing here checks or converts its value.
        return checkFlag;
    }

    /**
     * MODEL服务状态
     * @param checkFlag
     * The checkFlag
     */
    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     *
     * @return
     * The commonQuestionnaire
     */
    public CommonQuestionnaire getCommonQuestionnaire() {
        return commonQuestionnaire;
    }

    /**
     *
     * @param commonQuestionnaire
     * The commonQuestionnaire
     */
    public void setCommonQuestionnaire(CommonQuestionnaire commonQuestionnaire) {
        this.commonQuestionnaire = commonQuestionnaire;
    }

}
