/*
 * Holds one city name, taken either from a response or from a location fix.
 */
package com.sz.gongpp.bean;

import com.amap.api.location.AMapLocation;
import com.sz.gongpp.base.BaseBean;

/**
 * <p>Description: 推荐城市, 或由定位得到的当前城市</p>
 */
public class RecommCity extends BaseBean {

    private String city;

    public RecommCity() {
    }

    /**
     * Copies only the city from the location; a null location throws NullPointerException.
     */
    public RecommCity(AMapLocation location) {
	this.city = location.getCity();
    }

    public String getCity() {
	return city;
    }
}
