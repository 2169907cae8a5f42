// Stand-in for AMap (com.amap.api.services.geocoder): the answer to a GeocodeQuery. The callers
// read nothing of it, so it carries no places.
package com.amap.api.services.geocoder;

public class GeocodeResult {

    GeocodeResult() {
    }
}
