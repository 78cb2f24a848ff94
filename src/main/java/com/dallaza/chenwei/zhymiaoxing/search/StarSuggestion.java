/*
 * Holds a star's name and code, plus two pinyin forms of the name that Pinyin4jUtil computes on
 * construction, and a flag for entries from search history.
 */
package com.dallaza.chenwei.zhymiaoxing.search;

import android.os.Parcel;

public class StarSuggestion {
    private String starName;
    private String starCode;
    private String mPinYin;
    private String mSZMPinyin;

    private boolean mIsHistory = false;

    public void setmIsHistory(boolean mIsHistory) {
        this.mIsHistory = mIsHistory;
    }

    public StarSuggestion(String name, String code) {
        this.starName = name;
        this.starCode = code;
        this.mPinYin = Pinyin4jUtil.converterToSpell(name);
        this.mSZMPinyin = Pinyin4jUtil.converterToFirstSpell(name);
    }

    /**
     * Reads fields in the order name, code, pinyin, history flag, so whatever writes the parcel
     * must use the same order. A nonzero int means history.
     */
    public StarSuggestion(Parcel in) {

        starName = in.readString();
        starCode = in.readString();
        mPinYin = in.readString();
        mIsHistory = in.readInt() != 0;
    }

    public String getmSZMPinyin() {
        return mSZMPinyin;
    }

    public String getStarName() {
        return starName;
    }

    public String getStarCode() {
        return starCode;
    }

    public boolean ismIsHistory() {
        return mIsHistory;
    }

    public String getmPinYin() {
        return mPinYin;
    }
}
