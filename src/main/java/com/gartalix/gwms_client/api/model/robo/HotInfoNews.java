/*
 * Wraps the top level of a news response for Gson: an elapsed count, a timeout flag, a shard
 * summary and a hits container. The last two are parsed recursively into HotInfoNewsShards and
 * HotInfoNewsHits. @SerializedName binds the snake_case key timed_out and the underscore-prefixed
 * key _shards to Java-style fields.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotInfoNews implements Serializable {

    private static final long serialVersionUID = 2911962124182707466L;

    @SerializedName("took")
    @Expose
    private Long took;
    @SerializedName("timed_out")
    @Expose
    private Boolean timedOut;
    @SerializedName("_shards")
    @Expose
    private HotInfoNewsShards shards;
    @SerializedName("hits")
    @Expose
    private HotInfoNewsHits hits;

    public Long getTook() {
        return took;
    }

    public void setTook(Long took) {
        this.took = took;
    }

    public Boolean getTimedOut() {
        return timedOut;
    }

    public void setTimedOut(Boolean timedOut) {
        this.timedOut = timedOut;
    }

    public HotInfoNewsShards getShards() {
        return shards;
    }

    public void setShards(HotInfoNewsShards shards) {
        this.shards = shards;
    }

    public HotInfoNewsHits getHits() {
        return hits;
    }

    public void setHits(HotInfoNewsHits hits) {
        this.hits = hits;
    }

}
