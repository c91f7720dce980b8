/*
 * Child node entity built on ParentEntity, adding its parent's id and the titles of its parent and
 * grandparent.
 */
package com.telravia.eighteen.entity;

import java.util.ArrayList;

public class SonEntity extends ParentEntity {
    private String parentId;

    public String getParentTitle() {
        return parentTitle;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public String getGrandParentTitle() {
        return grandParentTitle;
    }

    public void setGrandParentTitle(String grandParentTitle) {
        this.grandParentTitle = grandParentTitle;
    }

    /**
     * Like parentId, these titles are not set by the constructor and stay null until their setters
     * are called.
     */
    private String parentTitle;
    private String grandParentTitle;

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
     * Adds no behaviour: returns whatever ParentEntity's getSonList returns.
     */
    @Override
    public ArrayList<SonEntity> getSonList() {
        return super.getSonList();
    }
}
