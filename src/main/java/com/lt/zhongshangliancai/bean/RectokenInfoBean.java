/*
 * Carries the chat partners returned for getRectokenInfo or getRectokenInfoKefu as a list, each
 * entry pairing a rectoken with a nickname.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 聊天对象列表 (cmd getRectokenInfo / getRectokenInfoKefu)。
 */
public class RectokenInfoBean extends BaseBean {

    private List<Beans> beans;

    /**
     * Returns the stored list itself, so callers see null when the field was never filled.
     */
    public List<Beans> getBeans() {
        return beans;
    }

    public static class Beans {

        private String rectoken;
        private String nickName;

        public String getRectoken() {
            return rectoken;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
