/*
 * Holds one game rule record, stored through xUtils database annotations and Serializable so it
 * can be passed whole. It gathers game, prize and paid-goods IDs, prize cap and win range, a time
 * window, prices, an image, and name, note and description text for the h, s and g entries. Most
 * setters are void; setgId(Long), setpId and setGoodsId return this, so only those three chain.
 */
package com.eltalin.baidushenghuo.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "GameRuleBean")
public class GameRuleBean implements Serializable {
    /*
gId,long     执行的游戏ID
pId,Long     中奖的奖品ID
goodsId,int  支付的商品ID
award,double 中奖最大数额
rang,double  中奖范围，介于0-100间
*/
    @Id(column = "markId")
    private int markId;
    private int bossType;
    /**
     * A Long, unlike most fields here, so it stays null when never set and callers must check
     * before unboxing.
     */
    private Long canEnjoyTimes;

    private int goodsId;
    /**
     * Both times are primitive longs that read 0 until set; this class does not check that
     * startTime comes before endTime.
     */
    private long endTime;
    private long startTime;
    private long hId;

    private long sId;
    private double price;
    private double originalPrice;
    private long gId;
    private GoodsInfoBean goodsInfo;
    private String imageUrl;
    private int gameType;
    /**
     * pId is a nullable Long while gId is a primitive long, so an unset pId reads null but an
     * unset gId reads 0.
     */
    private Long pId;

    /**
     * Stored as given; the 0 to 100 range named in the block comment above is not enforced by
     * setRang.
     */
    private double rang;
    private String shopUsername;
    private String hname;
    private String hnote;
    private String hdescs;
    private String sname;
    private String sdescs;

    private String gname;
    private double award;
    private String gnote;
    private String gdescs;
    private Long shopId;

    public int getMarkId() {
        return markId;
    }

    public void setMarkId(int markId) {
        this.markId = markId;
    }

    public long gethId() {
        return hId;
    }

    public void sethId(long hId) {
        this.hId = hId;
    }

    public int getBossType() {
        return bossType;
    }

    public void setBossType(int bossType) {
        this.bossType = bossType;
    }

    public Long getCanEnjoyTimes() {
        return canEnjoyTimes;
    }

    public void setCanEnjoyTimes(Long canEnjoyTimes) {
        this.canEnjoyTimes = canEnjoyTimes;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getShopUsername() {
        return shopUsername;
    }

    public void setShopUsername(String shopUsername) {
        this.shopUsername = shopUsername;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getHname() {
        return hname;
    }

    public void setHname(String hname) {
        this.hname = hname;
    }

    public String getHnote() {
        return hnote;
    }

    public void setHnote(String hnote) {
        this.hnote = hnote;
    }

    public String getHdescs() {
        return hdescs;
    }

    public void setHdescs(String hdescs) {
        this.hdescs = hdescs;
    }

    public long getgId() {
        return gId;
    }

    public void setgId(long gId) {
        this.gId = gId;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
    /**
     * Chaining overload of setgId: a boxed Long argument picks this version and unboxes into the
     * primitive field, so passing null throws NullPointerException; a primitive call such as
     * setgId(5L) instead picks the void setgId(long), because an exact primitive match wins.
     */
    public GameRuleBean setgId(Long gId) {
        this.gId = gId;
        return this;
    }

    public Long getpId() {
        return pId;
    }

    public GameRuleBean setpId(Long pId) {
        this.pId = pId;
        return this;
    }

    public int getGoodsId() {
        return goodsId;
    }

    /**
     * goodsId is an int here, while GoodsInfoBean keeps its goodsId as a Long.
     */
    public GameRuleBean setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public double getRang() {
        return rang;
    }

    public void setRang(double rang) {
        this.rang = rang;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public double getAward() {
        return award;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public String getGnote() {
        return gnote;
    }

    public void setGnote(String gnote) {
        this.gnote = gnote;
    }

    public String getGdescs() {
        return gdescs;
    }

    public void setGdescs(String gdescs) {
        this.gdescs = gdescs;
    }

    public long getsId() {
        return sId;
    }

    public void setsId(long sId) {
        this.sId = sId;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSdescs() {
        return sdescs;
    }

    public void setSdescs(String sdescs) {
        this.sdescs = sdescs;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
