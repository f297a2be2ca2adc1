// Stand-in for citypickerview (com.lljjcoder, not served by any registry): a province of the
// region data (citydata.json on the class path), with its cities.
package com.lljjcoder.bean;

import java.util.List;

public class ProvinceBean {

    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
