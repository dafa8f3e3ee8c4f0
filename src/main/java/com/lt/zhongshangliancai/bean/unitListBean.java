/*
 * Reply model extending BaseBean: unitList holds entries that each pair a unitNo with its unit
 * text. Only getters exist, so callers can read the entries but cannot change them.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 商品单位列表 (cmd getGoodUnitData)。
 */
public class unitListBean extends BaseBean {

    private List<UnitListBean> unitList;

    public List<UnitListBean> getUnitList() {
        return unitList;
    }

    public static class UnitListBean {

        private String unitNo;
        private String unit;

        public String getUnitNo() {
            return unitNo;
        }

        public String getUnit() {
            return unit;
        }
    }
}
