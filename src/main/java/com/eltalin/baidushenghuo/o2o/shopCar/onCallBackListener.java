package com.eltalin.baidushenghuo.o2o.shopCar;

/**
 * 商品列表的各种回调抽象接口
 */
public interface onCallBackListener {
    /**
     * 修改数量
     *
     * @param shopcarbean  购物车对象
     * @param updateType   修改类型
     * @param isAddaccount
     */
    void updateProduct(ShopCarBean shopcarbean, int updateType, boolean isAddaccount);

    /**
     * 修改数量
     *
     * @param bean
     * @param updateType
     */
    void updateProduct(ShopCarBean bean, int updateType);

    /**
     * 删除商品
     *
     * @param shopId
     */
    void delShop(Long shopId);
}
