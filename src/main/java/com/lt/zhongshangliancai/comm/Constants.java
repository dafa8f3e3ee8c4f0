/*
 * Central holder of shared values: integer goods-type codes, string keys for login,
 * payment-account and user profile fields, chat-related keys, and fixed service identifiers and
 * page addresses. Everything is static and the class keeps no instance state, so callers read the
 * values directly.
 */
package com.lt.zhongshangliancai.comm;

/**
 * 描述：常量类
 */
public class Constants {

    /**
     * Goods type codes 0 to 5 are matched in ChatLayoutHelper both to pick a card's tag icon and
     * struck-through price visibility and to choose the detail screen, so renumbering one changes
     * both.
     */
    public static final int GENERAL_GOODS_TYPE = 0; //常规商品
    public static final int FULL_REDUCE_GOODS_TYPE = 1; //满减商品
    public static final int FULL_GIVE_GOODS_TYPE = 2; //满送商品
    public static final int FLASH_SALE_GOODS_TYPE = 3;//限时抢购
    public static final int GROUP_GOODS_TYPE = 4;//拼团商品　
    public static final int TWO_GROUP_GOODS_TYPE = 5;//拼团商品　


    public static final String WX_TYPE = "wx_type";
    public static final String ZFB_NAME = "zfb_name";
    public static final String ZFB_USERID = "zfbUserId";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_OPENID = "openId";
    public static final String WX_NAME = "wx_name";
    public static final String WX_IMG = "wx_img";
    public static final String ZFB_IMG = "zfb_img";


    //用户信息保存字段
    public static String token = "token";
    /**
     * These key fields are not final, so any code may reassign one at runtime and every later
     * reader then sees the new string.
     */
    public static String RC_TOKEN = "rcToken";
    public static String USER_ID = "userId";
    public static String USER_PHONE = "userPhone";
    public static String PASSWORD = "password";
    public static String USER_SIG = "userSig";
    public static String SP_CITY = "spCity";
    public static String SP_PROVINCE = "spProvince";
    public static String SP_TOWN = "spTown";
    public static String SP_ADDRESS = "spAddress";
    public static String SP_BALANCE = "spBalance";
    public static String CHECK_STATE = "checkstate";
    public static String ROLE_TYPE = "roleType";
    public static String SHOP_STATE = "shopState";
    public static String SHOP_ID = "shopId";
    public static String SHOP_NAME = "shopName";
    public static String SHOP_IMG = "shopImg";
    public static String ADDRESS_LIST = "addressList";
    public static final String IS_LOGIN = "isLogin";
    public static String PROVINCE_LIST = "provinceList";
    public static String SHARE_GOODS_KEFU = "share_goods_kefu";

    //融云缓存字段
    public static final String SP_KEFU_ID = "kefu_id";  //用户聊天ID
    public static final String SP_CONVERSATION_INFO = "icon_name";

    //腾讯云
    public static final String CHAT_INFO = "chat_info";  //用户聊天ID
    public static final int SDKAPPID = 0; // 您账户的 SDKAppID
    public static final String MCH_ID = "YOUR_MCH_ID";
    public static final String PRIVACY = "http://www.company.example/xieyi/liancaiyingsi.html";
    public static final String PROTOCOL = "http://www.company.example/xieyi/liancaifuwu.html";


}
