// Stand-in for AMap (com.amap.api.services.route): a driving route; no route server here, so it carries nothing.
package com.amap.api.services.route;

public class DrivePath {
}
