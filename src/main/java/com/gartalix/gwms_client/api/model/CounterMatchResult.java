/*
 * Holds four MatchDetail results, each a match flag plus a user-side and a product-side text, and
 * combines them in isAllMatch. The constructor is private, so instances come only from
 * Builder.build. The Builder collects the four details through chained setters, build copies their
 * current references, and the instance setters can swap any detail afterwards.
 */
package com.gartalix.gwms_client.api.model;

public class CounterMatchResult {

    private MatchDetail riskBearing;
    private MatchDetail tenor;
    private MatchDetail investType;
    private MatchDetail expectedYield;

    public void setRiskBearing(MatchDetail riskBearing) {
        this.riskBearing = riskBearing;
    }

    public void setTenor(MatchDetail tenor) {
        this.tenor = tenor;
    }

    public void setInvestType(MatchDetail investType) {
        this.investType = investType;
    }

    public void setExpectedYield(MatchDetail expectedYield) {
        this.expectedYield = expectedYield;
    }

    /**
     * All four details must be non-null when reached. The && chain stops at the first false, so if
     * riskBearing does not match it returns false without touching tenor. If every earlier detail
     * matches, a null later one throws NullPointerException.
     */
    public boolean isAllMatch() {
        return riskBearing.isMatch()
                && tenor.isMatch()
                && investType.isMatch()
                && expectedYield.isMatch();
    }

    private CounterMatchResult(Builder builder) {
        riskBearing = builder.riskBearing;
        tenor = builder.tenor;
        investType = builder.investType;
        expectedYield = builder.expectedYield;
    }

    public MatchDetail getRiskBearing() {
        return riskBearing;
    }

    public MatchDetail getTenor() {
        return tenor;
    }

    public MatchDetail getInvestType() {
        return investType;
    }

    public MatchDetail getExpectedYield() {
        return expectedYield;
    }

    /**
     * Ignores the instance state and maps its argument to one of two fixed Chinese labels, the
     * first for true and the second for false.
     */
    public String genResultNote(boolean m) {
        if (m) {
            return "符合";
        } else {
            return "不符合";
        }
    }

    public static class Builder {

        private MatchDetail riskBearing;
        private MatchDetail tenor;
        private MatchDetail investType;
        private MatchDetail expectedYield;

        /**
         * Each call makes a new CounterMatchResult from the builder's current fields, and the
         * builder keeps them, so it can be changed and built again. Results already built are
         * unaffected, except that they share the same MatchDetail objects.
         */
        public CounterMatchResult build() {
            return new CounterMatchResult(this);
        }

        public MatchDetail getRiskBearing() {
            return riskBearing;
        }

        public MatchDetail getTenor() {
            return tenor;
        }

        public MatchDetail getInvestType() {
            return investType;
        }

        public MatchDetail getExpectedYield() {
            return expectedYield;
        }

        public Builder setRiskBearing(MatchDetail riskBearing) {
            this.riskBearing = riskBearing;
            return this;
        }

        public Builder setTenor(MatchDetail tenor) {
            this.tenor = tenor;
            return this;
        }

        public Builder setInvestType(MatchDetail investType) {
            this.investType = investType;
            return this;
        }

        public Builder setExpectedYield(MatchDetail expectedYield) {
            this.expectedYield = expectedYield;
            return this;
        }

    }

    /**
     * A static nested class, so it can be created without a CounterMatchResult. Its setters let a
     * detail be altered after it is placed in a result, which changes that result's isAllMatch.
     */
    public static class MatchDetail {
        private boolean match;
        private String userInfo;
        private String productInfo;

        public MatchDetail(boolean match, String userInfo, String productInfo) {
            this.match = match;
            this.userInfo = userInfo;
            this.productInfo = productInfo;
        }

        public void setMatch(boolean match) {
            this.match = match;
        }

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }

        public void setProductInfo(String productInfo) {
            this.productInfo = productInfo;
        }

        public boolean isMatch() {
            return match;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public String getProductInfo() {
            return productInfo;
        }
    }
}
