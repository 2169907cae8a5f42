/*
 * Callback interface that passes a ShopCarBean either to update a detail list, tagged with a
 * String position, or to remove it.
 */
package com.eltalin.baidushenghuo.assistant;

import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;

public interface ShopCarListener {
    void onUpdateDetailList(ShopCarBean index, String pos);

    void onRemovePriduct(ShopCarBean shopCarBean);
}
