/*
 * Models a whole push message: display type, message id, a PushBodyInfo body, a PushExtraContainer
 * extra and an int random_min.
 */
package com.gartalix.gwms_client.api.model;

public class PushInfo {
    private String display_type;
    private String msg_id;
    private PushBodyInfo body;
    /**
     * Being a primitive int, random_min is 0 until set, while the object fields stay null.
     */
    private int random_min;
    private PushExtraContainer extra;

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public String getDisplay_type() {
        return this.display_type;
    }

    public void setExtra(PushExtraContainer extra) {
        this.extra = extra;
    }

    /**
     * Returns the container itself, so reading the extra text takes a further getPush_extra call,
     * with a null check in between.
     */
    public PushExtraContainer getExtra() {
        return this.extra;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_id() {
        return this.msg_id;
    }

    public void setBody(PushBodyInfo body) {
        this.body = body;
    }

    public PushBodyInfo getBody() {
        return this.body;
    }

    public void setRandom_min(int random_min) {
        this.random_min = random_min;
    }

    public int getRandom_min() {
        return this.random_min;
    }
}
