// Stand-in for citypickerview (com.lljjcoder, not served by any registry): a picker over a
// caller-supplied list (CustomConfig) on the first wheel.
package com.lljjcoder.style.citycustome;

import android.content.Context;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.WheelPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomCityPicker {

    private final Context mContext;
    private CustomConfig mConfig;
    private OnCustomCityPickerItemClickListener mListener;

    public CustomCityPicker(Context context) {
        mContext = context;
    }

    public void setCustomConfig(CustomConfig config) {
        mConfig = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the picker; confirm reports the selected items (null past the last wheel). */
    public void showCityPicker() {
        // PRO, PRO_CITY and PRO_CITY_DIS show one, two and three wheels.
        int wheelCount = mConfig.getWheelType().ordinal() + 1;
        WheelPickerDialog dialog = new WheelPickerDialog(mContext, toNodes(mConfig.getCityDataList()), wheelCount);
        dialog.show(mConfig.getTitle(), null, mConfig.getCyclic(),
                true, 0, mConfig.isShowBackground(),
                new WheelPickerDialog.Callback() {
                    @Override
                    public void onConfirm(Object first, Object second, Object third) {
                        mListener.onSelected((CustomCityData) first, (CustomCityData) second,
                                (CustomCityData) third);
                    }

                    @Override
                    public void onCancel() {
                        mListener.onCancel();
                    }
                });
    }

    /** The items make the first wheel; they have no nested lists, so later wheels stay empty. */
    private static List<WheelPickerDialog.Node> toNodes(List<CustomCityData> items) {
        List<WheelPickerDialog.Node> nodes = new ArrayList<>();
        for (CustomCityData item : items) {
            nodes.add(new WheelPickerDialog.Node(item, item.getName(), null));
        }
        return nodes;
    }
}
