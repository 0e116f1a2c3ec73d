/*
 * Pairs a list of portfolio products with a validity value and a basic-info-complete flag, held as
 * plain state behind accessors.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.util.List;

public class RoboGroupElementList {

    /**
     * valid is text rather than a boolean, so any check on it compares strings. basicInfoComplete
     * below is a real boolean that starts false.
     */
    private String valid;
    private boolean basicInfoComplete;
    private List<PortfolioProduct> list;


    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public boolean isBasicInfoComplete() {
        return basicInfoComplete;
    }

    public void setBasicInfoComplete(boolean basicInfoComplete) {
        this.basicInfoComplete = basicInfoComplete;
    }

    public List<PortfolioProduct> getList() {
        return list;
    }

    public void setList(List<PortfolioProduct> list) {
        this.list = list;
    }
}
