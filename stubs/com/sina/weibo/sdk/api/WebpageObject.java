// Stand-in for the Weibo SDK's WebpageObject (not served here): a link in a Weibo post.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
