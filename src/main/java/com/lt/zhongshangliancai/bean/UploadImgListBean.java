/*
 * Returns the uploaded images' addresses from uploadPluralImg as one list of strings.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 批量上传图片的返回 (cmd uploadPluralImg)：图片地址。
 */
public class UploadImgListBean extends BaseBean {

    private List<String> imgUrllist;

    public List<String> getImgUrllist() {
        return imgUrllist;
    }
}
