/*
 * Bundles one ClientOrder with the related data a caller gathers around it: product, match,
 * account, card, document and questionnaire objects, plus result fields such as resultFlag and
 * errorMessage. Each property is a private field with a direct getter and setter, and nothing here
 * loads or derives any of it, so callers decide which parts to fill. Java serialization of this
 * Serializable object also writes every non-null referenced object, so those types must be
 * serializable as well or writing fails.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists. Every reference starts null, the booleans
 * false and the numbers 0, so a reader must handle parts that were never set.
 */
public class ClientOrderCombined implements Serializable {

    /**
     * order may be null. getOrder returns the same ClientOrder instance that was set, so edits
     * made through it change the bundled order.
     */
    private ClientOrder order;
    private ProductSimple productDetail;
    private MatchDetail matchDetail;
    /**
     * List fields are stored and returned as the same reference the setter received, with no copy.
     * Changes a caller makes to a returned list show up in this object and in anyone else holding
     * that list.
     */
    private List<CapitalAccount> capitalAccountList;
    private ClientBasicInfo clientBasicInfo;
    private AccountProductInfo placeOrderInfo;
    private InterviewDetail interviewDetail;
    private List<String> riskQList;
    private double usableAmt;
    private ProductDocument mainDoc;
    private String selectedBankingAcctId;
    private List<BankCardListItem> bankingCardList;
    private List<ProductDocument> extraDocs;
    /**
     * stepNameMap is typed as HashMap rather than Map, so only a HashMap or a subclass of it can
     * be set here.
     */
    private HashMap<String, String> stepNameMap;
    /**
     * hasZjb and zjbBalance are set separately, and nothing stops a balance being stored while
     * hasZjb is false.
     */
    private boolean hasZjb;
    private double zjbBalance;
    /**
     * reservedFlag and reservedKeyDate are likewise independent. The date is a String kept as
     * given and is not cleared when the flag is false.
     */
    private boolean reservedFlag;
    private String missingAssetType;
    private boolean riskDocSkipped;
    /**
     * resultFlag defaults to 0 and errorMessage to null. The class does not tie the two together,
     * so setting one leaves the other as it was.
     */
    private int resultFlag;
    private String errorMessage;
    private String purchaseType;
    private String reservedKeyDate;
    private String verifyMethod;
    /**
     * This memo belongs to the combined object and is separate from the memo inside order.
     */
    private String memo;

    public ClientOrder getOrder() {
        return order;
    }

    public void setOrder(ClientOrder order) {
        this.order = order;
    }

    public HashMap<String, String> getStepNameMap() {
        return stepNameMap;
    }

    public String getMissingAssetType() {
        return missingAssetType;
    }

    public void setMissingAssetType(String missingAssetType) {
        this.missingAssetType = missingAssetType;
    }

    public void setStepNameMap(HashMap<String, String> stepNameMap) {
        this.stepNameMap = stepNameMap;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }

    public ProductSimple getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductSimple productDetail) {
        this.productDetail = productDetail;
    }

    public MatchDetail getMatchDetail() {
        return matchDetail;
    }

    public void setMatchDetail(MatchDetail matchDetail) {
        this.matchDetail = matchDetail;
    }

    public List<CapitalAccount> getCapitalAccountList() {
        return capitalAccountList;
    }

    public void setCapitalAccountList(List<CapitalAccount> capitalAccountList) {
        this.capitalAccountList = capitalAccountList;
    }

    public ClientBasicInfo getClientBasicInfo() {
        return clientBasicInfo;
    }

    public void setClientBasicInfo(ClientBasicInfo clientBasicInfo) {
        this.clientBasicInfo = clientBasicInfo;
    }

    public AccountProductInfo getPlaceOrderInfo() {
        return placeOrderInfo;
    }

    public void setPlaceOrderInfo(AccountProductInfo placeOrderInfo) {
        this.placeOrderInfo = placeOrderInfo;
    }

    public InterviewDetail getInterviewDetail() {
        return interviewDetail;
    }

    public void setInterviewDetail(InterviewDetail interviewDetail) {
        this.interviewDetail = interviewDetail;
    }

    public List<String> getRiskQList() {
        return riskQList;
    }

    public void setRiskQList(List<String> riskQList) {
        this.riskQList = riskQList;
    }

    public double getUsableAmt() {
        return usableAmt;
    }

    public void setUsableAmt(double usableAmt) {
        this.usableAmt = usableAmt;
    }

    public ProductDocument getMainDoc() {
        return mainDoc;
    }

    public void setMainDoc(ProductDocument mainDoc) {
        this.mainDoc = mainDoc;
    }

    public String getSelectedBankingAcctId() {
        return selectedBankingAcctId;
    }

    public void setSelectedBankingAcctId(String selectedBankingAcctId) {
        this.selectedBankingAcctId = selectedBankingAcctId;
    }

    public List<BankCardListItem> getBankingCardList() {
        return bankingCardList;
    }

    public void setBankingCardList(List<BankCardListItem> bankingCardList) {
        this.bankingCardList = bankingCardList;
    }

    public List<ProductDocument> getExtraDocs() {
        return extraDocs;
    }

    public void setExtraDocs(List<ProductDocument> extraDocs) {
        this.extraDocs = extraDocs;
    }

    public boolean isReservedFlag() {
        return reservedFlag;
    }

    public void setReservedFlag(boolean reservedFlag) {
        this.reservedFlag = reservedFlag;
    }

    public String getReservedKeyDate() {
        return reservedKeyDate;
    }

    public void setReservedKeyDate(String reservedKeyDate) {
        this.reservedKeyDate = reservedKeyDate;
    }

    public String getVerifyMethod() {
        return verifyMethod;
    }

    public void setVerifyMethod(String verifyMethod) {
        this.verifyMethod = verifyMethod;
    }

    public boolean isRiskDocSkipped() {
        return riskDocSkipped;
    }

    public void setRiskDocSkipped(boolean riskDocSkipped) {
        this.riskDocSkipped = riskDocSkipped;
    }

    public boolean isHasZjb() {
        return hasZjb;
    }

    public void setHasZjb(boolean hasZjb) {
        this.hasZjb = hasZjb;
    }

    public double getZjbBalance() {
        return zjbBalance;
    }

    public void setZjbBalance(double zjbBalance) {
        this.zjbBalance = zjbBalance;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
