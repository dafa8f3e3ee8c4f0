/*
 * List of towns from getTownInfo, each with an id and a name.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 镇列表 (cmd getTownInfo)。
 */
public class TownBean extends BaseBean {

    private List<TownListBean> townList;

    public List<TownListBean> getTownList() {
        return townList;
    }

    public static class TownListBean {

        private String townId;
        /**
         * The name field here is town, not townName as in the other town-keyed beans.
         */
        private String town;

        public String getTownId() {
            return townId;
        }

        public String getTown() {
            return town;
        }
    }
}
