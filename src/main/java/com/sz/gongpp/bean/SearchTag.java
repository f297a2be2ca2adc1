/*
 * Holds one hot search tag's title text, read through its only getter.
 */
package com.sz.gongpp.bean;

/**
 * <p>Description: 热门搜索标签</p>
 */
public class SearchTag {

    private String title;

    public String getTitle() {
	return title;
    }
}
