/*
 * Read-only holder of five text fields. Each getter returns its field unchanged and keeps the
 * field's snake_case name, as in getOffice_time.
 */
package com.telravia.eighteen.entity;

/**
 * 联系我们
 */
public class CallMeEntity {

    private String company;
    private String email;
    private String fax;
    private String office_time;
    private String telephone;

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getOffice_time() {
        return office_time;
    }

    public String getTelephone() {
        return telephone;
    }
}
