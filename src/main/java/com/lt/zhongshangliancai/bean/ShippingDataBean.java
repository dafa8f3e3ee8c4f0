/*
 * Screen model for one town's picking list: the town, its products, and each product's SKUs with
 * quantities. Unlike the response beans it has setters throughout, so it can be filled in code.
 * Its fields mirror the rows of ShippingListBean, so rows that share a goodsId can be grouped into
 * one goodsBean with one skuBean per row.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 配货单界面数据：一个镇下的商品，每个商品下的规格。
 */
public class ShippingDataBean {

    private String townId;
    private String townName;
    private List<goodsBean> goods;

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public List<goodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<goodsBean> goods) {
        this.goods = goods;
    }

    /**
     * For example, rows (A, S1, 2), (A, S2, 3) and (B, S3, 1) give two goodsBean entries. A holds
     * two skuBean items and B holds one.
     */
    public static class goodsBean {

        private String goodsId;
        private String goodsname;
        private List<skuBean> sku;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public List<skuBean> getSku() {
            return sku;
        }

        public void setSku(List<skuBean> sku) {
            this.sku = sku;
        }

        public static class skuBean {

            private String goodSkuId;
            private String value1;
            /**
             * num is an int, so a SKU added without setNum has a quantity of 0.
             */
            private int num;

            public String getGoodSkuId() {
                return goodSkuId;
            }

            public void setGoodSkuId(String goodSkuId) {
                this.goodSkuId = goodSkuId;
            }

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
}
