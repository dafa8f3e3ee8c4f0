/*
 * Holds one page of the to-ship or shipped list from getShippedList, with the page count and one
 * group per town. Each group carries its orders plus three fields that only the screen sets.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 待发货/已发货列表 (cmd getShippedList)，按镇分组；
 * select / showAddress / type 是界面状态。
 */
public class ShipmentsBean extends BaseBean {

    private int totalPage;
    private List<BeansBean> beans;

    public int getTotalPage() {
        return totalPage;
    }

    public List<BeansBean> getBeans() {
        return beans;
    }

    public static class BeansBean {

        private String townId;
        private String townName;
        /**
         * num is text even though it holds a count, so parse it before comparing.
         */
        private String num;
        private List<OrderBean> orderBeans;
        /**
         * type, select and showAddress are the only fields with setters. Each new group starts at
         * 0, false and false, so it is unselected with its address hidden until the screen changes
         * it.
         */
        private int type;
        private boolean select;
        private boolean showAddress;

        public String getTownId() {
            return townId;
        }

        public String getTownName() {
            return townName;
        }

        public String getNum() {
            return num;
        }

        public List<OrderBean> getOrderBeans() {
            return orderBeans;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isShowAddress() {
            return showAddress;
        }

        public void setShowAddress(boolean showAddress) {
            this.showAddress = showAddress;
        }
    }
}
