package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * Reply of getCityInfo: the cities of one province. Also cached as JSON per province.
 */
public class CityBean extends BaseBean {

    private List<CityListBean> cityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public static class CityListBean {
        private String cityId;
        private String city;

        public String getCityId() {
            return cityId;
        }

        public String getCity() {
            return city;
        }
    }
}
