/*
 * Only the nested AppIconBean has members: a name and icon pair fixed once by its constructor.
 */
package com.telravia.eighteen.entity;

/**
 * 首页：功能入口图标
 */
public class IndexBannerEntity {

    public static class AppIconBean {

        private String name;
        private String icon;

        /**
         * Neither value can change after this; IndexFragment passes an empty icon string.
         */
        public AppIconBean(String name, String icon) {
            this.name = name;
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
