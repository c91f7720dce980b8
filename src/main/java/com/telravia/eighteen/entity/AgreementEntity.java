/*
 * Holds one agreement text; both accessors read and write the private content field, which is null
 * until set.
 */
package com.telravia.eighteen.entity;

public class AgreementEntity {

    private String content;

    public String getAgreement() {
        return content;
    }

    public void setAgreement(String agreement) {
        this.content = agreement;
    }
}
