/*
 * Wraps two lists of NewStkCodeQryResponse entries side by side. The class neither fills nor
 * merges them, so either list may be null when the reply omits it, and callers must check before
 * iterating.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;
import java.util.List;

/** The day's subscribable codes: other boards (ext) and the STAR Market (scienceTech), as the IPO index counts them. */
public class IpoScienceTechCodeQryResponse implements Serializable {

    private List<NewStkCodeQryResponse> ext;
    private List<NewStkCodeQryResponse> scienceTech;

    public List<NewStkCodeQryResponse> getExt() {
        return ext;
    }

    public void setExt(List<NewStkCodeQryResponse> ext) {
        this.ext = ext;
    }

    public List<NewStkCodeQryResponse> getScienceTech() {
        return scienceTech;
    }

    public void setScienceTech(List<NewStkCodeQryResponse> scienceTech) {
        this.scienceTech = scienceTech;
    }
}
