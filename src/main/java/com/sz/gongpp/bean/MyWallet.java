/*
 * Holds only the withdrawable balance, a double that reads 0 when unset.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

/**
 * <p>Description: 钱包可提现金额</p>
 */
public class MyWallet extends BaseBean {

    private double balance;

    public double getBalance() {
	return balance;
    }
}
