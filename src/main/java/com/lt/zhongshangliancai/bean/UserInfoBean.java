package com.lt.zhongshangliancai.bean;

/**
 * 设置用户信息的返回 (cmd setUserInfo)；暂无界面读取其字段。
 */
public class UserInfoBean extends BaseBean {
}
