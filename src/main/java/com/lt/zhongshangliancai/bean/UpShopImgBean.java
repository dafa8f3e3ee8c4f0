package com.lt.zhongshangliancai.bean;

/**
 * 申请入驻 (cmd sApplication) 的 shopImgs / busiLicImg 一项。
 */
public class UpShopImgBean {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
