package com.prinetix.www.bean;

/**
 * One expression in a grid: the path of its picture.
 */
public class ArticleItemView {

    private String picPath;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
