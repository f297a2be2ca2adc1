/*
 * Gathers the personal centre figures: profile fields, work and verification flags, and two
 * counters. Everything can only be read, and int fields read 0 when absent.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

/**
 * <p>Description: 个人中心信息</p>
 */
public class UserCenterInfo extends BaseBean {

    private String avatar;
    /**
     * sex is an int here but a String in Account, so the two cannot be compared directly.
     */
    private int sex;	//1:男
    private String userName;
    private String userPhone;
    private int isWork;	//1:在职
    private String factoryName;
    private String employeeId;
    private int faceAuth;	//1:已实名认证
    /**
     * invitationNum is text and is a separate field from Account's invitationCode.
     */
    private String invitationNum;
    private int isBindBank;	//0:未绑定
    /**
     * Both counters are ints, so a missing count reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int contractNum;	//待签合同数
    private int messageNum;	//未读消息数

    public String getAvatar() {
	return avatar;
    }

    public int getSex() {
	return sex;
    }

    public String getUserName() {
	return userName;
    }

    public String getUserPhone() {
	return userPhone;
    }

    public int getIsWork() {
	return isWork;
    }

    public String getFactoryName() {
	return factoryName;
    }

    public String getEmployeeId() {
	return employeeId;
    }

    public int getFaceAuth() {
	return faceAuth;
    }

    public String getInvitationNum() {
	return invitationNum;
    }

    public int getIsBindBank() {
	return isBindBank;
    }

    public int getContractNum() {
	return contractNum;
    }

    public int getMessageNum() {
	return messageNum;
    }
}
