/*
 * Holds the signed-in user's profile together with the session token. Outside code can change only
 * faceAuth and applyId through setters; every other field has a getter alone. Two getters derive
 * display values instead of returning a field: getSexString turns the sex code into a word, and
 * getLabelsList splits the labels text into a list.
 */
package com.sz.gongpp.bean;

import android.text.TextUtils;

import com.sz.gongpp.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 登录用户信息(也是简历、实名认证返回的用户信息)</p>
 */
public class Account extends BaseBean {

    /**
     * The token string sits one level down inside a TokenBean, so a caller reads
     * getToken().getToken() and must check the outer object for null first.
     */
    private TokenBean token;
    private String userId;
    private String invitationCode;
    private int faceAuth;	//1:已实名认证
    private String applyId;
    private String userName;
    private String userPhone;
    private String sex;	//1:男, 2:女
    private String idNum;
    private String birthday;	//yyyy-MM-dd
    private String birthplace;
    private String education;
    private String city;
    private String currPlace;
    private String labels;	//逗号分隔
    private String avatar;

    public TokenBean getToken() {
	return token;
    }

    public String getUserId() {
	return userId;
    }

    public String getInvitationCode() {
	return invitationCode;
    }

    public int getFaceAuth() {
	return faceAuth;
    }

    public void setFaceAuth(int faceAuth) {
	this.faceAuth = faceAuth;
    }

    public String getApplyId() {
	return applyId;
    }

    public void setApplyId(String applyId) {
	this.applyId = applyId;
    }

    public String getUserName() {
	return userName;
    }

    public String getUserPhone() {
	return userPhone;
    }

    public String getSex() {
	return sex;
    }

    /**
     * The constant is on the left of equals, so a null sex falls through to the empty string
     * instead of throwing; any code other than "1" or "2" also gives "".
     */
    public String getSexString() {
	if ("1".equals(sex)) {
	    return "男";
	} else if ("2".equals(sex)) {
	    return "女";
	}
	return "";
    }

    public String getIdNum() {
	return idNum;
    }

    public String getBirthday() {
	return birthday;
    }

    public String getBirthplace() {
	return birthplace;
    }

    public String getEducation() {
	return education;
    }

    public String getCity() {
	return city;
    }

    public String getCurrPlace() {
	return currPlace;
    }

    public String getLabels() {
	return labels;
    }

    /**
     * Returns a new list on every call, empty when labels is null or "". For example, "a,,b,"
     * gives [a, b]: split drops the trailing empty piece and the isEmpty check drops the middle
     * one. Spaces are not trimmed, so " a" stays " a".
     */
    public List<String> getLabelsList() {
	List<String> list = new ArrayList<>();
	if (TextUtils.isEmpty(labels)) {
	    return list;
	}
	for (String label : labels.split(",")) {
	    if (!TextUtils.isEmpty(label)) {
		list.add(label);
	    }
	}
	return list;
    }

    public String getAvatar() {
	return avatar;
    }

    /**
     * TokenBean has only a getter, so nothing in this code can set its token.
     */
    public static class TokenBean implements Serializable {

	private String token;

	public String getToken() {
	    return token;
	}
    }
}
