// Stand-in for citypickerview (com.lljjcoder, not served by any registry): one item of a
// caller-supplied list for CustomCityPicker.
package com.lljjcoder.bean;

public class CustomCityData {

    private final String name;

    /** The id is not kept: the picker shows and reports items by their names. */
    public CustomCityData(String id, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
