/*
 * Delivery towns offered as filters from shippingArea, each with an id, a name and a select flag.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 筛选用的配送区域 (cmd shippingArea)。
 */
public class SizerBean extends BaseBean {

    private List<AreaListBean> areaList;

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public static class AreaListBean {

        private String townId;
        private String townName;
        /**
         * select has no setter, so it stays false unless the response itself carries it.
         */
        private boolean select;

        public String getTownId() {
            return townId;
        }

        public String getTownName() {
            return townName;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
