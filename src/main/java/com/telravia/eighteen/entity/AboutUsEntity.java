/*
 * Read-only holder of four text fields, exposed through getters only, with no setters or logic.
 */
package com.telravia.eighteen.entity;

/**
 * 关于我们
 */
public class AboutUsEntity {

    private String company;
    private String telephone;
    private String network;
    private String introduce;

    public String getCompany() {
        return company;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getNetwork() {
        return network;
    }

    public String getIntroduce() {
        return introduce;
    }
}
