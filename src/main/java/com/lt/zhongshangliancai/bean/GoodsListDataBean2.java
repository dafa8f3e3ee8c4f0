package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * Reply of getGoodsListData read as a plain list (ApiHelper.getGoodsListData2).
 */
public class GoodsListDataBean2 extends BaseBean {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** A goods row; no field of it is read yet. */
    public static class ListBean {
    }
}
