/*
 * Holds an update check result: an integer version, a force flag, description text and the package
 * address. All fields are read-only.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

/**
 * <p>Description: 版本升级信息</p>
 */
public class ApkInfo extends BaseBean {

    private int version;
    private int isForce;	//1:强制更新
    private String updateDesc;
    private String apkUrl;

    public int getVersion() {
	return version;
    }

    public int getIsForce() {
	return isForce;
    }

    public String getUpdateDesc() {
	return updateDesc;
    }

    public String getApkUrl() {
	return apkUrl;
    }
}
