/*
 * A plain mutable holder: every field is set and read through its own accessor, with no checks and
 * no link between fields.
 */
package com.gartalix.zzt_module.bean;

/**
 * The quote page a jump link asks for: its action number and the menu row it names.
 */
public class StockTableBean {
    /**
     * A primitive, so it reads 0 until set, while the string fields read null.
     */
    private int nAction;
    private String stockCode;
    private String stockName;
    private String actionCode;
    private String typeTag;

    public int getnAction() {
        return nAction;
    }

    public void setnAction(int nAction) {
        this.nAction = nAction;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }
}
