/*
 * Pairs a boolean flag with a ClientRating, read back through isFlag and getClientRating.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import com.gartalix.gwms_client.api.model.ClientRating;

import java.io.Serializable;

/**
 * Entry data of a WSC portfolio: whether the client already holds it, and the client's risk rating.
 */
public class WscIsGroupPositioned implements Serializable {

    /**
     * Primitive boolean, so it reads false until setFlag(true); the isFlag/setFlag pair exposes it
     * as the bean property flag.
     */
    private boolean isFlag;
    private ClientRating clientRating;

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }

    public ClientRating getClientRating() {
        return clientRating;
    }

    public void setClientRating(ClientRating clientRating) {
        this.clientRating = clientRating;
    }
}
