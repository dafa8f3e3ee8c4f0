package com.lt.zhongshangliancai.bean.event;

/**
 * Posted when the user logs in (true) or out (false).
 */
public class LoginStateEvent {
    private boolean isLogin;

    public LoginStateEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }
}
