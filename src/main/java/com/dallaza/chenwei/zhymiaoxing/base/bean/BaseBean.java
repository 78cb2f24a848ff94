/*
 * Abstract bean base: a string counts as empty when it is null or equal to "null" in any case.
 * dealEmpty maps such strings to "", and subclasses implement dealNull.
 */
package com.dallaza.chenwei.zhymiaoxing.base.bean;

/**
 * base bean
 */

public abstract class BaseBean {

    /**
     * check str is empty or "null"
     */
    public boolean isEmpty(String str) {
        return str == null || str.equalsIgnoreCase("null");
    }

    public String dealEmpty(String str) {
        return isEmpty(str) ? "" : str;
    }


    public boolean isEmpty(Object obj) {
        return obj == null;
    }

    public abstract void dealNull();


}
