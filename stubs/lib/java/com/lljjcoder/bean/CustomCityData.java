// Stand-in for citypickerview (com.lljjcoder, not served by any registry): one item of a
// caller-supplied list for CustomCityPicker.
package com.lljjcoder.bean;

public class CustomCityData {

    private String id;
    private String name;

    public CustomCityData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
