// Stand-in for AMap internal type com.amap.api.col.kk, named only as a field type by StateHolder.
package com.amap.api.col;

class kk {
}
