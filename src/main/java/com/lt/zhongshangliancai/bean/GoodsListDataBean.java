/*
 * Holds one page of goods rows: totalPage tells the caller how many pages exist, and goodsList
 * carries this page's rows, each pairing goods figures with the SKU whose prices it shows. No
 * method sets anything here; the fields are only read through getters once the reply has been
 * filled in.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * Reply of getGoodsListData: one page of the shop's goods of one kind. Each kind's list adapter
 * reads its own subset of the row fields.
 */
public class GoodsListDataBean extends BaseBean {

    private int totalPage;
    /**
     * GoodsListBean here names the nested class below, which shadows the package's top-level
     * GoodsListBean inside this file; code outside must write GoodsListDataBean.GoodsListBean to
     * reach these rows.
     */
    private List<GoodsListBean> goodsList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods row. agtState (代销) 0 零售中, 1 结算中, 2 待处理; skuBean is the SKU whose prices
     * the row shows.
     */
    public static class GoodsListBean {
        /**
         * Every figure except agtState is kept as a String, so a reader that needs arithmetic must
         * parse it and handle null when the value was never filled.
         */
        private String goodsId;
        private String goodsName;
        private String goodsImg;
        private String goodsSales;
        private String minimum;
        private String minprice;
        private String rates;
        private String starttime;
        private String endtime;
        private String tourNum;
        private String fullNum;
        private String freeNum;
        private String agtratio;
        private String agtSkuNum;
        private String agtNum;
        private String agtSales;
        /**
         * As an int it reads 0 when never filled, which cannot be told apart from the 零售中 state.
         */
        private int agtState;
        private String status;
        private SkuBean skuBean;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsSales() {
            return goodsSales;
        }

        public String getMinimum() {
            return minimum;
        }

        public String getMinprice() {
            return minprice;
        }

        public String getRates() {
            return rates;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getTourNum() {
            return tourNum;
        }

        public String getFullNum() {
            return fullNum;
        }

        public String getFreeNum() {
            return freeNum;
        }

        public String getAgtratio() {
            return agtratio;
        }

        public String getAgtSkuNum() {
            return agtSkuNum;
        }

        public String getAgtNum() {
            return agtNum;
        }

        public String getAgtSales() {
            return agtSales;
        }

        public int getAgtState() {
            return agtState;
        }

        public String getStatus() {
            return status;
        }

        public SkuBean getSkuBean() {
            return skuBean;
        }
    }
}
