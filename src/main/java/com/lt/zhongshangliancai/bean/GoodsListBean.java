package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * One goods of an order, shared by the order replies. goodsType: 0 normal, 1 to 5 the activity
 * kinds (满减 and so on); skuBeans are the ordered SKUs of this goods.
 */
public class GoodsListBean {

    private String goodsId;
    private String goodsname;
    private String goodsimg;
    private int goodsType;
    private String actdesc;
    private String freeprice;
    private String agtratio;
    private String acctetime;
    private List<SkuListBean> skuBeans;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getGoodsimg() {
        return goodsimg;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getActdesc() {
        return actdesc;
    }

    public String getFreeprice() {
        return freeprice;
    }

    public String getAgtratio() {
        return agtratio;
    }

    public String getAcctetime() {
        return acctetime;
    }

    public List<SkuListBean> getSkuBeans() {
        return skuBeans;
    }
}
