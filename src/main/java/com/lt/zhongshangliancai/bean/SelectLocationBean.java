/*
 * One selectable region at province, city or town level. It holds only String and boolean fields,
 * so it serializes and whole lists of it can be put into an Intent.
 */
package com.lt.zhongshangliancai.bean;

import java.io.Serializable;

/**
 * 地区选择的一项 (省/市/镇)，列表经 Intent 以 "address" 传递。
 */
public class SelectLocationBean implements Serializable {

    private String addressId;
    private String addressName;
    /**
     * selected is UI state that starts false. setSelected changes only this item, so keeping a
     * single choice per list is up to the caller.
     */
    private boolean selected;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
