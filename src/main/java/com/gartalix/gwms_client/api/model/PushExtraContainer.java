/*
 * Wraps the single push_extra String that PushInfo holds as its extra member.
 */
package com.gartalix.gwms_client.api.model;

public class PushExtraContainer {
    private String push_extra;

    public void setPush_extra(String push_extra){
        this.push_extra = push_extra;
    }
    public String getPush_extra(){
        return this.push_extra;
    }
}
