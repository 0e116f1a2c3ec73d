package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

public class IpoScienceTechCodeQryResponse implements Serializable {

    private String ext;
    private String scienceTech;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getScienceTech() {
        return scienceTech;
    }

    public void setScienceTech(String scienceTech) {
        this.scienceTech = scienceTech;
    }
}
