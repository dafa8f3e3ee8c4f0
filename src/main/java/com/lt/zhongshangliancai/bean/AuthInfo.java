package com.lt.zhongshangliancai.bean;

/**
 * Reply of alipay/appUserInfo: the Alipay user behind an auth code. The fields are read directly.
 */
public class AuthInfo extends BaseBean {

    public boolean isSuccess;
    public String userId;
    public String nick_name;
    public String avatar;
}
