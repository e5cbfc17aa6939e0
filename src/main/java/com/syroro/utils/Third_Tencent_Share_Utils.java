package com.syroro.utils;

/**
 * QQ分享(好友、QQ空间),包装腾讯开放SDK
 */
public class Third_Tencent_Share_Utils {

    public Third_Tencent_Share_Utils() {
    }
}
