/*
 * Holds three independent TipBean notices, any of which may be null, and each TipBean carries a
 * nullable openStatus plus text and title/link pairs. A caller tests the outer field for null
 * first, then openStatus, then reads the strings. Every field is set and read separately, with no
 * cross-checks.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

/**
 * Notices the server switches on per screen: a login tip, the history-order note and the service
 * hall note. Each is shown only while its openStatus is true.
 */
public class ServiceTips implements Serializable {

    private TipBean historyOrder;
    private TipBean serviceHall;
    /**
     * loginTip uses the same TipBean type as the order notes, so the title and link fields on it
     * can simply stay null.
     */
    private TipBean loginTip;

    public TipBean getHistoryOrder() {
        return historyOrder;
    }

    public void setHistoryOrder(TipBean historyOrder) {
        this.historyOrder = historyOrder;
    }

    public TipBean getServiceHall() {
        return serviceHall;
    }

    public void setServiceHall(TipBean serviceHall) {
        this.serviceHall = serviceHall;
    }

    public TipBean getLoginTip() {
        return loginTip;
    }

    public void setLoginTip(TipBean loginTip) {
        this.loginTip = loginTip;
    }

    /**
     * One notice: whether it is shown, its text, and the titles and links of the order notes.
     */
    public static class TipBean implements Serializable {
        /**
         * Boxed Boolean, so it has three states; unboxing it in a condition such as if
         * (tip.getOpenStatus()) throws NullPointerException when it is null, while
         * Boolean.TRUE.equals(tip.getOpenStatus()) treats null as false.
         */
        private Boolean openStatus;
        private String message;
        /**
         * historyOrderTitle with historyOrderUrl, and dealOrderTitle with dealOrderUrl, form two
         * title/link pairs; each half is set separately, so one can be present without the other.
         */
        private String historyOrderTitle;
        private String historyOrderUrl;
        private String dealOrderTitle;
        private String dealOrderUrl;

        public Boolean getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(Boolean openStatus) {
            this.openStatus = openStatus;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getHistoryOrderTitle() {
            return historyOrderTitle;
        }

        public void setHistoryOrderTitle(String historyOrderTitle) {
            this.historyOrderTitle = historyOrderTitle;
        }

        public String getHistoryOrderUrl() {
            return historyOrderUrl;
        }

        public void setHistoryOrderUrl(String historyOrderUrl) {
            this.historyOrderUrl = historyOrderUrl;
        }

        public String getDealOrderTitle() {
            return dealOrderTitle;
        }

        public void setDealOrderTitle(String dealOrderTitle) {
            this.dealOrderTitle = dealOrderTitle;
        }

        public String getDealOrderUrl() {
            return dealOrderUrl;
        }

        public void setDealOrderUrl(String dealOrderUrl) {
            this.dealOrderUrl = dealOrderUrl;
        }
    }
}
