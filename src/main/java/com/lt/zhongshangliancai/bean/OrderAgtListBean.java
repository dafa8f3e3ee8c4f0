/*
 * Holds one page of consignment orders; each order lists its goods as the package's shared
 * GoodsListBean, so goods rows carry the same fields (goodsType, skuBeans and so on) as in the
 * other order replies.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 代销订单列表 (cmd getAgtOrderList / getAgtGoodsList)。
 */
public class OrderAgtListBean extends BaseBean {

    private int totalPage;
    private List<OrderBeansBean> orderBeans;

    public int getTotalPage() {
        return totalPage;
    }

    public List<OrderBeansBean> getOrderBeans() {
        return orderBeans;
    }

    public static class OrderBeansBean {

        private String id;
        private String orderno;
        /**
         * state is an int code and reads 0 when not filled.
         */
        private int state;
        private List<GoodsListBean> goodsList;

        public String getId() {
            return id;
        }

        public String getOrderno() {
            return orderno;
        }

        public int getState() {
            return state;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }
}
