/*
 * Holds the body of a push message as eight String fields and serves as the body member of
 * PushInfo. Every accessor reads or writes its field directly with no defaults, so unset fields
 * are null.
 */
package com.gartalix.gwms_client.api.model;

public class PushBodyInfo {

    private String after_open;
    /**
     * play_lights, play_vibrate and play_sound are kept as text rather than booleans, so callers
     * decide which string means on and must handle null.
     */
    private String play_lights;
    private String ticker;
    private String play_vibrate;
    /**
     * custom is an opaque String here; this class never parses its content.
     */
    private String custom;
    private String text;
    private String title;
    private String play_sound;

    public void setAfter_open(String after_open){
        this.after_open = after_open;
    }
    public String getAfter_open(){
        return this.after_open;
    }
    public void setPlay_lights(String play_lights){
        this.play_lights = play_lights;
    }
    public String getPlay_lights(){
        return this.play_lights;
    }
    public void setTicker(String ticker){
        this.ticker = ticker;
    }
    public String getTicker(){
        return this.ticker;
    }
    public void setPlay_vibrate(String play_vibrate){
        this.play_vibrate = play_vibrate;
    }
    public String getPlay_vibrate(){
        return this.play_vibrate;
    }
    public void setCustom(String custom){
        this.custom = custom;
    }
    public String getCustom(){
        return this.custom;
    }
    public void setText(String text){
        this.text = text;
    }
    public String getText(){
        return this.text;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return this.title;
    }
    public void setPlay_sound(String play_sound){
        this.play_sound = play_sound;
    }
    public String getPlay_sound(){
        return this.play_sound;
    }
}
