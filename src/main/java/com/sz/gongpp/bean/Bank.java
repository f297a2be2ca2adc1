/*
 * Describes one bound bank card. defaultU flags the default card, and no setter lets the client
 * change it.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

/**
 * <p>Description: 银行卡</p>
 */
public class Bank extends BaseBean {

    private String bankId;
    private String bankName;
    private String bankNo;
    private int defaultU;	//1:默认卡

    public String getBankId() {
	return bankId;
    }

    public String getBankName() {
	return bankName;
    }

    public String getBankNo() {
	return bankNo;
    }

    public int getDefaultU() {
	return defaultU;
    }
}
