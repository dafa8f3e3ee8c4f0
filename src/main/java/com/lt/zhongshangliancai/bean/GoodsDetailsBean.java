/*
 * Shared read-only base of the consignment, delivery and group detail replies, which add their own
 * fields on top. Serializable comes through BaseBean, and with no setters only reflection fills
 * these fields.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;
import java.util.Map;

/**
 * What every goods detail reply (the *GoodsDetails commands) holds; salesArea maps town id to town
 * name. The details travel whole in a Bundle to the edit screens, so all they hold is
 * Serializable.
 */
public class GoodsDetailsBean extends BaseBean {

    private String goodsId;
    private String goodsName;
    /**
     * Several image strings, kept apart from the single goodsCoverImg.
     */
    private List<String> goodsImg;
    private String goodsCoverImg;
    private String goodsDesc;
    private String goodsUnit;
    private String unitId;
    /**
     * typeId and typeName form an id-and-label pair, as do pfgId1 with pfgName1 and pfgId2 with
     * pfgName2.
     */
    private String typeId;
    private String typeName;
    private String pfgId1;
    private String pfgName1;
    private String pfgId2;
    private String pfgName2;
    /**
     * Keyed by town id as a string; stays null when nothing sets it.
     */
    private Map<String, String> salesArea;
    /**
     * A primitive, so a missing value reads as 0, the same as an explicit 0.
     */
    private int state;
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

    public List<SkuBean> getGoodSkuList() {
        return goodSkuList;
    }
}
