/*
 * Plain holder for an employee's company and name, set and read only through its accessors; both
 * start null.
 */
package com.gartalix.openaccount.model;

public class MsgEmployeeInfo {

    /**
     * 员工所在公司
     */
    private String employeeComapny;
    /**
     * 员工姓名
     */
    private String employeeName;

    public String getEmployeeComapny() {
        return employeeComapny;
    }

    public void setEmployeeComapny(String employeeComapny) {
        this.employeeComapny = employeeComapny;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
}
