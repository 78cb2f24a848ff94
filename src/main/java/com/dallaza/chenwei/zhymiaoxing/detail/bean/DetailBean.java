/*
 * Carries the parameters a web page hands over to open another screen: a page type plus a nested
 * ParameterBean holding title, url, id, ad url and a nav flag, all as strings with plain getters
 * and setters. Nothing here checks or defaults a value, so any unset field reads as null,
 * including parameter itself.
 */
package com.dallaza.chenwei.zhymiaoxing.detail.bean;

/**
 * 网页跳转参数
 */
public class DetailBean {
    private ParameterBean parameter;
    private String pageType;

    public ParameterBean getParameter() { return parameter; }
    public void setParameter(ParameterBean parameter) { this.parameter = parameter; }
    public String getPageType() { return pageType; }
    public void setPageType(String pageType) { this.pageType = pageType; }

    /**
     * Static nested, so it can be created and filled without a DetailBean instance.
     */
    public static class ParameterBean {
        private String title;
        private String url;
        private String id;
        private String adUrl;
        private String isHiddenNav;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getAdUrl() { return adUrl; }
        public void setAdUrl(String adUrl) { this.adUrl = adUrl; }
        public String getIsHiddenNav() { return isHiddenNav; }
        public void setIsHiddenNav(String isHiddenNav) { this.isHiddenNav = isHiddenNav; }
    }
}
