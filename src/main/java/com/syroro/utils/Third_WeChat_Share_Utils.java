package com.syroro.utils;

/**
 * 微信分享(好友、朋友圈),包装微信开放SDK
 */
public class Third_WeChat_Share_Utils {

    public Third_WeChat_Share_Utils() {
    }
}
