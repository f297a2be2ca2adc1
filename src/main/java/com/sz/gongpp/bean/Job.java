/*
 * Carries the home page payload in three independent parts: a paged list of recommended jobs, a
 * list of fine jobs that reuses JobItemBean, and banners.
 */
package com.sz.gongpp.bean;

import com.sz.gongpp.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Description: 首页职位列表: 推荐岗位(分页)、精品岗位、轮播图</p>
 */
public class Job extends BaseBean {

    private RecommListBean recommList;
    private List<JobItemBean> fineList;
    private List<BannerListBean> bannerList;

    public RecommListBean getRecommList() {
	return recommList;
    }

    public List<JobItemBean> getFineList() {
	return fineList;
    }

    public List<BannerListBean> getBannerList() {
	return bannerList;
    }

    /**
     * Pairs one page of records with pages, a count a caller can compare its page number against.
     */
    public static class RecommListBean implements Serializable {

	private List<JobItemBean> records;
	private int pages;

	public List<JobItemBean> getRecords() {
	    return records;
	}

	/**
	 * Lets a caller replace the records list in place, for example after merging pages.
	 */
	public void setRecords(List<JobItemBean> records) {
	    this.records = records;
	}

	public int getPages() {
	    return pages;
	}
    }

    /**
     * Each banner carries two addresses: an image to show and a detail page to open.
     */
    public static class BannerListBean implements Serializable {

	private String bannerUrl;
	private String detailUrl;

	public String getBannerUrl() {
	    return bannerUrl;
	}

	public String getDetailUrl() {
	    return detailUrl;
	}
    }
}
