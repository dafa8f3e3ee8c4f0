package com.lt.zhongshangliancai.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Reply of consignmentGoodsDetails (代销商品详情).
 * salesArea maps town id to town name. Travels whole in a Bundle to the edit screen, so
 * everything it holds is Serializable.
 */
public class GoodsDetailsConsignmentBean extends BaseBean {

    private String goodsId;
    private String goodsName;
    private List<String> goodsImg;
    private String goodsCoverImg;
    private String goodsDesc;
    private String goodsUnit;
    private String unitId;
    private String typeId;
    private String typeName;
    private String pfgId1;
    private String pfgName1;
    private String pfgId2;
    private String pfgName2;
    private Map<String, String> salesArea;
    private int state;
    private int agtState;
    private String agtratio;
    private String minbuynum;
    private ActBean act;
    private List<SkuBean> goodSkuList;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<String> getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsCoverImg() {
        return goodsCoverImg;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getPfgId1() {
        return pfgId1;
    }

    public String getPfgName1() {
        return pfgName1;
    }

    public String getPfgId2() {
        return pfgId2;
    }

    public String getPfgName2() {
        return pfgName2;
    }

    public Map<String, String> getSalesArea() {
        return salesArea;
    }

    public int getState() {
        return state;
    }

    public int getAgtState() {
        return agtState;
    }

    public String getAgtratio() {
        return agtratio;
    }

    public String getMinbuynum() {
        return minbuynum;
    }

    public ActBean getAct() {
        return act;
    }

    public List<SkuBean> getGoodSkuList() {
        return goodSkuList;
    }

    /**
     * 代销活动: the end time key really is spelled endTtime. limitState 1 means a limited-time
     * sale is running between limitStartTime and limitEndTime.
     */
    public static class ActBean implements Serializable {
        private String actId;
        private String endTtime;
        private String saleeTime;
        private String accteTime;
        private int limitState;
        private String limitStartTime;
        private String limitEndTime;

        public String getActId() {
            return actId;
        }

        public String getEndTtime() {
            return endTtime;
        }

        public String getSaleeTime() {
            return saleeTime;
        }

        public String getAccteTime() {
            return accteTime;
        }

        public int getLimitState() {
            return limitState;
        }

        public String getLimitStartTime() {
            return limitStartTime;
        }

        public String getLimitEndTime() {
            return limitEndTime;
        }
    }
}
