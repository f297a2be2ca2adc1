// Stand-in for citypickerview (com.lljjcoder, not served by any registry): the listener of
// CustomCityPicker; onSelected gets the chosen items (null for levels without a wheel).
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CustomCityData;

public abstract class OnCustomCityPickerItemClickListener {

    public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
    }

    public void onCancel() {
    }
}
