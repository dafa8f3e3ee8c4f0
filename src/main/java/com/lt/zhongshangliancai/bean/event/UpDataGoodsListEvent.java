/*
 * Bundles a refresh flag with two integers, a goods type and a start value, all set together by
 * the constructor and each exposed through its own getter and setter. No range check is made, so
 * any int, negative included, is stored as given.
 */
package com.lt.zhongshangliancai.bean.event;

public class UpDataGoodsListEvent {
    private boolean isUpData;
    private int goodsType;
    private int goodsStart;

    public UpDataGoodsListEvent(boolean isUpData, int goodsType, int goodsStart) {
        this.isUpData = isUpData;
        this.goodsType = goodsType;
        this.goodsStart = goodsStart;
    }

    public boolean isUpData() {
        return isUpData;
    }

    public void setUpData(boolean upData) {
        isUpData = upData;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsStart() {
        return goodsStart;
    }

    public void setGoodsStart(int goodsStart) {
        this.goodsStart = goodsStart;
    }
}
