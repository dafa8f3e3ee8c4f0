/*
 * Models the getRetailSales response for a consigned shop's detail page in four parts: the shop, a
 * Bean with the activity times and the consigned goods, the comments, and the retail orders. Every
 * nested type exposes only getters, so a filled instance is only read. BeansOrder reuses
 * Bean.GoodsListBean, so goods inside an order have the same fields as the consigned goods list.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 代销店铺详情 (cmd getRetailSales)：店铺、代销商品及活动、评价、零售订单。
 */
public class RetailSalesBean extends BaseBean {

    private ShopBean shopBean;
    private Bean bean;
    private List<AppGoodsMangerBean> appGoodsManger;
    /**
     * Each order entry holds only a goods list; this class keeps no order number or status for it.
     */
    private List<BeansOrder> beansOrder;

    public ShopBean getShopBean() {
        return shopBean;
    }

    public Bean getBean() {
        return bean;
    }

    public List<AppGoodsMangerBean> getAppGoodsManger() {
        return appGoodsManger;
    }

    public List<BeansOrder> getBeansOrder() {
        return beansOrder;
    }

    public static class ShopBean {

        private String shopId;
        private String shopName;
        private String shopPhone;
        private String bigLogoUrl;
        private String detailAddr;
        /**
         * License entries are plain strings, and the list is null if the field was never filled.
         */
        private List<String> licenses;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getBigLogoUrl() {
            return bigLogoUrl;
        }

        public String getDetailAddr() {
            return detailAddr;
        }

        public List<String> getLicenses() {
            return licenses;
        }
    }

    public static class Bean {

        private ActBean actBean;
        private List<GoodsListBean> goodsList;

        public ActBean getActBean() {
            return actBean;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class ActBean {

            /**
             * All three activity times are plain strings, so comparing or formatting them needs
             * parsing first.
             */
            private String endTtime;
            private String accteTime;
            private String saleeTime;

            public String getEndTtime() {
                return endTtime;
            }

            public String getAccteTime() {
                return accteTime;
            }

            public String getSaleeTime() {
                return saleeTime;
            }
        }

        public static class GoodsListBean {

            private String goodsId;
            private String goodsimg;
            private String goodsname;
            /**
             * num, sales and agtratio are strings rather than numbers, so a count or ratio must be
             * parsed before use. A null or empty value must be handled by the caller.
             */
            private String num;
            private String sales;
            private String agtratio;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsimg() {
                return goodsimg;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getNum() {
                return num;
            }

            public String getSales() {
                return sales;
            }

            public String getAgtratio() {
                return agtratio;
            }
        }
    }

    public static class BeansOrder {

        /**
         * Names the nested Bean.GoodsListBean explicitly, so each order's goods share the fields
         * of the consigned goods list above.
         */
        private List<Bean.GoodsListBean> goodsList;

        public List<Bean.GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }
}
