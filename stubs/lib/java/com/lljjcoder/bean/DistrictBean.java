// Stand-in for citypickerview (com.lljjcoder, not served by any registry): a district of the
// region data (citydata.json on the class path).
package com.lljjcoder.bean;

public class DistrictBean {

    private String name;

    public String getName() {
        return name;
    }
}
