package com.syroro.utils;

/**
 * 微信支付,包装微信开放SDK
 */
public class Third_WeChat_Pay_Utils {

    public Third_WeChat_Pay_Utils() {
    }
}
