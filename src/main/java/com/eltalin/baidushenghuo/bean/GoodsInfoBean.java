/*
 * Holds one goods line: shop, goods and spec IDs, unit price, quantity and total price. It can be
 * built empty and filled with setters, or built in one step with the six-argument constructor.
 */
package com.eltalin.baidushenghuo.bean;

public class GoodsInfoBean {
 /*
 shopId,Long  店铺ID
goodsId, Long 商品ID
goodsSpecsId,Long 商品规格ID
goodsPrice,double 商品单价
totalCount,int 商品数量
totalPrice,double 商品总价
 */

    private Long shopId;
    private Long goodsId;
    private Long goodsSpecsId;
    private double goodsPrice;
    private int totalCount;
    private double totalPrice;

    /**
     * Declaring the six-argument constructor removes Java's implicit no-argument one, so this
     * keeps new GoodsInfoBean() working.
     */
    public GoodsInfoBean() {
    }

    /**
     * totalPrice is stored as passed, not derived here: for 2 items at 3.5 each, the caller must
     * pass 7.0 itself.
     */
    public GoodsInfoBean(Long shopId, Long goodsId, Long goodsSpecsId, double goodsPrice, int totalCount, double totalPrice) {
        this.shopId = shopId;
        this.goodsId = goodsId;
        this.goodsSpecsId = goodsSpecsId;
        this.goodsPrice = goodsPrice;
        this.totalCount = totalCount;
        this.totalPrice = totalPrice;
    }

    public Long getShopId() {
        return shopId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public Long getGoodsSpecsId() {
        return goodsSpecsId;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsSpecsId(Long goodsSpecsId) {
        this.goodsSpecsId = goodsSpecsId;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
