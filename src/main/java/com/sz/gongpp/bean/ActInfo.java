/*
 * Carries one activity page link, read through its only getter.
 */
package com.sz.gongpp.bean;

/**
 * <p>Description: 活动(红包)信息</p>
 */
public class ActInfo {

    private String activityLink;

    public String getActivityLink() {
	return activityLink;
    }
}
