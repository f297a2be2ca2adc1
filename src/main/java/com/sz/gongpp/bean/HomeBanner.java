/*
 * Plain data holder for one home-page ad banner: picture path, title, click action and its
 * parameter. The constructor or the setters fill it in, and toString prints it for logging.
 */
package com.sz.gongpp.bean;

/**
 * 首页广告banner
 */
public class HomeBanner {
	/**
	 * 图片路径
	 */
	private String ad_pic;

	/**
	 * 图片标题
	 */
	private String ad_zx;
	/**
	 * 点击行为
	 */
	private String ad_id_name;

	/**
	 * 功能参数
	 */
	private String ad_id_values;

	/**
	 * The arguments follow the field order: picture, title, click action, then parameter.
	 */
	public HomeBanner(String ad_pic, String ad_zx, String ad_id_name, String ad_id_values) {
		this.ad_pic = ad_pic;
		this.ad_zx = ad_zx;
		this.ad_id_name = ad_id_name;
		this.ad_id_values = ad_id_values;
	}

	public String getAd_id_name() {
		return ad_id_name;
	}

	public void setAd_id_name(String ad_id_name) {
		this.ad_id_name = ad_id_name;
	}

	public String getAd_zx() {
		return ad_zx;
	}

	public void setAd_zx(String ad_zx) {
		this.ad_zx = ad_zx;
	}

	public String getAd_pic() {
		return ad_pic;
	}

	public void setAd_pic(String ad_pic) {
		this.ad_pic = ad_pic;
	}

	public String getAd_id_values() {
		return ad_id_values;
	}

	public void setAd_id_values(String ad_id_values) {
		this.ad_id_values = ad_id_values;
	}

	@Override
	public String toString() {
		// Each field is wrapped in single quotes; a null field prints as 'null'.
		return "HomeBanner{" + "ad_pic='" + ad_pic + '\'' + ", ad_zx='" + ad_zx + '\'' + ", ad_id_name='"
				+ ad_id_name + '\'' + ", ad_id_values='" + ad_id_values + '\'' + '}';
	}
}
