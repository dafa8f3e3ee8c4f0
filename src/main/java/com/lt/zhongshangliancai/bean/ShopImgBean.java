/*
 * Lists the shop's banner images from getShopImg. Each entry carries its image, ordering key, link
 * type and link target.
 */
package com.lt.zhongshangliancai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺广告图列表 (cmd getShopImg)。
 */
public class ShopImgBean extends BaseBean {

    private List<ShopListBean> shopList;

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    /**
     * Only this entry type is Serializable, not the outer response, so single entries can be
     * passed on their own.
     */
    public static class ShopListBean implements Serializable {

        private String imgId;
        private String img;
        /**
         * seq is a string, so if it is sorted as text, "10" comes before "9".
         */
        private String seq;
        private int urltype;
        private String urlvalue;
        private String goodsName;

        public String getImgId() {
            return imgId;
        }

        public String getImg() {
            return img;
        }

        public String getSeq() {
            return seq;
        }

        public int getUrltype() {
            return urltype;
        }

        public String getUrlvalue() {
            return urlvalue;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
