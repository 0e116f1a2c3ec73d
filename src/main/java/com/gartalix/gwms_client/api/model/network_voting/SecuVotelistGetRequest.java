/*
 * Pairs a PageRequest with a meetingSeq for one vote-list query.
 */
package com.gartalix.gwms_client.api.model.network_voting;

import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

import java.io.Serializable;

/**
 * Body of /general/secuVotelistGet: the motions of one meeting. JSON names follow the fields the
 * screen passes (pageRequest as in OMSTradeBean, meetingSeq as in the answer).
 */
public class SecuVotelistGetRequest implements Serializable {

    private PageRequest pageRequest;
    private String meetingSeq;

    /**
     * Both values are stored as given, null included; with no getters or setters, they are read
     * afterwards only by reflection or serialization.
     */
    public SecuVotelistGetRequest(PageRequest pageRequest, String meetingSeq) {
        this.pageRequest = pageRequest;
        this.meetingSeq = meetingSeq;
    }
}
