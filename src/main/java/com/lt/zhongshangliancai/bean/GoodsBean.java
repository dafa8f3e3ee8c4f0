package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * One goods of the goods inventory screen: the SKU rows of that goods merged, number being the
 * sum of their nums.
 */
public class GoodsBean {

    private String goodsId;
    private String goodsimg;
    private String goodsname;
    private int number;
    private List<sku> skuList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsimg() {
        return goodsimg;
    }

    public void setGoodsimg(String goodsimg) {
        this.goodsimg = goodsimg;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<sku> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<sku> skuList) {
        this.skuList = skuList;
    }

    /** One SKU row: its spec (value1) and count. */
    public static class sku {
        private String value1;
        private int num;

        public String getValue1() {
            return value1;
        }

        public void setValue1(String value1) {
            this.value1 = value1;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
