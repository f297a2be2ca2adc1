// Stand-in for citypickerview (com.lljjcoder, not served by any registry): the listener of
// CityPickerView; onSelected gets the beans of the chosen levels (null for levels without a wheel).
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
