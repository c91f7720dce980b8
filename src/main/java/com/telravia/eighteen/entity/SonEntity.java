package com.telravia.eighteen.entity;

import java.util.ArrayList;

public class SonEntity extends ParentEntity {
    private String parentId;

    public String getParentTitle() {
        return ParentTitle;
    }

    public void setParentTitle(String parentTitle) {
        ParentTitle = parentTitle;
    }

    public String getGrandParentTitle() {
        return GrandParentTitle;
    }

    public void setGrandParentTitle(String grandParentTitle) {
        GrandParentTitle = grandParentTitle;
    }

    private String ParentTitle;
    private String GrandParentTitle;

    /**
     * The four values go to ParentEntity; parentId and both ancestor titles stay null until their
     * setters are called.
     */
    public SonEntity(String title,String id,String lat,String lng){
        super(title,id,lat,lng);
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Only delegates to ParentEntity and adds no behaviour.
     */
    @Override
    public ArrayList<SonEntity> getSonList() {
        return super.getSonList();
    }
}
