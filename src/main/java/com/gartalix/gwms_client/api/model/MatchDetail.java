/*
 * Groups four MatchEntry values under a fund code, a client id and a long. Each MatchEntry pairs a
 * user level with a product level and a boolean match flag. Both classes are Serializable and hold
 * data only.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class MatchDetail implements Serializable {

    /**
     * Static, so it keeps no reference to an enclosing MatchDetail and can be built and serialized
     * on its own.
     */
    public static class MatchEntry implements Serializable {
        private String userLevel;
        private String productLevel;
        private boolean match;

        /**
         * Takes the match flag as given; uv goes to userLevel and pv to productLevel.
         */
        public MatchEntry(String uv, String pv, boolean match) {
            userLevel = uv;
            productLevel = pv;
            this.match = match;
        }

        /**
         * Turns an int flag into the boolean: only 1 gives true, and any other value, such as 0, 2
         * or -1, gives false.
         */
        public MatchEntry(String uv, String pv, int match) {
            userLevel = uv;
            productLevel = pv;
            this.match = match == 1;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getProductLevel() {
            return productLevel;
        }

        public void setProductLevel(String productLevel) {
            this.productLevel = productLevel;
        }

        public boolean isMatch() {
            return match;
        }

        public void setMatch(boolean match) {
            this.match = match;
        }
    }

    private String fundCode;
    private String clientId;
    /**
     * A primitive long, so it reads 0 until set.
     */
    private long userRiskEntity;
    /**
     * Each of the four entries is null until its setter runs, so callers must check for null
     * before calling isMatch.
     */
    private MatchEntry riskLevel;
    private MatchEntry investType;
    private MatchEntry investDuration;
    private MatchEntry investExpectation;

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getUserRiskEntity() {
        return userRiskEntity;
    }

    public void setUserRiskEntity(long userRiskEntity) {
        this.userRiskEntity = userRiskEntity;
    }

    public MatchEntry getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(MatchEntry riskLevel) {
        this.riskLevel = riskLevel;
    }

    public MatchEntry getInvestType() {
        return investType;
    }

    public void setInvestType(MatchEntry investType) {
        this.investType = investType;
    }

    public MatchEntry getInvestDuration() {
        return investDuration;
    }

    public void setInvestDuration(MatchEntry investDuration) {
        this.investDuration = investDuration;
    }

    public MatchEntry getInvestExpectation() {
        return investExpectation;
    }

    public void setInvestExpectation(MatchEntry investExpectation) {
        this.investExpectation = investExpectation;
    }
}
