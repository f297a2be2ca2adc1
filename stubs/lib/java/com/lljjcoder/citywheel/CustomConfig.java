// Stand-in for citypickerview (com.lljjcoder, not served by any registry): how CustomCityPicker
// shows a caller-supplied list: the title, the items, how many wheels, which wheels wrap around.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CustomCityData;

import java.util.List;

public class CustomConfig {

    /** PRO: one wheel; PRO_CITY and PRO_CITY_DIS add wheels, which stay empty (the items have no nested lists). */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private String title;
    private List<CustomCityData> cityDataList;
    private final boolean[] cyclic = {true, true, true};
    private WheelType mWheelType = WheelType.PRO_CITY_DIS;
    private boolean showBackground = true;

    public String getTitle() {
        return title;
    }

    public List<CustomCityData> getCityDataList() {
        return cityDataList;
    }

    /** Whether the first, second and third wheels wrap around. */
    public boolean[] getCyclic() {
        return cyclic;
    }

    public WheelType getWheelType() {
        return mWheelType;
    }

    /** Whether the screen behind the picker is dimmed. */
    public boolean isShowBackground() {
        return showBackground;
    }

    public static class Builder {
        private final CustomConfig config = new CustomConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        /** The wheels always show three rows, so the count is not kept. */
        public Builder visibleItemsCount(int visibleItems) {
            return this;
        }

        public Builder setCityData(List<CustomCityData> cityDataList) {
            config.cityDataList = cityDataList;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.cyclic[0] = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cyclic[1] = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.cyclic[2] = cyclic;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            config.mWheelType = wheelType;
            return this;
        }

        public Builder showBackground(boolean showBackground) {
            config.showBackground = showBackground;
            return this;
        }

        public CustomConfig build() {
            return config;
        }
    }
}
