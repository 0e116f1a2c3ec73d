/*
 * Holds returns over three months, six months, one year and all time, as strings, with a parallel
 * set of four fields prefixed hS.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

public class RoboProfolioDurHistory implements Serializable {

    private String return3Month;
    private String return6Month;
    private String return1Year;
    private String returnAll;
    /**
     * The hS fields are public with no accessors, unlike the four private return fields above, so
     * code reads and writes them directly, and a name-based mapper sees them under these exact
     * names.
     */
    public String hSreturn3Month;
    public String hSreturn6Month;
    public String hSreturn1Year;
    public String hSreturnAll;

    public String getReturn3Month() {
        return return3Month;
    }

    public void setReturn3Month(String return3Month) {
        this.return3Month = return3Month;
    }

    public String getReturn6Month() {
        return return6Month;
    }

    public void setReturn6Month(String return6Month) {
        this.return6Month = return6Month;
    }

    public String getReturn1Year() {
        return return1Year;
    }

    public void setReturn1Year(String return1Year) {
        this.return1Year = return1Year;
    }

    public String getReturnAll() {
        return returnAll;
    }

    public void setReturnAll(String returnAll) {
        this.returnAll = returnAll;
    }
}
