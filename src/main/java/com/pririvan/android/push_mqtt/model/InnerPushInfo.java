/*
 * A serializable holder whose public fields carry the server's snake_case key names, so a JSON
 * mapper can fill them by name.
 */
package com.pririvan.android.push_mqtt.model;

import java.io.Serializable;

/**
 * An in-app popup notice as the server sends it (getPopupInformation): its texts, image, the
 * action of each button and the content those actions open.
 */
public class InnerPushInfo implements Serializable {
    public String notice_id;
    public String display_title;
    public String display_sumary;
    public String popup_image;
    public String ok_button_text;
    public String cancel_button_text;
    public String content_type;
    public String cancel_action;
    public String content_tab;
    public Object content_param;
    public String resource_code;
    public String action_code;
    /**
     * A Boolean object, so an absent value stays null instead of becoming false.
     */
    public Boolean post_back;
}
