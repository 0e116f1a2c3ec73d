/*
 * Names the keys for employee information and product information data.
 */
package com.gartalix.openaccount.constant;

public interface DataKeys {
    String EMPLOYEE_INFO = "employeeInfo";
    String PRODUCT_INFO = "productInfo";
}
