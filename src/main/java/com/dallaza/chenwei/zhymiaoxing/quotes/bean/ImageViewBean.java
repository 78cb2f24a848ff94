/*
 * Holds a single private image string; the class declares no accessors.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.bean;

public class ImageViewBean {
    private String image;

}
