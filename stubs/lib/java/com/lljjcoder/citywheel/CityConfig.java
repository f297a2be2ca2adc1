// Stand-in for citypickerview (com.lljjcoder, not served by any registry): how CityPickerView
// shows the region wheels: how many, which names are preselected, which wheels wrap around.
package com.lljjcoder.citywheel;

public class CityConfig {

    /** PRO: province only; PRO_CITY: province and city; PRO_CITY_DIS: all three wheels. */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final int visibleItems;
    private final String defaultProvinceName;
    private final String defaultCityName;
    private final String defaultDistrict;
    private final boolean isProvinceCyclic;
    private final boolean isCityCyclic;
    private final boolean isDistrictCyclic;
    private final WheelType mWheelType;
    private final boolean drawShadows;
    private final int lineHeigh;

    private CityConfig(Builder builder) {
        visibleItems = builder.visibleItems;
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        defaultDistrict = builder.defaultDistrict;
        isProvinceCyclic = builder.isProvinceCyclic;
        isCityCyclic = builder.isCityCyclic;
        isDistrictCyclic = builder.isDistrictCyclic;
        mWheelType = builder.mWheelType;
        drawShadows = builder.drawShadows;
        lineHeigh = builder.lineHeigh;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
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

    public boolean isDrawShadows() {
        return drawShadows;
    }

    /** Height in pixels of the lines around the selected row; 0 keeps the wheel's own. */
    public int getLineHeigh() {
        return lineHeigh;
    }

    public static class Builder {
        private int visibleItems = 5;
        private String defaultProvinceName;
        private String defaultCityName;
        private String defaultDistrict;
        private boolean isProvinceCyclic = true;
        private boolean isCityCyclic = true;
        private boolean isDistrictCyclic = true;
        private WheelType mWheelType = WheelType.PRO_CITY_DIS;
        private boolean drawShadows = true;
        private int lineHeigh;

        public Builder() {
        }

        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        public Builder province(String defaultProvinceName) {
            this.defaultProvinceName = defaultProvinceName;
            return this;
        }

        public Builder city(String defaultCityName) {
            this.defaultCityName = defaultCityName;
            return this;
        }

        public Builder district(String defaultDistrict) {
            this.defaultDistrict = defaultDistrict;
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

        public Builder drawShadows(boolean drawShadows) {
            this.drawShadows = drawShadows;
            return this;
        }

        public Builder setLineHeigh(int lineHeigh) {
            this.lineHeigh = lineHeigh;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
