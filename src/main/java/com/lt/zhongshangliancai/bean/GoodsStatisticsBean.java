package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * Reply of goodsStat and exportGoodsStat (商品统计): one page of per-goods sales figures.
 */
public class GoodsStatisticsBean extends BaseBean {

    private int totalPage;
    private List<GoodsStataListBean> goodsStataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<GoodsStataListBean> getGoodsStataList() {
        return goodsStataList;
    }

    /** One SKU sold: value is its spec (shown as the description), count the goods' units, countsku the SKU's. */
    public static class GoodsStataListBean {
        private String goodsname;
        private String value;
        private String count;
        private String countsku;

        public String getGoodsname() {
            return goodsname;
        }

        public String getValue() {
            return value;
        }

        public String getCount() {
            return count;
        }

        public String getCountsku() {
            return countsku;
        }
    }
}
