/*
 * Holds one page of payroll rows; each row carries a month, a status code and its total as text.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

import java.util.List;

/**
 * <p>Description: 工资表列表(分页)</p>
 */
public class Salary {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
	return records;
    }

    public static class RecordsBean extends BaseBean {

	private String belongMonth;
	private int status;	//1:已发放
	/**
	 * The total is a String, so it is shown as received and not summed here.
	 */
	private String sumSalary;

	public String getBelongMonth() {
	    return belongMonth;
	}

	public int getStatus() {
	    return status;
	}

	public String getSumSalary() {
	    return sumSalary;
	}
    }
}
