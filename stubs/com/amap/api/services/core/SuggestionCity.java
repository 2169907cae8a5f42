// Stand-in for AMap (com.amap.api.services.core): a suggested city of a POI search; none are given here.
package com.amap.api.services.core;

public class SuggestionCity {
}
