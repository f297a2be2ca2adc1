/*
 * Holds one prepaid-salary application: its id, the amount asked for and a numeric review status,
 * read and written through plain getters and setters.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

/**
 * <p>Description: 提前支付工资的申请状态</p>
 */
public class SalaryApplyStatus extends BaseBean{

    private static final long serialVersionUID = 2423647538362330479L;
    private String prepaidId;
    private String prepaidSalary;
    /**
     * Being an int, status does not keep the leading zeros in the listed codes: 03 is stored as 3.
     */
    private int status;	//03:正在审核中, 04:已拨款, 05:审核不通过, 06:不存在申请记录，可以选择提交


    public String getPrepaidId() {
	return prepaidId;
    }

    public void setPrepaidId(String prepaidId) {
	this.prepaidId = prepaidId;
    }

    public String getPrepaidSalary() {
	return prepaidSalary;
    }

    public void setPrepaidSalary(String prepaidSalary) {
	this.prepaidSalary = prepaidSalary;
    }

    public int getStatus() {
	return status;
    }

    public void setStatus(int status) {
	this.status = status;
    }

}
