/*
 * Bundles twelve StockValueChart series in one object, one series per upper-case field name. There
 * are no annotations, so under reflective JSON mapping each key must match its field name exactly,
 * case included. The getters and setters pass references through unchanged.
 */
package com.gartalix.gwms_client.api.model.stock;

public class ValueCombined {
    /**
     * Each field is null until set, so a response that omits a series makes that getter return
     * null, and every use needs a null check.
     */
    private StockValueChart PE;
    private StockValueChart PB;
    private StockValueChart CFDR;
    private StockValueChart TCAR;
    private StockValueChart RGR;
    private StockValueChart NPGR;
    private StockValueChart NCFGR;
    private StockValueChart TROFA;
    private StockValueChart TRONFA;
    private StockValueChart VOSD;
    private StockValueChart BOSD;
    private StockValueChart BOTD;

    /**
     * Adding a series means adding a field plus its getter and setter here; nothing in this class
     * lists the series, so nothing else in it needs to change.
     */
    public StockValueChart getPE() {
        return PE;
    }

    public void setPE(StockValueChart PE) {
        this.PE = PE;
    }

    public StockValueChart getPB() {
        return PB;
    }

    public void setPB(StockValueChart PB) {
        this.PB = PB;
    }

    public StockValueChart getCFDR() {
        return CFDR;
    }

    public void setCFDR(StockValueChart CFDR) {
        this.CFDR = CFDR;
    }

    public StockValueChart getTCAR() {
        return TCAR;
    }

    public void setTCAR(StockValueChart TCAR) {
        this.TCAR = TCAR;
    }

    public StockValueChart getRGR() {
        return RGR;
    }

    public void setRGR(StockValueChart RGR) {
        this.RGR = RGR;
    }

    public StockValueChart getNPGR() {
        return NPGR;
    }

    public void setNPGR(StockValueChart NPGR) {
        this.NPGR = NPGR;
    }

    public StockValueChart getNCFGR() {
        return NCFGR;
    }

    public void setNCFGR(StockValueChart NCFGR) {
        this.NCFGR = NCFGR;
    }

    public StockValueChart getTROFA() {
        return TROFA;
    }

    public void setTROFA(StockValueChart TROFA) {
        this.TROFA = TROFA;
    }

    public StockValueChart getTRONFA() {
        return TRONFA;
    }

    public void setTRONFA(StockValueChart TRONFA) {
        this.TRONFA = TRONFA;
    }

    public StockValueChart getVOSD() {
        return VOSD;
    }

    public void setVOSD(StockValueChart VOSD) {
        this.VOSD = VOSD;
    }

    public StockValueChart getBOSD() {
        return BOSD;
    }

    public void setBOSD(StockValueChart BOSD) {
        this.BOSD = BOSD;
    }

    public StockValueChart getBOTD() {
        return BOTD;
    }

    public void setBOTD(StockValueChart BOTD) {
        this.BOTD = BOTD;
    }
}
