// Stand-in for citypickerview (com.lljjcoder, not served by any registry): the province / city /
// district picker over the region data shipped with the stand-in (citydata.json on the class path).
package com.lljjcoder.style.citypickerview;

import android.content.Context;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.WheelPickerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private static final String CITY_DATA = "citydata.json";

    /** The data file: a comment and the provinces. */
    private static final class CityData {
        List<ProvinceBean> provinces;
    }

    private Context mContext;
    private List<ProvinceBean> mProvinces;
    private CityConfig mConfig;
    private OnCityItemClickListener mListener;

    public CityPickerView() {
    }

    /** Keeps the context the picker is shown in and reads the region data. */
    public void init(Context context) {
        mContext = context;
        mProvinces = readCityData();
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the picker; confirm reports the selected beans, cancel or back reports onCancel. */
    public void showCityPicker() {
        // PRO, PRO_CITY and PRO_CITY_DIS show one, two and three wheels.
        int wheelCount = mConfig.getWheelType().ordinal() + 1;
        WheelPickerDialog dialog = new WheelPickerDialog(mContext, toNodes(mProvinces), wheelCount);
        dialog.show("选择地区",
                mConfig.getDefaults(), mConfig.getCyclic(),
                mConfig.isDrawShadows(), mConfig.getLineHeigh(), true,
                new WheelPickerDialog.Callback() {
                    @Override
                    public void onConfirm(Object first, Object second, Object third) {
                        mListener.onSelected((ProvinceBean) first, (CityBean) second, (DistrictBean) third);
                    }

                    @Override
                    public void onCancel() {
                        mListener.onCancel();
                    }
                });
    }

    private static List<WheelPickerDialog.Node> toNodes(List<ProvinceBean> provinces) {
        List<WheelPickerDialog.Node> provinceNodes = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            List<WheelPickerDialog.Node> cityNodes = new ArrayList<>();
            for (CityBean city : province.getCityList()) {
                List<WheelPickerDialog.Node> districtNodes = new ArrayList<>();
                for (DistrictBean district : city.getDistrictList()) {
                    districtNodes.add(new WheelPickerDialog.Node(district, district.getName(), null));
                }
                cityNodes.add(new WheelPickerDialog.Node(city, city.getName(), districtNodes));
            }
            provinceNodes.add(new WheelPickerDialog.Node(province, province.getName(), cityNodes));
        }
        return provinceNodes;
    }

    private static List<ProvinceBean> readCityData() {
        InputStream in = CityPickerView.class.getClassLoader().getResourceAsStream(CITY_DATA);
        if (in == null) {
            throw new IllegalStateException(CITY_DATA + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, CityData.class).provinces;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CITY_DATA, e);
        }
    }
}
