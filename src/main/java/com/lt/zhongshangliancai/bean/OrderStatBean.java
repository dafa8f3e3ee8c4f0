/*
 * Bundles month totals (mos sum and count), a refund count (ros) and two day-by-day order count
 * lists; the figures in mos and ros are Strings, the daily ones ints.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 订单统计 (cmd orderStat)：本月销售 (mos)、退款 (ros) 和每日订单数。
 */
public class OrderStatBean extends BaseBean {

    private MosBean mos;
    private RosBean ros;
    private List<DosListBean> dosList;
    /**
     * DosListBean and DosList1Bean have the same day and count fields but are distinct types, so
     * the two series cannot go into one typed list without copying one of them.
     */
    private List<DosList1Bean> dosList1;

    public MosBean getMos() {
        return mos;
    }

    public RosBean getRos() {
        return ros;
    }

    public List<DosListBean> getDosList() {
        return dosList;
    }

    public List<DosList1Bean> getDosList1() {
        return dosList1;
    }

    public static class MosBean {

        private String sum;
        private String count;

        public String getSum() {
            return sum;
        }

        public String getCount() {
            return count;
        }
    }

    public static class RosBean {

        private String count;

        public String getCount() {
            return count;
        }
    }

    public static class DosListBean {

        private int day;
        private int count;

        public int getDay() {
            return day;
        }

        public int getCount() {
            return count;
        }
    }

    public static class DosList1Bean {

        private int day;
        private int count;

        public int getDay() {
            return day;
        }

        public int getCount() {
            return count;
        }
    }
}
