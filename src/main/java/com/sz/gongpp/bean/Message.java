/*
 * Wraps one page of messages. Every field of a message row can only be read except isRead, which
 * has a setter. The type and status codes are plain ints and are not checked here.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

import java.util.List;

/**
 * <p>Description: 消息列表(分页)</p>
 */
public class Message {

    private List<MsgRecordsBean> records;

    public List<MsgRecordsBean> getRecords() {
	return records;
    }

    public static class MsgRecordsBean extends BaseBean {

	/**
	 * userMessageId is the row's own id, kept apart from operatId further down.
	 */
	private String userMessageId;
	private String title;
	private String messageDesc;
	private String sendTime;
	private String messageIcon;
	private int type;	//1:系统消息
	private int isRead;	//0:未读, 1:已读
	/**
	 * actionUrl is kept as given; nothing here checks or builds it.
	 */
	private String actionUrl;
	private int status;	//2:个人报名, 3:团队报名, 4:合同, 7:提现
	/**
	 * operatId is read-only text stored beside status.
	 */
	private String operatId;

	public String getUserMessageId() {
	    return userMessageId;
	}

	public String getTitle() {
	    return title;
	}

	public String getMessageDesc() {
	    return messageDesc;
	}

	public String getSendTime() {
	    return sendTime;
	}

	public String getMessageIcon() {
	    return messageIcon;
	}

	public int getType() {
	    return type;
	}

	public int getIsRead() {
	    return isRead;
	}

	/**
	 * Changes only this object; nothing in this class sends the change anywhere.
	 */
	public void setIsRead(int isRead) {
	    this.isRead = isRead;
	}

	public String getActionUrl() {
	    return actionUrl;
	}

	public int getStatus() {
	    return status;
	}

	public String getOperatId() {
	    return operatId;
	}
    }
}
