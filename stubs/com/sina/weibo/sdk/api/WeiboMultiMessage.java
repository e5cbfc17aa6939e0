// Stand-in for the Weibo SDK's WeiboMultiMessage (not served here): a post of text, picture and/or link.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public BaseMediaObject mediaObject;
}
