/*
 * Groups one shop's cart goods with the shop's details and a selection flag. The constructor fixes
 * the shop fields and the goods list; only choosed can change afterwards, and it starts as false.
 */
package com.eltalin.baidushenghuo.o2o.shopCar;

import java.util.List;

/**
 * 购物车里的一个店铺及其商品，goods 与调用方的列表是同一个实例
 */
public class ShopCarListBean {

    private Long shopId;
    private String shopName;
    private String imageUrl;
    private int isPeisong;
    private int isDaodian;
    private List<ShopCarBean> goods;
    private boolean choosed;//是否选中

    /**
     * No argument is checked: a null goods list is stored as null, and getGoods returns it.
     */
    public ShopCarListBean(Long shopId, String shopName, String imageUrl, int isPeisong, int isDaodian, List<ShopCarBean> goods) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.goods = goods;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getIsPeisong() {
        return isPeisong;
    }

    public int getIsDaodian() {
        return isDaodian;
    }

    public List<ShopCarBean> getGoods() {
        return goods;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
