/*
 * Parses the shippingList response into one town in GoodsBean and a flat goodsList. Each row is a
 * single SKU of a product with its quantity.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 配货单 (cmd shippingList)：每行是一个商品规格。
 */
public class ShippingListBean extends BaseBean {

    private GoodsBean goodsBean;

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public static class GoodsBean {

        private String townId;
        private String townName;
        /**
         * A product with several SKUs appears as several rows with the same goodsId and goodsname,
         * so a per-product view must collect those rows itself.
         */
        private List<GoodsListBean> goodsList;

        public String getTownId() {
            return townId;
        }

        public String getTownName() {
            return townName;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean {

            private String goodsId;
            private String goodsname;
            private String goodSkuId;
            private String value1;
            /**
             * num is an int, so an absent quantity reads as 0.
             */
            private int num;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodSkuId() {
                return goodSkuId;
            }

            public String getValue1() {
                return value1;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
