/*
 * Holds one withdrawal's amounts and bank details plus a list of progress steps. Everything can
 * only be read.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Description: 提现详情及进度</p>
 */
public class WithdrawResult extends BaseBean {

    /**
     * All four amounts are text, so nothing here does arithmetic on them; afterTax arrives as its
     * own field and is not computed from the others.
     */
    private String money;	//提现金额
    private String serviceCharge;	//服务费
    private String taxCharge;	//税费
    private String afterTax;	//到账金额
    private String applyTo;
    private String bankName;
    private String createTime;
    private String receiptTime;
    private String noOrder;
    /**
     * speed uses the nested SpeedBean below, not JobItemBean's version, because this one adds a
     * status code.
     */
    private List<SpeedBean> speed;

    public String getMoney() {
	return money;
    }

    public String getServiceCharge() {
	return serviceCharge;
    }

    public String getTaxCharge() {
	return taxCharge;
    }

    public String getAfterTax() {
	return afterTax;
    }

    public String getApplyTo() {
	return applyTo;
    }

    public String getBankName() {
	return bankName;
    }

    public String getCreateTime() {
	return createTime;
    }

    public String getReceiptTime() {
	return receiptTime;
    }

    public String getNoOrder() {
	return noOrder;
    }

    public List<SpeedBean> getSpeed() {
	return speed;
    }

    /**
     * SpeedBean has the same title and date as JobItemBean.SpeedBean, plus an int status that
     * reads 0 when absent.
     */
    public static class SpeedBean implements Serializable {

	private int status;	//1:成功
	private String title;
	private String date;

	public int getStatus() {
	    return status;
	}

	public String getTitle() {
	    return title;
	}

	public String getDate() {
	    return date;
	}
    }
}
