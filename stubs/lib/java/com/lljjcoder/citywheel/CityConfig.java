// Stand-in for citypickerview (com.lljjcoder, not served by any registry): how CityPickerView
// shows the region wheels: how many, which names are preselected, which wheels wrap around.
package com.lljjcoder.citywheel;

public class CityConfig {

    /** PRO: province only; PRO_CITY: province and city; PRO_CITY_DIS: all three wheels. */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final String[] defaults = new String[3];
    private final boolean[] cyclic = {true, true, true};
    private WheelType mWheelType = WheelType.PRO_CITY_DIS;
    private boolean drawShadows = true;
    private int lineHeigh;

    /** The preselected province, city and district names. */
    public String[] getDefaults() {
        return defaults;
    }

    /** Whether the province, city and district wheels wrap around. */
    public boolean[] getCyclic() {
        return cyclic;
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
        private final CityConfig config = new CityConfig();

        /** The wheels always show three rows, so the count is not kept. */
        public Builder visibleItemsCount(int visibleItems) {
            return this;
        }

        public Builder province(String name) {
            config.defaults[0] = name;
            return this;
        }

        public Builder city(String name) {
            config.defaults[1] = name;
            return this;
        }

        public Builder district(String name) {
            config.defaults[2] = name;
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

        public Builder drawShadows(boolean drawShadows) {
            config.drawShadows = drawShadows;
            return this;
        }

        public Builder setLineHeigh(int lineHeigh) {
            config.lineHeigh = lineHeigh;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
