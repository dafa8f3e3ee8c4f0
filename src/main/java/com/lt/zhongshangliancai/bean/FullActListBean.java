package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * Reply of getActList: the shop's full-reduction activities (满减). Travels whole in a Bundle, so
 * WsActBean is Serializable too.
 */
public class FullActListBean extends BaseBean {

    private List<WsActBean> actList;

    public List<WsActBean> getActList() {
        return actList;
    }
}
