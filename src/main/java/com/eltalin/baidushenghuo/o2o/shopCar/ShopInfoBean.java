/*
 * Holds one shopping-cart entry as a mutable bean that the xUtils database layer maps to the table
 * named ShopCarBean, with markId as the primary-key column. The type field marks the entry as
 * goods or specification and defaults to GOODS. Three constructors fill different subsets of
 * fields. The rest, including the selection flag and the selected-spec fields, come only from
 * setters. Implementing Serializable lets an instance be written out with all of its fields, since
 * none is transient.
 */
package com.eltalin.baidushenghuo.o2o.shopCar;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 购物车商品信息bean
 */
@Table(name = "ShopCarBean")
public class ShopInfoBean implements Serializable {
    /**
     * 购物车实体类型
     */
    public static final int GOODS = 1;
    /**
     * Alternative value of type; no constructor assigns it, so a specification entry needs
     * setType(SPECS) after construction, otherwise type stays GOODS.
     */
    public static final int SPECS = 2;

    /**
     * 购物车实体的类型
     */
    private int type = GOODS;
    /**
     * 标识ID
     */
    @Id(column = "markId")
    private int markId;
    /**
     * 用户名
     */
    private String username;
    /**
     * 店铺ID
     */
    private Long shopId;
    /**
     * 分类ID
     */
    private Long categoryId;//分类ID
    /**
     * 商品ID
     */
    private Long goodsId;//商品ID
    /**
     * 规格ID
     */
    private Long specsId;//规格ID
    /**
     * 店铺名称
     */
    private String shopName;//店铺名称
    /**
     * 商品图片A
     */
    private String imageUrl;//商品图片A
    /**
     * 商品图片B
     */
    private String imageUrlB;//商品图片B
    /**
     * 商品名称
     */
    private String goodsName;//商品名称
    /**
     * 规格名
     */
    private String specsName;//规格名
    /**
     * 价格
     */
    private double price;//价格
    /**
     * 是否多规格
     */
    private int isMultiSpecs;
    /**
     * 数量
     */
    private int number;
    /**
     * 是否支持配送
     */
    private int isPeisong;
    /**
     * 是否支持到店
     */
    private int isDaodian;
    /**
     * 纬度坐标
     */
    private double lat;
    /**
     * 经度坐标
     */
    private double lng;
    /**
     * 运费
     */
    private String yunfei;

    /**
     * selSpecs, selSpecsIds and ziQuTime are set by no constructor; they start null, and within
     * this class only their setters assign them.
     */
    private String selSpecs;
    private String selSpecsIds;
    private Long ziQuTime;

    /**
     * 该商品是否被选中
     */
    protected boolean isChoosed;


    /**
     * Leaves every field at its default: type is GOODS, object fields are null, numeric fields are
     * zero and isChoosed is false.
     */
    public ShopInfoBean() {
    }

    /**
     * Fills the store, category, goods, price, count, flag and coordinate fields; specsName,
     * yunfei and the selected-spec fields stay null, and type stays GOODS.
     */
    public ShopInfoBean(int markId, String username, Long shopId,
                        Long categoryId, Long goodsId, Long specsId,
                        String shopName, String imageUrl, String imageUrlB,
                        String goodsName, double price, int isMultiSpecs,
                        int number, int isPeisong, int isDaodian,double lat,double lng) {
        this.markId = markId;
        this.username = username;
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.goodsName = goodsName;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
    }
    /**
     * Same assignments as the previous constructor plus yunfei, which is stored as the given
     * String with no parsing.
     */
    public ShopInfoBean(int markId, String username, Long shopId,
                        Long categoryId, Long goodsId, Long specsId,
                        String shopName, String imageUrl, String imageUrlB,
                        String goodsName, double price, int isMultiSpecs,
                        int number, int isPeisong, int isDaodian,double lat,double lng,String yunfei) {
        this.markId = markId;
        this.username = username;
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.goodsName = goodsName;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
    }

    /**
     * Specification-oriented constructor: sets specsName and leaves shopId, categoryId, shopName,
     * goodsName, isPeisong, isDaodian, lat and lng unset, so the Long IDs are null and the flags
     * and coordinates are zero; type is still GOODS. Unlike the other constructors, number comes
     * before isMultiSpecs here, so swapping these two ints at a call site still compiles.
     */
    public ShopInfoBean(int markId, String username,
                        Long goodsId, Long specsId,
                        String specsName, String imageUrl, String imageUrlB,
                         double price,  int number,int isMultiSpecs) {
        this.markId = markId;
        this.username = username;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.specsName = specsName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    /**
     * lng and lat are primitive doubles, so an unset coordinate reads as 0.0 rather than null.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getMarkId() {
        return markId;
    }

    public void setMarkId(int markId) {
        this.markId = markId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns null when the object came from the ten-argument or no-argument constructor and
     * shopId was never set; unboxing that to long throws NullPointerException.
     */
    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getSpecsId() {
        return specsId;
    }

    public void setSpecsId(Long specsId) {
        this.specsId = specsId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrlB() {
        return imageUrlB;
    }

    public void setImageUrlB(String imageUrlB) {
        this.imageUrlB = imageUrlB;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecsName() {
        return specsName;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    /**
     * price is a binary double, so sums such as 0.1 + 0.2 give 0.30000000000000004 rather than
     * 0.3.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Stores the value as given with no lower or upper bound, so zero or negative counts are
     * accepted.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public int getIsPeisong() {
        return isPeisong;
    }

    public void setIsPeisong(int isPeisong) {
        this.isPeisong = isPeisong;
    }

    /**
     * The selection flag starts false, and no constructor sets it.
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    /**
     * isMultiSpecs, isPeisong and isDaodian are ints, not booleans, and this class gives no
     * meaning to particular values.
     */
    public int getIsMultiSpecs() {
        return isMultiSpecs;
    }

    public void setIsMultiSpecs(int isMultiSpecs) {
        this.isMultiSpecs = isMultiSpecs;
    }

    public int getIsDaodian() {
        return isDaodian;
    }

    public void setIsDaodian(int isDaodian) {
        this.isDaodian = isDaodian;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int; nothing checks that it is GOODS or SPECS.
     */
    public void setType(int type) {
        this.type = type;
    }


    public String getSelSpecsIds() {
        return selSpecsIds;
    }

    public void setSelSpecsIds(String selSpecsIds) {
        this.selSpecsIds = selSpecsIds;
    }

    public String getSelSpecs() {
        return selSpecs;
    }

    public void setSelSpecs(String selSpecs) {
        this.selSpecs = selSpecs;
    }

    public Long getZiQuTime() {
        return ziQuTime;
    }

    public void setZiQuTime(Long ziQuTime) {
        this.ziQuTime = ziQuTime;
    }
}
