/*
 * Stock list for the selected orders from shippings, with one row per product SKU giving its
 * image, name, value1 text and quantity.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 所选订单的备货清单 (cmd shippings)：每行是一个商品规格。
 */
public class ShippingsBean extends BaseBean {

    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean {

        private String goodsId;
        private String goodsimg;
        private String goodsname;
        private String value1;
        /**
         * No SKU id is kept, so rows that share a goodsId can only be told apart by value1.
         */
        private int num;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getValue1() {
            return value1;
        }

        public int getNum() {
            return num;
        }
    }
}
