/*
 * Carries a single push identifier through a setter and a getter.
 */
package com.sz.gongpp.bean;

public class TokenInfo {

    private String pushId;

    public void setPushId(String pushId) {
	this.pushId = pushId;
    }

    public String getPushId() {
	return pushId;
    }
}
