// Stand-in for citypickerview (com.lljjcoder, not served by any registry): how CustomCityPicker
// shows a caller-supplied list: the title, the items, how many wheels, which wheels wrap around.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;
import java.util.List;

public class CustomConfig {

    /** PRO: the top-level list only; PRO_CITY and PRO_CITY_DIS add wheels for the nested lists. */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final String title;
    private final int visibleItems;
    private final List<CustomCityData> cityDataList;
    private final boolean isProvinceCyclic;
    private final boolean isCityCyclic;
    private final boolean isDistrictCyclic;
    private final WheelType mWheelType;
    private final boolean showBackground;

    private CustomConfig(Builder builder) {
        title = builder.title;
        visibleItems = builder.visibleItems;
        cityDataList = builder.cityDataList;
        isProvinceCyclic = builder.isProvinceCyclic;
        isCityCyclic = builder.isCityCyclic;
        isDistrictCyclic = builder.isDistrictCyclic;
        mWheelType = builder.mWheelType;
        showBackground = builder.showBackground;
    }

    public String getTitle() {
        return title;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public List<CustomCityData> getCityDataList() {
        return cityDataList;
    }

    public boolean isProvinceCyclic() {
        return isProvinceCyclic;
    }

    public boolean isCityCyclic() {
        return isCityCyclic;
    }

    public boolean isDistrictCyclic() {
        return isDistrictCyclic;
    }

    public WheelType getWheelType() {
        return mWheelType;
    }

    /** Whether the screen behind the picker is dimmed. */
    public boolean isShowBackground() {
        return showBackground;
    }

    public static class Builder {
        private String title = "选择";
        private int visibleItems = 5;
        private List<CustomCityData> cityDataList = new ArrayList<>();
        private boolean isProvinceCyclic = true;
        private boolean isCityCyclic = true;
        private boolean isDistrictCyclic = true;
        private WheelType mWheelType = WheelType.PRO_CITY_DIS;
        private boolean showBackground = true;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        public Builder setCityData(List<CustomCityData> cityDataList) {
            this.cityDataList = cityDataList;
            return this;
        }

        public Builder provinceCyclic(boolean isProvinceCyclic) {
            this.isProvinceCyclic = isProvinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean isCityCyclic) {
            this.isCityCyclic = isCityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean isDistrictCyclic) {
            this.isDistrictCyclic = isDistrictCyclic;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.mWheelType = wheelType;
            return this;
        }

        public Builder showBackground(boolean showBackground) {
            this.showBackground = showBackground;
            return this;
        }

        public CustomConfig build() {
            return new CustomConfig(this);
        }
    }
}
