// Stand-in for AMap internal type com.amap.api.col.lm, named only as a field type by StateHolder.
package com.amap.api.col;

class lm {
}
