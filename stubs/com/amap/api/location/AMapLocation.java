// Stand-in for AMap (com.amap.api.location): a fix with its address fields, or an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    // 0 表示定位成功
    int errorCode = 0;
    String errorInfo = "success";
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String road = "";
    String address = "";
    String poiName = "";
    String aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getRoad() {
        return road;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAoiName() {
        return aoiName;
    }
}
