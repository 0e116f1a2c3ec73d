/*
 * Assembles an order request for one portfolio: its type, id, name, a task flag, sign content and
 * the OrderItem lines. setOrderItems stores the caller's list itself, so later changes to that
 * list show through getOrderItems, and a null list is kept as null.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.util.List;

public class PortfolioOrder {

    private String productType;
    private String portfolioId;
    private String taskFlag;
    private String portfolioName;
    private String signContent;
    /**
     * Has no initializer, so the list is null until setOrderItems runs, and iterating it before
     * then throws NullPointerException.
     */
    private List<OrderItem> orderItems;

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    public String getPortfolioId() {
        return portfolioId;
    }

    public void setTaskFlag(String taskFlag) {
        this.taskFlag = taskFlag;
    }

    public String getTaskFlag() {
        return taskFlag;
    }

    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }

    public String getPortfolioName() {
        return portfolioName;
    }

    public void setSignContent(String signContent) {
        this.signContent = signContent;
    }

    public String getSignContent() {
        return signContent;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }
}
