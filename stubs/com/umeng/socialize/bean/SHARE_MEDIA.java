package com.umeng.socialize.bean;

/** Stand-in for Umeng share (not served by any registry): the platforms the app signs in with. */
public enum SHARE_MEDIA {
    WEIXIN
}
