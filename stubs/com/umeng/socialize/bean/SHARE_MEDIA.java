package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (not served by Maven Central): the share platforms the app offers.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
