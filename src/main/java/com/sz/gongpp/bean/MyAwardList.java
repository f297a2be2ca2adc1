/*
 * Holds one page of award records together with this month's income and expense totals. The page
 * is nested one level down, so records are reached through getPage().getRecords().
 */
package com.sz.gongpp.bean;

import java.util.List;

/**
 * <p>Description: 奖励明细(按月分页)及当月收支</p>
 */
public class MyAwardList {

    /**
     * page stays null when absent, so check it before calling getRecords.
     */
    private PageBean page;
    private double monthlyIncome;
    private double monthlyExpense;

    public PageBean getPage() {
	return page;
    }

    public double getMonthlyIncome() {
	return monthlyIncome;
    }

    public double getMonthlyExpense() {
	return monthlyExpense;
    }

    public static class PageBean {

	private List<RecordsBean> records;

	public List<RecordsBean> getRecords() {
	    return records;
	}

	public static class RecordsBean {

	    private String userName;
	    private int type;	//0:收入, 其他:支出
	    /**
	     * money carries no direction; a caller reads type to tell income from expense.
	     */
	    private double money;
	    private String description;
	    private String createTime;

	    public String getUserName() {
		return userName;
	    }

	    public int getType() {
		return type;
	    }

	    public double getMoney() {
		return money;
	    }

	    public String getDescription() {
		return description;
	    }

	    public String getCreateTime() {
		return createTime;
	    }
	}
    }
}
