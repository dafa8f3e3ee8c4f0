package com.lt.zhongshangliancai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getGoodsListData as used by the goods search; a picked row travels back in an Intent.
 */
public class GoodsSearchBean extends BaseBean {

    private int totalPage;
    private List<GoodsListBean> goodsList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean implements Serializable {
        private String goodsId;
        private String goodsName;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
