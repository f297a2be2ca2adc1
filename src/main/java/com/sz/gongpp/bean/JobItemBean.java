/*
 * One record type serves several screens, so a given response fills only some fields and the rest
 * keep null, 0 or false. Nested lists use three row types: RowItem title/value rows, SpeedBean
 * progress steps and UsersBean members. Only fine, orderPersonNo, orderTeamNo, type and employeeId
 * have setters; every other field can only be read.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Description: 岗位、报名订单、在职工作共用的信息</p>
 */
public class JobItemBean extends BaseBean {

    private String positionId;
    private String positionName;
    private String factoryId;
    private String factoryName;
    private String factoryDesc;
    private List<String> factoryImgs;
    private String logo;
    /**
     * Both pay figures are kept as text, so they are shown exactly as received; nothing here
     * parses them into numbers.
     */
    private String hoursSalary;
    private String salary;
    private String dist;
    private String address;
    /**
     * Coordinates are primitives, so a response without them reads as 0.0 rather than null, and
     * that cannot be told apart from a real zero.
     */
    private double latitude;
    private double longitude;
    /**
     * needNum is a String, while personNum further down is an int; callers must not treat the two
     * alike.
     */
    private String needNum;
    /**
     * lables is a list of separate strings here, unlike Account.labels, which is one
     * comma-separated string.
     */
    private List<String> lables;
    /**
     * These flags are int codes compared against 1, so a missing value reads as 0.
     */
    private int bonus;	//1:开年红包
    private int isPrepaid;	//1:可预支
    private int urgent;	//1:急聘
    private boolean fine;	//精品岗位, 客户端标记
    /**
     * The three detail sections share the RowItem shape, so one row layout can render any of them.
     */
    private List<RowItem> salaryTreatment;
    private List<RowItem> accommodation;
    private List<RowItem> positionExplain;
    /**
     * orderNo can only be read, while the person and team order numbers below can also be set.
     */
    private String orderNo;
    private String orderPersonNo;
    private String orderTeamNo;
    private int orderStatus;
    private int type;	//1:团队, 2:个人
    /**
     * status is a raw code with statusShow as its separate display text; no getter maps between
     * them.
     */
    private int status;
    private String statusShow;
    private String deliveryTime;
    private String createTime;
    private String employeeId;
    private int isApplyLeave;	//1:可申请离职
    /**
     * speed stays null when the response has no progress steps.
     */
    private List<SpeedBean> speed;
    private String residentName;
    private String residentPhone;
    private String userName;
    private String userPhone;
    /**
     * applyNum is text, unlike the int personNum, so it needs parsing before any arithmetic.
     */
    private String applyNum;
    private String arrivalDate;
    private String qq;
    private String wechat;
    private String recommName;
    private int personNum;
    private String lastEntryDate;
    /**
     * users lists team members; it stays null outside team data.
     */
    private List<UsersBean> users;

    public String getPositionId() {
	return positionId;
    }

    public String getPositionName() {
	return positionName;
    }

    public String getFactoryId() {
	return factoryId;
    }

    public String getFactoryName() {
	return factoryName;
    }

    public String getFactoryDesc() {
	return factoryDesc;
    }

    public List<String> getFactoryImgs() {
	return factoryImgs;
    }

    public String getLogo() {
	return logo;
    }

    public String getHoursSalary() {
	return hoursSalary;
    }

    public String getSalary() {
	return salary;
    }

    public String getDist() {
	return dist;
    }

    public String getAddress() {
	return address;
    }

    public double getLatitude() {
	return latitude;
    }

    public double getLongitude() {
	return longitude;
    }

    public String getNeedNum() {
	return needNum;
    }

    public List<String> getLables() {
	return lables;
    }

    public int getBonus() {
	return bonus;
    }

    public int getIsPrepaid() {
	return isPrepaid;
    }

    public int getUrgent() {
	return urgent;
    }

    public boolean isFine() {
	return fine;
    }

    /**
     * fine is a boolean that defaults to false, so this setter is the only way it becomes true.
     */
    public void setFine(boolean fine) {
	this.fine = fine;
    }

    public List<RowItem> getSalaryTreatment() {
	return salaryTreatment;
    }

    public List<RowItem> getAccommodation() {
	return accommodation;
    }

    public List<RowItem> getPositionExplain() {
	return positionExplain;
    }

    public String getOrderNo() {
	return orderNo;
    }

    public String getOrderPersonNo() {
	return orderPersonNo;
    }

    /**
     * Together with setOrderTeamNo below, this lets a caller fill an order number the response did
     * not carry.
     */
    public void setOrderPersonNo(String orderPersonNo) {
	this.orderPersonNo = orderPersonNo;
    }

    public String getOrderTeamNo() {
	return orderTeamNo;
    }

    public void setOrderTeamNo(String orderTeamNo) {
	this.orderTeamNo = orderTeamNo;
    }

    public int getOrderStatus() {
	return orderStatus;
    }

    public int getType() {
	return type;
    }

    /**
     * Nothing checks the value here, so any int is stored, not just 1 or 2.
     */
    public void setType(int type) {
	this.type = type;
    }

    public int getStatus() {
	return status;
    }

    public String getStatusShow() {
	return statusShow;
    }

    public String getDeliveryTime() {
	return deliveryTime;
    }

    public String getCreateTime() {
	return createTime;
    }

    public String getEmployeeId() {
	return employeeId;
    }

    /**
     * employeeId is one of only five fields writable from outside.
     */
    public void setEmployeeId(String employeeId) {
	this.employeeId = employeeId;
    }

    public int getIsApplyLeave() {
	return isApplyLeave;
    }

    public List<SpeedBean> getSpeed() {
	return speed;
    }

    public String getResidentName() {
	return residentName;
    }

    public String getResidentPhone() {
	return residentPhone;
    }

    public String getUserName() {
	return userName;
    }

    public String getUserPhone() {
	return userPhone;
    }

    public String getApplyNum() {
	return applyNum;
    }

    public String getArrivalDate() {
	return arrivalDate;
    }

    public String getQq() {
	return qq;
    }

    public String getWechat() {
	return wechat;
    }

    public String getRecommName() {
	return recommName;
    }

    public int getPersonNum() {
	return personNum;
    }

    public String getLastEntryDate() {
	return lastEntryDate;
    }

    public List<UsersBean> getUsers() {
	return users;
    }

    /**
     * 薪资待遇、住宿、岗位说明的一行
     */
    public static class RowItem implements Serializable {

	/**
	 * Each row is a pair of text fields; either may be null if absent.
	 */
	private String title;
	private String value;

	public String getTitle() {
	    return title;
	}

	public String getValue() {
	    return value;
	}
    }

    /**
     * 进度
     */
    public static class SpeedBean implements Serializable {

	/**
	 * Each progress step is a title with its date, both kept as text.
	 */
	private String title;
	private String date;

	public String getTitle() {
	    return title;
	}

	public String getDate() {
	    return date;
	}

	/**
	 * Prints both fields quoted; for example, title x and a null date give SpeedBean{title='x',
	 * date='null'}.
	 */
	@Override
	public String toString() {
	    return "SpeedBean{" +
		    "title='" + title + '\'' +
		    ", date='" + date + '\'' +
		    '}';
	}
    }

    /**
     * 团队成员
     */
    public static class UsersBean implements Serializable {

	/**
	 * One team member's name, entry date and display status, all kept as text.
	 */
	private String userName;
	private String entryDate;
	private String statusShow;

	public String getUserName() {
	    return userName;
	}

	public String getEntryDate() {
	    return entryDate;
	}

	public String getStatusShow() {
	    return statusShow;
	}
    }
}
