package com.syroro.utils.AlipayUtils;

/**
 * 支付宝支付,包装支付宝SDK
 */
public class Third_Ali_Pay_Utils {

    public Third_Ali_Pay_Utils() {
    }
}
