package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 一条商品评价 (element of the evaluation lists in RetailCommentBean and RetailSalesBean). star and
 * integrity are ratings sent as text, e.g. "4.5".
 */
public class AppGoodsMangerBean {

    private String memberName;
    private String memberImg;
    private String appGoodsText;
    private String star;
    private String integrity;
    private List<String> imgList;

    public String getMemberName() {
        return memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public String getAppGoodsText() {
        return appGoodsText;
    }

    public String getStar() {
        return star;
    }

    public String getIntegrity() {
        return integrity;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
