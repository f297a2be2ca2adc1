/*
 * Holds a page of job records, reusing JobItemBean for each order row.
 */
package com.sz.gongpp.bean;

import java.util.List;

/**
 * <p>Description: 求职记录(分页)</p>
 */
public class MyJobRecord {

    private List<JobItemBean> records;

    public List<JobItemBean> getRecords() {
	return records;
    }
}
