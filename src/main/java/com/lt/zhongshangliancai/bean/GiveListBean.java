package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * Reply of giveList (赠品): gift rows, one per goods SKU. Asked for a set of orders the rows come
 * as goodsList; asked for a town they come inside goodsBean with the town's id and name.
 */
public class GiveListBean extends BaseBean {

    private List<GoodsBean.GoodsListBean> goodsList;
    private GoodsBean goodsBean;

    public List<GoodsBean.GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public static class GoodsBean {
        private String townId;
        private String townName;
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
            private String goodsimg;
            private String goodSkuId;
            private String value1;
            private int num;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsimg() {
                return goodsimg;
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
