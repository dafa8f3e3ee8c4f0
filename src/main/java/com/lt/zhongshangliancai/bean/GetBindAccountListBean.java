package com.lt.zhongshangliancai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getBindAccountList: the withdrawal accounts (bank card, Alipay, WeChat) bound to the
 * user. A chosen BindListBean travels back as an Intent extra.
 */
public class GetBindAccountListBean extends BaseBean {

    private List<BindListBean> bindList;

    public List<BindListBean> getBindList() {
        return bindList;
    }

    public static class BindListBean implements Serializable {
        private String id;
        private String account;
        private String accname;
        private String bname;
        private String img;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getAccname() {
            return accname;
        }

        public String getBname() {
            return bname;
        }

        public String getImg() {
            return img;
        }
    }
}
