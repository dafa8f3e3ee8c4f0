package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * Reply of getExpressInfo: the parcel's waybill and its trace, newest first.
 */
public class ExpressInfoBean extends BaseBean {

    private BeanBean bean;

    public BeanBean getBean() {
        return bean;
    }

    public static class BeanBean {
        private ExpressBean express;

        public ExpressBean getExpress() {
            return express;
        }

        public static class ExpressBean {
            private String logisticCode;
            private String shipperCode;
            private List<TracesBean> traces;

            public String getLogisticCode() {
                return logisticCode;
            }

            public String getShipperCode() {
                return shipperCode;
            }

            public List<TracesBean> getTraces() {
                return traces;
            }

            /**
             * One step of the trace. state: 0 shipped, 2 awaiting signature, 3 signed, 5 signed at
             * the transfer warehouse, others in transit.
             */
            public static class TracesBean {
                private String acceptStation;
                private String acceptTime;
                private int state;

                public String getAcceptStation() {
                    return acceptStation;
                }

                public String getAcceptTime() {
                    return acceptTime;
                }

                public int getState() {
                    return state;
                }
            }
        }
    }
}
