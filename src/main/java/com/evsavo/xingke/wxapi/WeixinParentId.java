/*
 * Plain holder for an app id, a return message and a prepay id, reached only through its getters
 * and setters.
 */
package com.evsavo.xingke.wxapi;

public class WeixinParentId {
    //appid
    private String Appid;

    private String Return_msg;

    //预支付id
    private String Prepay_id;

    public String getReturn_msg() {
        return Return_msg;
    }

    public void setReturn_msg(String return_msg) {
        Return_msg = return_msg;
    }

    public String getAppid() {
        return Appid;
    }

    public void setAppid(String appid) {
        Appid = appid;
    }


    public String getPrepay_id() {
        return Prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        Prepay_id = prepay_id;
    }

}
