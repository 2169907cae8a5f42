// Stand-in for AMap (com.amap.api.services.geocoder): the address of a point, taken from an android.location.Address.
package com.amap.api.services.geocoder;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {

    private String formatAddress = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private List<AoiItem> aois = new ArrayList<AoiItem>();

    // address 为 null 时各字段为空
    RegeocodeAddress(Address address) {
        if (address == null) {
            return;
        }
        formatAddress = text(address.getAddressLine(0));
        province = text(address.getAdminArea());
        city = text(address.getLocality());
        district = text(address.getSubLocality());
        // Only the premises name becomes an area, so the list holds at most one, while the library
        // can return several.
        if (address.getPremises() != null) {
            aois.add(new AoiItem(address.getPremises()));
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public String getFormatAddress() {
        return formatAddress;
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

    public List<AoiItem> getAois() {
        return aois;
    }
}
