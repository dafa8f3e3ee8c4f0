/*
 * Wraps the getRetailComment response as one list of AppGoodsMangerBean entries, which
 * getAppGoodsManger returns as stored, or null.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 零售评价列表 (cmd getRetailComment)。
 */
public class RetailCommentBean extends BaseBean {

    private List<AppGoodsMangerBean> appGoodsManger;

    public List<AppGoodsMangerBean> getAppGoodsManger() {
        return appGoodsManger;
    }
}
