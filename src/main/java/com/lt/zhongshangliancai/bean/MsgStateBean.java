package com.lt.zhongshangliancai.bean;

/**
 * 新消息数量的返回 (cmd notifyNewNum)；暂无界面读取其字段。
 */
public class MsgStateBean extends BaseBean {
}
