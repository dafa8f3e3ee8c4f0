/*
 * Holds, for a single order, the receiver's town id, name, phone and address next to the default
 * sender's dtownid, distid, daddr, dname and dphone, so both sides come from one reply.
 */
package com.lt.zhongshangliancai.bean;

/**
 * 单个订单的发货信息 (cmd getOrderInfo)：收货人和默认发货人。
 */
public class OrderInfoBean extends BaseBean {

    private OrderBeanBean orderBean;

    public OrderBeanBean getOrderBean() {
        return orderBean;
    }

    public static class OrderBeanBean {

        private String id;
        private String orderno;
        private String recetownid;
        private String recename;
        private String recephone;
        private String receaddr;
        /**
         * These sender fields match OrderDeliveryBean's top-level ones by name but live in this
         * nested type, so code that reads a sender must handle each bean separately.
         */
        private String dtownid;
        private String distid;
        private String daddr;
        private String dname;
        private String dphone;

        public String getId() {
            return id;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getRecetownid() {
            return recetownid;
        }

        public String getRecename() {
            return recename;
        }

        public String getRecephone() {
            return recephone;
        }

        public String getReceaddr() {
            return receaddr;
        }

        public String getDtownid() {
            return dtownid;
        }

        public String getDistid() {
            return distid;
        }

        public String getDaddr() {
            return daddr;
        }

        public String getDname() {
            return dname;
        }

        public String getDphone() {
            return dphone;
        }
    }
}
