package com.syroro.utils;

/**
 * 微博分享,包装新浪微博SDK
 */
public class Third_WeiBo_Share_Utils {

    public Third_WeiBo_Share_Utils() {
    }
}
