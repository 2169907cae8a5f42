/*
 * Callback interface that passes a ShopCarBean either to update a detail list with an int count,
 * or to remove it.
 */
package com.eltalin.baidushenghuo.assistant;

import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;

public interface ShopToDetailListener {
    void onUpdateDetailList(ShopCarBean index, int count);

    void onRemovePriduct(ShopCarBean index);
}
