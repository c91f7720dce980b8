/*
 * Holds the category options for publishing a new house: a list of cate_id and name pairs,
 * read-only to callers.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 发布新房的选项
 */
public class PublishBuyNewInfoEntity {

    private List<CatidBean> catid;

    public List<CatidBean> getCatid() {
        return catid;
    }

    public static class CatidBean {

        private int cate_id;
        private String name;

        public int getCate_id() {
            return cate_id;
        }

        public String getName() {
            return name;
        }
    }
}
