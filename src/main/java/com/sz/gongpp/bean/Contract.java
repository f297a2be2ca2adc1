/*
 * Wraps one page of contracts as a records list only; it holds no page count or total, so a caller
 * cannot tell from it alone whether more pages exist.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

import java.util.List;

/**
 * <p>Description: 合同列表(分页)</p>
 */
public class Contract {

    /**
     * Has no initializer, so it stays null when never filled, and callers must check before
     * iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
	return records;
    }

    public static class RecordsBean extends BaseBean {

	private String contractEmployeeId;
	private String contractName;
	private String contractImageUrl;
	private String createTime;
	private String factoryName;
	private String userName;
	private int status;	//0:待签署, 1:已签署
	/**
	 * statusShow is display text kept beside the numeric status; nothing here derives one from the
	 * other, so they are read separately.
	 */
	private String statusShow;

	public String getContractEmployeeId() {
	    return contractEmployeeId;
	}

	public String getContractName() {
	    return contractName;
	}

	public String getContractImageUrl() {
	    return contractImageUrl;
	}

	public String getCreateTime() {
	    return createTime;
	}

	public String getFactoryName() {
	    return factoryName;
	}

	public String getUserName() {
	    return userName;
	}

	public int getStatus() {
	    return status;
	}

	public String getStatusShow() {
	    return statusShow;
	}
    }
}
