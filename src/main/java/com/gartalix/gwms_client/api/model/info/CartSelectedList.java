/*
 * Holds a cart selection as plain mutable values: a total amount string plus three lists of nested
 * records for cart lines, book entries and suitability checks. Each property is a private field
 * with a getter that returns it and a setter that overwrites it. No method computes, validates or
 * converts anything, so every value is whatever the last setter stored, or null before any call.
 * The lists are kept by reference, so this object and its caller share one list. No call order is
 * required.
 */
package com.gartalix.gwms_client.api.model.info;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * null. The three nested classes are static, so they can be created without an instance of this
 * class.
 */
public class CartSelectedList {

    /**
     * Kept as text and never summed from the cart lines, so it can disagree with the prices in
     * cartList. Callers must parse it themselves and handle null or non-numeric text.
     */
    private String amount;
    /**
     * Null until setCartList runs. An empty list and a null list are different states here, so
     * code that iterates it must check for null first.
     */
    private List<CartListBean> cartList;
    /**
     * The list is stored as given, so duplicate entries with the same type are not prevented.
     */
    private List<BooksBean> books;
    /**
     * Nothing in this class links this list to cartList by index or key, so the class itself gives
     * no pairing between a SuitBean and a CartListBean.
     */
    private List<SuitBean> suit;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the returned list
     * changes this object's contents.
     */
    public List<CartListBean> getCartList() {
        return cartList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here.
     * Passing null clears the cart lines.
     */
    public void setCartList(List<CartListBean> cartList) {
        this.cartList = cartList;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public List<SuitBean> getSuit() {
        return suit;
    }

    public void setSuit(List<SuitBean> suit) {
        this.suit = suit;
    }

    /**
     * Groups strings for four dimensions: risk level, invest duration, invest variety and expected
     * revenue. Each has a client value and ID, a product value and ID, and an isMatch string, and
     * each field is set on its own.
     */
    public static class SuitBean {

        private String clientInvestDuration;
        private String clientExpectedRevenue;
        private String clientSuitFlag;
        /**
         * Stored on its own: nothing here derives it from the four isMatch fields. Setting
         * isMatchRisk or the others leaves allMatch unchanged, so the two can disagree.
         */
        private String allMatch;
        private String clientInvestVariety;
        private String isMatchVariety;
        private String productExpectedRevenue;
        /**
         * Each ID field sits beside a display field of the same dimension, such as
         * clientRiskLevel. Setting one never updates the other, so both must be set to keep them
         * consistent.
         */
        private String clientRiskLevelId;
        private String clientRiskLevel;
        private String isMatchDuration;
        private String suitProductName;
        private String isMatchRisk;
        private String productInvestDuration;
        private String productRiskLevelId;
        private String productRiskLevel;
        private String productInvestVariety;
        private String  clientInvestDurationId;
        private String clientInvestVarietyId;
        private String productInvestDurationId;
        private String productInvestVarietyId;
        private String productExpectedRevenueId;
        private String clientExpectedRevenueId;
        private String  isMatchExpectedRevenue;
        /**
         * suitFlag, suitShowFlag and clientSuitFlag are three separate strings with no rule
         * linking them in this class. CartListBean has its own productSuitFlag as well.
         */
        private String suitFlag;
        private String suitShowFlag;

        public String getSuitFlag() {
            return suitFlag;
        }

        public void setSuitFlag(String suitFlag) {
            this.suitFlag = suitFlag;
        }

        public String getSuitShowFlag() {
            return suitShowFlag;
        }

        public void setSuitShowFlag(String suitShowFlag) {
            this.suitShowFlag = suitShowFlag;
        }

        public String getClientSuitFlag() {
            return clientSuitFlag;
        }

        public void setClientSuitFlag(String clientSuitFlag) {
            this.clientSuitFlag = clientSuitFlag;
        }

        public String getClientRiskLevelId() {
            return clientRiskLevelId;
        }

        public void setClientRiskLevelId(String clientRiskLevelId) {
            this.clientRiskLevelId = clientRiskLevelId;
        }

        public String getClientRiskLevel() {
            return clientRiskLevel;
        }

        public void setClientRiskLevel(String clientRiskLevel) {
            this.clientRiskLevel = clientRiskLevel;
        }

        public String getClientInvestDurationId() {
            return clientInvestDurationId;
        }

        public void setClientInvestDurationId(String clientInvestDurationId) {
            this.clientInvestDurationId = clientInvestDurationId;
        }

        public String getClientInvestDuration() {
            return clientInvestDuration;
        }

        public void setClientInvestDuration(String clientInvestDuration) {
            this.clientInvestDuration = clientInvestDuration;
        }

        public String getClientInvestVarietyId() {
            return clientInvestVarietyId;
        }

        public void setClientInvestVarietyId(String clientInvestVarietyId) {
            this.clientInvestVarietyId = clientInvestVarietyId;
        }

        public String getClientInvestVariety() {
            return clientInvestVariety;
        }

        public void setClientInvestVariety(String clientInvestVariety) {
            this.clientInvestVariety = clientInvestVariety;
        }

        public String getClientExpectedRevenueId() {
            return clientExpectedRevenueId;
        }

        public void setClientExpectedRevenueId(String clientExpectedRevenueId) {
            this.clientExpectedRevenueId = clientExpectedRevenueId;
        }

        public String getClientExpectedRevenue() {
            return clientExpectedRevenue;
        }

        public void setClientExpectedRevenue(String clientExpectedRevenue) {
            this.clientExpectedRevenue = clientExpectedRevenue;
        }

        public String getProductRiskLevelId() {
            return productRiskLevelId;
        }

        public void setProductRiskLevelId(String productRiskLevelId) {
            this.productRiskLevelId = productRiskLevelId;
        }

        public String getProductRiskLevel() {
            return productRiskLevel;
        }

        public void setProductRiskLevel(String productRiskLevel) {
            this.productRiskLevel = productRiskLevel;
        }

        public String getProductInvestDurationId() {
            return productInvestDurationId;
        }

        public void setProductInvestDurationId(String productInvestDurationId) {
            this.productInvestDurationId = productInvestDurationId;
        }

        public String getProductInvestDuration() {
            return productInvestDuration;
        }

        public void setProductInvestDuration(String productInvestDuration) {
            this.productInvestDuration = productInvestDuration;
        }

        public String getProductInvestVarietyId() {
            return productInvestVarietyId;
        }

        public void setProductInvestVarietyId(String productInvestVarietyId) {
            this.productInvestVarietyId = productInvestVarietyId;
        }

        public String getProductInvestVariety() {
            return productInvestVariety;
        }

        public void setProductInvestVariety(String productInvestVariety) {
            this.productInvestVariety = productInvestVariety;
        }

        public String getProductExpectedRevenueId() {
            return productExpectedRevenueId;
        }

        public void setProductExpectedRevenueId(String productExpectedRevenueId) {
            this.productExpectedRevenueId = productExpectedRevenueId;
        }

        public String getProductExpectedRevenue() {
            return productExpectedRevenue;
        }

        public void setProductExpectedRevenue(String productExpectedRevenue) {
            this.productExpectedRevenue = productExpectedRevenue;
        }

        public String getIsMatchRisk() {
            return isMatchRisk;
        }

        public void setIsMatchRisk(String isMatchRisk) {
            this.isMatchRisk = isMatchRisk;
        }

        public String getIsMatchDuration() {
            return isMatchDuration;
        }

        public void setIsMatchDuration(String isMatchDuration) {
            this.isMatchDuration = isMatchDuration;
        }

        public String getIsMatchVariety() {
            return isMatchVariety;
        }

        public void setIsMatchVariety(String isMatchVariety) {
            this.isMatchVariety = isMatchVariety;
        }

        public String getIsMatchExpectedRevenue() {
            return isMatchExpectedRevenue;
        }

        public void setIsMatchExpectedRevenue(String isMatchExpectedRevenue) {
            this.isMatchExpectedRevenue = isMatchExpectedRevenue;
        }

        public String getAllMatch() {
            return allMatch;
        }

        public void setAllMatch(String allMatch) {
            this.allMatch = allMatch;
        }

        public String getSuitProductName() {
            return suitProductName;
        }

        public void setSuitProductName(String suitProductName) {
            this.suitProductName = suitProductName;
        }
    }

    /**
     * A pair of strings. Either may be null, and no set of allowed type values is enforced.
     */
    public static class BooksBean {

        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Describes one cart line. Every field, including counts, prices and flags, is a String, so
     * any numeric or boolean meaning is left to the code that reads it.
     */
    public static class CartListBean {

        /**
         * cartId and productId are separate strings. Nothing here keeps productId unique across
         * lines, so the same product can appear in several cart lines.
         */
        private String cartId;
        private String productId;
        private String exchangeCode;
        private String productName;
        private String productCode;
        private String productInnerCode;
        private String packageFlag;
        /**
         * Each name field (packageFlagName, productCatName, payModeName) is a separate string from
         * its code field. Setting one does not refresh the other.
         */
        private String packageFlagName;
        private String productCat;
        private String productCatName;
        /**
         * A count held as text: "2" must be parsed before any arithmetic, and parsing fails on
         * null or non-numeric text.
         */
        private String productNums;
        private String payMode;
        private String payModeName;
        private String productType;
        /**
         * As a string, "10" sorts before "9", so any sorting that needs numeric order must parse
         * it first.
         */
        private String showOrder;
        /**
         * price, discountRate and discountPrice are stored independently. discountPrice is not
         * computed from the other two here, so all three must be set together whenever one
         * changes.
         */
        private String price;
        private String discountRate;
        private String discountPrice;
        /**
         * A flag held as text with no boolean conversion, so comparisons must match the exact
         * string that was stored.
         */
        private String selectedFlag;
        private String productSuitFlag;

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductInnerCode() {
            return productInnerCode;
        }

        public void setProductInnerCode(String productInnerCode) {
            this.productInnerCode = productInnerCode;
        }

        public String getPackageFlag() {
            return packageFlag;
        }

        public void setPackageFlag(String packageFlag) {
            this.packageFlag = packageFlag;
        }

        public String getPackageFlagName() {
            return packageFlagName;
        }

        public void setPackageFlagName(String packageFlagName) {
            this.packageFlagName = packageFlagName;
        }

        public String getProductCat() {
            return productCat;
        }

        public void setProductCat(String productCat) {
            this.productCat = productCat;
        }

        public String getProductCatName() {
            return productCatName;
        }

        public void setProductCatName(String productCatName) {
            this.productCatName = productCatName;
        }

        public String getProductNums() {
            return productNums;
        }

        public void setProductNums(String productNums) {
            this.productNums = productNums;
        }

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public String getPayModeName() {
            return payModeName;
        }

        public void setPayModeName(String payModeName) {
            this.payModeName = payModeName;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getShowOrder() {
            return showOrder;
        }

        public void setShowOrder(String showOrder) {
            this.showOrder = showOrder;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getSelectedFlag() {
            return selectedFlag;
        }

        public void setSelectedFlag(String selectedFlag) {
            this.selectedFlag = selectedFlag;
        }

        public String getProductSuitFlag() {
            return productSuitFlag;
        }

        /**
         * Overwrites the value with no check. Null is accepted and simply stored.
         */
        public void setProductSuitFlag(String productSuitFlag) {
            this.productSuitFlag = productSuitFlag;
        }
    }
}
