/*
 * Describes one combined portfolio product: its identifiers, path, starting point, risk level and
 * the text form of that level, return and risk figures, an introduction, a suitability note and a
 * declaration, all as Strings. Several fields are public and also have getters and setters, so a
 * value written directly to the field and one written through the setter end up in the same place.
 * It implements Serializable, so a whole product can be passed as one object.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import java.io.Serializable;

public class WSCCombinedType implements Serializable{

    public String PATH;
    /**
     * This field is private, unlike PATH and the other public fields, so it can be reached only
     * through getRETURN_YTD and setRETURN_YTD.
     */
    private String RETURN_YTD;
    public String STARTING_POINT;
    public String PORTFOLIO_ID;
    public String PORTFOLIO_NAME;
    /**
     * RISK_LEVEL and RISK_LEVEL_STR are set independently, and nothing here keeps the text form in
     * step with the level.
     */
    private String RISK_LEVEL;
    public String RISK_LEVEL_STR;
    /**
     * Return, volatility and drawdown are strings that are shown or passed on as received, with no
     * numeric parsing.
     */
    private String annualized_return;  //年化收益
    private String annualized_volatility; //年化波动
    private String max_drawdown;        //最大回撤
    private String intro;              //产品简介

    //产品性质
    private String suit;

    //产品声明
    private String declaration;

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getPATH() {
        return PATH;
    }

    public void setPATH(String PATH) {
        this.PATH = PATH;
    }

    public String getSTARTING_POINT() {
        return STARTING_POINT;
    }

    public void setSTARTING_POINT(String STARTING_POINT) {
        this.STARTING_POINT = STARTING_POINT;
    }

    public String getPORTFOLIO_ID() {
        return PORTFOLIO_ID;
    }

    public void setPORTFOLIO_ID(String PORTFOLIO_ID) {
        this.PORTFOLIO_ID = PORTFOLIO_ID;
    }

    public String getPORTFOLIO_NAME() {
        return PORTFOLIO_NAME;
    }

    public void setPORTFOLIO_NAME(String PORTFOLIO_NAME) {
        this.PORTFOLIO_NAME = PORTFOLIO_NAME;
    }

    public String getRISK_LEVEL() {
        return RISK_LEVEL;
    }

    public void setRISK_LEVEL(String RISK_LEVEL) {
        this.RISK_LEVEL = RISK_LEVEL;
    }

    public String getRETURN_YTD() {
        return RETURN_YTD;
    }

    public void setRETURN_YTD(String RETURN_YTD) {
        this.RETURN_YTD = RETURN_YTD;
    }

    public String getRISK_LEVEL_STR() {
        return RISK_LEVEL_STR;
    }

    public void setRISK_LEVEL_STR(String RISK_LEVEL_STR) {
        this.RISK_LEVEL_STR = RISK_LEVEL_STR;
    }

    public String getAnnualized_return() {
        return annualized_return;
    }

    public void setAnnualized_return(String annualized_return) {
        this.annualized_return = annualized_return;
    }

    public String getAnnualized_volatility() {
        return annualized_volatility;
    }

    public void setAnnualized_volatility(String annualized_volatility) {
        this.annualized_volatility = annualized_volatility;
    }

    public String getMax_drawdown() {
        return max_drawdown;
    }

    public void setMax_drawdown(String max_drawdown) {
        this.max_drawdown = max_drawdown;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSuit() {
        return suit;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }
}
