/*
 * Pairs the default sender (dtownid, distid, daddr, dname, dphone) with the orders picked for one
 * batch shipment, so both are read from the same reply.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 批量发货信息 (cmd getOrderDelivery)：默认发货人和所选订单。
 */
public class OrderDeliveryBean extends BaseBean {

    private String dtownid;
    private String distid;
    private String daddr;
    private String dname;
    private String dphone;
    private List<OrderBeansBean> orderBeans;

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

    public List<OrderBeansBean> getOrderBeans() {
        return orderBeans;
    }

    /**
     * This OrderBeansBean is its own nested type, distinct from the same-named classes in the
     * order list replies, and carries only id, orderno and an int orderType that reads 0 when not
     * filled.
     */
    public static class OrderBeansBean {

        private String id;
        private String orderno;
        private int orderType;

        public String getId() {
            return id;
        }

        public String getOrderno() {
            return orderno;
        }

        public int getOrderType() {
            return orderType;
        }
    }
}
