/*
 * Defines only the nested ContentBean, one product found by a search, with its name, code, income
 * value and all-hours flag as strings. The outer class declares no fields of its own and serves as
 * a namespace for ContentBean.
 */
package com.gartalix.gwms_client.api.model.pf;

import java.io.Serializable;

public class PfSearchResult implements Serializable {

    /** One product found: as ProductSearchCell shows it. */
    public static class ContentBean implements Serializable {
        private String fundName;
        private String fundCode;
        /**
         * The income value is kept as text, so it is shown as sent and must be parsed before any
         * arithmetic.
         */
        private String incomeValue;
        // "Y": can be traded around the clock
        private String isSupportAllTime;

        public String getFundName() {
            return fundName;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public String getFundCode() {
            return fundCode;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public String getIncomeValue() {
            return incomeValue;
        }

        public void setIncomeValue(String incomeValue) {
            this.incomeValue = incomeValue;
        }

        public String getIsSupportAllTime() {
            return isSupportAllTime;
        }

        public void setIsSupportAllTime(String isSupportAllTime) {
            this.isSupportAllTime = isSupportAllTime;
        }
    }
}
