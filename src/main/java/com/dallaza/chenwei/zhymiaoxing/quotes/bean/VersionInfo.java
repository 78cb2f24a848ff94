/*
 * Mutable holder for app-version and trading settings: each value sits in a private field exposed
 * by a plain getter and setter pair, with no validation and no defaults beyond Java's own (null
 * for strings and lists, false for booleans). Most values, including update flags, limits and fee
 * ratios, are kept as strings, so callers must parse or compare them themselves. Three nested
 * types, ChargeList, WithdrawListBean and StartPagesBean, describe the items of its three lists,
 * and the list getters hand back the very reference passed to the setter.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

import java.util.List;

public class VersionInfo {

    private String androidDownloadUrl;
    /**
     * Update flags are strings rather than booleans, so a caller deciding whether to prompt for or
     * force an update has to compare the text itself.
     */
    private String androidNeedForceUpdate;
    private String androidNeedUpdate;
    private String androidUpdateContent;
    /**
     * Kept as text; a caller needing a numeric limit must parse it and handle null or malformed
     * values.
     */
    private String withdrawMax;
    private String androidVersion;
    /**
     * Defaults to false until set, so an unset value reads the same as an explicit false.
     */
    private boolean homeShow;
    /**
     * These four mirror the android-prefixed fields above without a platform prefix; only
     * iosVersion names a platform.
     */
    private String downloadUrl;
    private String iosVersion;
    private String needForceUpdate;
    private String needUpdate;
    /**
     * Both fee ratios are strings, so any arithmetic with them needs an explicit parse first.
     */
    private String tradeFeeRatio;
    private String updateContent;
    private String withDrawFeeRatio;
    private List<StartPagesBean> startPages;


    private List<WithdrawListBean> withdrawList;
    /**
     * Null until setChargeList is called; callers iterating it should check for null.
     */
    private List<ChargeList> chargeList;
    private String tradeTips;
    private boolean homeShowUpDown;

    public String getTradeTips() {
        return tradeTips;
    }

    public void setTradeTips(String tradeTips) {
        this.tradeTips = tradeTips;
    }

    public boolean isHomeShowUpDown() {
        return homeShowUpDown;
    }

    public void setHomeShowUpDown(boolean homeShowUpDown) {
        this.homeShowUpDown = homeShowUpDown;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object.
     */
    public List<ChargeList> getChargeList() {
        return chargeList;
    }

    public void setChargeList(List<ChargeList> chargeList) {
        this.chargeList = chargeList;
    }

    /**
     * Same id and name shape as WithdrawListBean but a separate type, so the two lists cannot be
     * mixed.
     */
    public static class ChargeList {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class WithdrawListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public List<WithdrawListBean> getWithdrawList() {
        return withdrawList;
    }

    public void setWithdrawList(List<WithdrawListBean> withdrawList) {
        this.withdrawList = withdrawList;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public String getAndroidNeedForceUpdate() {
        return androidNeedForceUpdate;
    }

    public void setAndroidNeedForceUpdate(String androidNeedForceUpdate) {
        this.androidNeedForceUpdate = androidNeedForceUpdate;
    }

    public String getAndroidNeedUpdate() {
        return androidNeedUpdate;
    }

    public void setAndroidNeedUpdate(String androidNeedUpdate) {
        this.androidNeedUpdate = androidNeedUpdate;
    }

    public String getAndroidUpdateContent() {
        return androidUpdateContent;
    }

    public void setAndroidUpdateContent(String androidUpdateContent) {
        this.androidUpdateContent = androidUpdateContent;
    }

    public String getWithdrawMax() {
        return withdrawMax;
    }

    public void setWithdrawMax(String withdrawMax) {
        this.withdrawMax = withdrawMax;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isHomeShow() {
        return homeShow;
    }

    public void setHomeShow(boolean homeShow) {
        this.homeShow = homeShow;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public String getNeedForceUpdate() {
        return needForceUpdate;
    }

    public void setNeedForceUpdate(String needForceUpdate) {
        this.needForceUpdate = needForceUpdate;
    }

    public String getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(String needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getTradeFeeRatio() {
        return tradeFeeRatio;
    }

    public void setTradeFeeRatio(String tradeFeeRatio) {
        this.tradeFeeRatio = tradeFeeRatio;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getWithDrawFeeRatio() {
        return withDrawFeeRatio;
    }

    public void setWithDrawFeeRatio(String withDrawFeeRatio) {
        this.withDrawFeeRatio = withDrawFeeRatio;
    }

    /**
     * Like the other list getters, this may return null when nothing was set.
     */
    public List<StartPagesBean> getStartPages() {
        return startPages;
    }

    public void setStartPages(List<StartPagesBean> startPages) {
        this.startPages = startPages;
    }


    /**
     * Pairs a key with a url string; nothing checks either value against a format.
     */
    public static class StartPagesBean {
        private String key;
        private String url;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
