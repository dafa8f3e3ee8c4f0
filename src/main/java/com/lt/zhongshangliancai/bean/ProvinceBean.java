/*
 * Holds the province list as pairs of String id and name; the list stays null unless filled, and
 * each getter returns the stored value as it is.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 省列表 (cmd getProvinceInfo)。
 */
public class ProvinceBean extends BaseBean {

    private List<ProvinceListBean> provinceList;

    public List<ProvinceListBean> getProvinceList() {
        return provinceList;
    }

    public static class ProvinceListBean {

        private String provinceId;
        private String province;

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvince() {
            return province;
        }
    }
}
