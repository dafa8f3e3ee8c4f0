/*
 * Represents one order in the to-ship list: id, order number, amount and SKU summary come from the
 * reply, while the two boolean flags change only through their setters and start false in every
 * new instance.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 待发货列表中的一个订单 (ShipmentsBean.BeansBean.getOrderBeans())，
 * goodsSelect / selectedImageView 是界面上的勾选状态。
 */
public class OrderBean {

    private String id;
    private String orderno;
    private String orderAdtime;
    private String amount;
    private int freetype;
    private String skuNum;
    private String skuValue;
    private List<GoodsListBean> goodsList;
    /**
     * Both flags default to false, so an order counts as unselected until a setter is called; they
     * are separate fields, and setting one leaves the other unchanged.
     */
    private boolean goodsSelect;
    private boolean selectedImageView;

    public String getId() {
        return id;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getOrderAdtime() {
        return orderAdtime;
    }

    public String getAmount() {
        return amount;
    }

    public int getFreetype() {
        return freetype;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public boolean isGoodsSelect() {
        return goodsSelect;
    }

    public void setGoodsSelect(boolean goodsSelect) {
        this.goodsSelect = goodsSelect;
    }

    public boolean isSelectedImageView() {
        return selectedImageView;
    }

    public void setSelectedImageView(boolean selectedImageView) {
        this.selectedImageView = selectedImageView;
    }
}
