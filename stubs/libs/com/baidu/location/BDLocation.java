// Stand-in for the Baidu location SDK's BDLocation (not served here): a located position; only the city is known.
package com.baidu.location;

public class BDLocation {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
