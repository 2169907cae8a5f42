/*
 * Single-method callback that hands over a ShopCarBean together with an int code.
 */
package com.eltalin.baidushenghuo.assistant;

import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;

public interface onCallSingleListener {
    void updateProduct(ShopCarBean shopCarBean, int what);
}
