/*
 * Holds the values returned for one fund: its name, an information-disclosure document, a risk
 * document and a list of risk questions, a rating-availability flag, a professional flag, whether
 * the fund company account is open, and a MatchResult comparing client and product. Each document
 * or list is paired with a Boolean has-flag. Every flag is a boxed Boolean, so it can be null as
 * well as true or false, and unboxing a null one throws NullPointerException.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;
import java.util.List;

import com.gartalix.gwms_client.api.model.ProductDocument;

public class GetSupportValuesResponse implements Serializable {

    private String fundName;
    /**
     * The flag is stored apart from infoDisclosureDoc, so a true flag does not by itself guarantee
     * a non-null document.
     */
    private Boolean hasInfoDisclosureDoc;
    private ProductDocument infoDisclosureDoc;
    private Boolean clientRatingAvailable;
    private Boolean proFlag;
    private MatchResult matchResult;
    private Boolean highestRisk;
    /**
     * As with the disclosure pair, hasRiskDoc and riskDocument are separate fields; check
     * riskDocument for null even when the flag is true.
     */
    private Boolean hasRiskDoc;
    private ProductDocument riskDocument;
    /**
     * hasRiskQList is likewise separate from riskQList, which can still be null or empty whatever
     * the flag says.
     */
    private Boolean hasRiskQList;
    private List<String> riskQList;
    private Boolean fundCompanyOpened;

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public Boolean getHasInfoDisclosureDoc() {
        return hasInfoDisclosureDoc;
    }

    public void setHasInfoDisclosureDoc(Boolean hasInfoDisclosureDoc) {
        this.hasInfoDisclosureDoc = hasInfoDisclosureDoc;
    }

    public ProductDocument getInfoDisclosureDoc() {
        return infoDisclosureDoc;
    }

    public void setInfoDisclosureDoc(ProductDocument infoDisclosureDoc) {
        this.infoDisclosureDoc = infoDisclosureDoc;
    }

    public Boolean getClientRatingAvailable() {
        return clientRatingAvailable;
    }

    public void setClientRatingAvailable(Boolean clientRatingAvailable) {
        this.clientRatingAvailable = clientRatingAvailable;
    }

    public Boolean getProFlag() {
        return proFlag;
    }

    public void setProFlag(Boolean proFlag) {
        this.proFlag = proFlag;
    }

    /**
     * Null when no match result was set; the nested MatchResult and each of its MatchItem parts
     * can also be null.
     */
    public MatchResult getMatchResult() {
        return matchResult;
    }

    public Boolean getHighestRisk() {
        return highestRisk;
    }

    public Boolean getHasRiskDoc() {
        return hasRiskDoc;
    }

    public ProductDocument getRiskDocument() {
        return riskDocument;
    }

    public Boolean getHasRiskQList() {
        return hasRiskQList;
    }

    public List<String> getRiskQList() {
        return riskQList;
    }

    public Boolean getFundCompanyOpened() {
        return fundCompanyOpened;
    }

    /**
     * Client against product on four dimensions; allMatch is the server's overall verdict.
     */
    public static class MatchResult implements Serializable {
        /**
         * allMatch is held apart from the four items and is not computed from them here, so it can
         * disagree with their own match flags.
         */
        private Boolean allMatch;
        private MatchItem riskBearing;
        private MatchItem tenor;
        private MatchItem investType;
        private MatchItem expectedYield;

        public Boolean getAllMatch() {
            return allMatch;
        }

        public MatchItem getRiskBearing() {
            return riskBearing;
        }

        public MatchItem getTenor() {
            return tenor;
        }

        public MatchItem getInvestType() {
            return investType;
        }

        public MatchItem getExpectedYield() {
            return expectedYield;
        }
    }

    /**
     * One dimension of the comparison: whether it matched, plus the client's side and the
     * product's side as text.
     */
    public static class MatchItem implements Serializable {
        /**
         * Boxed, so it has three states: true, false or null; the caller decides how to treat
         * null.
         */
        private Boolean match;
        private String userInfo;
        private String productInfo;

        public Boolean getMatch() {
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
