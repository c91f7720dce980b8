/*
 * Holds a profile's identity and work details as a mutable bean: name, certificate and card number
 * fields, mobile, sex, birthday, experience, company fields, address, a licensed flag and a list
 * of certificate picture strings. Every accessor reads or writes its field directly, with no
 * validation or format conversion.
 */
package com.telravia.eighteen.entity;

import java.util.List;

public class InfoEntity {

    /**
     * identity_type, certificates_id and sex are int codes with no range check, and 0 is both the
     * default and a value that can be stored.
     */
    private int identity_type;
    private String realname;
    private int certificates_id;
    private String card_num;
    private String mobile;
    private int sex;
    /**
     * birthday stays as text, so its format is whatever was set, and no date parsing happens here.
     */
    private String birthday;
    private String experience;
    private String work_company;
    private String address;
    /**
     * Stored as an int rather than a boolean, so values other than 0 and 1 can be stored and
     * returned.
     */
    private int is_licensed;
    /**
     * company, company_brand_name and work_company are three separate strings, and none is filled
     * from another.
     */
    private String company;
    private String company_brand_name;
    private String company_introduce;

    /**
     * Holds picture strings in list order; the list is null until set, and the getter returns the
     * stored list itself.
     */
    private List<String> certificates_pic;

    public int getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getCertificates_id() {
        return certificates_id;
    }

    public void setCertificates_id(int certificates_id) {
        this.certificates_id = certificates_id;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getWork_company() {
        return work_company;
    }

    public void setWork_company(String work_company) {
        this.work_company = work_company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_licensed() {
        return is_licensed;
    }

    public void setIs_licensed(int is_licensed) {
        this.is_licensed = is_licensed;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany_brand_name() {
        return company_brand_name;
    }

    public void setCompany_brand_name(String company_brand_name) {
        this.company_brand_name = company_brand_name;
    }

    public String getCompany_introduce() {
        return company_introduce;
    }

    public void setCompany_introduce(String company_introduce) {
        this.company_introduce = company_introduce;
    }

    public List<String> getCertificates_pic() {
        return certificates_pic;
    }

    public void setCertificates_pic(List<String> certificates_pic) {
        this.certificates_pic = certificates_pic;
    }
}
