/*
 * Holds the platform goods categories as a two-level tree: each first-level entry has its id and
 * name plus a list of second-level entries with their own id and name.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 平台商品分类 (cmd getPlatGoodType)：一级分类及其二级分类。
 */
public class PfgTypeBean extends BaseBean {

    private List<PfgTypeListBean> pfgTypeList;

    public List<PfgTypeListBean> getPfgTypeList() {
        return pfgTypeList;
    }

    public static class PfgTypeListBean {

        private String pfgTypeId1;
        private String pfgTypeName1;
        /**
         * subTypeList stays null when it was never filled, so a picker must check it before
         * indexing.
         */
        private List<SubTypeListBean> subTypeList;

        public String getPfgTypeId1() {
            return pfgTypeId1;
        }

        public String getPfgTypeName1() {
            return pfgTypeName1;
        }

        public List<SubTypeListBean> getSubTypeList() {
            return subTypeList;
        }

        public static class SubTypeListBean {

            private String pfgTypeId2;
            private String pfgTypeName2;

            public String getPfgTypeId2() {
                return pfgTypeId2;
            }

            public String getPfgTypeName2() {
                return pfgTypeName2;
            }
        }
    }
}
