// Stand-in for the Weibo SDK's BaseResponse (not served here): Weibo's answer to a request.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String transaction;
}
