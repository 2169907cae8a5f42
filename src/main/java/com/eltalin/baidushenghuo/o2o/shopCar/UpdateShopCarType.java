package com.eltalin.baidushenghuo.o2o.shopCar;

/**
 * 修改数量类型
 */
public class UpdateShopCarType {
    /**
     * 加
     */
    public static final int ADD = 1;
    /**
     * 减
     */
    public static final int REDUCE = 2;
    /**
     * 清空
     */
    public static final int CLEAR = 3;//清空
}
