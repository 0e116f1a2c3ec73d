/*
 * Pairs a client rating object with a portfolio id, both mapped from JSON by Gson under keys equal
 * to their field names.
 */
package com.gartalix.gwms_client.api.model.robo;

import com.gartalix.gwms_client.api.model.ClientRating;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoboProtfolioEntry {

    /**
     * Gson fills this nested ClientRating from the JSON object under this key and leaves it null
     * when the key is absent.
     */
    @SerializedName("clientRating") @Expose private ClientRating clientRating;

    @SerializedName("portfolioId") @Expose private String portfolioId;



    public ClientRating getClientRating() {
        return clientRating;
    }

    public void setClientRating(ClientRating clientRating) {
        this.clientRating = clientRating;
    }

    public String  getPortfolioId() {
        return portfolioId;
    }

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

}
