// Stand-in for citypickerview (com.lljjcoder, not served by any registry): a city of the region
// data (citydata.json on the class path), with its districts.
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {

    private String name;
    private List<DistrictBean> districtList;

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }
}
