/*
 * Holds one resume label's title text, read through its only getter.
 */
package com.sz.gongpp.bean;

/**
 * <p>Description: 简历标签</p>
 */
public class Label {

    private String title;

    public String getTitle() {
	return title;
    }
}
