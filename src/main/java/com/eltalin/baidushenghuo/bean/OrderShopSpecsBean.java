/*
 * Holds three boxed Long ids, for shop, specs type and specs, through plain accessors; any of them
 * may be null.
 */
package com.eltalin.baidushenghuo.bean;

public class OrderShopSpecsBean {

    /**
     * Being boxed, compare these with equals; == compares references outside Long's small cached
     * range.
     */
    private Long shopId;

    private Long specsTypeId;

    private Long specsId;

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Long getSpecsTypeId() {
        return specsTypeId;
    }

    public void setSpecsTypeId(Long specsTypeId) {
        this.specsTypeId = specsTypeId;
    }

    public Long getSpecsId() {
        return specsId;
    }

    public void setSpecsId(Long specsId) {
        this.specsId = specsId;
    }
}
