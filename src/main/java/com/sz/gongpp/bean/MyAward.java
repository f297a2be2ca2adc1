/*
 * Award totals as doubles: a balance plus two kinds of reward. All are read-only and read as 0
 * when absent.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

/**
 * <p>Description: 我的奖励汇总</p>
 */
public class MyAward extends BaseBean {

    private double balance;	//余额
    private double workReward;	//推荐奖励
    private double activityReward;	//活动奖励

    public double getBalance() {
	return balance;
    }

    public double getWorkReward() {
	return workReward;
    }

    public double getActivityReward() {
	return activityReward;
    }
}
